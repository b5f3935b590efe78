/*
 * Maps a Jira issue by id and key, both kept as strings, with its fields object read into
 * IssueCompleteFieldDetailsDTO. IssueBasicDetailsDTO extends this class, so a change here reaches
 * both.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An issue with its full field set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueCompleteDetailsDTO {

	private String id;
	private String key;
	private IssueCompleteFieldDetailsDTO fields;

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

	public IssueCompleteFieldDetailsDTO getFields() {
		return fields;
	}

	public void setFields(IssueCompleteFieldDetailsDTO fields) {
		this.fields = fields;
	}

}
