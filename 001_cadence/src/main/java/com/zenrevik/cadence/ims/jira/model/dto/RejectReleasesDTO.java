/*
 * Carries a set of release ids and a reason, both checked with Hibernate's NotEmpty. Nulls are
 * omitted on write.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Set;

import org.hibernate.validator.constraints.NotEmpty;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RejectReleasesDTO {

	/**
	 * NotEmpty rejects null and an empty set or string. Because the ids are held in a Set,
	 * duplicate ids in the input collapse to one.
	 */
	@NotEmpty(message = "releases.releases.empty")
	private Set<Integer> releases;

	@NotEmpty(message = "releases.releases.empty")
	private String reason;

	public Set<Integer> getReleases() {
		return releases;
	}

	public void setReleases(Set<Integer> releases) {
		this.releases = releases;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
