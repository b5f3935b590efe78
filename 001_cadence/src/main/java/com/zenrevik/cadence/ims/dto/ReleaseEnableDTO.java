/*
 * Request body naming a set of integer release IDs for one customer, validated so that the ID list
 * and customer name are present. The same class also carries conflictReleases, releaseId and
 * isRejected. Fields left null are omitted from JSON output.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonInclude(value =JsonInclude.Include.NON_NULL)
public class ReleaseEnableDTO {
	
	@NotNull(message = "rel.releaseType.empty")
	@ListNotEmpty(message = "rel.releaseType.empty")
	private List<Integer> releases;
	@NotNull(message = "reg.userName.empty")
	@Size(min=1, message = "reg.userName.empty")
	private String customerName;
	private List<CustomerReleasesDTO> conflictReleases;
	private Integer releaseId;
	private boolean isRejected;
	

	/**
	 * Leaves releases and customerName null, so under NON_NULL they do not appear in serialized
	 * output.
	 */
	public ReleaseEnableDTO(final Integer releaseId, final boolean isRejected) {
		this.releaseId = releaseId;
		this.isRejected = isRejected;
	}
	
	public ReleaseEnableDTO() {
		
	}
	public List<Integer> getReleases() {
		return releases;
	}
	public void setReleases(List<Integer> releases) {
		this.releases = releases;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public List<CustomerReleasesDTO> getConflictReleases() {
		return conflictReleases;
	}
	public void setConflictReleases(List<CustomerReleasesDTO> conflictReleases) {
		this.conflictReleases = conflictReleases;
	}
	public Integer  getReleaseId() {
		return releaseId;
	}
	public void setReleaseId(Integer  releaseId) {
		this.releaseId = releaseId;
	}
	/**
	 * This accessor pair is isRejected/setRejected, so bean tools see a property named rejected,
	 * not isRejected.
	 */
	public boolean isRejected() {
		return isRejected;
	}
	public void setRejected(boolean isRejected) {
		this.isRejected = isRejected;
	}

	
	
}
