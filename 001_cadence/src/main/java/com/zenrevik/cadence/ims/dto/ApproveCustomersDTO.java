/*
 * Request body for deciding on a batch of customers. Validation checks only the customer list and
 * the status; reason and the email-approval flag are accepted as given.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * status "true" approves and "false" rejects. isEmailApproval selects the email-confirmation step
 * instead of the registration approval.
 */
public class ApproveCustomersDTO {

	@NotNull(message = "user.customers.empty")
	@ListNotEmpty(message = "user.customers.empty")
	private List<String> customers;
	/**
	 * Only true or false pass, in any letter case. A missing value or any other text fails with
	 * this one key.
	 */
	@NotNull(message = "user.status.empty")
	@Pattern(regexp = "^(?i)(true|false)$", message = "user.status.empty")
	private String status;
	private String reason;
	/**
	 * A primitive boolean, so a body without this key leaves it false and the registration
	 * approval path is taken. The accessors getIsEmailApproval and setIsEmailApproval make the
	 * JSON key "isEmailApproval".
	 */
	private boolean isEmailApproval;

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean getIsEmailApproval() {
		return isEmailApproval;
	}

	public void setIsEmailApproval(boolean isEmailApproval) {
		this.isEmailApproval = isEmailApproval;
	}
}
