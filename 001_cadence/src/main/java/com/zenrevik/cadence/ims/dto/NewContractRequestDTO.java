/*
 * Holds contract request data as a mutable bean that Jackson serializes with null reference fields
 * left out, while primitive fields are always written. Its many constructors each fill a different
 * subset of fields and leave the rest null, zero or false, so what a reader can rely on depends on
 * which constructor built the object. Constructors taking Long millisecond values wrap them in
 * Date, and those taking a contract name replace null with an empty string so it still appears in
 * output. The remaining fields are set only through plain setters.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.model.ImsIpLicense;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Applies to every property: a null String, Date, List or Integer is omitted from JSON, but the
 * long, int and boolean fields can never be null and are always written, with their default value
 * when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewContractRequestDTO {
	
	
	private String licenseType;
	private String contractSeqId;
	private String ndaType;
	private String contractId;
	private String purposeOfNda;
	private ImsIpLicense licenseId;
	/**
	 * Checked only when the object goes through Bean Validation; constructors that take no company
	 * name leave it null, which fails that check.
	 */
	@NotNull
	private String companyName;
	private List<String> companyNames;
	/**
	 * Filled only by the two four-argument constructors; this pair is separate from contStartDate
	 * and contEndDate and has no custom serializer attached.
	 */
	private Date contractStartDate;
	private Date contractEndDate;
	private String contractOwner;
	private String contractName;
	private Date dateCreated;
	private Date dateUpdated;
	private List<ContractIpLicensesDTO> ipLicenses;
	/**
	 * This pair is written through CustomDateSerializer and is what five of the constructors fill
	 * from their startDate and endDate arguments.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date contStartDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date contEndDate;
	private String status;
	private Integer contractNumber;
	/**
	 * Primitive, so it is 0 when unset and still written despite NON_NULL; no constructor sets it.
	 */
	private long previousContractExpDate;
	private String contractUpdateReason;
	/**
	 * nameId and baseCompanyId are never set by a constructor and default to 0, so a 0 cannot be
	 * told apart from an unset value.
	 */
	private int nameId;
	private int baseCompanyId;
	/**
	 * Set by the two-argument constructor together with comments; the list reference passed in is
	 * stored as is.
	 */
	private List<Integer> companyId;
	private String parties;
	private String initiatedBy;
	/**
	 * Filled by the constructor taking contractNumber, previousUpdatedBy and a long; it stays 0
	 * otherwise.
	 */
	private long previousUpdatedDate;
	private String previousUpdatedBy;
	private String ndaRequestedBy;
	private String reqUrl;
	/**
	 * String forms of the dates that only setters fill; nothing here keeps them in step with the
	 * Date fields.
	 */
	private String startDate;
	private String endDate;
	private String mailTo;
	private String actionPerformedUser;
	private String comments;
	private boolean isBdApproved;
	private String parentSeqId;
	private boolean isActive;
	private String country;
	private String technology;


	public NewContractRequestDTO() {
		
	}

	/**
	 * Fills only companyId and comments; every other field keeps its default.
	 */
	public NewContractRequestDTO(List<Integer> companyId,String comments) {
		this.companyId = companyId;
		this.setComments(comments);
		
	}
	
	
	
	/**
	 * Fills identity, status, company name and the created and updated timestamps; the Date
	 * objects are stored by reference.
	 */
	public NewContractRequestDTO(String contractId, String status, String companyName, Date dateCreated, Date dateUpdated) {
		super();
		this.contractId = contractId;
		this.status = status;
		this.companyName = companyName;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Fills only status, reqUrl and comments.
	 */
	public NewContractRequestDTO(String status,String reqUrl,String comments) {
		this.status = status;
		this.reqUrl = reqUrl;
		this.comments = comments;
	}

	/**
	 * Chosen for an Integer contract number, a String and a long; the long goes through
	 * setPreviousUpdatedDate, which only assigns it.
	 */
	public NewContractRequestDTO(Integer contractNumber, String previousUpdatedBy, long previousUpdatedDate) {
		super();
		this.contractNumber = contractNumber;
		this.previousUpdatedBy = previousUpdatedBy;
		this.setPreviousUpdatedDate(previousUpdatedDate);
	}

	/**
	 * Takes Date values directly and stores them in contStartDate and contEndDate, while the
	 * baseCompany argument becomes initiatedBy. A null contractName is stored as an empty string
	 * so it is serialized as "" rather than dropped under NON_NULL.
	 */
	public NewContractRequestDTO(Integer contractNumber, String companyName, String contSeqId,
			String licenseType, Date startDate, Date endDate, String baseCompany, String status,String contractName,String contractOwner,
			String parentSeqId,boolean isActive, String actionPerformedUser, Date dateCreated) {
		super();
		        this.contractNumber = contractNumber;
				this.initiatedBy = baseCompany;
				this.companyName = companyName;
				this.contractSeqId = contSeqId;
				this.licenseType = licenseType;
				this.contStartDate = startDate;
				this.contEndDate = endDate;
				this.status = status;
				if(contractName == null) {
					contractName="";
				}
				this.contractName = contractName;
				this.contractOwner = contractOwner;
				this.parentSeqId = parentSeqId;
				this.isActive = isActive;
				this.actionPerformedUser = actionPerformedUser;
				this.dateCreated=dateCreated;
	}

	/**
	 * Same mapping as the Date overload, but each Long is read as epoch milliseconds and wrapped
	 * in a new Date, so a startDate of 86400000 becomes one day after the epoch. startDate,
	 * endDate and dateCreated must be non-null, because unboxing a null Long throws
	 * NullPointerException.
	 */
	public NewContractRequestDTO(Integer contractNumber, String companyName, String contSeqId,
			String licenseType, Long startDate, Long endDate, String baseCompany, String status,String contractName,String contractOwner,
			String parentSeqId,boolean isActive, String actionPerformedUser, Long dateCreated) {
		super();
				this.contractNumber = contractNumber;
				this.initiatedBy = baseCompany;
				this.companyName = companyName;
				this.contractSeqId = contSeqId;
				this.licenseType = licenseType;
				this.contStartDate = new Date(startDate);
				this.contEndDate = new Date(endDate);
				this.status = status;
				if(contractName == null) {
					contractName="";
				}
				this.contractName = contractName;
				this.contractOwner = contractOwner;
				this.parentSeqId = parentSeqId;
				this.isActive = isActive;
				this.actionPerformedUser = actionPerformedUser;
				this.dateCreated= new Date(dateCreated);
	}

	/**
	 * Identical to the previous Long overload plus technology; the same non-null rule holds for
	 * the three Long arguments.
	 */
	public NewContractRequestDTO(Integer contractNumber, String companyName, String contSeqId, String licenseType,
			Long startDate, Long endDate, String baseCompany, String status, String contractName, String contractOwner,
			String parentSeqId, boolean isActive, String actionPerformedUser, Long dateCreated,String technology) {
		super();
		       this.contractNumber = contractNumber;
				this.initiatedBy = baseCompany;
				this.companyName = companyName;
				this.contractSeqId = contSeqId;
				this.licenseType = licenseType;
				this.contStartDate = new Date(startDate);
				this.contEndDate = new Date(endDate);
				this.status = status;
				if(contractName == null) {
					contractName="";
				}
				this.contractName = contractName;
				this.contractOwner = contractOwner;
				this.parentSeqId = parentSeqId;
				this.isActive = isActive;
				this.actionPerformedUser = actionPerformedUser;
				this.dateCreated= new Date(dateCreated);
				this.technology=technology;
	}
	
	/**
	 * Fills summary fields including ndaType and parties; here initiatedBy comes from an argument
	 * of that name rather than from baseCompany, and no argument gets null handling.
	 */
	public NewContractRequestDTO(Integer contractNumber, String contractSeqId, String licenseType,
			String companyName, String status, String ndaType, String parties, Date startDate,
			Date endDate, String initiatedBy) {
		super();
		this.contractNumber = contractNumber;
		this.contractSeqId = contractSeqId;
		this.licenseType = licenseType;
		this.companyName = companyName;
		this.status = status;
		this.ndaType = ndaType;
		this.parties = parties;
		this.contStartDate = startDate;
		this.contEndDate = endDate;
		this.initiatedBy = initiatedBy;
	}

	/**
	 * Long counterpart of the previous constructor: startDate and endDate are epoch milliseconds
	 * and must be non-null for the unboxing into new Date.
	 */
	public NewContractRequestDTO(Integer contractNumber, String contractSeqId, String licenseType, String companyName,
			String status, String ndaType, String parties, Long startDate, Long endDate, String initiatedBy) {
		super();
		this.contractNumber = contractNumber;
		this.contractSeqId = contractSeqId;
		this.licenseType = licenseType;
		this.companyName = companyName;
		this.status = status;
		this.ndaType = ndaType;
		this.parties = parties;
		this.contStartDate =  new Date(startDate);
		this.contEndDate = new Date(endDate);
		this.initiatedBy = initiatedBy;
	}

	/**
	 * Fills contractStartDate and contractEndDate, not the cont pair, together with the update
	 * reason; the int contractNumber is boxed into the Integer field.
	 */
	public NewContractRequestDTO(int contractNumber, Date contractStartDate, Date contractEndDate, String contractUpdateReason) {
		super();
		this.contractNumber = contractNumber;
		this.contractEndDate = contractEndDate;
		this.contractStartDate = contractStartDate;
		this.contractUpdateReason = contractUpdateReason;
	}
	/**
	 * Long variant of the update constructor: both millisecond values are wrapped in Date and must
	 * be non-null.
	 */
	public NewContractRequestDTO(int contractNumber, Long contractStartDate, Long contractEndDate, String contractUpdateReason) {
		super();
		this.contractNumber = contractNumber;
		this.contractEndDate = new Date(contractEndDate);
		this.contractStartDate = new Date(contractStartDate);
		this.contractUpdateReason = contractUpdateReason;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getNdaType() {
		return ndaType;
	}

	public void setNdaType(String ndaType) {
		this.ndaType = ndaType;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getPurposeOfNda() {
		return purposeOfNda;
	}

	public void setPurposeOfNda(String purposeOfNda) {
		this.purposeOfNda = purposeOfNda;
	}

	public Date getContractStartDate() {
		return contractStartDate;
	}

	public void setContractStartDate(Date contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public String getContractOwner() {
		return contractOwner;
	}

	public void setContractOwner(String contractOwner) {
		this.contractOwner = contractOwner;
	}

	public List<String> getCompanyNames() {
		return companyNames;
	}

	public void setCompanyNames(List<String> companyNames) {
		this.companyNames = companyNames;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
	
	public ImsIpLicense getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(ImsIpLicense licenseId) {
		this.licenseId = licenseId;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}


	public List<ContractIpLicensesDTO> getIpLicenses() {
		return ipLicenses;
	}

	public void setIpLicenses(List<ContractIpLicensesDTO> ipLicenses) {
		this.ipLicenses = ipLicenses;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContractSeqId() {
		return contractSeqId;
	}

	public void setContractSeqId(String contractSeqId) {
		this.contractSeqId = contractSeqId;
	}

	public Date getContStartDate() {
		return contStartDate;
	}

	public void setContStartDate(Date contStartDate) {
		this.contStartDate = contStartDate;
	}

	public Date getContEndDate() {
		return contEndDate;
	}

	public void setContEndDate(Date contEndDate) {
		this.contEndDate = contEndDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Integer, so null unless a constructor or setter set it; callers that unbox it need a null
	 * check first.
	 */
	public Integer getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(Integer contractNumber) {
		this.contractNumber = contractNumber;
	}

	public long getPreviousContractExpDate() {
		return previousContractExpDate;
	}

	public void setPreviousContractExpDate(long previousContractExpDate) {
		this.previousContractExpDate = previousContractExpDate;
	}

	public String getContractUpdateReason() {
		return contractUpdateReason;
	}

	public void setContractUpdateReason(String contractUpdateReason) {
		this.contractUpdateReason = contractUpdateReason;
	}

	public int getNameId() {
		return nameId;
	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	public Date getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public int getBaseCompanyId() {
		return baseCompanyId;
	}

	public void setBaseCompanyId(int baseCompanyId) {
		this.baseCompanyId = baseCompanyId;
	}

	public List<Integer> getCompanyId() {
		return companyId;
	}

	public void setCompanyId(List<Integer> companyId) {
		this.companyId = companyId;
	}

	public String getParties() {
		return parties;
	}

	public void setParties(String parties) {
		this.parties = parties;
	}

	public String getInitiatedBy() {
		return initiatedBy;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public String getPreviousUpdatedBy() {
		return previousUpdatedBy;
	}

	public void setPreviousUpdatedBy(String previousUpdatedBy) {
		this.previousUpdatedBy = previousUpdatedBy;
	}

	public long getPreviousUpdatedDate() {
		return previousUpdatedDate;
	}

	public void setPreviousUpdatedDate(long previousUpdatedDate) {
		this.previousUpdatedDate = previousUpdatedDate;
	}

	public String getNdaRequestedBy() {
		return ndaRequestedBy;
	}

	public void setNdaRequestedBy(String ndaRequestedBy) {
		this.ndaRequestedBy = ndaRequestedBy;
	}

	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getActionPerformedUser() {
		return actionPerformedUser;
	}

	public void setActionPerformedUser(String actionPerformedUser) {
		this.actionPerformedUser = actionPerformedUser;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Under Jackson's bean naming this getter maps to the property isBdApproved while
	 * setBdApproved maps to bdApproved, so the two accessors do not share a property name.
	 */
	public boolean getIsBdApproved() {
		return isBdApproved;
	}

	public void setBdApproved(boolean isBdApproved) {
		this.isBdApproved = isBdApproved;
	}

	public String getParentSeqId() {
		return parentSeqId;
	}

	public void setParentSeqId(String parentSeqId) {
		this.parentSeqId = parentSeqId;
	}

	/**
	 * getIsActive and setIsActive both map to the property isActive under Jackson's bean naming.
	 */
	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTechnology() {
		return technology;
	}
	public void setTechnology(String technology) {
		this.technology = technology;
	}
	
	

}
