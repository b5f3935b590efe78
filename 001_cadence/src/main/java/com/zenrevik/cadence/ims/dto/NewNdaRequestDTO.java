/*
 * Holds the description and optional file of an NDA request as bound from a multipart form. Bean
 * Validation rejects a missing or empty description before the request is used.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.web.multipart.MultipartFile;

/**
 * Multipart form of a customer's NDA request.
 */
public class NewNdaRequestDTO {

	/**
	 * Null and empty text both give the same message key, but a string of spaces has length one or
	 * more and passes.
	 */
	@NotNull(message = "nda.request.description.empty")
	@Size(min = 1, message = "nda.request.description.empty")
	private String description;
	/**
	 * Only CheckFile applies here; unlike description, no NotNull is set on this field.
	 */
	@CheckFile(message = "nda.request.attachment.invalid")
	private MultipartFile attachment;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}
}
