/*
 * Maps a reduced field set for an issue: summary, project, status, components, two timestamps and
 * three people. Compared with IssueCompleteFieldDetailsDTO it has no description, attachments,
 * priority or comments, but adds creator and assignee. Unknown keys are ignored on read and nulls
 * are omitted on write.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.serializers.JiraTimeStampSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssuesListFieldDetailsDTO {

	private String summary;

	private IssueProjectDetailsDTO project;

	private IssueStatusDetailsDTO status;

	/**
	 * reporter, creator and assignee all reuse IssueReporterDetailsDTO, so a change to that class
	 * changes the JSON shape of all three.
	 */
	private IssueReporterDetailsDTO reporter;

	private IssueReporterDetailsDTO creator;

	private IssueReporterDetailsDTO assignee;

	/**
	 * A missing components key leaves this null rather than an empty list.
	 */
	private List<IssueComponentDetailsDTO> components;

	/**
	 * Goes through JiraTimeStampSerializer only on output, and updated below is handled the same
	 * way. Incoming values are stored as received.
	 */
	@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
	private String created;

	@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
	private String updated;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public IssueProjectDetailsDTO getProject() {
		return project;
	}

	public void setProject(IssueProjectDetailsDTO project) {
		this.project = project;
	}

	public IssueStatusDetailsDTO getStatus() {
		return status;
	}

	public void setStatus(IssueStatusDetailsDTO status) {
		this.status = status;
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

	public List<IssueComponentDetailsDTO> getComponents() {
		return components;
	}

	public void setComponents(List<IssueComponentDetailsDTO> components) {
		this.components = components;
	}

	public IssueReporterDetailsDTO getCreator() {
		return creator;
	}

	public void setCreator(IssueReporterDetailsDTO creator) {
		this.creator = creator;
	}

	public IssueReporterDetailsDTO getAssignee() {
		return assignee;
	}

	public void setAssignee(IssueReporterDetailsDTO assignee) {
		this.assignee = assignee;
	}
}
