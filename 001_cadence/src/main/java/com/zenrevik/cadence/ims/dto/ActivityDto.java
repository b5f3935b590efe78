package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * Null fields are omitted, so a field that no constructor or setter filled does not appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActivityDto {

	/**
	 * customerName is set only through its setter.
	 */
	private String customerName;
	private String updatedBy;
	private String activityInfo;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;

	public ActivityDto() {
		super();

	}

	/**
	 * The arguments come in a different order from the fields. Swapping updatedBy and activityInfo
	 * still compiles, since both are Strings.
	 */
	public ActivityDto(Date dateCreated, String updatedBy, String activityInfo) {
		super();
		this.dateCreated=dateCreated;
		this.activityInfo=activityInfo;
		this.updatedBy=updatedBy;
	}

	public ActivityDto(long activityTime, String lastUpdatedBy) {
		super();
		this.dateCreated=new Date(activityTime);
		this.updatedBy=lastUpdatedBy;

	}

	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @param customerName
	 *            the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @return the updatedBy
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * @return the activityInfo
	 */
	public String getActivityInfo() {
		return activityInfo;
	}

	/**
	 * @param activityInfo
	 *            the activityInfo to set
	 */
	public void setActivityInfo(String activityInfo) {
		this.activityInfo = activityInfo;
	}

	/**
	 * @return the dateCreated
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * @param dateCreated
	 *            the dateCreated to set
	 */
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

}
