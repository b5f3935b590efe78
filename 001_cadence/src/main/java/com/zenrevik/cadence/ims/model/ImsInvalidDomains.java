/*
 * Maps one row of ims_invalid_domains, which holds a generated id and a required domain name of up
 * to 255 characters, using JPA property access.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A mail domain that registration refuses.
 */
@Entity
@Table(name = "ims_invalid_domains")
public class ImsInvalidDomains implements Serializable {

	private static final long serialVersionUID = 7715946452254196538L;

	private Integer domainId;
	private String domainName;

	public ImsInvalidDomains() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "domain_id", unique = true, nullable = false)
	public Integer getDomainId() {
		return this.domainId;
	}

	public void setDomainId(Integer domainId) {
		this.domainId = domainId;
	}

	/**
	 * This mapping does not mark the name unique or change its case, so duplicates and case
	 * variants can be stored as separate rows.
	 */
	@Column(name = "domain_name", nullable = false, length = 255)
	public String getDomainName() {
		return this.domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

}
