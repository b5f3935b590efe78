/*
 * Maps ims_jira_issue_details as a flat row per issue. It holds identifiers, project, people,
 * status and component as plain strings, with no associations to other entities. The surrogate id
 * comes from the database and is separate from issueId and issueKey, which carry the issue's own
 * identifiers. Neither of those is declared unique here.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A copy of one Jira issue, refreshed by the issue sync, that the issue charts count. created and
 * updated are epoch milliseconds.
 */
@Entity
@Table(name = "ims_jira_issue_details")
public class ImsJiraIssueDetails implements Serializable {

	private static final long serialVersionUID = -4402874541726003947L;

	private Integer id;
	private String issueId;
	private String issueKey;
	private String summary;
	private String projectName;
	private String projectKey;
	private String projectCategory;
	private String status;
	private String reporter;
	private String creator;
	private String assignee;
	private String component;
	/**
	 * Primitive longs default to 0, so an instance made with the no-argument constructor reports a
	 * timestamp of 0 until it is set. A NULL in either column cannot be loaded into these fields.
	 */
	private long created;
	private long updated;

	public ImsJiraIssueDetails() {
	}

	/**
	 * Sets every field except id, which stays null until the database assigns it on insert. The
	 * parameter order matches the field order. Most parameters are Strings, so the compiler cannot
	 * catch two that have been swapped.
	 */
	public ImsJiraIssueDetails(String issueId, String issueKey, String summary, String projectName, String projectKey,
			String projectCategory, String status, String reporter, String creator, String assignee, String component, long created, long updated) {
		this.issueId = issueId;
		this.issueKey = issueKey;
		this.summary = summary;
		this.projectName = projectName;
		this.projectKey = projectKey;
		this.projectCategory = projectCategory;
		this.status = status;
		this.reporter = reporter;
		this.creator = creator;
		this.assignee = assignee;
		this.component = component;
		this.created = created;
		this.updated = updated;
	}

	/**
	 * Generated by the database on insert, so id is null on any instance not yet persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * issue_id and issue_key are capped at 50 characters in the generated schema.
	 */
	@Column(name = "issue_id", length = 50)
	public String getIssueId() {
		return this.issueId;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	@Column(name = "issue_key", length = 50)
	public String getIssueKey() {
		return this.issueKey;
	}

	public void setIssueKey(String issueKey) {
		this.issueKey = issueKey;
	}

	/**
	 * TEXT is given as a raw column definition, so summary has no length cap here and the schema
	 * depends on a database that accepts the TEXT type.
	 */
	@Column(name = "summary", columnDefinition = "TEXT")
	public String getSummary() {
		return this.summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Column(name = "project_name", length = 255)
	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@Column(name = "project_key", length = 50)
	public String getProjectKey() {
		return this.projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	@Column(name = "project_category", length = 255)
	public String getProjectCategory() {
		return this.projectCategory;
	}

	public void setProjectCategory(String projectCategory) {
		this.projectCategory = projectCategory;
	}

	/**
	 * status is stored as a free string of up to 100 characters; no fixed set of values is
	 * enforced here.
	 */
	@Column(name = "status", length = 100)
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "reporter", length = 100)
	public String getReporter() {
		return this.reporter;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	@Column(name = "creator", length = 100)
	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Column(name = "assignee", length = 100)
	public String getAssignee() {
		return this.assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	@Column(name = "component", length = 255)
	public String getComponent() {
		return this.component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	/**
	 * Stored as a plain number rather than a temporal type, so queries compare it numerically. For
	 * example, issues created after a given moment are the rows whose created value is greater
	 * than that moment's millisecond count.
	 */
	@Column(name = "created")
	public long getCreated() {
		return this.created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	@Column(name = "updated")
	public long getUpdated() {
		return this.updated;
	}

	public void setUpdated(long updated) {
		this.updated = updated;
	}

}
