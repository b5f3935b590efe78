/*
 * JPA entity for ims_customer_ics_mapping with a generated key and eager many-to-one links to
 * ImsCustomers (customer_id), ImsIcNameDetails (ic_id) and the creating ImsUsers (created_by),
 * plus a visibility flag and audit fields. Because every link is eager, loading one row also loads
 * its customer, IC and creator. The dates and the flag are primitives, so they read 0 or false
 * when never set, while updatedBy may be null.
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
 * Maps an IC to a customer who may see it. status false hides the IC from that customer without
 * removing the row.
 */
@Entity
@Table(name = "ims_customer_ics_mapping")
public class ImsCustomerICsMapping implements Serializable {

	private static final long serialVersionUID = 3362071586149035502L;

	private Integer id;
	private ImsCustomers customer;
	private ImsIcNameDetails imsIcName;
	/**
	 * Primitive, so a new mapping starts hidden (false) until setStatus(true) is called.
	 */
	private boolean status;
	private ImsUsers createdBy;
	private long createdDate;
	/**
	 * updatedBy is a plain user id, unlike createdBy.
	 */
	private Integer updatedBy;
	private long updatedDate;

	public ImsCustomerICsMapping() {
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
	 * Many rows may point at one customer, and a customer with several ICs has one row per IC.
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
	 * Eager like the other links; a null ic_id leaves this property null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ic_id")
	public ImsIcNameDetails getImsIcName() {
		return this.imsIcName;
	}

	public void setImsIcName(ImsIcNameDetails imsIcName) {
		this.imsIcName = imsIcName;
	}

	@Column(name = "status")
	public boolean getStatus() {
		return this.status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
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
