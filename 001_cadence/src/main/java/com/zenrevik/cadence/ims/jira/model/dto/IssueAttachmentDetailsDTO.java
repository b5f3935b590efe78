/*
 * Maps one attachment entry of Jira issue JSON to fields. Unknown JSON properties are skipped on
 * read, and null fields are left out when the object is written back as JSON.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.serializers.JiraTimeStampSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * One attachment of an issue. content is the download URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueAttachmentDetailsDTO {

	private String id;
	private String filename;
	/**
	 * author is read into IssueAuthorDetailsDTO, which adds emailAddress to the person fields it
	 * inherits.
	 */
	private IssueAuthorDetailsDTO author;
	@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
	private String created;
	/**
	 * size is a Long, so an absent size stays null and is omitted on output rather than written as
	 * 0.
	 */
	private Long size;
	private String mimeType;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public IssueAuthorDetailsDTO getAuthor() {
		return author;
	}

	public void setAuthor(IssueAuthorDetailsDTO author) {
		this.author = author;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
