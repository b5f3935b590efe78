/*
 * Wraps a single uploaded file for a support issue so that CheckFile can validate it under the
 * support attachment message key.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;

import org.springframework.web.multipart.MultipartFile;

/**
 * One file for a support issue; SupportAttachmentsDTO carries several.
 */
public class SupportAttachmentDTO {

	@CheckFile(message = "support.attachment.invalid")
	private MultipartFile attachment;

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}
}
