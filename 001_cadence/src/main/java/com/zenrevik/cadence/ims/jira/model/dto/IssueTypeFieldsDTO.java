package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

/**
 * An issue type in the create meta data. fields is keyed by field id and is only present when
 * the fields are expanded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueTypeFieldsDTO extends IssueTypeDetailsDTO {

	private Map<String, CreateField> fields;

	public Map<String, CreateField> getFields() {
		return fields;
	}

	public void setFields(Map<String, CreateField> fields) {
		this.fields = fields;
	}

}
