/*
 * Maps one row of ims_ic_types through JPA property access. A row holds a generated id, a required
 * name of at most 100 characters, an optional description, an enable flag, and audit ids and
 * dates. ImsIcNameDetails refers to these rows through ic_type_id.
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
 * The types that ICs are grouped by.
 */
@Entity
@Table(name = "ims_ic_types")
public class ImsIcTypes implements Serializable {

	private static final long serialVersionUID = -8125399420366317790L;

	private Integer icTypeId;
	private String icType;
	private String description;
	/**
	 * This is a primitive boolean, so a type whose flag is never set saves as false.
	 */
	private boolean enable;
	private Integer createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIcTypes() {
		//Default Constructor
	}

	/**
	 * The identity column fills the id on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ic_type_id", unique = true, nullable = false)
	public Integer getIcTypeId() {
		return this.icTypeId;
	}

	public void setIcTypeId(Integer icTypeId) {
		this.icTypeId = icTypeId;
	}

	@Column(name = "ic_type", nullable = false, length = 100)
	public String getIcType() {
		return this.icType;
	}

	public void setIcType(String icType) {
		this.icType = icType;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The JavaBeans is-prefix applies to primitive boolean, so isEnable is found as the accessor
	 * of the property enable.
	 */
	@Column(name = "enable")
	public boolean isEnable() {
		return this.enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * The audit ids are boxed and may be null. The long dates save 0 when unset.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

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
