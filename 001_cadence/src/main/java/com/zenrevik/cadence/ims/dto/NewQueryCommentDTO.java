/*
 * Holds the values bound from a new comment on a query: the comment text, one attachment checked
 * by the CheckFile constraint, an unchecked list of attachments, an internal flag, two true/false
 * options and a QueryState. Bean Validation covers only comments and attachment, and the other
 * fields keep whatever the binder supplies.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.view.validators.CheckFile;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.web.multipart.MultipartFile;

public class NewQueryCommentDTO {
	@NotNull(message = "query.comment.invalid")
	@Size(min = 1, max = 2050, message = "query.comment.invalid")
	private String comments;
	
	@CheckFile(message = "query.attachment.invalid")
	private MultipartFile attachment;
	
	private List<MultipartFile> attachments;

	private Boolean isInternal;
	
	private boolean autoClose;
	
	private boolean isResolved;
	
	private QueryState queryState;
	
	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public List<MultipartFile> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MultipartFile> attachments) {
		this.attachments = attachments;
	}

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}

	public Boolean getIsInternal() {
		return isInternal;
	}

	public void setIsInternal(Boolean isInternal) {
		this.isInternal = isInternal;
	}
	
	public boolean getAutoClose() {
		return autoClose;
	}
	
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}
	
	public QueryState getQueryState() {
		return queryState;
	}

	public void setQueryState(QueryState queryState) {
		this.queryState = queryState;
	}
	
	public boolean getIsResolved() {
		return isResolved;
	}

	public void setIsResolved(boolean isResolved) {
		this.isResolved = isResolved;
	}	
}
