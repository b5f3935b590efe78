/*
 * Carries an update for JSON output, built either from requestId with updatedStatus or from
 * requestId with assignedTo and commitDate. Fields left unset are omitted under NON_NULL, and
 * updatedUser is set only through its setter.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class QueryUpdatesDTO {

	private String assignedTo;
	/**
	 * Kept as a String, so no date parsing or formatting happens here, and it is emitted exactly
	 * as set.
	 */
	private String commitDate;
	private String updatedUser;
	/**
	 * The field is capitalized, but the accessors give the property name requestId.
	 */
	private Integer RequestId;
	private String updatedStatus;

	public QueryUpdatesDTO(Integer RequestId, String updatedStatus) {
		super();
		this.RequestId = RequestId;
		this.updatedStatus = updatedStatus;

	}

	public QueryUpdatesDTO(Integer RequestId, String assignedTo, String commitDate) {
		super();
		this.RequestId = RequestId;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
	}
	/**
	 * Leaves all five fields null.
	 */
	public QueryUpdatesDTO() {
		
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}


	public String getCommitDate() {
		return commitDate;
	}


	public void setCommitDate(String commitDate) {
		this.commitDate = commitDate;
	}

	public String getUpdatedUser() {
		return updatedUser;
	}

	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}

	public Integer getRequestId() {
		return RequestId;
	}

	public void setRequestId(Integer RequestId) {
		this.RequestId = RequestId;
	}

	public String getUpdatedStatus() {
		return updatedStatus;
	}

	public void setUpdatedStatus(String updatedStatus) {
		this.updatedStatus = updatedStatus;
	}
	

}
