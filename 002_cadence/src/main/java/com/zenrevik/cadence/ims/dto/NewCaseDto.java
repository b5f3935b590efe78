/*
 * Mutable bean carrying a label plus two lists, release entries and issue security level entries,
 * through plain getters and setters that store and return the given references with no validation.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

public class NewCaseDto {
	private String label;
	private List<IpReleaseDto> releaseData;
	private List<ImsIssueSecurityLevelsDto> securityLevelsData;
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public List<IpReleaseDto> getReleaseData() {
		return releaseData;
	}
	public void setReleaseData(List<IpReleaseDto> releaseData) {
		this.releaseData = releaseData;
	}
	public List<ImsIssueSecurityLevelsDto> getSecurityLevelsData() {
		return securityLevelsData;
	}
	public void setSecurityLevelsData(List<ImsIssueSecurityLevelsDto> securityLevelsData) {
		this.securityLevelsData = securityLevelsData;
	}
}
