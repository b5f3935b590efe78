package com.zenrevik.cadence.ims.dto;

import java.util.Map;

/**
 * Body for adding components to a new project: component name to component lead.
 */
public class ComponentsDTO {

	private Long projectId;
	private Map<String, String> components;

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Map<String, String> getComponents() {
		return components;
	}

	public void setComponents(Map<String, String> components) {
		this.components = components;
	}
}
