/*
 * Carries one IP license record, with its contract, approval and notification details, to and from
 * JSON. Most constructors come in pairs that differ only in how dates arrive: as java.util.Date or
 * as epoch-millisecond Long values. The Long forms convert with new Date(long), so both end up in
 * the same Date fields. Jackson writes the object out through its getters, skips any null
 * reference field because of the class-level NON_NULL rule, and formats the annotated Date fields
 * with CustomDateSerializer. Fields that no constructor sets, such as mailTo, reqUrl, comments or
 * projectsList, are filled only through their setters.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

/**
 * NON_NULL drops null reference fields from the JSON. dateCreated and ipPreviousExpDate are
 * primitive long, so they are always written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractIpLicensesDTO {

	private String companyName;
	private Integer ipLicenseId;
	private String ipLicenseSeqId;
	private String productType;
	private String projectType;
	private String nodeType;
	private String status;
	/**
	 * Each Date field marked this way is written by CustomDateSerializer rather than by Jackson's
	 * own Date handling. The unannotated startDate and endDate strings below are not tied to these
	 * Date fields by any code in this class.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date licenseStartDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date licenseEndDate;
	/**
	 * Primitive, so it defaults to 0 and is never absent from the output. No constructor sets it;
	 * only setDateCreated does.
	 */
	private long dateCreated;
	private String partyCompanies;
	private String errorMessage;
	/**
	 * Held as a raw long rather than a Date, so CustomDateSerializer does not format it and
	 * Jackson writes it as a number. It stays 0 until setIpPreviousExpDate is called.
	 */
	private long ipPreviousExpDate;
	private String licenseType;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date contractStartDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date contractEndDate;
	private String contractCreatedBy;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date contractCreatedDate;
	private String approveOrRejectedLt;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date approveOrRejectedDate;
	private String rejectReason;

	/**
	 * Plain strings set only through setters. Nothing here parses them into licenseStartDate or
	 * licenseEndDate, or derives them from those fields.
	 */
	private String startDate;
	private String endDate;

	/**
	 * The getter and setter pass this same list reference in and out, so later changes a caller
	 * makes to the list show up in the DTO.
	 */
	private List<String> projectsList;

	private String extendReason;
	private String amendment;
	private Integer contractNumber;
	private String mailTo;
	private String reqUrl;
	private String initiatedBy;
	private String comments;
	private String country;
	private Integer projectId;
	private String licenseCode;
	private String contractId;

	public ContractIpLicensesDTO() {

	}

	/**
	 * Leaves every other reference field null. With NON_NULL the JSON then holds only errorMessage
	 * and the two primitive longs: new ContractIpLicensesDTO("x") yields errorMessage "x",
	 * dateCreated 0 and ipPreviousExpDate 0.
	 */
	public ContractIpLicensesDTO(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * The explicit super() does the same as the implicit call. Only licenseEndDate and
	 * extendReason are set; every other reference field stays null and is left out of the JSON.
	 */
	public ContractIpLicensesDTO(Date licenseEndDate, String extendReason) {
		super();
		this.licenseEndDate = licenseEndDate;
		this.extendReason = extendReason;
	}

	/**
	 * The nodeId argument is stored in nodeType. The parameter order here (productType, nodeId,
	 * projectType) differs from the companyName constructors further down, so swapped String
	 * arguments still compile but land in the wrong fields. The Date arguments are kept by
	 * reference, so later changes to them by the caller show through the getters.
	 */
	public ContractIpLicensesDTO(Integer ipId, String ipLicenseSeqId, String productType, String nodeId,
			String projectType, String status, Date licenseStartDate, Date licenseEndDate) {
		this.productType = productType;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.status = status;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
		this.ipLicenseSeqId = ipLicenseSeqId;
		this.ipLicenseId = ipId;
	}

	/**
	 * Long form of the constructor above: each value is epoch milliseconds, so 86400000L becomes
	 * one day after 1970-01-01T00:00:00Z. Both Long arguments must be non-null, because unboxing a
	 * null for new Date(long) throws NullPointerException. A call with two null literals for the
	 * dates does not compile, because it fits this overload and the Date one equally well.
	 */
	public ContractIpLicensesDTO(Integer ipId, String ipLicenseSeqId, String productType, String nodeId,
			String projectType, String status, Long licenseStartDate, Long licenseEndDate) {
		this.productType = productType;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.status = status;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
		this.ipLicenseSeqId = ipLicenseSeqId;
		this.ipLicenseId = ipId;
	}

	/**
	 * Same as the eight-argument Date form but also records contractId, which comes just before
	 * the two dates.
	 */
	public ContractIpLicensesDTO(Integer ipId, String ipLicenseSeqId, String productType, String nodeId,
			String projectType, String status, String contractId, Date licenseStartDate, Date licenseEndDate) {
		this.productType = productType;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.status = status;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
		this.ipLicenseSeqId = ipLicenseSeqId;
		this.ipLicenseId = ipId;
		this.contractId = contractId;
	}
	
	/**
	 * Long variant with contractId; the same non-null rule for both date arguments applies.
	 */
	public ContractIpLicensesDTO(Integer ipId, String ipLicenseSeqId, String productType, String nodeId,
			String projectType, String status, String contractId, Long licenseStartDate, Long licenseEndDate) {
		this.productType = productType;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.status = status;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
		this.ipLicenseSeqId = ipLicenseSeqId;
		this.ipLicenseId = ipId;
		this.contractId = contractId;
	}

	/**
	 * Sets projectId through setProjectId instead of assigning the field. A subclass that
	 * overrides that setter would therefore have it run here, before nodeType and the later fields
	 * are set. ipLicenseId and ipLicenseSeqId stay null in this form.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, Integer projectId, String nodeId,
			String productType, String status, Date licenseStartDate, Date licenseEndDate) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.setProjectId(projectId);
		this.nodeType = nodeId;
		this.productType = productType;
		this.status = status;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
	}

	/**
	 * Long-date twin of the constructor above. A null Long for either date fails with
	 * NullPointerException on unboxing.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, Integer projectId, String nodeId,
			String productType, String status, Long licenseStartDate, Long licenseEndDate) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.setProjectId(projectId);
		this.nodeType = nodeId;
		this.productType = productType;
		this.status = status;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
	}

	/**
	 * Adds licenseCode to the companyName form; all other fields are set as in the eight-argument
	 * version.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, Integer projectId, String nodeId,
			String productType, String status, Date licenseStartDate, Date licenseEndDate, String licenseCode) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.setProjectId(projectId);
		this.nodeType = nodeId;
		this.productType = productType;
		this.status = status;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
		this.licenseCode = licenseCode;
	}

	/**
	 * Epoch-millisecond variant with licenseCode; both date values must be non-null.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, Integer projectId, String nodeId,
			String productType, String status, Long licenseStartDate, Long licenseEndDate, String licenseCode) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.setProjectId(projectId);
		this.nodeType = nodeId;
		this.productType = productType;
		this.status = status;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
		this.licenseCode = licenseCode;
	}

	/**
	 * Fills the contract and approval view: license and contract dates, the creator, the approval
	 * or rejection fields, country and amendment. ipLicenseId, projectId and contractId stay null,
	 * so they are left out of the JSON.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, String nodeId, String productType,
			String licenseType, Date licenseStartDate, Date licenseEndDate, String status, Date contractStartDate,
			Date contractEndDate, String contractCreatedBy, Date contractCreatedDate, String approveOrRejectedLt,
			Date approveOrRejectedDate, String rejectReason, String country, String amendment) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.productType = productType;
		this.licenseType = licenseType;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
		this.status = status;
		this.contractStartDate = contractStartDate;
		this.contractEndDate = contractEndDate;
		this.contractCreatedBy = contractCreatedBy;
		this.contractCreatedDate = contractCreatedDate;
		this.approveOrRejectedLt = approveOrRejectedLt;
		this.approveOrRejectedDate = approveOrRejectedDate;
		this.rejectReason = rejectReason;
		this.amendment = amendment;
		this.country = country;
	}

	/**
	 * All six Long date arguments are unboxed, so every one must be present. A row with no
	 * approveOrRejectedDate, for example, has to use the Date overload and pass null, which then
	 * leaves that field out of the output.
	 */
	public ContractIpLicensesDTO(String companyName, String projectType, String nodeId, String productType,
			String licenseType, Long licenseStartDate, Long licenseEndDate, String status, Long contractStartDate,
			Long contractEndDate, String contractCreatedBy, Long contractCreatedDate, String approveOrRejectedLt,
			Long approveOrRejectedDate, String rejectReason, String country, String amendment) {
		this.companyName = companyName;
		this.projectType = projectType;
		this.nodeType = nodeId;
		this.productType = productType;
		this.licenseType = licenseType;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
		this.status = status;
		this.contractStartDate = new Date(contractStartDate);
		this.contractEndDate = new Date(contractEndDate);
		this.contractCreatedBy = contractCreatedBy;
		this.contractCreatedDate = new Date(contractCreatedDate);
		this.approveOrRejectedLt = approveOrRejectedLt;
		this.approveOrRejectedDate = new Date(approveOrRejectedDate);
		this.rejectReason = rejectReason;
		this.amendment = amendment;
		this.country = country;
	}

	/**
	 * Only status and partyCompanies are set. All dates stay null and so are absent from the JSON.
	 */
	public ContractIpLicensesDTO(String status, String partyCompanies) {
		super();
		this.status = status;
		this.partyCompanies = partyCompanies;
	}

	/**
	 * Adds the license period to the status-and-parties form and keeps the Date references as
	 * given.
	 */
	public ContractIpLicensesDTO(String status, String partyCompanies, Date licenseStartDate, Date licenseEndDate) {
		super();
		this.status = status;
		this.partyCompanies = partyCompanies;
		this.licenseStartDate = licenseStartDate;
		this.licenseEndDate = licenseEndDate;
	}

	/**
	 * Epoch-millisecond variant; both Long values must be non-null.
	 */
	public ContractIpLicensesDTO(String status, String partyCompanies, Long licenseStartDate, Long licenseEndDate) {
		super();
		this.status = status;
		this.partyCompanies = partyCompanies;
		this.licenseStartDate = new Date(licenseStartDate);
		this.licenseEndDate = new Date(licenseEndDate);
	}

	public Integer getIpLicenseId() {
		return ipLicenseId;
	}

	public void setIpLicenseId(Integer ipLicenseId) {
		this.ipLicenseId = ipLicenseId;
	}

	public String getIpLicenseSeqId() {
		return ipLicenseSeqId;
	}

	public void setIpLicenseSeqId(String ipLicenseSeqId) {
		this.ipLicenseSeqId = ipLicenseSeqId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getLicenseStartDate() {
		return licenseStartDate;
	}

	public void setLicenseStartDate(Date licenseStartDate) {
		this.licenseStartDate = licenseStartDate;
	}

	public Date getLicenseEndDate() {
		return licenseEndDate;
	}

	public void setLicenseEndDate(Date licenseEndDate) {
		this.licenseEndDate = licenseEndDate;
	}

	public String getPartyCompanies() {
		return partyCompanies;
	}

	public void setPartyCompanies(String partyCompanies) {
		this.partyCompanies = partyCompanies;
	}

	/**
	 * Returns 0 when the field was never set, which a reader cannot tell apart from an explicit 0.
	 */
	public long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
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

	public String getContractCreatedBy() {
		return contractCreatedBy;
	}

	public void setContractCreatedBy(String contractCreatedBy) {
		this.contractCreatedBy = contractCreatedBy;
	}

	public Date getContractCreatedDate() {
		return contractCreatedDate;
	}

	public void setContractCreatedDate(Date contractCreatedDate) {
		this.contractCreatedDate = contractCreatedDate;
	}

	public String getApproveOrRejectedLt() {
		return approveOrRejectedLt;
	}

	public void setApproveOrRejectedLt(String approveOrRejectedLt) {
		this.approveOrRejectedLt = approveOrRejectedLt;
	}

	public Date getApproveOrRejectedDate() {
		return approveOrRejectedDate;
	}

	public void setApproveOrRejectedDate(Date approveOrRejectedDate) {
		this.approveOrRejectedDate = approveOrRejectedDate;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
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

	public List<String> getProjectsList() {
		return projectsList;
	}

	public void setProjectsList(List<String> projectsList) {
		this.projectsList = projectsList;
	}

	public String getExtendReason() {
		return extendReason;
	}

	public void setExtendReason(String extendReason) {
		this.extendReason = extendReason;
	}

	public String getAmendment() {
		return amendment;
	}

	public void setAmendment(String amendment) {
		this.amendment = amendment;
	}

	public Integer getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(Integer contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getInitiatedBy() {
		return initiatedBy;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public long getIpPreviousExpDate() {
		return ipPreviousExpDate;
	}

	public void setIpPreviousExpDate(long ipPreviousExpDate) {
		this.ipPreviousExpDate = ipPreviousExpDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Integer getProjectId() {
		return projectId;
	}

	/**
	 * Four constructors call this setter, so any logic added here also runs during construction.
	 */
	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public String getLicenseCode() {
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

}
