/*
 * Maps an issue type by id, name and description, plus subtask. subtask is a Boolean that stays
 * null when absent rather than defaulting to false. IssueTypeFieldsDTO extends this class with the
 * field map of the create meta data.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueTypeDetailsDTO {

	private String id;
	private String name;
	private String description;
	private Boolean subtask;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getSubtask() {
		return subtask;
	}

	public void setSubtask(Boolean subtask) {
		this.subtask = subtask;
	}

}
