package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Join row linking a contract to a customer name mapping, keyed by the pair of their ids.
 */
@Entity
@Table(name = "ims_contract_mapping")
public class ImsCompanyContractsMapping implements Serializable {

	private static final long serialVersionUID = 4401131896167190731L;

	private ImsCompanyContractsMappingId id;
	private ImsCompaniesLicense companyLicense;
	private ImsCustomerNameMapping customerNameMapping;

	/**
	 * The embedded id is the only writable source of contract_id and name_id, so both relations
	 * below need the id set to match them.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "contractId", column = @Column(name = "contract_id", nullable = false)),
			@AttributeOverride(name = "nameId", column = @Column(name = "name_id", nullable = false)) })
	public ImsCompanyContractsMappingId getId() {
		return id;
	}

	public void setId(ImsCompanyContractsMappingId id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false, so setting this relation alone never changes
	 * contract_id. Cascades cover every operation except REMOVE, so removing a mapping row leaves
	 * the referenced contract in place.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH,
			CascadeType.DETACH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "contract_id", insertable = false, updatable = false)
	public ImsCompaniesLicense getCompanyLicense() {
		return this.companyLicense;
	}

	public void setCompanyLicense(ImsCompaniesLicense contractRequest) {
		this.companyLicense = contractRequest;
	}

	/**
	 * The same read-only join applies to name_id, and the same cascades, without REMOVE, reach the
	 * referenced name mapping.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH,
			CascadeType.DETACH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "name_id", nullable = false, insertable = false, updatable = false)
	public ImsCustomerNameMapping getCustomerNameMapping() {
		return this.customerNameMapping;
	}

	public void setCustomerNameMapping(ImsCustomerNameMapping customerNameMapping) {
		this.customerNameMapping = customerNameMapping;
	}

}
