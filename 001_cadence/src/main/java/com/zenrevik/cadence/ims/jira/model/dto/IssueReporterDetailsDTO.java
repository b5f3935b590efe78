/*
 * Maps a person block, which IssuesListFieldDetailsDTO uses for reporter, creator and assignee. It
 * keeps a name, a display name, one nested ReporterDTO under users and a list of them under
 * actors.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueReporterDetailsDTO {

	private String name;
	/**
	 * users holds a single ReporterDTO while actors holds many. Either may be null and is then
	 * left out on write.
	 */
	private ReporterDTO users;
	private String displayName;
	private List<ReporterDTO> actors;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ReporterDTO getUsers() {
		return users;
	}

	public void setUsers(ReporterDTO users) {
		this.users = users;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<ReporterDTO> getActors() {
		return actors;
	}

	public void setActors(List<ReporterDTO> actors) {
		this.actors = actors;
	}

}
