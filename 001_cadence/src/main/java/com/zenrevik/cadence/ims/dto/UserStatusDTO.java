/*
 * Holds a customer user name, group name and status string as bean-validated input; each field
 * must be non-null and non-empty, and status must read true or false in any letter case, so "TRUE"
 * passes but "yes" fails.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class UserStatusDTO {
	
	@NotNull(message = "user.customerUserName.empty")
	@Size(min = 1, message = "user.customerUserName.empty")
	private String customerUserName;
	@NotNull(message = "user.groupName.empty")
	@Size(min = 1, message = "user.groupName.empty")
	private String groupName;
	/**
	 * Every failed check on status, the pattern included, reports the same user.status.empty key.
	 */
	@NotNull(message = "user.status.empty")
	@Size(min = 1, message = "user.status.empty")
	@Pattern(regexp = "^(?i)(true|false)$", message = "user.status.empty")
	private String status;

	public String getCustomerUserName() {
		return customerUserName;
	}

	public void setCustomerUserName(String customerUserName) {
		this.customerUserName = customerUserName;
	}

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
