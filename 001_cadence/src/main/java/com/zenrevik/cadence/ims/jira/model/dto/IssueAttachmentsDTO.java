/*
 * Reads an issue response down to its fields object, typed as IssueAttachmentsListDTO. Any other
 * top-level property, such as id or key, is ignored.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An issue read with only its attachment field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueAttachmentsDTO {

	private IssueAttachmentsListDTO fields;

	public IssueAttachmentsListDTO getFields() {
		return fields;
	}

	public void setFields(IssueAttachmentsListDTO fields) {
		this.fields = fields;
	}

}
