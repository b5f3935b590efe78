/*
 * Carries the fields for a new release entry, checked by Bean Validation, and leaves out null
 * fields when serialized to JSON. Only nodeType, productType, projectType, ipCustomerDirPath and
 * releaseInfo have constraints, and the rest are plain values set through the accessors. The int
 * and boolean fields cannot be null, so they always appear in the JSON, as 0 or false when never
 * set.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewReleaseDTO {
    @NotNull(message = "rel.nodeType.empty")
    @Size(min = 1, max = 30, message = "rel.nodeType.size")
	private String nodeType;

    /**
     * Follows the nodeType pattern with a wider cap: 100 characters pass, and 101 fail with
     * rel.productType.size.
     */
    @NotNull(message = "rel.productType.empty")
    @Size(min = 1, max = 100, message = "rel.productType.size")
	private String productType;

    /**
     * Limited to 30 characters like nodeType, with its own empty and size keys.
     */
    @NotNull(message = "rel.projectType.empty")
    @Size(min = 1, max = 30, message = "rel.projectType.size")
	private String projectType;
	
	private String categoryType;
	
	private String ipTarBallName;
	
	private String ipReleaseDirPath;

	private String readmeFilePath;
	
	private String bugzillaId;
	
	/**
	 * Both constraints use one key, so null and empty paths are reported the same way, and no
	 * upper length is set.
	 */
	@NotNull(message = "rel.cusDirPath.invalid")
	@Size(min = 1, message = "rel.cusDirPath.invalid")
	private String ipCustomerDirPath;

	private String ipPdk;

	private String ipVersion;

	private String releaseType;

	@Size(max=500, message="rel.releaseInfo.size")
	private String releaseInfo;
	
	private String viewType;
	
	/**
	 * Boxed, unlike isQaRelease, so it can stay null and is then left out of the JSON.
	 */
	private Boolean isMandatoryUpdate;
	
	private String qaReleaseSeqId;
	
	/**
	 * Primitive field, defaulting to false. The accessors box and unbox it as Boolean, and
	 * setIsQaRelease(null) stores false.
	 */
	private boolean isQaRelease;

	private String parentIpPdk;
	
	private String parentIpVersion;
	
	private String foundaryStatus;
	
	private String qualificationStatus;
	
	private String ipStatus;
	
	private String statusNotes;
	
	/**
	 * No serializer is named on this Date, so its JSON form follows the mapper's default Date
	 * handling.
	 */
	private Date upcomingVersionDate;
	
	/**
	 * Defaults to 0 when never set, so a read-back 0 cannot be told apart from an unset value.
	 */
	private int rowNumber;
	
	private int columnNumber;
	
	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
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

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getIpTarBallName() {
		return ipTarBallName;
	}

	public void setIpTarBallName(String ipTarBallName) {
		this.ipTarBallName = ipTarBallName;
	}
	
	public String getIpReleaseDirPath() {
		return ipReleaseDirPath;
	}

	public void setIpReleaseDirPath(String ipReleaseDirPath) {
		this.ipReleaseDirPath = ipReleaseDirPath;
	}

	public String getReadmeFilePath() {
		return readmeFilePath;
	}

	public void setReadmeFilePath(String readmeFilePath) {
		this.readmeFilePath = readmeFilePath;
	}

	public String getBugzillaId() {
		return bugzillaId;
	}

	public void setBugzillaId(String bugzillaId) {
		this.bugzillaId = bugzillaId;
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

	public String getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}

	public String getReleaseInfo() {
		return releaseInfo;
	}

	public void setReleaseInfo(String releaseInfo) {
		this.releaseInfo = releaseInfo;
	}
	
	public String getIpCustomerDirPath() {
		return ipCustomerDirPath;
	}

	public void setIpCustomerDirPath(String ipCustomerDirPath) {
		this.ipCustomerDirPath = ipCustomerDirPath;
	}
	
	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public Boolean getIsMandatoryUpdate() {
		return isMandatoryUpdate;
	}

	/**
	 * Stores null as given, with no default applied.
	 */
	public void setIsMandatoryUpdate(Boolean isMandatoryUpdate) {
		this.isMandatoryUpdate = isMandatoryUpdate;
	}

	/**
	 * Returns the primitive boxed, so callers never see null here, unlike getIsMandatoryUpdate.
	 */
	public Boolean getIsQaRelease() {
		return isQaRelease;
	}

	public void setIsQaRelease(Boolean isQaRelease) {
		this.isQaRelease = Boolean.TRUE.equals(isQaRelease);
	}

	public String getQaReleaseSeqId() {
		return qaReleaseSeqId;
	}

	public void setQaReleaseSeqId(String qaReleaseSeqId) {
		this.qaReleaseSeqId = qaReleaseSeqId;
	}

	public String getParentIpPdk() {
		return parentIpPdk;
	}

	public void setParentIpPdk(String parentIpPdk) {
		this.parentIpPdk = parentIpPdk;
	}

	public String getParentIpVersion() {
		return parentIpVersion;
	}

	public void setParentIpVersion(String parentIpVersion) {
		this.parentIpVersion = parentIpVersion;
	}

	public String getFoundaryStatus() {
		return foundaryStatus;
	}

	public void setFoundaryStatus(String foundaryStatus) {
		this.foundaryStatus = foundaryStatus;
	}

	public String getQualificationStatus() {
		return qualificationStatus;
	}

	public void setQualificationStatus(String qualificationStatus) {
		this.qualificationStatus = qualificationStatus;
	}

	public String getIpStatus() {
		return ipStatus;
	}

	public void setIpStatus(String ipStatus) {
		this.ipStatus = ipStatus;
	}

	public String getStatusNotes() {
		return statusNotes;
	}

	public void setStatusNotes(String statusNotes) {
		this.statusNotes = statusNotes;
	}

	public Date getUpcomingVersionDate() {
		return upcomingVersionDate;
	}

	public void setUpcomingVersionDate(Date upcomingVersionDate) {
		this.upcomingVersionDate = upcomingVersionDate;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}
}
