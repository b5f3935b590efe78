/*
 * Holds one IP release record as a mutable bean that Jackson turns to and from JSON and Bean
 * Validation checks. Only four fields are validated: releaseVersion, pdk, ipTarBallName and
 * viewType must be non-null and within length bounds. The other fields are free-form. Each
 * overloaded constructor fills a different subset of fields and leaves the rest null or false, and
 * with NON_NULL inclusion that choice decides which keys appear in the JSON. Getters and setters
 * read and write the fields directly, with no conversion or checks.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * NON_NULL makes Jackson skip any null field when writing, so a DTO built by a narrow constructor
 * serializes only the fields that constructor set. isQaRelease is a primitive and can never be
 * null, so it is always written, as false when unset.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IpReleaseDto {
	/**
	 * Wrapper type, so it stays null under constructors that take no id, and the key is then left
	 * out of the JSON.
	 */
	private Integer releaseId;
	private String productName;
	private String projectName;
	private String technology;
	@NotNull(message = "reg.releaseVersion.empty")
	@Size(min = 1, max = 50, message = "reg.releaseVersion.size")
	private String releaseVersion;
	/**
	 * Same pattern as releaseVersion but with a 100-character ceiling. The same 1 to 100 range
	 * applies to ipTarBallName below.
	 */
	@NotNull(message = "reg.pdk.empty")
	@Size(min = 1, max = 100, message = "reg.pdk.size")
	private String pdk;
	/**
	 * Written through CustomDateSerializer rather than Jackson's default Date handling. When the
	 * field is null, NON_NULL drops the key and the serializer is not reached.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date releaseDate;
	@NotNull(message = "reg.tarball.empty")
	@Size(min = 1, max = 100, message = "reg.tarball.size")
	private String ipTarBallName;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private String releaseInfo;
	private String releaseType;
	private String dirPath;
	private String categoryName;
	private String customerDirPath;
	private String reason;
	/**
	 * Primitive, so it defaults to false under every constructor except the QA one.
	 */
	private boolean isQaRelease;
	
	/**
	 * The minimum here is 2, not 1, so a one-character view type such as "A" fails
	 * reg.viewType.size even though it is non-empty.
	 */
	@NotNull(message = "reg.viewType.empty")
	@Size(min = 2, max = 20, message = "reg.viewType.size")
	private String viewType;
	
	private String qaReleaseSeqId;
	private String foundaryStatus;
	private String qualificationStatus;
	
	/**
	 * A no-argument constructor lets Jackson create the object during deserialization before
	 * filling it through the setters.
	 */
	public IpReleaseDto() {
		super();
	}
	
	/**
	 * This overload and the next one differ only in the type of their last parameter, Date versus
	 * String. A bare null literal in that position matches both, so the call does not compile
	 * without a cast.
	 */
	public IpReleaseDto(Integer releaseId, String productName, String projectName, String technology,
			String releaseVersion, String pdk, Date releaseDate) {
		super();
		this.releaseId = releaseId;
		this.productName = productName;
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
	}
	
	public IpReleaseDto(Integer releaseId, String productName, String projectName, String technology,
			String releaseVersion, String pdk, String reason) {
		super();
		this.releaseId = releaseId;
		this.productName = productName;
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.reason = reason;
	}	
	
	public IpReleaseDto(Integer releaseId, String releaseInfo, String pdk,
			Date releaseDate, String releaseVersion) {
		super();
		this.releaseId = releaseId;
		this.releaseInfo = releaseInfo;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
		this.releaseVersion = releaseVersion;
	}

	/**
	 * Sets only the tarball name and creation date, so serializing this instance yields just those
	 * two keys plus isQaRelease.
	 */
	public IpReleaseDto(String ipTarBallName, Date dateCreated) {
		super();
		this.ipTarBallName = ipTarBallName;
		this.dateCreated = dateCreated;
	}


	public IpReleaseDto(String projectName, String technology, String releaseVersion, String pdk, Date releaseDate) {
		super();
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
		
	}

	public IpReleaseDto(Integer releaseId, String productName, String projectName, String technology,
			String releaseVersion, String pdk, Date releaseDate, String ipTarBallName,
			String releaseInfo, String dirPath, String categoryName) {
		super();
		this.releaseId = releaseId;
		this.productName = productName;
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.dirPath = dirPath;
		this.categoryName = categoryName;
	}
	
	/**
	 * The cusDirPath parameter is stored in customerDirPath, which is the property name seen in
	 * JSON and by the getters.
	 */
	public IpReleaseDto(Integer releaseId, String productName, String projectName, String technology,
			String releaseVersion, String pdk, Date releaseDate, String ipTarBallName,
			String releaseInfo, String dirPath, String categoryName,String cusDirPath,String viewType) {
		super();
		this.releaseId = releaseId;
		this.productName = productName;
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.dirPath = dirPath;
		this.categoryName = categoryName;
		this.customerDirPath = cusDirPath;
		this.viewType=viewType;
	}

	/**
	 * Has no releaseId or dirPath parameter, so both stay null and are omitted when serialized.
	 */
	public IpReleaseDto(String productName, String projectName, String technology,
			String releaseVersion, String pdk, Date releaseDate, String ipTarBallName,
			String releaseInfo, String categoryName,String viewType) {
		super();
		this.productName = productName;
		this.projectName = projectName;
		this.technology = technology;
		this.releaseVersion = releaseVersion;
		this.pdk = pdk;
		this.releaseDate = releaseDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.categoryName = categoryName;
		this.viewType=viewType;
	}
	
	/**
	 * The only constructor that sets isQaRelease and qaReleaseSeqId. The other fields, including
	 * the validated pdk and ipTarBallName, stay null.
	 */
	public IpReleaseDto (Integer releaseId,String viewType,boolean isQaRelease,String qaReleaseSeqId,String releaseInfo) {
		this.releaseId = releaseId;
		this.viewType = viewType;
		this.isQaRelease = isQaRelease;
		this.qaReleaseSeqId = qaReleaseSeqId;
		this.releaseInfo = releaseInfo;
	}

	public Integer getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(Integer releaseId) {
		this.releaseId = releaseId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public String getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public String getPdk() {
		return pdk;
	}

	public void setPdk(String pdk) {
		this.pdk = pdk;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getIpTarBallName() {
		return ipTarBallName;
	}

	public void setIpTarBallName(String ipTarBallName) {
		this.ipTarBallName = ipTarBallName;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getReleaseInfo() {
		return releaseInfo;
	}

	public void setReleaseInfo(String releaseInfo) {
		this.releaseInfo = releaseInfo;
	}

	public String getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCustomerDirPath() {
		return customerDirPath;
	}

	public void setCustomerDirPath(String customerDirPath) {
		this.customerDirPath = customerDirPath;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * With the prefix "getIs", Jackson names the property isQaRelease, and setIsQaRelease maps
	 * back to the same name, so JSON uses the key "isQaRelease".
	 */
	public boolean getIsQaRelease() {
		return isQaRelease;
	}

	public void setIsQaRelease(boolean isQaRelease) {
		this.isQaRelease = isQaRelease;
	}

	public String getQaReleaseSeqId() {
		return qaReleaseSeqId;
	}

	public void setQaReleaseSeqId(String qaReleaseSeqId) {
		this.qaReleaseSeqId = qaReleaseSeqId;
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
	
	
}
