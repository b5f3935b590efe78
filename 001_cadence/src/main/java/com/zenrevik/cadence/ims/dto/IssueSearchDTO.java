package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Search for the issues of a group's members. Empty criteria are left out of the search; the
 * dates are text as the issue tracker takes them.
 */
public class IssueSearchDTO {

	@NotNull(message = "user.groupName.empty")
	@Size(min = 1, message = "user.groupName.empty")
	private String groupName;
	private String title;
	private String status;
	private String startDate;
	private String endDate;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
