/*
 * Pairs an issue status with how many issues have it; count is a Long object, so it may be null.
 */
package com.zenrevik.cadence.ims.dto;

/**
 * Number of issues in one status.
 */
public class IssueCountDTO {

	private String status;
	private Long count;

	public IssueCountDTO(String status, Long count) {
		this.status = status;
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}
}
