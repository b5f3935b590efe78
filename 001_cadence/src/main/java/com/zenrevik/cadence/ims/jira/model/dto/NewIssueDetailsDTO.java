/*
 * Holds an issue's id and key, each required to be non-null and at least one character long, with
 * an optional timeSpent that carries no constraint.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class NewIssueDetailsDTO {

	@NotNull(message = "worklog.statusId.empty")
	@Size(min = 1, message = "worklog.statusId.empty")
	private String id;

	@NotNull(message = "comment.key.empty")
	@Size(min = 1, message = "comment.key.empty")
	private String key;

	/**
	 * This field is not validated, so a null or empty value passes. When it is null it is omitted
	 * from JSON output.
	 */
	private String timeSpent;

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

	public String getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}

}
