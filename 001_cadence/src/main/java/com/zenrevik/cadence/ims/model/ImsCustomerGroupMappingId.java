/*
 * Embeddable key made of a group id and a customer id. Equality and hashing use both parts, so
 * keys built separately for the same pair are treated as the same row identity. JPA needs the
 * empty constructor, and the two-argument constructor takes the group first.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of a row in ims_customer_group_mapping: groupId first, customerId second.
 */
@Embeddable
public class ImsCustomerGroupMappingId implements Serializable {

	private static final long serialVersionUID = -6418016235902744163L;

	private int groupId;
	private int customerId;

	public ImsCustomerGroupMappingId() {
	}

	public ImsCustomerGroupMappingId(int groupId, int customerId) {
		this.groupId = groupId;
		this.customerId = customerId;
	}

	@Column(name = "group_id", nullable = false)
	public int getGroupId() {
		return this.groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	@Column(name = "customer_id", nullable = false)
	public int getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ImsCustomerGroupMappingId)) {
			return false;
		}
		ImsCustomerGroupMappingId castOther = (ImsCustomerGroupMappingId) other;
		return this.groupId == castOther.getGroupId() && this.customerId == castOther.getCustomerId();
	}

	@Override
	public int hashCode() {
		int result = 17;
		// For groupId 3 and customerId 7: 17*37+3 = 632, then 632*37+7 = 23391. Swapping the two
		// ids gives a different hash, so the order of the parts matters.
		result = 37 * result + this.groupId;
		result = 37 * result + this.customerId;
		return result;
	}

}
