/*
 * Wraps uploaded multipart files; the accessors are named attachment, so bound request parts must
 * use that name rather than attachments.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class SupportAttachmentsDTO {

	private List<MultipartFile> attachments;

	public List<MultipartFile> getAttachment() {
		return attachments;
	}

	public void setAttachment(List<MultipartFile> attachments) {
		this.attachments = attachments;
	}
}
