/*
 * Holds a comment body, an issue key and a comment id, each required to be non-null and at least
 * one character long.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Unlike most DTOs in this package, this class has no Jackson annotations, so null handling and
 * unknown keys follow the mapper's defaults.
 */
public class UpdateCommentDTO {

	@NotNull(message = "comment.body.empty")
	@Size(min = 1, message = "comment.body.empty")
	private String body;

	@NotNull(message = "comment.key.empty")
	@Size(min = 1, message = "comment.key.empty")
	private String issueKey;

	@NotNull(message = "comment.id.empty")
	@Size(min = 1, message = "comment.id.empty")
	private String commentId;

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

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	
}
