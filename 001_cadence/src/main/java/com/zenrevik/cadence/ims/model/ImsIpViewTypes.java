/*
 * Maps rows of ims_ip_view_types, each a view type name with two flags. The flags are primitive
 * booleans, so a new instance starts with both false, and each column must hold a value for the
 * row to load.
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
 * The view types a release can have, each saying whether a readme file is mandatory and whether
 * releases of that view type take part in auto refresh.
 */
@Entity
@Table(name = "ims_ip_view_types")
public class ImsIpViewTypes implements Serializable {

	private static final long serialVersionUID = -4772139625402816431L;

	private Integer viewTypeId;
	private String viewType;
	private boolean isReadmeFileMandatory;
	private boolean isAutoRefreshEnable;

	public ImsIpViewTypes() {
		//Default Constructor
	}

	/**
	 * IDENTITY generation: viewTypeId is null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "view_type_id", unique = true, nullable = false)
	public Integer getViewTypeId() {
		return this.viewTypeId;
	}

	public void setViewTypeId(Integer viewTypeId) {
		this.viewTypeId = viewTypeId;
	}

	@Column(name = "view_type", nullable = false, length = 100)
	public String getViewType() {
		return this.viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	/**
	 * Because the getter is named getIsX, the property name is isReadmeFileMandatory, and JPQL
	 * queries must use that name.
	 */
	@Column(name = "is_readme_file_mandatory")
	public boolean getIsReadmeFileMandatory() {
		return this.isReadmeFileMandatory;
	}

	public void setIsReadmeFileMandatory(boolean isReadmeFileMandatory) {
		this.isReadmeFileMandatory = isReadmeFileMandatory;
	}

	/**
	 * Named the same way as above, so the property is isAutoRefreshEnable.
	 */
	@Column(name = "is_auto_refresh_enable")
	public boolean getIsAutoRefreshEnable() {
		return this.isAutoRefreshEnable;
	}

	public void setIsAutoRefreshEnable(boolean isAutoRefreshEnable) {
		this.isAutoRefreshEnable = isAutoRefreshEnable;
	}

}
