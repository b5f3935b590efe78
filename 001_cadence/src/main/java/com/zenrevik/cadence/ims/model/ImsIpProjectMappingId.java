/*
 * Serves as the embedded key of ImsIpProjectMapping. equals and hashCode compare the three boxed
 * ids by value, and JPA relies on this to match keys that refer to the same row.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of ImsIpProjectMapping: one project, one product and one node. Two keys are equal
 * when all three ids are equal.
 */
@Embeddable
public class ImsIpProjectMappingId implements Serializable {

	private static final long serialVersionUID = 5309112873340562118L;

	private Integer ipProjectId;
	private Integer productId;
	private Integer nodeId;

	public ImsIpProjectMappingId() {
		//Default Constructor
	}

	/**
	 * The constructor takes the ids in the order project, product, node. Every key column is not
	 * nullable, so a key used for an insert needs all three set.
	 */
	public ImsIpProjectMappingId(Integer ipProjectId, Integer productId, Integer nodeId) {
		this.ipProjectId = ipProjectId;
		this.productId = productId;
		this.nodeId = nodeId;
	}

	@Column(name = "ip_project_id", nullable = false)
	public Integer getIpProjectId() {
		return this.ipProjectId;
	}

	public void setIpProjectId(Integer ipProjectId) {
		this.ipProjectId = ipProjectId;
	}

	@Column(name = "product_id", nullable = false)
	public Integer getProductId() {
		return this.productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "node_id", nullable = false)
	public Integer getNodeId() {
		return this.nodeId;
	}

	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// instanceof is false for null, so equals(null) returns false. A subclass instance can
		// compare equal.
		if (!(other instanceof ImsIpProjectMappingId))
			return false;
		ImsIpProjectMappingId castOther = (ImsIpProjectMappingId) other;
		// Objects.equals treats two nulls as equal, so two keys built with the no-argument
		// constructor compare equal.
		return Objects.equals(this.ipProjectId, castOther.ipProjectId)
				&& Objects.equals(this.productId, castOther.productId)
				&& Objects.equals(this.nodeId, castOther.nodeId);
	}

	@Override
	public int hashCode() {
		// Objects.hash combines the values in order. For example, (1,2,3) hashes to
		// 31*(31*(31+1)+2)+3 = 30817, while (1,3,2) gives 30847. Equal keys always give equal
		// hashes.
		return Objects.hash(this.ipProjectId, this.productId, this.nodeId);
	}

}
