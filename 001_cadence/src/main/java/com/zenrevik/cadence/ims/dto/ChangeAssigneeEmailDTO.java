/*
 * Holds the values of an assignment change as plain strings, with the commit date kept as text
 * that is already formatted. NON_NULL drops every unset field when the object is written as JSON.
 * One constructor fills only the assignee and date, the other fills ten fields, and teamName is
 * set only through its setter.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ChangeAssigneeEmailDTO {
	private String assignedBd;
	private String commitDate;
	private String updatedUser;
	/**
	 * These two fields start with a capital letter, but Jackson takes property names from the
	 * getters, so they appear as requestId and requestedCustomer.
	 */
	private String RequestId;
	private String RequestedCustomer;
	private String company;
	private String country;
	private String reqLink;
	private String assignedCe;
	private String teamName;
	private String queryType;
	
	/**
	 * All fields other than these two stay null and are omitted on output.
	 */
	public ChangeAssigneeEmailDTO(String assignedBd, String commitDate) {
		this.assignedBd = assignedBd;
		this.commitDate = commitDate;
	}
	
	/**
	 * The parameter order differs from the field order: the request id comes first, updatedUser
	 * fifth, then assignedBd and assignedCe. Every argument is a String, so the compiler cannot
	 * catch two swapped arguments. teamName stays null.
	 */
	public ChangeAssigneeEmailDTO(String ipRequestId, String RequestedCustomer, String company, String country, String updatedUser,
			String assignedBd, String assignedCe, String commitDate, String reqLink, String queryType) {
		this.RequestId = ipRequestId;
		this.RequestedCustomer = RequestedCustomer;
		this.company = company;
		this.country = country;
		this.updatedUser = updatedUser;
		this.assignedBd = assignedBd;
		this.assignedCe = assignedCe;
		this.commitDate = commitDate;
		this.reqLink = reqLink;
		this.queryType = queryType;
	}
	
	public ChangeAssigneeEmailDTO() {
	}
	
	public String getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(String commitDate) {
		this.commitDate = commitDate;
	}

	public String getUpdatedUser() {
		return updatedUser;
	}

	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}

	public String getRequestId() {
		return RequestId;
	}

	/**
	 * The parameter named ipRequestId is written into RequestId.
	 */
	public void setRequestId(String ipRequestId) {
		this.RequestId = ipRequestId;
	}

	public String getRequestedCustomer() {
		return RequestedCustomer;
	}

	public void setRequestedCustomer(String requestedCustomer) {
		this.RequestedCustomer = requestedCustomer;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getReqLink() {
		return reqLink;
	}

	public void setReqLink(String reqLink) {
		this.reqLink = reqLink;
	}

	public String getAssignedBd() {
		return assignedBd;
	}

	public void setAssignedBd(String assignedBd) {
		this.assignedBd = assignedBd;
	}

	public String getAssignedCe() {
		return assignedCe;
	}

	public void setAssignedCe(String assignedCe) {
		this.assignedCe = assignedCe;
	}
	
	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
}
