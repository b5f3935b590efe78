/*
 * Wraps the attachment array of an issue response for Jackson. Unknown JSON keys are skipped on
 * read, and the list is left out on write when it is null.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueAttachmentsListDTO {

	private List<IssueAttachmentDetailsDTO> attachment;

	public List<IssueAttachmentDetailsDTO> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<IssueAttachmentDetailsDTO> attachment) {
		this.attachment = attachment;
	}

}
