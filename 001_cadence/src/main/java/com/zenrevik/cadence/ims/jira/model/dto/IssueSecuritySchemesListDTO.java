/*
 * Wraps the issueSecuritySchemes array from JSON. Jackson fills it through the setter, ignores
 * other keys, and drops the field on output when it is null. When the key is absent the getter
 * returns null, not an empty list.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueSecuritySchemesListDTO {

	private List<IssueSecuritySchemeDTO> issueSecuritySchemes;

	public List<IssueSecuritySchemeDTO> getIssueSecuritySchemes() {
		return issueSecuritySchemes;
	}

	public void setIssueSecuritySchemes(List<IssueSecuritySchemeDTO> issueSecuritySchemes) {
		this.issueSecuritySchemes = issueSecuritySchemes;
	}

}
