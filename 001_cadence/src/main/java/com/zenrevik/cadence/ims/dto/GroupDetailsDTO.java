/*
 * Carries one customer group for display: its own columns plus the names of the people linked to
 * it and of its company. All of these are set once through the eleven-argument constructor and
 * exposed through getters and setters that Jackson uses for JSON. Both dates go through
 * CustomDateSerializer rather than Jackson's default date handling.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * A customer group with the names of its FAE, creator, last updater and assigner, and its company.
 */
public class GroupDetailsDTO {

	private Integer groupId;
	private String groupName;
	private String description;
	/**
	 * A Boolean rather than boolean, so an unset or null status stays null; through getIsActive,
	 * Jackson names the JSON property isActive.
	 */
	private Boolean isActive;
	private String faeName;
	private String createdBy;
	/**
	 * Written by CustomDateSerializer, as is dateUpdated; the class has no JsonInclude rule, so a
	 * null date still appears in the JSON as null.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private String updatedBy;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateUpdated;
	private String assignedBy;
	private String customerName;

	/**
	 * Arguments are positional and eight of them are Strings, so a caller that swaps, say,
	 * createdBy and updatedBy still compiles and silently shows the wrong names.
	 */
	public GroupDetailsDTO(Integer groupId, String groupName, String description, Boolean isActive, String faeName,
			String createdBy, Date dateCreated, String updatedBy, Date dateUpdated, String assignedBy,
			String customerName) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.description = description;
		this.isActive = isActive;
		this.faeName = faeName;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
		this.updatedBy = updatedBy;
		this.dateUpdated = dateUpdated;
		this.assignedBy = assignedBy;
		this.customerName = customerName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public String getFaeName() {
		return faeName;
	}

	public void setFaeName(String faeName) {
		this.faeName = faeName;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getAssignedBy() {
		return assignedBy;
	}

	public void setAssignedBy(String assignedBy) {
		this.assignedBy = assignedBy;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
