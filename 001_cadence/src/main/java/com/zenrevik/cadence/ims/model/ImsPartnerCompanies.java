/*
 * Maps ims_partner_companies rows. Each points at one customer name record through name_id and
 * carries one boolean flag.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The companies that receive partner releases. isGFQA marks a company whose releases go through
 * the QA path.
 */
@Entity
@Table(name = "ims_partner_companies")
public class ImsPartnerCompanies implements Serializable {

	private static final long serialVersionUID = 1873006519645930127L;

	private Integer partnerCompanyId;
	private ImsCustomerNameMapping imsCustomerNameMapping;
	private boolean isGFQA;

	public ImsPartnerCompanies() {
		//Default Constructor
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "partner_company_id", unique = true, nullable = false)
	public Integer getPartnerCompanyId() {
		return this.partnerCompanyId;
	}

	public void setPartnerCompanyId(Integer partnerCompanyId) {
		this.partnerCompanyId = partnerCompanyId;
	}

	/**
	 * Eager fetch: the customer name record loads with the partner company, so it stays usable
	 * after the persistence context closes. name_id is NOT NULL, so this link must be set before
	 * persisting.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "name_id", nullable = false)
	public ImsCustomerNameMapping getImsCustomerNameMapping() {
		return this.imsCustomerNameMapping;
	}

	public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
		this.imsCustomerNameMapping = imsCustomerNameMapping;
	}

	/**
	 * The getter name makes the property isGFQA. As a primitive it reads false until set.
	 */
	@Column(name = "is_gfqa")
	public boolean getIsGFQA() {
		return this.isGFQA;
	}

	public void setIsGFQA(boolean isGFQA) {
		this.isGFQA = isGFQA;
	}

}
