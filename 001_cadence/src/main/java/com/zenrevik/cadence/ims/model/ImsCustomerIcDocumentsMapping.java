/*
 * JPA entity for ims_customer_ic_documents_mapping with a generated key and eager many-to-one
 * links to ImsCustomers (customer_id), ImsIcDocuments (ic_doc_id) and the releasing ImsUsers
 * (assigned_user), plus a release flag and audit fields. Loading one row therefore also loads its
 * customer, document and user. The dates and the flag are primitives that read 0 or false when
 * unset, while updatedBy may be null.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Maps an IC document to a customer it was released to, with the user who released it. status
 * false withdraws the release without removing the row.
 */
@Entity
@Table(name = "ims_customer_ic_documents_mapping")
public class ImsCustomerIcDocumentsMapping implements Serializable {

	private static final long serialVersionUID = -717540985330682246L;

	private Integer id;
	private ImsCustomers customer;
	private ImsIcDocuments icDocument;
	/**
	 * Primitive, so a new mapping starts withdrawn (false) until setStatus(true) is called.
	 */
	private boolean status;
	/**
	 * There is no separate creator link; assigned_user is the only user reference besides the raw
	 * updatedBy id.
	 */
	private ImsUsers assignedUser;
	private long createdDate;
	/**
	 * updatedBy is a plain user id, unlike assignedUser.
	 */
	private Integer updatedBy;
	private long updatedDate;

	public ImsCustomerIcDocumentsMapping() {
		//Default Constructor
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * One customer can have many rows, one for each document released to them.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getCustomer() {
		return this.customer;
	}

	public void setCustomer(ImsCustomers customer) {
		this.customer = customer;
	}

	/**
	 * Joined through ic_doc_id; a null there leaves this property null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ic_doc_id")
	public ImsIcDocuments getIcDocument() {
		return this.icDocument;
	}

	public void setIcDocument(ImsIcDocuments icDocument) {
		this.icDocument = icDocument;
	}

	@Column(name = "status")
	public boolean getStatus() {
		return this.status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "assigned_user")
	public ImsUsers getAssignedUser() {
		return this.assignedUser;
	}

	public void setAssignedUser(ImsUsers assignedUser) {
		this.assignedUser = assignedUser;
	}

	@Column(name = "created_date", length = 11)
	public long getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "updated_date", length = 11)
	public long getUpdatedDate() {
		return this.updatedDate;
	}

	public void setUpdatedDate(long updatedDate) {
		this.updatedDate = updatedDate;
	}

}
