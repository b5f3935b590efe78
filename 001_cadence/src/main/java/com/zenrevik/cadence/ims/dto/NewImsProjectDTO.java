package com.zenrevik.cadence.ims.dto;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a new project (IP) with its first mapping. The mapping's projectId names the parent
 * project, or is null for a top-level project; it is then replaced by the new project's id.
 */
public class NewImsProjectDTO {

	@NotNull(message = "project.type.empty")
	@Size(min = 1, max = 200, message = "project.type.size")
	private String type;

	@NotNull(message = "project.mapping.empty")
	@Valid
	private NewImsProjectMappingDTO projectMappingDTO;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public NewImsProjectMappingDTO getProjectMappingDTO() {
		return projectMappingDTO;
	}

	public void setProjectMappingDTO(NewImsProjectMappingDTO projectMappingDTO) {
		this.projectMappingDTO = projectMappingDTO;
	}
}
