/*
 * Maps an issue in a search result by id and key. Its fields go into IssuesListFieldDetailsDTO
 * rather than the IssueCompleteFieldDetailsDTO used by IssueCompleteDetailsDTO, and unknown
 * properties are ignored.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One issue of a search result, with the reduced field set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssuesListDetailsDTO {

	private String id;
	private String key;
	private IssuesListFieldDetailsDTO fields;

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

	public IssuesListFieldDetailsDTO getFields() {
		return fields;
	}

	public void setFields(IssuesListFieldDetailsDTO fields) {
		this.fields = fields;
	}

}
