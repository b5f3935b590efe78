/*
 * Declares the storage and chart-query operations over ImsJiraIssueDetails. A save takes one
 * record and a clear takes no arguments. Every query takes a GraphsDTO of criteria, and two of
 * them also narrow by an assignee or component string.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.IssueCountDTO;
import com.zenrevik.cadence.ims.jira.model.dto.JiraChartDTO;
import com.zenrevik.cadence.ims.model.ImsJiraIssueDetails;

import java.util.List;

public interface JiraChartService {

	public void save(ImsJiraIssueDetails issueDetails);

	/**
	 * Takes no arguments and returns nothing, so a caller learns nothing back from the clear.
	 */
	public void deleteTable();

	public List<IssueCountDTO> getIssueStatus(GraphsDTO graphsDTO);

	public JiraChartDTO getIssueStatusAssignee(GraphsDTO graphsDTO);

	public List<JiraChartDTO.Components> getIssueStatusComponent(GraphsDTO graphsDTO);

	public List<IssueCountDTO> getIssuesByAssignee(String assignee, GraphsDTO graphsDTO);

	public List<IssueCountDTO> getIssuesByComponent(String component, GraphsDTO graphsDTO);

}
