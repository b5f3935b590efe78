/*
 * Carries a work-log request: an issue key and a time spent, both required to be non-null and at
 * least one character long, plus a status that must be non-null.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class IssueWorklogDTO {

	@NotNull(message = "comment.key.empty")
	@Size(min = 1, message = "comment.key.empty")
	private String issueKey;

	@NotNull(message = "worklog.time.empty")
	@Size(min = 1, message = "worklog.time.empty")
	private String timeSpent;
	
	@NotNull(message = "worklog.status.empty")
	private String status;

	public String getIssueKey() {
		return issueKey;
	}

	/**
	 * This is the only constructor and sets just key and time. Status stays null until setStatus
	 * is called, so an object built here alone fails validation on status.
	 */
	public IssueWorklogDTO(String issueKey, String timeSpent) {
		this.issueKey = issueKey;
		this.timeSpent = timeSpent;
	}

	public void setIssueKey(String issueKey) {
		this.issueKey = issueKey;
	}

	public String getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


}
