/*
 * Wraps the actors array from JSON as RoleActorDTO entries, ignoring other keys on read and
 * omitting a null list on write.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RoleActorsListDTO {

	private List<RoleActorDTO> actors;

	public List<RoleActorDTO> getActors() {
		return actors;
	}

	public void setActors(List<RoleActorDTO> actors) {
		this.actors = actors;
	}

}
