/*
 * Holds a project creation request that is both validated and serialized. Bean Validation requires
 * key, name and lead. Jackson writes the object with every null field dropped, so an unset
 * optional value never appears in the JSON. Reading ignores unknown properties.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Request to create a project, sent on to Jira as received. The ids are those of the project
 * type, template, avatar, schemes and category lists; the optional ones are left out when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class NewProjectDTO {

	@NotNull(message = "project.key.empty")
	@Size(min = 1, message = "project.key.empty")
	private String key;

	@NotNull(message = "project.name.empty")
	@Size(min = 1, message = "project.name.empty")
	private String name;

	@NotNull(message = "project.lead.empty")
	@Size(min = 1, message = "project.lead.empty")
	private String lead;

	/**
	 * projectTypeKey, projectTemplateKey and the other strings carry no constraint. A null one is
	 * simply omitted from the written JSON.
	 */
	private String projectTypeKey;
	private String projectTemplateKey;
	private String description;
	private String url;
	private String assigneeType;
	/**
	 * The avatar, scheme and category ids are Long objects, not long, so unset means null and is
	 * dropped on output. A primitive would default to 0 and be written as id 0.
	 */
	private Long avatarId;
	private Long issueSecurityScheme;
	private Long permissionScheme;
	private Long notificationScheme;
	/**
	 * ProjectCategoryDTO keeps its id as an Integer while this field is a Long, so copying one
	 * over takes a widening conversion.
	 */
	private Long categoryId;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLead() {
		return lead;
	}

	public void setLead(String lead) {
		this.lead = lead;
	}

	public String getProjectTypeKey() {
		return projectTypeKey;
	}

	public void setProjectTypeKey(String projectTypeKey) {
		this.projectTypeKey = projectTypeKey;
	}

	public String getProjectTemplateKey() {
		return projectTemplateKey;
	}

	public void setProjectTemplateKey(String projectTemplateKey) {
		this.projectTemplateKey = projectTemplateKey;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAssigneeType() {
		return assigneeType;
	}

	public void setAssigneeType(String assigneeType) {
		this.assigneeType = assigneeType;
	}

	public Long getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(Long avatarId) {
		this.avatarId = avatarId;
	}

	public Long getIssueSecurityScheme() {
		return issueSecurityScheme;
	}

	public void setIssueSecurityScheme(Long issueSecurityScheme) {
		this.issueSecurityScheme = issueSecurityScheme;
	}

	public Long getPermissionScheme() {
		return permissionScheme;
	}

	public void setPermissionScheme(Long permissionScheme) {
		this.permissionScheme = permissionScheme;
	}

	public Long getNotificationScheme() {
		return notificationScheme;
	}

	public void setNotificationScheme(Long notificationScheme) {
		this.notificationScheme = notificationScheme;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

}
