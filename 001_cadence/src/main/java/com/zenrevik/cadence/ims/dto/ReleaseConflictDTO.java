/*
 * Reports one row that failed during an upload. The no-argument constructor leaves every field to
 * the setters, while the three-argument one sets the row, user name and error. Under NON_NULL,
 * unset reference fields drop out. rowNumber and status are primitives and always appear, as 0 and
 * false when unset.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One failed row of a release or user upload: the row, what it held and why it failed. Null
 * fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReleaseConflictDTO {

	private int rowNumber;
	private Integer releaseId;
	private NewReleaseDTO releaseDetails;
	private String userName;
	private String errorMessage;
	/**
	 * Neither constructor sets status, so it reads false unless setStatus is called.
	 */
	private boolean status;

	public ReleaseConflictDTO() {
	}

	public ReleaseConflictDTO(int rowNumber, String userName, String errorMessage) {
		this.rowNumber = rowNumber;
		this.userName = userName;
		this.errorMessage = errorMessage;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public Integer getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(Integer releaseId) {
		this.releaseId = releaseId;
	}

	public NewReleaseDTO getReleaseDetails() {
		return releaseDetails;
	}

	public void setReleaseDetails(NewReleaseDTO releaseDetails) {
		this.releaseDetails = releaseDetails;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
