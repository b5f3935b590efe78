/*
 * Maps the project an issue belongs to by id, key and name. Its category is a nested
 * ProjectCategoryDTO that stays null when the JSON has none. Project extends this class with issue
 * types, and unknown properties are ignored on read.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueProjectDetailsDTO {

	private String id;
	private String key;
	private String name;
	private ProjectCategoryDTO projectCategory;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public ProjectCategoryDTO getProjectCategory() {
		return projectCategory;
	}

	public void setProjectCategory(ProjectCategoryDTO projectCategory) {
		this.projectCategory = projectCategory;
	}

}
