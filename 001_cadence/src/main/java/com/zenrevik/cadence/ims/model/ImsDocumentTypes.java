/*
 * Maps one row of ims_document_types through JPA property access. The creator and the last updater
 * are ImsUsers entities that load eagerly with each row. Both dates are plain longs, and the
 * license and level are plain ints.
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
 * The types of datasheet documents. docLicense holds a DocumentLicensesEnum key and docLevel a
 * DocumentAccessLevelEnum key.
 */
@Entity
@Table(name = "ims_document_types")
public class ImsDocumentTypes implements Serializable {

	private static final long serialVersionUID = -2930718244719203156L;

	private Integer docTypeId;
	private String docType;
	private String docDesc;
	/**
	 * This is a primitive int, so a new instance saves 0 here unless a caller sets a key. The same
	 * holds for docLevel below.
	 */
	private int docLicense;
	private int docLevel;
	/**
	 * This is a primitive boolean, so a type that was never given a status saves as false.
	 */
	private boolean status;
	/**
	 * The property keeps the spelling cretedBy; its column is created_by.
	 */
	private ImsUsers cretedBy;
	/**
	 * A JPA length setting applies only to string columns, so length = 11 on this long does not
	 * limit it. A date that is never set saves as 0.
	 */
	private long dateCreated;
	private ImsUsers updatedBy;
	private long dateUpdated;

	public ImsDocumentTypes() {
		//Default Constructor
	}

	/**
	 * Identity generation leaves the id null until the database assigns it on insert.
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
	 * doc_type is required and sized to 100 characters in the schema. docDesc below has no length
	 * of its own.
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

	@Column(name = "doc_license")
	public int getDocLicense() {
		return this.docLicense;
	}

	public void setDocLicense(int docLicense) {
		this.docLicense = docLicense;
	}

	@Column(name = "doc_level")
	public int getDocLevel() {
		return this.docLevel;
	}

	public void setDocLevel(int docLevel) {
		this.docLevel = docLevel;
	}

	@Column(name = "status")
	public boolean getStatus() {
		return this.status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * The join column allows null, so a type can be saved with no creator. When a creator is set,
	 * that user loads eagerly along with the row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getCretedBy() {
		return this.cretedBy;
	}

	public void setCretedBy(ImsUsers cretedBy) {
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
	 * The updater follows the same rules as the creator: it may be null, and it loads eagerly when
	 * present.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "updated_by")
	public ImsUsers getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(ImsUsers updatedBy) {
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
