/*
 * Carries a partner release record for JSON. Two positional constructors fill the descriptive
 * strings, while only setters fill the lists of release ids, customer ids, conflicts and id pairs
 * and the map of invalid customers. The 16-argument constructor adds viewType, ipTarball,
 * releaseStatus and approvedDate to the 12 fields the shorter one sets. With NON_NULL inclusion,
 * anything left null is dropped from the JSON, so the two constructors produce differently shaped
 * output.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartnerReleaseDTO {
    
    private String company;
    /**
     * releaseIds, customerIds, invalidCustomers and releaseConflicts are never set by a
     * constructor, so they stay null, and absent from the JSON, until a setter runs.
     */
    private List<Integer> releaseIds;
    private List<Integer> customerIds;
    private Map<String, String> invalidCustomers;
    private Integer partnerReleaseId;
    private Integer releaseId;
    private List<IpReleaseDetailsDTO> releaseConflicts;
    private String prSeqId;
    private String userName;
    private String productType;
    private String nodeType;
    private String projectType;
    private String flavorType;
    private String ipPdk;
    private String ipVersion;
    private List<PartnerReleaseIds> partnerReleases;
    private String readmeFilePath;
    private String viewType;
	private String ipTarball;
	private String releaseStatus;
	/**
	 * Formatted by CustomDateSerializer rather than the mapper's default Date handling. Only the
	 * 16-argument constructor or setApprovedDate sets it.
	 */
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date approvedDate;
    
    /**
     * Takes twelve values in a fixed order, ten of them adjacent Strings after the two ids, so a
     * swapped argument still compiles. viewType, ipTarball, releaseStatus and approvedDate stay
     * null.
     */
    public PartnerReleaseDTO(Integer partnerReleaseId, Integer releaseId, String prSeqId, String userName,
			String company, String productType, String nodeType, String projectType, String flavorType, String ipPdk,
			String ipVersion, String readmeFilePath) {
		super();
		this.partnerReleaseId = partnerReleaseId;
		this.releaseId = releaseId;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.company = company;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.flavorType = flavorType;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.readmeFilePath = readmeFilePath;
	}
	
	

    /**
     * Uses the same order as the 12-argument form, with viewType inserted between flavorType and
     * ipPdk and ipTarball, releaseStatus and approvedDate appended. A call site moving from the
     * shorter form must shift its arguments from ipPdk onward.
     */
    public PartnerReleaseDTO(Integer partnerReleaseId, Integer releaseId, String prSeqId, String userName,
			String company, String productType, String nodeType, String projectType, String flavorType, String viewType, String ipPdk,
			String ipVersion, String readmeFilePath, String ipTarball, String releaseStatus, Date approvedDate) {
		super();
		this.partnerReleaseId = partnerReleaseId;
		this.releaseId = releaseId;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.company = company;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.flavorType = flavorType;
		this.viewType = viewType;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.readmeFilePath = readmeFilePath;
		this.ipTarball = ipTarball;
		this.releaseStatus = releaseStatus;
		this.approvedDate = approvedDate;
	}



	/**
	 * Needed by Jackson and other reflection-based binders that create the object first and then
	 * fill it through setters. Every field starts null.
	 */
	public PartnerReleaseDTO() {
		super();
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public List<Integer> getReleaseIds() {
		return releaseIds;
	}

	public void setReleaseIds(List<Integer> releaseIds) {
		this.releaseIds = releaseIds;
	}

	public List<Integer> getCustomerIds() {
		return customerIds;
	}

	public void setCustomerIds(List<Integer> customerIds) {
		this.customerIds = customerIds;
	}

	public Map<String, String> getInvalidCustomers() {
		return invalidCustomers;
	}

	public void setInvalidCustomers(Map<String, String> invalidCustomers) {
		this.invalidCustomers = invalidCustomers;
	}

	public Integer getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(Integer releaseId) {
		this.releaseId = releaseId;
	}

	public List<IpReleaseDetailsDTO> getReleaseConflicts() {
		return releaseConflicts;
	}

	public void setReleaseConflicts(List<IpReleaseDetailsDTO> releaseConflicts) {
		this.releaseConflicts = releaseConflicts;
	}

	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getFlavorType() {
		return flavorType;
	}

	public void setFlavorType(String flavorType) {
		this.flavorType = flavorType;
	}

	public String getIpPdk() {
		return ipPdk;
	}

	public void setIpPdk(String ipPdk) {
		this.ipPdk = ipPdk;
	}

	public String getIpVersion() {
		return ipVersion;
	}

	public void setIpVersion(String ipVersion) {
		this.ipVersion = ipVersion;
	}

	/**
	 * Each entry pairs a partner release id with a release id, and the list is independent of the
	 * single partnerReleaseId and releaseId fields.
	 */
	public List<PartnerReleaseIds> getPartnerReleases() {
		return partnerReleases;
	}

	public void setPartnerReleases(List<PartnerReleaseIds> partnerReleases) {
		this.partnerReleases = partnerReleases;
	}

	public Integer getPartnerReleaseId() {
		return partnerReleaseId;
	}

	public void setPartnerReleaseId(Integer partnerReleaseId) {
		this.partnerReleaseId = partnerReleaseId;
	}

	public String getReadmeFilePath() {
		return readmeFilePath;
	}

	public void setReadmeFilePath(String readmeFilePath) {
		this.readmeFilePath = readmeFilePath;
	}

	/**
	 * Static, so it can be created without an outer PartnerReleaseDTO, which JSON binding of the
	 * partnerReleases list needs, and its implicit no-arg constructor serves the same purpose. It
	 * has no JsonInclude annotation of its own, so the outer NON_NULL rule does not govern its
	 * fields.
	 */
	public static class PartnerReleaseIds {
		private Integer partnerReleaseId;
		private Integer releaseId;
		
		public Integer getReleaseId() {
			return releaseId;
		}
		public void setReleaseId(Integer releaseId) {
			this.releaseId = releaseId;
		}
		public Integer getPartnerReleaseId() {
			return partnerReleaseId;
		}
		public void setPartnerReleaseId(Integer partnerReleaseId) {
			this.partnerReleaseId = partnerReleaseId;
		}
	}

	public String getReleaseStatus() {
		return releaseStatus;
	}

	public void setReleaseStatus(String releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

	public String getIpTarball() {
		return ipTarball;
	}

	public void setIpTarball(String ipTarball) {
		this.ipTarball = ipTarball;
	}
	
	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}
	
}
