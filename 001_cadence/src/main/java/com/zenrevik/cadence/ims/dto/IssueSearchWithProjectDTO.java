package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Search for the issues of one project. Empty criteria are left out of the search; the dates are
 * text as the issue tracker takes them.
 */
public class IssueSearchWithProjectDTO {

	@NotNull(message = "support.projectName.empty")
	@Size(min = 1, message = "support.projectName.empty")
	private String projectName;
	private String title;
	private String status;
	private String component;
	private String startDate;
	private String endDate;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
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

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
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
