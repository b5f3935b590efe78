/*
 * Wraps the avatar list found under the JSON key system. Other keys are ignored, and the field is
 * omitted on write when it is null.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ProjectAvatarsListDTO {

	private List<ProjectAvatarDTO> system;

	public List<ProjectAvatarDTO> getSystem() {
		return system;
	}

	public void setSystem(List<ProjectAvatarDTO> system) {
		this.system = system;
	}

}
