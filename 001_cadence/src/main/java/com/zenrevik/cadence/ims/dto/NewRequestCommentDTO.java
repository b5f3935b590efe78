/*
 * Holds a new comment on a request: its text, one attachment checked by the CheckFile constraint,
 * and an optional internal flag.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.web.multipart.MultipartFile;

public class NewRequestCommentDTO {

	@NotNull(message = "request.comment.invalid")
	@Size(min = 1, max = 2050, message = "request.comment.invalid")
	private String comments;
	
	@CheckFile(message = "request.attachment.invalid")
	private MultipartFile attachment;

	/**
	 * Boxed, so it stays null when not supplied.
	 */
	private Boolean isInternal;

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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
}
