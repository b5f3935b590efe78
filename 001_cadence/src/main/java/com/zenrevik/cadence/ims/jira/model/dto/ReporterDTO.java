package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Fills both "users" of a group (size and items) and each of the "actors" of a project role
 * (name and type), so either half may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ReporterDTO extends RoleActorDTO {

	private Integer size;
	private List<IssueAuthorDetailsDTO> items;

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public List<IssueAuthorDetailsDTO> getItems() {
		return items;
	}

	public void setItems(List<IssueAuthorDetailsDTO> items) {
		this.items = items;
	}

}
