package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class AssignFaeGroupsDTO {
	@NotNull(message = "assignfae.groups.empty")
	@ListNotEmpty(message ="assignfae.groups.empty")
	private List<String> groups;
	
	@NotNull(message="assignfae.faeName.empty")
	@Size(min = 1,message="assignfae.faeName.empty")
	private String faeName;

	/**
	 * @return the groups
	 */
	public List<String> getGroups() {
		return groups;
	}

	/**
	 * @param groups
	 *            the groups to set
	 */
	public void setGroups(List<String> groups) {
		this.groups = groups;
	}

	/**
	 * @return the faeName
	 */
	public String getFaeName() {
		return faeName;
	}

	/**
	 * @param faeName
	 *            the faeName to set
	 */
	public void setFaeName(String faeName) {
		this.faeName = faeName;
	}
}
