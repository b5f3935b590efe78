/*
 * Jackson-bound bean holding a role actor's numeric id, name, display name and type string.
 * Unknown JSON properties are skipped on reading and null fields are omitted on writing.
 * ReporterDTO extends this class, so these four fields are also bound in that type's JSON.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A user or group that holds a role. type tells them apart, e.g. "atlassian-user-role-actor".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RoleActorDTO {

	private Long id;
	private String name;
	private String displayName;
	private String type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
