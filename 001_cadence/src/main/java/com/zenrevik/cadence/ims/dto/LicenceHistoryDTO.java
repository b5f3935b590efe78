/*
 * Holds one entry of a license's or contract's update history, passed through unchanged for
 * display.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * One update of a license or contract: when, by whom, and the stored activity text (JSON).
 */
public class LicenceHistoryDTO {

	/**
	 * Written through CustomDateSerializer instead of Jackson's default date output.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private String userName;
	/**
	 * Kept as a String, so Jackson writes the stored JSON as one quoted, escaped string value, not
	 * as a nested object; clients must parse it themselves.
	 */
	private String activityInfo;

	public LicenceHistoryDTO(Date dateCreated, String userName, String activityInfo) {
		this.dateCreated = dateCreated;
		this.userName = userName;
		this.activityInfo = activityInfo;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getActivityInfo() {
		return activityInfo;
	}

	public void setActivityInfo(String activityInfo) {
		this.activityInfo = activityInfo;
	}
}
