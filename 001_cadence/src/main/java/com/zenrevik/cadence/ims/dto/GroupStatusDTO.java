/*
 * Validated request body for switching a group on or off.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * status "true" activates the group and "false" deactivates it.
 */
public class GroupStatusDTO {

	@NotNull(message = "user.groupName.empty")
	@Size(min = 1, message = "user.groupName.empty")
	private String groupName;
	/**
	 * The Pattern check lets null pass, hence NotNull; (?i) accepts any case such as "TRUE" or
	 * "False", and any other value reports the same user.status.empty message.
	 */
	@NotNull(message = "user.status.empty")
	@Pattern(regexp = "^(?i)(true|false)$", message = "user.status.empty")
	private String status;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
