/*
 * Carries an assignee change as a JSON-mapped bean: an assignee plus either a commit date and a
 * second assignee, or a list of query strings. The NON_NULL setting drops unset fields from JSON
 * output, so each constructor shape yields a different payload. Bean validation rejects a missing
 * assignedTo using the message key given.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ChangeAssigneeDTO 
{
	@NotNull(message = "iprequest.assignedTo.empty")
	private String assignedTo;
	
	/**
	 * CustomDateSerializer decides the written form of the date; this annotation has no effect
	 * when JSON is read in.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date commitDate;
	
	private String assignedCe;
	
	private List<String> queriesList;
	
	/**
	 * queriesList stays null here, so it is left out of the JSON.
	 */
	public ChangeAssigneeDTO(String assignedTo, Date commitDate, String assignedCe)
	{
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.assignedCe = assignedCe;
	}
	
	/**
	 * commitDate and assignedCe stay null here and are omitted on output.
	 */
	public ChangeAssigneeDTO(List<String> queriesList, String assignedTo) {
		this.queriesList = queriesList;
		this.assignedTo = assignedTo;
	}
	
	/**
	 * Jackson needs this no-argument constructor to build the object before calling the setters.
	 */
	public ChangeAssigneeDTO() {
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Date getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(Date commitDate) {
		this.commitDate = commitDate;
	}

	public String getAssignedCe() {
		return assignedCe;
	}

	public void setAssignedCe(String assignedCe) {
		this.assignedCe = assignedCe;
	}

	public List<String> getQueriesList() {
		return queriesList;
	}

	public void setQueriesList(List<String> queriesList) {
		this.queriesList = queriesList;
	}
}
