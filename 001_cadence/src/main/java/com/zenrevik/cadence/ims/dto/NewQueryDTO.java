package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.web.multipart.MultipartFile;

/**
 * Multipart form of a new query. type names the query type (null gives "Customer Support");
 * queryType is the catalog, "IP" or "IC" (empty gives the customer's catalog view). A query has
 * one attachment or a list of them.
 */
public class NewQueryDTO {

	@NotNull(message = "query.title.invalid")
	@Size(min = 1, max = 100, message = "query.title.invalid")
	private String title;
	@NotNull(message = "query.description.invalid")
	@Size(min = 1, message = "query.description.invalid")
	private String description;
	private String type;
	private String queryType;
	@CheckFile(message = "query.attachment.invalid")
	private MultipartFile attachment;
	private List<MultipartFile> attachments;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}

	public List<MultipartFile> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MultipartFile> attachments) {
		this.attachments = attachments;
	}
}
