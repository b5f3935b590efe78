/*
 * Transactional Spring service over stored issue-detail rows that saves or clears them and builds
 * chart data for them. Each chart query takes its start and end dates from a GraphsDTO. The
 * per-assignee and per-component charts first list the distinct names, then run one count query
 * per name in that range.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.IssueCountDTO;
import com.zenrevik.cadence.ims.jira.model.dto.JiraChartDTO;
import com.zenrevik.cadence.ims.model.ImsJiraIssueDetails;
import com.zenrevik.cadence.ims.repos.ImsJiraIssueDetailsRepository;
import com.zenrevik.cadence.ims.service.base.JiraChartService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class JiraChartServiceImpl implements JiraChartService {

	@Autowired
	private ImsJiraIssueDetailsRepository jiraRepo;

	@Override
	public void save(ImsJiraIssueDetails issueDetails) {
		jiraRepo.save(issueDetails);
	}

	public void save(List<ImsJiraIssueDetails> issueDetails) {
		// Overload that is not part of the interface; it saves a whole list with one saveAll call.
		jiraRepo.saveAll(issueDetails);
	}

	@Override
	public void deleteTable() {
		// Removes every stored issue row, with no date or other filter.
		jiraRepo.deleteAll();
	}

	@Override
	public List<IssueCountDTO> getIssueStatus(GraphsDTO graphsDTO) {
		return jiraRepo.getAllIssueStatus(graphsDTO.getStartDate(), graphsDTO.getEndDate());
	}

	@Override
	public JiraChartDTO getIssueStatusAssignee(GraphsDTO graphsDTO){
		
		List<JiraChartDTO.Assignee> assigneeDto = new ArrayList<>(); 
		
		// Names are listed without the date range, so an assignee gets an entry even when their
		// list of counts for the range is empty.
		List<String> getAssignees = jiraRepo.getAssignees(); 
		
		for (String assignee:getAssignees) {
			// One query per assignee: with 3 assignees, building the chart takes 1 + 3 = 4
			// repository calls.
			List<IssueCountDTO> issues = jiraRepo.getissuesByAssignee(graphsDTO.getStartDate(), graphsDTO.getEndDate(),assignee);
			
			JiraChartDTO.Assignee assigneeDTO = new JiraChartDTO.Assignee(assignee,issues);
			
			assigneeDto.add(assigneeDTO);
		}
		
		// Wraps the per-assignee list in a JiraChartDTO, while the component version returns its
		// list directly.
		return new JiraChartDTO(assigneeDto);
	}
	
	@Override
	public List<IssueCountDTO> getIssuesByAssignee(String assignee, GraphsDTO graphsDTO){
		return jiraRepo.getissuesByAssignee(graphsDTO.getStartDate(), graphsDTO.getEndDate(),assignee);
	}

	@Override
	public List<JiraChartDTO.Components> getIssueStatusComponent(GraphsDTO graphsDTO){
		
		List<JiraChartDTO.Components> componentsDto = new ArrayList<>(); 
		
		List<String> getComponents = jiraRepo.getComponents(); 
		
		for (String component:getComponents) {
			// Same one-query-per-name pattern as the assignee chart, running getissuesByComponent
			// for each component.
			List<IssueCountDTO> issues = jiraRepo.getissuesByComponent(graphsDTO.getStartDate(), graphsDTO.getEndDate(),component);
			
			JiraChartDTO.Components componentDTO = new JiraChartDTO.Components(component,issues);
			
			componentsDto.add(componentDTO);
		}
		
		return componentsDto;
	}
	@Override
	public List<IssueCountDTO> getIssuesByComponent(String component, GraphsDTO graphsDTO){
		// Runs the same repository query as the component loop, for a single component.
		return jiraRepo.getissuesByComponent(graphsDTO.getStartDate(), graphsDTO.getEndDate(),component);
	}
}
