package com.zenrevik.cadence.ims.dto;

import java.util.List;

/**
 * Body for adding custom fields to a new project. The JSON key is "filedNames", as spelled in the
 * accessors.
 */
public class CustomFieldsDTO {

	private Long projectId;
	private List<String> filedNames;

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public List<String> getFiledNames() {
		return filedNames;
	}

	public void setFiledNames(List<String> filedNames) {
		this.filedNames = filedNames;
	}
}
