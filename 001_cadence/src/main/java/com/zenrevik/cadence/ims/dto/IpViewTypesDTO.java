/*
 * Holds a view type name with two flags, one for whether a readme file is required and one for
 * auto refresh. Both primitive flags default to false when the no-arg constructor is used.
 */
package com.zenrevik.cadence.ims.dto;

public class IpViewTypesDTO {
	private String viewType;
	private boolean isReadmeFileMandatory;
	private boolean isAutoRefreshEnable;

	public IpViewTypesDTO() {
		super();
	}

	public IpViewTypesDTO(String viewType, boolean isReadmeFileMandatory, boolean isAutoRefreshEnable) {
		super();
		this.viewType = viewType;
		this.isReadmeFileMandatory = isReadmeFileMandatory;
		this.isAutoRefreshEnable = isAutoRefreshEnable;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	/**
	 * Under JavaBeans naming this getter exposes a property named isReadmeFileMandatory. The
	 * isAutoRefreshEnable getter below exposes autoRefreshEnable, so the two flags surface under
	 * differently shaped names.
	 */
	public boolean getIsReadmeFileMandatory() {
		return isReadmeFileMandatory;
	}

	public void setIsReadmeFileMandatory(boolean isReadmeFileMandatory) {
		this.isReadmeFileMandatory = isReadmeFileMandatory;
	}

	public boolean isAutoRefreshEnable() {
		return isAutoRefreshEnable;
	}

	public void setAutoRefreshEnable(boolean isAutoRefreshEnable) {
		this.isAutoRefreshEnable = isAutoRefreshEnable;
	}

}
