/*
 * Carries a project key, name and assignee, all required to be non-null and at least one character
 * long. A description and a reference project key are optional and unchecked.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class NewProjectWithRefDTO {

	/**
	 * Jackson derives the JSON key from getProjectkey, so the key read is projectkey with a
	 * lowercase k. A key spelled projectKey would not match and would be dropped by ignoreUnknown,
	 * leaving this field null and failing validation.
	 */
	@NotNull(message = "project.key.empty")
	@Size(min = 1, message = "project.key.empty")
	private String projectkey;

	@NotNull(message = "project.name.empty")
	@Size(min = 1, message = "project.name.empty")
	private String projectName;

	@NotNull(message = "project.lead.empty")
	@Size(min = 1, message = "project.lead.empty")
	private String assignee;

	/**
	 * Neither optional field has a constraint, so null passes and is then omitted on write.
	 */
	private String projectDescription;
	private String referenceProjectKey;

	public String getProjectkey() {
		return projectkey;
	}

	public void setProjectkey(String projectkey) {
		this.projectkey = projectkey;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getReferenceProjectKey() {
		return referenceProjectKey;
	}

	public void setReferenceProjectKey(String referenceProjectKey) {
		this.referenceProjectKey = referenceProjectKey;
	}

}
