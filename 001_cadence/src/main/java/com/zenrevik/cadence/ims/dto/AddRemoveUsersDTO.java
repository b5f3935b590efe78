/*
 * Request body naming customers to add to or remove from one group. Bean Validation checks all
 * three fields before a handler reads them, and each failure reports a message key rather than
 * text.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * status "true" adds the customers to the group and "false" removes them.
 */
public class AddRemoveUsersDTO {

	@NotNull(message = "user.customers.empty")
	@ListNotEmpty(message = "user.customers.empty")
	private List<String> customers;
	@NotNull(message = "user.groupName.empty")
	@Size(min = 1, message = "user.groupName.empty")
	private String groupName;
	/**
	 * The (?i) flag makes the match case-insensitive, so "TRUE" and "False" both pass. Anything
	 * else, such as "yes", fails with the same key as a missing status.
	 */
	@NotNull(message = "user.status.empty")
	@Pattern(regexp = "^(?i)(true|false)$", message = "user.status.empty")
	private String status;

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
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
