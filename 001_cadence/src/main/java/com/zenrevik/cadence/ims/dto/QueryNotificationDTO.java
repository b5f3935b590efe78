/*
 * Holds a user type, a query id string and the creator's name, all fixed at construction. There is
 * no no-arg constructor, so it can only be built by calling the three-argument one.
 */
package com.zenrevik.cadence.ims.dto;

public class QueryNotificationDTO {
	private String userType;
	private String queryID;
	private String createdBy;

	public QueryNotificationDTO(String userType, String queryID, String createdBy) {
		this.userType = userType;
		this.queryID = queryID;
		this.createdBy = createdBy;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getQueryID() {
		return queryID;
	}

	public void setQueryID(String queryID) {
		this.queryID = queryID;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

}
