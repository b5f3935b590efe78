package com.zenrevik.cadence.ims.jira.model.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A comment to add to an issue, which may also move the issue on: id is the transition to take,
 * status the status it leads to and oldStatus the issue's current one. visibility, when set, is
 * the role the comment is restricted to.
 */
public class NewComment {

	@NotNull(message = "comment.body.empty")
	@Size(min = 1, message = "comment.body.empty")
	private String body;

	@NotNull(message = "comment.key.empty")
	@Size(min = 1, message = "comment.key.empty")
	private String issueKey;

	private String visibility;
	private String id;
	private String status;
	private String oldStatus;
	private String timeSpent;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getIssueKey() {
		return issueKey;
	}

	public void setIssueKey(String issueKey) {
		this.issueKey = issueKey;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}

}
