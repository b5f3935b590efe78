/*
 * Carries one release request: the outer object holds required node, product and project type
 * strings plus a list of per-IP release entries, each an IpReleaseDetailsDTO with its own paths,
 * version and status fields. Bean Validation constraints report message keys such as
 * rel.nodeType.empty rather than text, so a caller must resolve them to messages. The outer and
 * nested classes are plain getter/setter holders with no logic and no shared state, and each
 * nested entry has its own categoryType, independent of the outer one.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ReleaseDTO {

	private String releaseType;
	private Boolean isMandatoryUpdate;
	@NotNull(message="rel.nodeType.empty")
	@Size(min=1,max=200,message="rel.nodeType.size")
	private String nodeType;
	@NotNull(message="rel.productType.empty")
	@Size(min=1,max=100,message="rel.productType.size")
	private String productType;
	@NotNull(message="rel.projectType.empty")
	@Size(min=1,max=300,message="rel.projectType.size")
	private String projectType;
	private String categoryType;
	private List<IpReleaseDetailsDTO> ipReleaseDetails;
	private String ipPdk;
	
	/**
	 * NON_NULL applies to this nested class only, so null fields of an entry are left out of JSON
	 * output while the outer ReleaseDTO still writes its nulls.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class IpReleaseDetailsDTO{
		private String ipTarBallName;
		/**
		 * Both directory paths reject null and the empty string with the same key,
		 * rel.releaseDirPath.invalid here and rel.cusDirPath.invalid below; neither has an upper
		 * length limit.
		 */
		@NotNull(message="rel.releaseDirPath.invalid")
		@Size(min = 1, message="rel.releaseDirPath.invalid")
		private String ipReleaseDirPath;
		private String readmeFilePath;
		private String bugzillaId;
		@NotNull(message="rel.cusDirPath.invalid")
		@Size(min = 1, message="rel.cusDirPath.invalid")
		private String ipCustomerDirPath;
		private String ipVersion;
		/**
		 * Optional: null passes, and only the length is capped, at 500 characters.
		 */
		@Size(max=500,message="rel.releaseInfo.size")
		private String releaseInfo;
		/**
		 * Required on each entry, 1 to 100 characters; null and a bad length report different
		 * keys.
		 */
		@NotNull(message="rel.viewType.empty")
		@Size(min=1,max=100, message="rel.viewType.size")
		private String viewType;
		private String qaReleaseSeqId;
		/**
		 * Primitive boolean, so it defaults to false and, unlike the Boolean fields, is never
		 * dropped by NON_NULL.
		 */
		private boolean isQaRelease;
		private String parentIpPdk;
		private String parentIpVersion;
		private String foundaryStatus;
		private String ipStatus;
		private String statusNotes;
		private Date upcomingVersionDate;
		private List<Integer> ids;
		private Integer releaseId;
		private Boolean isVisible;
		/**
		 * These accessors for isLatest sit above the field's declaration; member order has no
		 * effect in Java.
		 */
		public Boolean getIsLatest() {
			return isLatest;
		}
		public void setIsLatest(Boolean isLatest) {
			this.isLatest = isLatest;
		}
		private Boolean isLatest;
		private String cmIpStatus;
		/**
		 * Separate from ReleaseDTO.categoryType; setting one does not change the other.
		 */
		private String categoryType;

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
		public String getIpCustomerDirPath() {
			return ipCustomerDirPath;
		}
		public void setIpCustomerDirPath(String ipCustomerDirPath) {
			this.ipCustomerDirPath = ipCustomerDirPath;
		}
		public String getIpVersion() {
			return ipVersion;
		}
		public void setIpVersion(String ipVersion) {
			this.ipVersion = ipVersion;
		}
		public String getReleaseInfo() {
			return releaseInfo;
		}
		public void setReleaseInfo(String releaseInfo) {
			this.releaseInfo = releaseInfo;
		}
		public String getViewType() {
			return viewType;
		}
		public void setViewType(String viewType) {
			this.viewType = viewType;
		}
		public String getQaReleaseSeqId() {
			return qaReleaseSeqId;
		}
		public void setQaReleaseSeqId(String qaReleaseSeqId) {
			this.qaReleaseSeqId = qaReleaseSeqId;
		}
		/**
		 * A get-prefixed getter on a primitive boolean, so JavaBeans tooling such as Jackson names
		 * the property isQaRelease, matching the setter.
		 */
		public boolean getIsQaRelease() {
			return isQaRelease;
		}
		public void setIsQaRelease(boolean isQaRelease) {
			this.isQaRelease = isQaRelease;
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
		public List<Integer> getIds(){
			return ids;
		}
		public void setIds(final List<Integer> ids) {
			this.ids = ids;
		}
		public Integer  getReleaseId() {
			return releaseId;
		}
		public void setReleaseId(Integer releaseId) {
			this.releaseId = releaseId;
		}
		public Boolean getIsVisible() {
			return isVisible;
		}
		public void setIsVisible(Boolean isVisible) {
			this.isVisible = isVisible;
		}
		public String getCmIpStatus() {
			return cmIpStatus;
		}
		public void setCmIpStatus(String cmIpStatus) {
			this.cmIpStatus = cmIpStatus;
		}
		public String getCategoryType() {
			return categoryType;
		}
		public void setCategoryType(String categoryType) {
			this.categoryType = categoryType;
		}
	}
	
	public String getReleaseType() {
		return releaseType;
	}
	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}
	public Boolean getIsMandatoryUpdate() {
		return isMandatoryUpdate;
	}
	public void setIsMandatoryUpdate(Boolean isMandatoryUpdate) {
		this.isMandatoryUpdate = isMandatoryUpdate;
	}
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
	public List<IpReleaseDetailsDTO> getIpReleaseDetails() {
		return ipReleaseDetails;
	}
	public void setIpReleaseDetails(List<IpReleaseDetailsDTO> ipReleaseDetails) {
		this.ipReleaseDetails = ipReleaseDetails;
	}
	public String getIpPdk() {
		return ipPdk;
	}
	public void setIpPdk(String ipPdk) {
		this.ipPdk = ipPdk;
	}
	
}
