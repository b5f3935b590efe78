/*
 * Maps one row of ims_ic_document_types through JPA property access. Unlike ImsDocumentTypes, the
 * creator and updater here are raw Integer ids rather than entity references. Nothing in this
 * mapping joins them to a user, so callers set the numbers themselves.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The types of IC documents. Only types with status true show in the IC document lists.
 */
@Entity
@Table(name = "ims_ic_document_types")
public class ImsIcDocumentTypes implements Serializable {

	private static final long serialVersionUID = 7716439328017842215L;

	private Integer docTypeId;
	private String docType;
	private String docDesc;
	/**
	 * This is a primitive boolean, so a type whose status is never set saves as false.
	 */
	private boolean status;
	/**
	 * The property keeps the spelling cretedBy; its column is created_by. Both user columns hold
	 * plain user ids.
	 */
	private Integer cretedBy;
	/**
	 * The dates are primitive longs that save as 0 when unset. The boxed user ids beside them save
	 * as null instead.
	 */
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIcDocumentTypes() {
		//Default Constructor
	}

	/**
	 * The identity column assigns the id on insert, and it stays null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "doc_type_id", unique = true, nullable = false)
	public Integer getDocTypeId() {
		return this.docTypeId;
	}

	public void setDocTypeId(Integer docTypeId) {
		this.docTypeId = docTypeId;
	}

	/**
	 * doc_type must be present and fits within 100 characters in the generated schema.
	 */
	@Column(name = "doc_type", nullable = false, length = 100)
	public String getDocType() {
		return this.docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	@Column(name = "doc_desc")
	public String getDocDesc() {
		return this.docDesc;
	}

	public void setDocDesc(String docDesc) {
		this.docDesc = docDesc;
	}

	@Column(name = "status")
	public boolean getStatus() {
		return this.status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Column(name = "created_by")
	public Integer getCretedBy() {
		return this.cretedBy;
	}

	public void setCretedBy(Integer cretedBy) {
		this.cretedBy = cretedBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * The updater is boxed, so a type that has never been updated can hold null here.
	 */
	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

}
