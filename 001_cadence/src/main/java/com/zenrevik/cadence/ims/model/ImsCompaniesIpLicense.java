/*
 * Maps one row of ims_company_contracts_ip_licenses: one licensed product, project and node under
 * a contract, with licence start and end dates and audit fields. This entity owns contract_id, and
 * the contract's licenseMappings set is its inverse, mapped by imsCompaniesLicense. The contract
 * loads lazily, while product, project and node load eagerly with each row.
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

@Entity
@Table(name = "ims_company_contracts_ip_licenses")
public class ImsCompaniesIpLicense implements Serializable {
	
	private static final long serialVersionUID = -1101446536436216252L;
	
	/**
	 * The database assigns it on insert through an identity column.
	 */
	private Integer ipLicenseId;
	/**
	 * A string sequence id kept apart from the numeric key; no uniqueness is declared for it.
	 */
	private String ipLicenseSeqId;
	private ImsCompaniesLicense imsCompaniesLicense;
	private ImsIpProducts imsIpProducts;
	private ImsIpProjects imsIpProjects;
	private ImsNodes imsNodes;
	private long licenseStartDate;
	private long licenseEndDate;
	private long dateCreated;
	private long dateUpdated;
	private Integer updatedBy;
	private String reason;
	

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "ip_license_id")
	public Integer getIpLicenseId() {
		return ipLicenseId;
	}
	public void setIpLicenseId(Integer ipLicenseId) {
		this.ipLicenseId = ipLicenseId;
	}
	
	@Column(name = "ip_license_seq_id")
	public String getIpLicenseSeqId() {
		return ipLicenseSeqId;
	}
	public void setIpLicenseSeqId(String ipLicenseSeqId) {
		this.ipLicenseSeqId = ipLicenseSeqId;
	}
	
	/**
	 * contract_id is written only from this side, so adding this row to the contract's
	 * licenseMappings set alone leaves the column unset.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "contract_id")
	public ImsCompaniesLicense getImsCompaniesLicense() {
		return imsCompaniesLicense;
	}
	public void setImsCompaniesLicense(ImsCompaniesLicense imsCompaniesLicense) {
		this.imsCompaniesLicense = imsCompaniesLicense;
	}
	/**
	 * No cascade is declared on product, project or node, so each must already be saved before
	 * this row is persisted.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "product_id")
	public ImsIpProducts getImsIpProducts() {
		return imsIpProducts;
	}
	public void setImsIpProducts(ImsIpProducts imsIpProducts) {
		this.imsIpProducts = imsIpProducts;
	}
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return imsIpProjects;
	}
	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return imsNodes;
	}
	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}
	/**
	 * Start and end dates are non-null columns, but as primitive longs they are never null in
	 * Java, so an unset date is saved as 0 and still passes the constraint.
	 */
	@Column(name= "license_start_date", nullable = false)
	public long getLicenseStartDate() {
		return licenseStartDate;
	}
	public void setLicenseStartDate(long licenseStartDate) {
		this.licenseStartDate = licenseStartDate;
	}
	@Column(name= "license_end_date", nullable = false)
	public long getLicenseEndDate() {
		return licenseEndDate;
	}
	public void setLicenseEndDate(long licenseEndDate) {
		this.licenseEndDate = licenseEndDate;
	}
	/**
	 * The same holds here: a creation date never set is saved as 0, not rejected.
	 */
	@Column(name = "date_created", nullable = false)
	public long getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}
	@Column(name = "date_updated")
	public long getDateUpdated() {
		return dateUpdated;
	}
	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}
	/**
	 * The updating user is a plain integer id, not a relation, so no user is loaded with the row.
	 */
	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}
	
	@Column(name = "reason")
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

}
