/*
 * Holds the metadata of one IP release, and can serialize it to JSON. That metadata covers
 * identifiers, names, directory and tarball paths, visibility, QA and status flags, and audit
 * data. Each constructor fills only the subset of fields a given query or request shape supplies.
 * Every other reference field stays null and every primitive flag stays false, and setters can
 * fill the rest afterwards. On output, null fields are dropped and dates go through
 * CustomDateSerializer. A nested holder carries a narrower status update keyed by a release id.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

/**
 * Any null object field is left out of the JSON, including unset wrapper Booleans, Lists and
 * Dates. The primitive flags isStandardRelease, isVisible, isSegregated, isStatusApproved and
 * isArchived default to false and are always written. Under Jackson's default naming, property
 * names come from the accessors rather than the field names. So isStandardRelease() yields
 * "standardRelease" while getIsQaRelease() yields "isQaRelease".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IpReleaseDetailsDTO {

	private Integer ipReleaseId;
	private String projectName;
	private String productName;
	private String nodeName;
	private String pdk;
	private String version;
	private String createdBy;
	/**
	 * The serializer annotation sits on the private field but still takes effect. Jackson merges
	 * it into the getter-based property because both share the logical name createdDate.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date createdDate;
	private String prSeqId;
	private String releaseDirPath;
	private String customerDirPath;
	private String tarBallName;
	private String releaseInfo;
	private String flavorName;
	private String viewType;
	/**
	 * Wrapper Boolean rather than primitive, so it stays null when the chosen constructor does not
	 * pass it, and it is then omitted from JSON.
	 */
	private Boolean isReleaseVisible;
	private String classification;
	
	private String deleteReason;
	
	private String disableExternalReason;
	
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date updateDate;
	private String updatedUser;
	
	/**
	 * Primitive field, while several constructors take a Boolean for it. Those constructors unbox
	 * the argument on assignment, so passing null there throws NullPointerException.
	 */
	private boolean isStandardRelease;
	
	private Boolean isMandatoryUpdate;
	
	private String qaReleaseSeqId;
	
	private Boolean isQaRelease;
	
	private String releaseType;
	
	/**
	 * The only field here carrying a validation constraint. The key approve.ids.invalid is the
	 * message reported when the ListNotEmpty check rejects the list. Among the constructors, only
	 * the three-argument one fills it.
	 */
	@ListNotEmpty(message = "approve.ids.invalid")
	private List<Integer> ids;
		
	private List<String> userNames;
	
	private String errorMessage;
	
	private String bugzillaId;
	
	private String readmefilePath;
	
	/**
	 * Separate from isReleaseVisible. No constructor sets it, so it stays false unless setVisible
	 * is called, and it appears in JSON as "visible".
	 */
	private boolean isVisible;
	
	private String foundaryStatus;
	
	private String qualificationStatus;
	
	private boolean isSegregated;
	
	private String parentPrSeqId;
	
	private String ipStatus;
	
	private String statusNotes;
	
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date upcomingVersionDate;
	
	/**
	 * Exposed through getStatusApproved/setStatusApproved, so the JSON property is
	 * "statusApproved" rather than the field name.
	 */
	private boolean isStatusApproved;
	
	private String cmIpStatus;
	
	/**
	 * Nullable wrapper read through isLatest() and written through setLatest. Callers that unbox
	 * the result must handle null.
	 */
	private Boolean isLatest;
	
	private String cmDelinkStatus;
	
	private boolean isArchived;
	
	private String ipRequestSeqId;
	
	/**
	 * Package-private, so classes in the same package can read and replace it directly as well as
	 * through its accessors.
	 */
	List<UpdateReleaseCustomerDto> updateReleaseCustomers;
	
	/**
	 * Narrow carrier of the status fields of one release, keyed by releaseId. It has neither the
	 * outer JsonInclude nor the date serializer annotation, because class annotations are not
	 * inherited by nested classes. As a result its nulls are written, and its date uses the
	 * mapper's default handling.
	 */
	public static class UpdatedReleaseDetails {
		private Integer releaseId;
		private Boolean isLatest;
		private String ipStatus;
		private String statusNotes;
		private Date upcomingVersionDate;
		private String cmIpStatus;
		
		/**
		 * No-argument constructor that frameworks such as Jackson need to create the object before
		 * calling setters.
		 */
		public UpdatedReleaseDetails() {

		}
		
		/**
		 * Argument order differs from field order: isLatest comes fifth, after
		 * upcomingVersionDate. Since ipStatus and statusNotes are both Strings, swapping them
		 * compiles without complaint.
		 */
		public UpdatedReleaseDetails(Integer releaseId, String ipStatus, String statusNotes, Date upcomingVersionDate, Boolean isLatest, String cmIpStatus) {
			this.releaseId = releaseId;
			this.ipStatus = ipStatus;
			this.statusNotes = statusNotes;
			this.upcomingVersionDate = upcomingVersionDate;
			this.isLatest = isLatest;
			this.cmIpStatus = cmIpStatus;
		}
		
		public Integer getReleaseId() {
			return releaseId;
		}
		public void setReleaseId(Integer releaseId) {
			this.releaseId = releaseId;
		}
		public Boolean getIsLatest() {
			return isLatest;
		}
		public void setIsLatest(Boolean isLatest) {
			this.isLatest = isLatest;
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
		public String getCmIpStatus() {
			return cmIpStatus;
		}
		public void setCmIpStatus(String cmIpStatus) {
			this.cmIpStatus = cmIpStatus;
		}		
		
	}
	
	/**
	 * None of the other constructors is annotated as a creator, so Jackson deserializes through
	 * this one and then the setters.
	 */
	public IpReleaseDetailsDTO() {
		
	}
	
	
	/**
	 * Listing shape without visibility, QA, audit or latest data. Those wrapper fields stay null
	 * and drop out of the JSON, while the primitive flags are written as false.
	 */
	public IpReleaseDetailsDTO(Integer ipReleaseId,String projectName,
			String productName,String nodeName, String pdk, String version,
			String createdBy,Date createdDate, String prSeqId, String releaseDirPath,
			String customerDirPath, String tarBallName, String releaseInfo,
			String flavorName, String viewType,String releaseType,String readmefilePath, 
			String foundaryStatus,String ipStatus, String statusNotes) {
		
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;	
		this.pdk = pdk;
		this.version = version;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.prSeqId = prSeqId;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.tarBallName = tarBallName;
		this.releaseInfo = releaseInfo;
		this.flavorName = flavorName;
		this.viewType = viewType;
		this.releaseType = releaseType;
		this.readmefilePath = readmefilePath;
		this.foundaryStatus = foundaryStatus;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		
	}
	
	/**
	 * Audit and QA shape. Note that customerDirPath comes last here although tarBallName follows
	 * releaseDirPath directly. Positional arguments of equal type are not checked, so callers must
	 * match this exact order.
	 */
	public IpReleaseDetailsDTO(Integer ipReleaseId,String projectName,
			String productName,String nodeName, String pdk, String version,
			String createdBy,Date createdDate, String prSeqId, String releaseDirPath,String tarBallName, 
			String releaseInfo, String flavorName, String viewType,Boolean isReleaseVisible,
			String deleteReason,Date updateDate, String updatedUser, String releaseType,
			String qaReleaseSeqId, Boolean isStandardRelease, Boolean isQaRelease,
			Boolean isMandatoryUpdate, String customerDirPath) {
		
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;	
		this.pdk = pdk;
		this.version = version;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.prSeqId = prSeqId;
		this.releaseDirPath = releaseDirPath;
		this.tarBallName = tarBallName;
		this.releaseInfo = releaseInfo;
		this.flavorName = flavorName;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.updateDate = updateDate;
		this.updatedUser = updatedUser;
		// Unboxes the Boolean argument into the primitive field: a null isStandardRelease throws
		// here. The same holds at the matching lines of the two larger constructors.
		this.isStandardRelease = isStandardRelease;
		this.isMandatoryUpdate = isMandatoryUpdate;
		this.qaReleaseSeqId = qaReleaseSeqId;
		this.isQaRelease = isQaRelease;
		this.releaseType = releaseType;
		this.customerDirPath = customerDirPath;
		
	}
	
	/**
	 * Fills only the id list, the delink status and the external-disable reason. A serialized
	 * instance therefore shows those three plus the always-present false primitive flags.
	 */
	public IpReleaseDetailsDTO(List<Integer> ids, String cmDelinkStatus, String disableExternalReason) {
		this.ids = ids;
		this.cmDelinkStatus = cmDelinkStatus;
		this.disableExternalReason = disableExternalReason;
	}
	
	/**
	 * The parameters named with Type map onto the Name fields: productType to productName,
	 * nodeType to nodeName, projectType to projectName and flavorType to flavorName. Likewise
	 * ipTarBallName goes to tarBallName. Only this constructor also sets errorMessage.
	 */
	public IpReleaseDetailsDTO(Integer releaseId, String prSeqId, String productType, String nodeType,
			String projectType, String flavorType,
			String ipTarBallName , String errorMessage) {
		
		this.ipReleaseId = releaseId;
		this.prSeqId = prSeqId;
		this.productName = productType;
		this.nodeName = nodeType;
		this.projectName = projectType;
		this.flavorName = flavorType;		
		this.tarBallName = ipTarBallName;
		this.errorMessage = errorMessage;
	}
	
	/**
	 * Path-oriented shape. The constructor takes isSegregated as a primitive, so no unboxing
	 * failure can occur here.
	 */
	public IpReleaseDetailsDTO(Integer releaseId,
			String prSeqId, String releaseDirPath, String customerDirPath, String flavorName, boolean isSegregated) {
		this.ipReleaseId = releaseId;
		this.prSeqId = prSeqId;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.flavorName = flavorName;
		this.isSegregated = isSegregated;
		
	}
	
	/**
	 * Full detail shape of thirty-three arguments. It sets updateDate but leaves updatedUser and
	 * cmIpStatus null. The Dates upcomingVersionDate and updateDate are adjacent, so swapping them
	 * compiles silently.
	 */
	public IpReleaseDetailsDTO(Integer ipReleaseId,String projectName,
			String productName,String nodeName, String pdk, String version,
			String createdBy, Date createdDate, String prSeqId, String releaseDirPath,
			String customerDirPath, String tarBallName, String releaseInfo, String flavorName,
			String viewType, String releaseType, String qaReleaseSeqId, Boolean isStandardRelease, 
			Boolean isQaRelease, Boolean isMandatoryUpdate, String bugzillaId, String readmefilePath, 
			Boolean isReleaseVisible, String deleteReason, String foundaryStatus, String qualificationStatus,
			String parentPrSeqId, String ipStatus, String statusNotes, Date upcomingVersionDate, Date updateDate,
			Boolean isLatest, boolean isArchived) {
		
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;	
		this.pdk = pdk;
		this.version = version;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.prSeqId = prSeqId;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.tarBallName = tarBallName;
		this.releaseInfo = releaseInfo;
		this.flavorName = flavorName;
		this.viewType = viewType;
		this.isStandardRelease = isStandardRelease;
		this.isMandatoryUpdate = isMandatoryUpdate;
		this.qaReleaseSeqId = qaReleaseSeqId;
		this.isQaRelease = isQaRelease;
		this.releaseType = releaseType;
		this.bugzillaId = bugzillaId;
		this.readmefilePath = readmefilePath;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.foundaryStatus = foundaryStatus;
		this.qualificationStatus = qualificationStatus;
		this.parentPrSeqId = parentPrSeqId;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		this.upcomingVersionDate = upcomingVersionDate;
		this.updateDate = updateDate;
		// Assigns through the setters. setLatest keeps a wrapper, so null stays null, while
		// isArchived is already primitive.
		setLatest(isLatest);
		setIsArchived(isArchived);
		
	}
	
	/**
	 * Same fields as the previous constructor plus updatedUser and cmIpStatus, but in a different
	 * tail order. Here isLatest and isArchived precede updatedUser and updateDate, whereas the
	 * previous constructor places updateDate before isLatest.
	 */
	public IpReleaseDetailsDTO(Integer ipReleaseId,String projectName,
			String productName,String nodeName, String pdk, String version,
			String createdBy, Date createdDate, String prSeqId, String releaseDirPath,
			String customerDirPath, String tarBallName, String releaseInfo, String flavorName,
			String viewType, String releaseType, String qaReleaseSeqId, Boolean isStandardRelease, 
			Boolean isQaRelease, Boolean isMandatoryUpdate, String bugzillaId, String readmefilePath, 
			Boolean isReleaseVisible, String deleteReason, String foundaryStatus, String qualificationStatus,
			String parentPrSeqId, String ipStatus, String statusNotes, Date upcomingVersionDate,
			Boolean isLatest, boolean isArchived, String updatedUser, Date updateDate, String cmIpStatus) {
		
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;	
		this.pdk = pdk;
		this.version = version;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.prSeqId = prSeqId;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.tarBallName = tarBallName;
		this.releaseInfo = releaseInfo;
		this.flavorName = flavorName;
		this.viewType = viewType;
		this.isStandardRelease = isStandardRelease;
		this.isMandatoryUpdate = isMandatoryUpdate;
		this.qaReleaseSeqId = qaReleaseSeqId;
		this.isQaRelease = isQaRelease;
		this.releaseType = releaseType;
		this.bugzillaId = bugzillaId;
		this.readmefilePath = readmefilePath;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.foundaryStatus = foundaryStatus;
		this.qualificationStatus = qualificationStatus;
		this.parentPrSeqId = parentPrSeqId;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		this.upcomingVersionDate = upcomingVersionDate;
		setLatest(isLatest);
		setIsArchived(isArchived);
		this.updatedUser = updatedUser;
		this.updateDate = updateDate;
		this.cmIpStatus = cmIpStatus;
	}

	/**
	 * History-style shape with no ipReleaseId. It is the only constructor that sets
	 * classification, and createdDate is its sole Date.
	 */
	public IpReleaseDetailsDTO(String createdBy, String ipStatus, String statusNotes, String classification,
			String cmIpStatus, String releaseInfo, Date createdDate, String customerDirPath) {
		this.createdBy = createdBy;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		this.classification = classification;
		this.cmIpStatus = cmIpStatus;
		this.releaseInfo = releaseInfo;
		this.createdDate = createdDate;
		this.customerDirPath = customerDirPath;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public Integer getIpReleaseId() {
		return ipReleaseId;
	}

	public void setIpReleaseId(Integer ipReleaseId) {
		this.ipReleaseId = ipReleaseId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPdk() {
		return pdk;
	}

	public void setPdk(String pdk) {
		this.pdk = pdk;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}

	public String getReleaseDirPath() {
		return releaseDirPath;
	}

	public void setReleaseDirPath(String releaseDirPath) {
		this.releaseDirPath = releaseDirPath;
	}

	public String getTarBallName() {
		return tarBallName;
	}

	public void setTarBallName(String tarBallName) {
		this.tarBallName = tarBallName;
	}

	public String getReleaseInfo() {
		return releaseInfo;
	}

	public void setReleaseInfo(String releaseInfo) {
		this.releaseInfo = releaseInfo;
	}

	public String getFlavorName() {
		return flavorName;
	}

	public void setFlavorName(String flavorName) {
		this.flavorName = flavorName;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public Boolean getIsReleaseVisible() {
		return isReleaseVisible;
	}

	public void setIsReleaseVisible(Boolean isReleaseVisible) {
		this.isReleaseVisible = isReleaseVisible;
	}

	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdatedUser() {
		return updatedUser;
	}

	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}

	public String getCustomerDirPath() {
		return customerDirPath;
	}

	public void setCustomerDirPath(String customerDirPath) {
		this.customerDirPath = customerDirPath;
	}

	/**
	 * Returns the stored list itself, so a caller's additions or removals change this DTO. The
	 * Date getters likewise hand out their mutable instances.
	 */
	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * A primitive boolean with an is-prefixed getter. Jackson therefore names this property
	 * "standardRelease", unlike the get-prefixed Boolean accessors around it.
	 */
	public boolean isStandardRelease() {
		return isStandardRelease;
	}

	public void setStandardRelease(boolean isStandardRelease) {
		this.isStandardRelease = isStandardRelease;
	}

	public Boolean getIsMandatoryUpdate() {
		return isMandatoryUpdate;
	}

	public void setIsMandatoryUpdate(Boolean isMandatoryUpdate) {
		this.isMandatoryUpdate = isMandatoryUpdate;
	}

	public String getQaReleaseSeqId() {
		return qaReleaseSeqId;
	}

	public void setQaReleaseSeqId(String qaReleaseSeqId) {
		this.qaReleaseSeqId = qaReleaseSeqId;
	}

	public Boolean getIsQaRelease() {
		return isQaRelease;
	}

	public void setIsQaRelease(Boolean isQaRelease) {
		this.isQaRelease = isQaRelease;
	}

	public String getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}

	public List<UpdateReleaseCustomerDto> getUpdateReleaseCustomers() {
		return updateReleaseCustomers;
	}

	public void setUpdateReleaseCustomers(List<UpdateReleaseCustomerDto> updateReleaseCustomers) {
		this.updateReleaseCustomers = updateReleaseCustomers;
	}

	public String getBugzillaId() {
		return bugzillaId;
	}


	public void setBugzillaId(String bugzillaId) {
		this.bugzillaId = bugzillaId;
	}


	public String getReadmefilePath() {
		return readmefilePath;
	}


	public void setReadmefilePath(String readmefilePath) {
		this.readmefilePath = readmefilePath;
	}


	public boolean isVisible() {
		return isVisible;
	}


	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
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

	/**
	 * Same is-prefix rule: the JSON property is "segregated".
	 */
	public boolean isSegregated() {
		return isSegregated;
	}

	public void setSegregated(boolean isSegregated) {
		this.isSegregated = isSegregated;
	}
	
	public String getParentPrSeqId() {
		return parentPrSeqId;
	}

	public void setParentPrSeqId(String parentPrSeqId) {
		this.parentPrSeqId = parentPrSeqId;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getDisableExternalReason() {
		return disableExternalReason;
	}

	public void setDisableExternalReason(String disableExternalReason) {
		this.disableExternalReason = disableExternalReason;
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

	public boolean getStatusApproved() {
		return isStatusApproved;
	}

	public void setStatusApproved(boolean isStatusApproved) {
		this.isStatusApproved = isStatusApproved;
	}

	public List<String> getUserNames() {
		return userNames;
	}

	public void setUserNames(List<String> userNames) {
		this.userNames = userNames;
	}


	public String getCmIpStatus() {
		return cmIpStatus;
	}


	public void setCmIpStatus(String cmIpStatus) {
		this.cmIpStatus = cmIpStatus;
	}

	/**
	 * Returns a wrapper that is null whenever the object was built without isLatest. Writing if
	 * (dto.isLatest()) would then throw NullPointerException.
	 */
	public Boolean isLatest() {
		return isLatest;
	}

	public void setLatest(Boolean isLatest) {
		this.isLatest = isLatest;
	}

	public String getCmDelinkStatus() {
		return cmDelinkStatus;
	}

	public void setCmDelinkStatus(String cmDelinkStatus) {
		this.cmDelinkStatus = cmDelinkStatus;
	}


	/**
	 * The get prefix on this primitive keeps the JSON property name "isArchived", unlike
	 * isSegregated() beside it.
	 */
	public boolean getIsArchived() {
		return isArchived;
	}


	public void setIsArchived(boolean isArchived) {
		this.isArchived = isArchived;
	}

	public String getIpRequestSeqId() {
		return ipRequestSeqId;
	}


	public void setIpRequestSeqId(String ipRequestSeqId) {
		this.ipRequestSeqId = ipRequestSeqId;
	}
	
}
