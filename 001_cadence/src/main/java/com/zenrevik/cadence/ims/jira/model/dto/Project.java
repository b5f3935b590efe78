package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A project in the create meta data, with its issue types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Project extends IssueProjectDetailsDTO {

	private IssueTypeFieldsDTO[] issuetypes;

	public IssueTypeFieldsDTO[] getIssuetypes() {
		return issuetypes;
	}

	public void setIssuetypes(IssueTypeFieldsDTO[] issuetypes) {
		this.issuetypes = issuetypes;
	}

}
