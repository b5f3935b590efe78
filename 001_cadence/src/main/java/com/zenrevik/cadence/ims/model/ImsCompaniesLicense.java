/*
 * Maps a contract row of ims_company_contract_details: status, NDA details, owner, start and end
 * dates, approval outcome and the creating and updating users. It links to one IP licence, one
 * name mapping and at most one NDA request. It also holds two inverse sets, name mappings through
 * ImsCompanyContractsMapping and per-product licence rows through ImsCompaniesIpLicense. Both load
 * eagerly with the contract, but since they are mappedBy, changes to them are not written from
 * here; the child entities own their join columns.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ims_company_contract_details")
public class ImsCompaniesLicense implements Serializable {

	private static final long serialVersionUID = -8856198659477199446L;

	private Integer contractId;
	private String contractSeqId;
	private ImsIpLicense ipLicense;
	private ImsCustomerNameMapping imsCustomerNameMapping;
	private String status;
	private String ndaType;
	private String contractOwner;
	private long contractStartDate;
	private long contractExpDate;
	private ImsUsers contractCreatedBy;
	private long dateCreated;
	private ImsUsers contractUpdatedBy;
	private long dateUpdated;
	private String purposeOfNda;
	private ImsCustomerNdaRequest ndaReqId;
	private String contractName;
	private String approvedOrRejected;
	private long approvedDate;
	private String rejectReason;
	private boolean isActive;
	private String parentSeqId;
	/**
	 * Both sets start empty, so a new contract can be read or added to before it is loaded, and
	 * the setters replace a whole set.
	 */
	private Set<ImsCompanyContractsMapping> contractMappings = new HashSet<ImsCompanyContractsMapping>(0);
	private Set<ImsCompaniesIpLicense> licenseMappings = new HashSet<ImsCompaniesIpLicense>(0);

	/**
	 * The database assigns the key on insert through an identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "contract_id")
	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	/**
	 * The sequence id is required and unique, so a duplicate fails when it is inserted.
	 */
	@Column(name = "contract_seq_id", unique = true, nullable = false)
	public String getContractSeqId() {
		return contractSeqId;
	}

	public void setContractSeqId(String contractSeqId) {
		this.contractSeqId = contractSeqId;
	}

	/**
	 * This side owns name_id, so setting the name mapping here is what writes the column.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "name_id")
	public ImsCustomerNameMapping getImsCustomerNameMapping() {
		return imsCustomerNameMapping;
	}

	public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
		this.imsCustomerNameMapping = imsCustomerNameMapping;
	}

	@Column(name = "contract_start_date", nullable = false)
	public long getContractStartDate() {
		return contractStartDate;
	}

	public void setContractStartDate(long contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	/**
	 * The property contractExpDate is stored in the contract_end_date column; both dates are
	 * required, and as primitives they default to 0 when never set.
	 */
	@Column(name = "contract_end_date", nullable = false)
	public long getContractExpDate() {
		return contractExpDate;
	}

	public void setContractExpDate(long contractExpDate) {
		this.contractExpDate = contractExpDate;
	}

	/**
	 * The creating and updating users are full ImsUsers relations, loaded eagerly with the
	 * contract.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "contract_created_by")
	public ImsUsers getContractCreatedBy() {
		return contractCreatedBy;
	}

	public void setContractCreatedBy(ImsUsers contractCreatedBy) {
		this.contractCreatedBy = contractCreatedBy;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Contract names must be unique across the table, though the column may be empty.
	 */
	@Column(name = "contract_name", unique = true)
	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	@Column(name = "status", nullable = false)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "nda_type")
	public String getNdaType() {
		return ndaType;
	}

	public void setNdaType(String ndaType) {
		this.ndaType = ndaType;
	}

	@Column(name = "contract_owner", nullable = false)
	public String getContractOwner() {
		return contractOwner;
	}

	public void setContractOwner(String contractOwner) {
		this.contractOwner = contractOwner;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "contract_updated_by")
	public ImsUsers getContractUpdatedBy() {
		return contractUpdatedBy;
	}

	public void setContractUpdatedBy(ImsUsers contractUpdatedBy) {
		this.contractUpdatedBy = contractUpdatedBy;
	}

	@Column(name = "date_created", nullable = false)
	public long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "purpose_of_nda")
	public String getPurposeOfNda() {
		return purposeOfNda;
	}

	public void setPurposeOfNda(String purposeOfNda) {
		this.purposeOfNda = purposeOfNda;
	}

	/**
	 * Each contract must reference one IP licence, and many contracts may share the same licence.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "license_id", nullable = false)
	public ImsIpLicense getIpLicense() {
		return ipLicense;
	}

	public void setIpLicense(ImsIpLicense ipLicense) {
		this.ipLicense = ipLicense;
	}

	/**
	 * The unique join makes this effectively one-to-one, so two contracts cannot point to the same
	 * NDA request.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "nda_req_id", unique = true)
	public ImsCustomerNdaRequest getNdaReqId() {
		return ndaReqId;
	}

	public void setNdaReqId(ImsCustomerNdaRequest ndaReqId) {
		this.ndaReqId = ndaReqId;
	}

	/**
	 * The value goes to approve_reject_by, and approvedDate goes to approve_reject_date; both are
	 * used whether the contract was approved or rejected.
	 */
	@Column(name = "approve_reject_by")
	public String getApprovedOrRejected() {
		return approvedOrRejected;
	}

	public void setApprovedOrRejected(String approvedOrRejected) {
		this.approvedOrRejected = approvedOrRejected;
	}

	@Column(name = "approve_reject_date")
	public long getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(long approvedDate) {
		this.approvedDate = approvedDate;
	}

	@Column(name = "reject_reason")
	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	/**
	 * Inverse side: a mapping row's companyLicense join is read-only there, so its contract_id
	 * comes from its embedded id, and adding to this set writes nothing.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "companyLicense")
	public Set<ImsCompanyContractsMapping> getContractMappings() {
		return contractMappings;
	}

	public void setContractMappings(Set<ImsCompanyContractsMapping> contractMappings) {
		this.contractMappings = contractMappings;
	}

	/**
	 * Inverse of ImsCompaniesIpLicense.imsCompaniesLicense, so each licence row must set its own
	 * contract to be linked.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "imsCompaniesLicense")
	public Set<ImsCompaniesIpLicense> getLicenseMappings() {
		return licenseMappings;
	}

	public void setLicenseMappings(Set<ImsCompaniesIpLicense> licenseMappings) {
		this.licenseMappings = licenseMappings;
	}

	/**
	 * A primitive, so a contract saved without setting it is stored as inactive (false).
	 */
	@Column(name = "is_active")
	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "parent_seq_id")
	public String getParentSeqId() {
		return parentSeqId;
	}

	public void setParentSeqId(String parentSeqId) {
		this.parentSeqId = parentSeqId;
	}

}
