/*
 * Maps each ims_ip_release_details row to a JPA entity describing one IP release: the locations of
 * its tar ball, release directory, readme and customer directory, its version and PDK, and a set
 * of status, visibility and QA flags. Each release links to a node, product, project, flavor,
 * release type and user through many-to-one columns that are all fetched eagerly, so reading one
 * release loads those rows with it. The constructor fills the identity, links, paths and creator,
 * and every status and flag field stays at null, false or 0 until its setter runs. The QA and
 * parent sequence ids are plain strings, not associations.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * This class maintains the Ip release details like tar_ball_name,
 * qualification,foundary_status,qa_release....
 *
 */

@Entity
@Table(name = "ims_ip_release_details")
public class ImsIpReleaseDetails implements Serializable {

	private static final long serialVersionUID = 1346279007714448116L;
	// As in the other entities, state is mapped through the getters. UPDATE and PATCH releases
	// reuse the tar ball name of the release they follow.
	private Integer			 ipReleaseId;
	/**
	 * Stored as text; no mapping ties it to parentPrSeqId or qaReleaseSeqId, so nothing here
	 * checks that those values name existing releases.
	 */
	private String 			 prSeqId;
	private ImsNodes 		 imsNodes;
	private ImsIpProducts	 imsIpProducts;
	private ImsIpProjects 	 imsIpProjects;
	private ImsIpFlavorDetails imsIpFlavorDetails;
	private String 			ipTarBallName;
	private String 			releaseDirPath;
	private String 			readmeFilePath;
	private String 			bugzillaId;
	private String 			customerDirPath;
	private String 			ipPdk;
	private String 			ipVersion;
	private ImsReleaseTypes releaseType;
	private String  		releaseInfo;
	private ImsUsers 		imsUsers;
	/**
	 * Primitive longs write 0 when never set, whereas isVisible and isMandatoryUpdate are boxed
	 * and can be null.
	 */
	private long 			dateCreated;
	private String 			classification;
	private String 			deleteReason;
	private String			disableExternalReason;
	private String 			viewType;
	/**
	 * Boxed, but its setter takes a primitive, so it is null only on an instance whose setter has
	 * not run yet.
	 */
	private Boolean 		isVisible;
	private long 			dateUpdated;
	private String 			updateUser;
	private boolean 		isStandardRelease;
	private Boolean 		isMandatoryUpdate;
	private String			qaReleaseSeqId;
	private boolean			isQaRelease;
	private String			parentPrSeqId;
	private String			foundaryStatus;
	private String 			qualificationStatus;
	private boolean 		isSegregated;
	private String 			cmDelinkStatus;
	private String 			ipStatus;
	private String 			statusNotes;
	private long 			upcomingVersionDate;
	private String 			cmIpStatus;
	private boolean 		isLatest;
	private boolean 		isArchived;

	/**
	 * The no-argument constructor JPA uses before it fills a loaded row through the setters; every
	 * link starts null.
	 */
	public ImsIpReleaseDetails() {}

	/**
	 * Takes thirteen values. releaseType, readmeFilePath, customerDirPath, bugzillaId and every
	 * status or flag field stay unset, so isVisible and isMandatoryUpdate start null and read as
	 * false.
	 */
	public ImsIpReleaseDetails(Integer ipReleaseId, String prSeqId, ImsNodes imsNodes, ImsIpProducts imsIpProducts,
			ImsIpProjects imsIpProjects, ImsIpFlavorDetails imsIpFlavorDetails, String ipTarBallName,
			String releaseDirPath, String ipPdk, String ipVersion,
			String releaseInfo, ImsUsers imsUsers, long dateCreated) {
		super();
		this.ipReleaseId = ipReleaseId;
		this.prSeqId = prSeqId;
		this.imsNodes = imsNodes;
		this.imsIpProducts = imsIpProducts;
		this.imsIpProjects = imsIpProjects;
		this.imsIpFlavorDetails = imsIpFlavorDetails;
		this.ipTarBallName = ipTarBallName;
		this.releaseDirPath = releaseDirPath;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.releaseInfo = releaseInfo;
		this.imsUsers = imsUsers;
		this.dateCreated = dateCreated;
	}

