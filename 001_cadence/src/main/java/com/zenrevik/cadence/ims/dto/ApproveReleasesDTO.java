/*
 * Holds a set of release ids that must be non-empty when validated, a list of CustomerReleasesDTO
 * entries, and a reason string; NON_NULL drops whichever of these is unset from JSON output.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Set;

import org.hibernate.validator.constraints.NotEmpty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApproveReleasesDTO {
	/**
	 * Because this is a Set, a release id given twice is kept once; NotEmpty rejects both null and
	 * an empty set.
	 */
	@NotEmpty(message = "releases.releases.empty")
	private Set<Integer> releases;
	
	/**
	 * Not validated, so it may be null or empty.
	 */
	private List<CustomerReleasesDTO> conflictReleases;
	
	private String approveReason;
	
	
	public Set<Integer> getReleases() {
		return releases;
	}
	public void setReleases(Set<Integer> releases) {
		this.releases = releases;
	}
	public List<CustomerReleasesDTO> getConflictReleases() {
		return conflictReleases;
	}
	public void setConflictReleases(List<CustomerReleasesDTO> conflictReleases) {
		this.conflictReleases = conflictReleases;
	}
	/**
	 * @return the approveReason
	 */
	public String getApproveReason() {
		return approveReason;
	}
	/**
	 * @param approveReason the approveReason to set
	 */
	public void setApproveReason(String approveReason) {
		this.approveReason = approveReason;
	}
	
}
