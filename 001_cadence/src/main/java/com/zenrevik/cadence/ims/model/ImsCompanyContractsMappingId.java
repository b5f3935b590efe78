/*
 * Embeddable two-int key. equals compares both ids and hashCode mixes them, so two key objects for
 * the same pair match in sets, maps and the persistence context. The no-argument constructor
 * serves JPA, and the two-argument one sets both parts in the order given.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of a row in ims_contract_mapping: contractId first, nameId second.
 */
@Embeddable
public class ImsCompanyContractsMappingId implements Serializable {

	private static final long serialVersionUID = 5203671864307226713L;

	private int contractId;
	private int nameId;

	public ImsCompanyContractsMappingId() {
	}

	public ImsCompanyContractsMappingId(int contractId, int nameId) {
		this.contractId = contractId;
		this.nameId = nameId;
	}

	@Column(name = "contract_id", nullable = false)
	public int getContractId() {
		return this.contractId;
	}

	public void setContractId(int contractId) {
		this.contractId = contractId;
	}

	@Column(name = "name_id", nullable = false)
	public int getNameId() {
		return this.nameId;
	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ImsCompanyContractsMappingId)) {
			return false;
		}
		ImsCompanyContractsMappingId castOther = (ImsCompanyContractsMappingId) other;
		return this.contractId == castOther.getContractId() && this.nameId == castOther.getNameId();
	}

	@Override
	public int hashCode() {
		// For contractId 2 and nameId 5: 17*37+2 = 631, then 631*37+5 = 23352. Overflow for large
		// ids wraps around and still yields a valid int hash.
		int result = 17;
		result = 37 * result + this.contractId;
		result = 37 * result + this.nameId;
		return result;
	}

}