	/**
	 * IDENTITY generation leaves the id null on a new release until the insert returns the
	 * database key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ip_release_id", unique = true, nullable = false)
	public Integer getIpReleaseId() {
		return this.ipReleaseId;
	}

	public void setIpReleaseId(Integer ipReleaseId) {
		this.ipReleaseId = ipReleaseId;
	}

	/**
	 * Fetched eagerly with no cascade, so persisting a release does not save the product; it must
	 * already be persisted.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "product_id")
	public ImsIpProducts getImsIpProducts() {
		return this.imsIpProducts;
	}

	public void setImsIpProducts(ImsIpProducts imsIpProducts) {
		this.imsIpProducts = imsIpProducts;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	@Column(name = "ip_pdk", length = 40)
	public String getIpPdk() {
		return this.ipPdk;
	}

	public void setIpPdk(String ipPdk) {
		this.ipPdk = ipPdk;
	}

	@Column(name = "ip_version", length = 40)
	public String getIpVersion() {
		return this.ipVersion;
	}

	public void setIpVersion(String ipVersion) {
		this.ipVersion = ipVersion;
	}

	/**
	 * Mapped by the getter name, so the property is releaseType even though the setter's parameter
	 * is named imsReleaseType. A null leaves release_type_id empty.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "release_type_id")
	public ImsReleaseTypes getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(ImsReleaseTypes imsReleaseType) {
		this.releaseType = imsReleaseType;
	}

	@Column(name = "ip_tar_ball_name", length = 100)
	public String getIpTarBallName() {
		return this.ipTarBallName;
	}

	public void setIpTarBallName(String ipTarBallName) {
		this.ipTarBallName = ipTarBallName;
	}

	/**
	 * Only the user and flavor links cascade MERGE, so merging a detached release also merges
	 * those two, while the product, project, node and release type are only referenced.
	 */
	@ManyToOne(targetEntity = ImsUsers.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
	@JoinColumn(name = "user_id")
	public ImsUsers getImsUsers() {
		return this.imsUsers;
	}

	public void setImsUsers(ImsUsers imsUsers) {
		this.imsUsers = imsUsers;
	}

	@Column(name = "date_created", length = 10)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "pr_seq_id", length = 50)
	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}


	/**
	 * The flavor is joined through the ip_category_id column, which points to rows of
	 * ims_ip_flavors.
	 */
	@ManyToOne(targetEntity = ImsIpFlavorDetails.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_category_id")
	public ImsIpFlavorDetails getImsIpFlavorDetails() {
		return imsIpFlavorDetails;
	}


	public void setImsIpFlavorDetails(ImsIpFlavorDetails imsIpFlavorDetails) {
		this.imsIpFlavorDetails = imsIpFlavorDetails;
	}

	@Column(name = "ip_release_dir_path")
	public String getReleaseDirPath() {
		return releaseDirPath;
	}


	public void setReleaseDirPath(String releaseDirPath) {
		this.releaseDirPath = releaseDirPath;
	}

	@Column(name = "ip_readme_file_path")
	public String getReadmeFilePath() {
		return readmeFilePath;
	}

	public void setReadmeFilePath(String readmeFilePath) {
		this.readmeFilePath = readmeFilePath;
	}

	@Column(name = "ip_bugzillaId")
	public String getBugzillaId() {
		return bugzillaId;
	}

	public void setBugzillaId(String bugzillaId) {
		this.bugzillaId = bugzillaId;
	}

	/**
	 * columnDefinition sets the SQL type used when the schema is generated from this mapping, so
	 * the text is stored as LONGTEXT.
	 */
	@Column(name = "release_info", columnDefinition = "LONGTEXT", length = 500)
	public String getReleaseInfo() {
		return releaseInfo;
	}

	public void setReleaseInfo(String releaseInfo) {
		this.releaseInfo = releaseInfo;
	}

	@Column(name = "ip_customer_dir_path")
	public String getCustomerDirPath() {
		return customerDirPath;
	}

	public void setCustomerDirPath(String customerDirPath) {
		this.customerDirPath = customerDirPath;
	}

	@Column(name = "view_type")
	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	@Column(name = "is_visible")
	public boolean getIsVisible() {
		// an unset flag reads as false instead of failing on unboxing
		return Boolean.TRUE.equals(this.isVisible);
	}

	/**
	 * Takes a primitive, so after any call the backing Boolean is never null.
	 */
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	@Column(name = "delete_reason")
	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}

	@Column(name = "date_updated",length = 10)
	public long getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	@Column(name = "update_user")
	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * The field and getter are both primitive, so unlike is_visible this flag has no unset state
	 * and defaults to false.
	 */
	@Column(name = "is_standard_release")
	public boolean getIsStandardRelease() {
		return isStandardRelease;
	}

	public void setIsStandardRelease(boolean isStandardRelease) {
		this.isStandardRelease = isStandardRelease;
	}

	@Column(name = "is_mandatory_update")
	public boolean getIsMandatoryUpdate() {
		// an unset flag reads as false instead of failing on unboxing
		return Boolean.TRUE.equals(isMandatoryUpdate);
	}
	/**
	 * As with isVisible, the primitive parameter means the field is never null after this runs.
	 */
	public void setIsMandatoryUpdate(boolean isMandatoryUpdate) {
		this.isMandatoryUpdate = isMandatoryUpdate;
	}

	/**
	 * A plain string column, not an association, so the QA release it names is not loaded with
	 * this one.
	 */
	@Column(name = "qa_relese_id")
	public String getQaReleaseSeqId() {
		return qaReleaseSeqId;
	}


	public void setQaReleaseSeqId(String qaReleaseSeqId) {
		this.qaReleaseSeqId = qaReleaseSeqId;
	}
	
	@Column(name = "is_qa_release")
	public boolean getIsQaRelease() {
		return isQaRelease;
	}


	public void setIsQaRelease(boolean isQaRelease) {
		this.isQaRelease = isQaRelease;
	}
	
	/**
	 * A text column, not a mapped link, so the provider neither loads nor checks a release for it.
	 */
	@Column(name = "parent_seq_id")
	public String getParentPrSeqId() {
		return parentPrSeqId;
	}

	public void setParentPrSeqId(String parentPrSeqId) {
		this.parentPrSeqId = parentPrSeqId;
	}


	@Column(name = "foundary_status")
	public String getFoundaryStatus() {
		return foundaryStatus;
	}


	public void setFoundaryStatus(String foundaryStatus) {
		this.foundaryStatus = foundaryStatus;
	}


	@Column(name = "qualification_status")
	public String getQualificationStatus() {
		return qualificationStatus;
	}


	public void setQualificationStatus(String qualificationStatus) {
		this.qualificationStatus = qualificationStatus;
	}


	@Column(name = "is_segregated")
	public boolean getIsSegregated() {
		return isSegregated;
	}


	public void setIsSegregated(boolean isSegregated) {
		this.isSegregated = isSegregated;
	}

	@Column(name = "classification")
	public String getClassification() {
		return classification;
	}


	public void setClassification(String classification) {
		this.classification = classification;
	}


	@Column(name = "ip_status")
	public String getIpStatus() {
		return ipStatus;
	}


	public void setIpStatus(String ipStatus) {
		this.ipStatus = ipStatus;
	}


	@Column(name = "status_notes")
	public String getStatusNotes() {
		return statusNotes;
	}


	public void setStatusNotes(String statusNotes) {
		this.statusNotes = statusNotes;
	}


	/**
	 * Primitive long, so it is 0 when no date has been set.
	 */
	@Column(name = "upcoming_version_date")
	public long getUpcomingVersionDate() {
		return upcomingVersionDate;
	}


	public void setUpcomingVersionDate(long upcomingVersionDate) {
		this.upcomingVersionDate = upcomingVersionDate;
	}


	@Column(name = "cm_delink_status")
	public String getCmDelinkStatus() {
		return cmDelinkStatus;
	}


	public void setCmDelinkStatus(String cmDelinkStatus) {
		this.cmDelinkStatus = cmDelinkStatus;
	}

	@Column(name = "cm_ip_status")
	public String getCmIpStatus() {
		return cmIpStatus;
	}


	public void setCmIpStatus(String cmIpStatus) {
		this.cmIpStatus = cmIpStatus;
	}

	/**
	 * Nothing in this mapping keeps the flag on only one row, so setting it here does not clear it
	 * on any other release.
	 */
	@Column(name = "is_latest")
	public boolean getIsLatest() {
		return isLatest;
	}

	public void setIsLatest(boolean isLatest) {
		this.isLatest = isLatest;
	}

	/**
	 * The isArchived property maps to the is_archive column.
	 */
	@Column(name = "is_archive")
	public boolean getIsArchived() {
		return isArchived;
	}

	public void setIsArchived(boolean isArchived) {
		this.isArchived = isArchived;
	}

	

}
