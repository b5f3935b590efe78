package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a group description update; the group is found by its name.
 */
public class UpdateGroupDTO {

	@NotNull(message = "user.groupName.empty")
	@Size(min = 1, message = "user.groupName.empty")
	private String groupName;
	private String description;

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
}
