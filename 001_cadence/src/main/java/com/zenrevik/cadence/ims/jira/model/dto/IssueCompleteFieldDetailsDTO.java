/*
 * Holds one issue's field block as Jackson maps it from JSON. It has nested DTOs for type,
 * project, priority, status, reporter and comments, and lists for components and attachments.
 * Unknown keys are skipped on read and null fields are omitted on write, so a response carrying
 * only some fields round-trips without empty entries.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.serializers.JiraTimeStampSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueCompleteFieldDetailsDTO {

	private IssueTypeDetailsDTO issuetype;

	private IssueProjectDetailsDTO project;

	/**
	 * The custom serializer applies only when this object is written out. On read, Jackson stores
	 * the incoming text unchanged, so the getter returns the raw value received.
	 */
	@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
	private String created;

	private IssuePriorityDetailsDTO priority;

	/**
	 * Gets the same write-only treatment as created, so both timestamps stay raw strings in memory
	 * and share one serializer on output.
	 */
	@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
	private String updated;

	private IssueStatusDetailsDTO status;

	private List<IssueComponentDetailsDTO> components;

	private String description;

	private List<IssueAttachmentDetailsDTO> attachment;

	private String summary;

	private IssueReporterDetailsDTO reporter;

	/**
	 * Unlike attachment, comments arrive inside a wrapper object rather than as a bare array, so
	 * the JSON key comment must map to an object.
	 */
	private IssueCommentsListDTO comment;

	/**
	 * No serializer is attached here, so lastViewed is written exactly as stored, unlike created
	 * and updated.
	 */
	private String lastViewed;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public IssueTypeDetailsDTO getIssuetype() {
		return issuetype;
	}

	public void setIssuetype(IssueTypeDetailsDTO issuetype) {
		this.issuetype = issuetype;
	}

	public IssueReporterDetailsDTO getReporter() {
		return reporter;
	}

	public void setReporter(IssueReporterDetailsDTO reporter) {
		this.reporter = reporter;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public IssuePriorityDetailsDTO getPriority() {
		return priority;
	}

	public void setPriority(IssuePriorityDetailsDTO priority) {
		this.priority = priority;
	}

	public IssueStatusDetailsDTO getStatus() {
		return status;
	}

	public void setStatus(IssueStatusDetailsDTO status) {
		this.status = status;
	}

	public IssueProjectDetailsDTO getProject() {
		return project;
	}

	public void setProject(IssueProjectDetailsDTO project) {
		this.project = project;
	}

	public String getLastViewed() {
		return lastViewed;
	}

	public void setLastViewed(String lastViewed) {
		this.lastViewed = lastViewed;
	}

	public List<IssueComponentDetailsDTO> getComponents() {
		return components;
	}

	public void setComponents(List<IssueComponentDetailsDTO> components) {
		this.components = components;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<IssueAttachmentDetailsDTO> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<IssueAttachmentDetailsDTO> attachment) {
		this.attachment = attachment;
	}

	public IssueCommentsListDTO getComment() {
		return comment;
	}

	public void setComment(IssueCommentsListDTO comment) {
		this.comment = comment;
	}

}
