/*
 * Maps one row of ims_ic_name_details through JPA property access. Its IC type is an ImsIcTypes
 * entity fetched eagerly through ic_type_id, so any load of this entity also loads the type. The
 * audit users are raw Integer ids kept beside long dates.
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
 * One IC, by name, with the IC type it belongs to.
 */
@Entity
@Table(name = "ims_ic_name_details")
public class ImsIcNameDetails implements Serializable {

	private static final long serialVersionUID = 2417952075329186031L;

	private Integer icId;
	private ImsIcTypes imsIcType;
	private String icName;
	private String description;
	/**
	 * This is a primitive boolean, which lets its getter use the is-prefix. A new IC saves as
	 * disabled unless it is set.
	 */
	private boolean enable;
	private Integer createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIcNameDetails() {
		//Default Constructor
	}

	/**
	 * The id is assigned by the database's identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ic_id", unique = true, nullable = false)
	public Integer getIcId() {
		return this.icId;
	}

	public void setIcId(Integer icId) {
		this.icId = icId;
	}

	/**
	 * ic_type_id allows null, so an IC can be stored without a type. A set type is fetched eagerly
	 * with the row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ic_type_id")
	public ImsIcTypes getImsIcType() {
		return this.imsIcType;
	}

	public void setImsIcType(ImsIcTypes imsIcType) {
		this.imsIcType = imsIcType;
	}

	/**
	 * ic_name is required and sized to 100 characters. The description column has no length of its
	 * own here.
	 */
	@Column(name = "ic_name", nullable = false, length = 100)
	public String getIcName() {
		return this.icName;
	}

	public void setIcName(String icName) {
		this.icName = icName;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "enable")
	public boolean isEnable() {
		return this.enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * The creator and updater ids are boxed and may be null. The dates are primitives and save as
	 * 0 when unset.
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
