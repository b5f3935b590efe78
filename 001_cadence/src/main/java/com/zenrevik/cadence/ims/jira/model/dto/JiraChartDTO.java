/*
 * Shapes chart data as per-assignee status counts, each a name paired with a list of
 * IssueCountDTO, plus a list of ImsJiraIssueDetails under issueStatus. The outer class and both
 * nested classes get their data through constructors. NON_NULL drops any list that is still null
 * when written.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.dto.IssueCountDTO;
import com.zenrevik.cadence.ims.model.ImsJiraIssueDetails;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class JiraChartDTO {

	private List<Assignee> assignee;
	/**
	 * This issueStatus holds ImsJiraIssueDetails, not the IssueCountDTO used in the nested
	 * classes. The same JSON key therefore has different element types at the two levels.
	 */
	private List<ImsJiraIssueDetails> issueStatus;
	private List<Components> components;

	/**
	 * Only assignee is set here. issueStatus stays null, and is omitted on write, until
	 * setIssueStatus is called.
	 */
	public JiraChartDTO(List<Assignee> assignee) {
		this.assignee = assignee;
	}

	public static class Components {
		private String name;
		private List<IssueCountDTO> issueStatus;

		public Components(String name, List<IssueCountDTO> issueStatus) {
			this.name = name;
			this.issueStatus = issueStatus;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<IssueCountDTO> getIssueStatus() {
			return issueStatus;
		}

		public void setIssueStatus(List<IssueCountDTO> issueStatus) {
			this.issueStatus = issueStatus;
		}
	}

	public static class Assignee {
		private String name;
		private List<IssueCountDTO> issueStatus;

		public Assignee(String name, List<IssueCountDTO> issueStatus) {
			this.name = name;
			this.issueStatus = issueStatus;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<IssueCountDTO> getIssueStatus() {
			return issueStatus;
		}

		public void setIssueStatus(List<IssueCountDTO> issueStatus) {
			this.issueStatus = issueStatus;
		}

	}

	public List<Assignee> getAssignee() {
		return assignee;
	}

	public void setAssignee(List<Assignee> assignee) {
		this.assignee = assignee;
	}

	public List<ImsJiraIssueDetails> getIssueStatus() {
		return issueStatus;
	}

	public void setIssueStatus(List<ImsJiraIssueDetails> issueStatus) {
		this.issueStatus = issueStatus;
	}

}
