/*
 * Maps one page of an issue search: the paging numbers and that page's issues as
 * IssuesListDetailsDTO.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * One page of an issue search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssuesListDTO {

	/**
	 * Paging is by index. For example, with startAt 100, maxResults 50 and total 130, this page
	 * holds the 30 issues from 100 to 129 and no further page follows.
	 */
	private Integer startAt;
	private Integer maxResults;
	private Integer total;
	private List<IssuesListDetailsDTO> issues;

	public Integer getStartAt() {
		return startAt;
	}

	public void setStartAt(Integer startAt) {
		this.startAt = startAt;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<IssuesListDetailsDTO> getIssues() {
		return issues;
	}

	public void setIssues(List<IssuesListDetailsDTO> issues) {
		this.issues = issues;
	}

}
