package com.zenrevik.cadence.ims.dto;

/**
 * Body of a new customer group: the update fields plus the company the group belongs to.
 */
public class NewGroupDTO extends UpdateGroupDTO {

	private String customerName;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
