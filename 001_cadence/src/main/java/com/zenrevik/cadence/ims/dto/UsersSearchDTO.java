package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Filter of the company users list. An empty groupName lists the whole company; roleName may be
 * null.
 */
public class UsersSearchDTO {

	@NotNull(message = "user.companyName.empty")
	@Size(min = 1, message = "user.companyName.empty")
	private String companyName;
	private String groupName;
	private String roleName;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
