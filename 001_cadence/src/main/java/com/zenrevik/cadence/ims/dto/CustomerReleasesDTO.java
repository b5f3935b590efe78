/*
 * Carries customer release data as a flat set of fields with no behaviour beyond constructors and
 * accessors, moving between layers and out as JSON. Each constructor fills a different subset of
 * fields for one caller shape. Unfilled reference fields stay null and unfilled primitives stay
 * false or 0, and the class-level NON_NULL rule then drops the null ones from serialized output.
 * Jackson reads and writes through the getter and setter names, so a property's JSON key comes
 * from its accessor rather than its field. Field validation annotations apply only when a bean
 * validator checks the instance.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

/**
 * NON_NULL omits null reference fields from JSON, but the primitive boolean flags are written
 * whenever they have a visible getter, as false when they were never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerReleasesDTO {
	private Integer ipReleaseId;
	private String releaseSeqId;
	private String ipTarBallName;
	private String projectName;
	private String downloadPath;
	private String userName;
	private String password;
	private String releaseInfo;
	private String requestId;
	private String flavorName;
	private String nodeType;
	private String releaseVersion;
	private String reason;
	private String customerName;
	private Integer rowId;
	/**
	 * Boxed so that an unset status is left out of JSON instead of being written as false; the
	 * three row constructors always set it.
	 */
	private Boolean status;
	private long dateCreated;
	private String pdk;
	private String viewType;
	/**
	 * Only releaseDate and disableDate go through CustomDateSerializer; the other Date fields
	 * below have no such annotation and use the mapper's default Date handling.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date releaseDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date disableDate;
	private String readMeFilePath;
	private String prSeqId;
	private String emailsList;
	private String description;
	/**
	 * The annotation carries the message key approve.ids.invalid, and its check runs only when
	 * this object is validated, so constructors and setIds can still store any list here.
	 */
	@ListNotEmpty(message = "approve.ids.invalid")
	private List<Integer> ids;
	/**
	 * Filled only through setUserNames; no constructor sets it.
	 */
	private List<String> userNames;
	/**
	 * Primitive flags start as false and are always present in JSON. Their keys follow the
	 * accessor names, e.g. getIsCustomerExtended gives isCustomerExtended while
	 * isDelinkInProgress() gives delinkInProgress.
	 */
	private boolean isCustomerExtended;
	private boolean isReleaseDelink;
	private Date extendedDate;
	private String externalReason;
	private String disabledBy;
	/**
	 * Boxed, unlike the flags above, so null is possible and is dropped from output rather than
	 * shown as false.
	 */
	private Boolean isCustomerDisabled;
	private Integer days;
	private String ipStatus;
	private String statusNotes;
	private Date upcomingVersionDate;
	private boolean isDelinkInProgress;
	private boolean isCustomerRelinked;
	private Date archivedDate;
	/**
	 * Set only by the two longest constructors or by its setter; null otherwise.
	 */
	private Boolean isReleaseVisible;

	/**
	 * Set only by the eight-argument constructor or setUserGuideLink.
	 */
	private String userGuideLink;
	
	/**
	 * Summary shape that sets user, date, description and info fields only; every release
	 * identifier stays null.
	 */
	public CustomerReleasesDTO(String userName, Date releaseDate, Date disableDate, Date extendedDate, String description,
			String releaseInfo) {
		this.userName = userName;
		this.releaseDate = releaseDate;
		this.disableDate = disableDate;
		this.extendedDate = extendedDate;
		this.description = description;
		this.releaseInfo = releaseInfo;
	}

	/**
	 * Same as the six-argument form, plus days and userGuideLink.
	 */
	public CustomerReleasesDTO(String userName, Date releaseDate, Date disableDate, Date extendedDate, String description,
			String releaseInfo, Integer days, String userGuideLink) {
		this.userName = userName;
		this.releaseDate = releaseDate;
		this.disableDate = disableDate;
		this.extendedDate = extendedDate;
		this.description = description;
		this.releaseInfo = releaseInfo;
		this.days = days;
		this.userGuideLink = userGuideLink;
	}

	/**
	 * Here releaseSeqId is the only identifier set; ipReleaseId stays null.
	 */
	public CustomerReleasesDTO(String releaseSeqId, String projectName, String ipTarBallName, String releaseInfo,
			String flavorName, String nodeType, String reason) {
		this.releaseSeqId = releaseSeqId;
		this.projectName = projectName;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
	}

	/**
	 * Full release row without pdk, viewType or delink and visibility state; those primitive flags
	 * stay false and the Boolean ones stay null.
	 */
	public CustomerReleasesDTO(Integer ipReleaseId, String projectName, String ipTarBallName, String releaseInfo,
			String requestId, String flavorName, String nodeType, String downloadPath, String releaseVersion,
			Date releaseDate, Date disableDate, String readMeFilePath, String prSeqId, String customerName,
			boolean isCustomerExtended,String reason) {
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.requestId = requestId;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.downloadPath = downloadPath;
		this.releaseVersion = releaseVersion;
		this.releaseDate = releaseDate;
		this.disableDate = disableDate;
		this.readMeFilePath = readMeFilePath;
		this.prSeqId = prSeqId;
		this.customerName = customerName;
		this.isCustomerExtended = isCustomerExtended;
		this.reason=reason;
	}

	/**
	 * Matches the next constructor except that it also takes ids, placed between disabledBy and
	 * isCustomerDisabled, so argument order must match exactly when choosing between the two.
	 */
	public CustomerReleasesDTO(Integer ipReleaseId, String projectName, String ipTarBallName, String releaseInfo,
			String requestId, String flavorName, String nodeType, String downloadPath, String releaseVersion,
			Date releaseDate, Date disableDate, String readMeFilePath, String prSeqId, String pdk, String viewType,
			String customerName, boolean isCustomerExtended, String reason, boolean isReleaseDelink, String disabledBy,
			List<Integer> ids, Boolean isCustomerDisabled, Integer days, String ipStatus, String statusNotes,
			Date upcomingVersionDate, Date archivedDate, Boolean isReleaseVisible, boolean isDelinkInProgress,
			boolean isCustomerRelinked) {
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.requestId = requestId;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.downloadPath = downloadPath;
		this.releaseVersion = releaseVersion;
		this.releaseDate = releaseDate;
		this.disableDate = disableDate;
		this.readMeFilePath = readMeFilePath;
		this.prSeqId = prSeqId;
		this.pdk = pdk;
		this.viewType = viewType;
		this.customerName = customerName;
		this.isCustomerExtended = isCustomerExtended;
		this.reason = reason;
		this.isReleaseDelink = isReleaseDelink;
		this.disabledBy = disabledBy;
		this.isCustomerDisabled = isCustomerDisabled;
		this.days = days;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		this.upcomingVersionDate = upcomingVersionDate;
		this.archivedDate = archivedDate;
		this.isReleaseVisible = isReleaseVisible;
		// Goes through the setter, which only assigns the field, so the effect matches a direct
		// write.
		this.setDelinkInProgress(isDelinkInProgress);
		this.isCustomerRelinked = isCustomerRelinked;
		this.ids = ids;
	}

	/**
	 * Leaves ids and userNames null but otherwise sets the same fields as the constructor above.
	 */
	public CustomerReleasesDTO(Integer ipReleaseId, String projectName, String ipTarBallName, String releaseInfo,
			String requestId, String flavorName, String nodeType, String downloadPath, String releaseVersion,
			Date releaseDate, Date disableDate, String readMeFilePath, String prSeqId, String pdk, String viewType,
			String customerName, boolean isCustomerExtended, String reason, boolean isReleaseDelink, String disabledBy,
			Boolean isCustomerDisabled, Integer days, String ipStatus, String statusNotes, Date upcomingVersionDate,
			Date archivedDate, Boolean isReleaseVisible, boolean isDelinkInProgress, boolean isCustomerRelinked) {
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.requestId = requestId;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.downloadPath = downloadPath;
		this.releaseVersion = releaseVersion;
		this.releaseDate = releaseDate;
		this.disableDate = disableDate;
		this.readMeFilePath = readMeFilePath;
		this.prSeqId = prSeqId;
		this.pdk = pdk;
		this.viewType = viewType;
		this.customerName = customerName;
		this.isCustomerExtended = isCustomerExtended;
		this.reason = reason;
		this.isReleaseDelink = isReleaseDelink;
		this.disabledBy = disabledBy;
		this.isCustomerDisabled = isCustomerDisabled;
		this.days = days;
		this.ipStatus = ipStatus;
		this.statusNotes = statusNotes;
		this.upcomingVersionDate = upcomingVersionDate;
		this.archivedDate = archivedDate;
		this.isReleaseVisible = isReleaseVisible;
		this.setDelinkInProgress(isDelinkInProgress);
		this.isCustomerRelinked = isCustomerRelinked;
	}

	/**
	 * customername is stored in customerName. The releaseVersion argument is stored in
	 * releaseVersion.
	 */
	public CustomerReleasesDTO(Integer ipReleaseId, String releaseSeqId, String projectName, String ipTarBallName,
			String releaseInfo, String requestId, String flavorName, String nodeType, String releaseVersion,
			String customername, String reason) {
		this.ipReleaseId = ipReleaseId;
		this.releaseSeqId = releaseSeqId;
		this.projectName = projectName;
		this.ipTarBallName = ipTarBallName;
		this.releaseInfo = releaseInfo;
		this.requestId = requestId;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.releaseVersion = releaseVersion;
		this.customerName = customername;
		this.reason = reason;
	}

	/**
	 * The no-arg constructor lets Jackson build instances from request JSON and fill them through
	 * the setters; every field starts null, false or 0.
	 */
	public CustomerReleasesDTO() {
		super();
	}

	/**
	 * Stores the email list as one string, neither split nor checked here.
	 */
	public CustomerReleasesDTO(String customername, String emailList) {
		this.customerName = customername;
		this.emailsList = emailList;
	}

	/**
	 * The userName argument is stored in customerName, not userName, so getCustomerName returns it
	 * and getUserName stays null; row and status are autoboxed.
	 */
	public CustomerReleasesDTO(int row, String userName, String reason, boolean status) {
		this.rowId = row;
		this.customerName = userName;
		this.reason = reason;
		this.status = status;
	}

	/**
	 * Like the four-argument row form, but the prSeqId argument lands in releaseSeqId, so the
	 * prSeqId field stays null.
	 */
	public CustomerReleasesDTO(int row, String userName, String prSeqId, String reason, boolean status) {
		this.rowId = row;
		this.customerName = userName;
		this.releaseSeqId = prSeqId;
		this.reason = reason;
		this.status = status;
	}

	/**
	 * Adds ipReleaseId to the five-argument row form, keeping the same userName-to-customerName
	 * and prSeqId-to-releaseSeqId mapping.
	 */
	public CustomerReleasesDTO(int row, String userName, String prSeqId, Integer ipReleaseId, String reason,
			boolean status) {
		this.rowId = row;
		this.customerName = userName;
		this.releaseSeqId = prSeqId;
		this.ipReleaseId = ipReleaseId;
		this.reason = reason;
		this.status = status;
	}

	public Integer getIpReleaseId() {
		return ipReleaseId;
	}

	public void setIpReleaseId(Integer ipReleaseId) {
		this.ipReleaseId = ipReleaseId;
	}

	public String getIpTarBallName() {
		return ipTarBallName;
	}

	public void setIpTarBallName(String ipTarBallName) {
		this.ipTarBallName = ipTarBallName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReleaseInfo() {
		return releaseInfo;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestId() {
		return requestId;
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

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getReleaseSeqId() {
		return releaseSeqId;
	}

	public void setReleaseSeqId(String releaseSeqId) {
		this.releaseSeqId = releaseSeqId;
	}

	public Integer getRowId() {
		return rowId;
	}

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Keeps the Date reference as given, so a caller that later mutates that Date also changes
	 * this object's value.
	 */
	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public Date getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(Date disableDate) {
		this.disableDate = disableDate;
	}

	public String getReadMeFilePath() {
		return readMeFilePath;
	}

	public void setReadMeFilePath(String readMeFilePath) {
		this.readMeFilePath = readMeFilePath;
	}

	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}

	public String getEmailsList() {
		return emailsList;
	}

	public void setEmailsList(String emailsList) {
		this.emailsList = emailsList;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	/**
	 * Because "Is" follows "get", Jackson names this property isCustomerExtended, which matches
	 * the setter below.
	 */
	public boolean getIsCustomerExtended() {
		return isCustomerExtended;
	}

	public void setIsCustomerExtended(boolean isCustomerExtended) {
		this.isCustomerExtended = isCustomerExtended;
	}

	public List<String> getUserNames() {
		return userNames;
	}

	public void setUserNames(List<String> userNames) {
		this.userNames = userNames;
	}

	public Date getExtendedDate() {
		return extendedDate;
	}

	public void setExtendedDate(Date extendedDate) {
		this.extendedDate = extendedDate;
	}

	public String getExternalReason() {
		return externalReason;
	}

	public void setExternalReason(String externalReason) {
		this.externalReason = externalReason;
	}

	/**
	 * Jackson names this property isReleaseDelink, while setReleaseDelink binds the name
	 * releaseDelink, so JSON written from this class carries isReleaseDelink but input must use
	 * releaseDelink to set the flag.
	 */
	public boolean getIsReleaseDelink() {
		return isReleaseDelink;
	}

	public void setReleaseDelink(boolean isReleaseDelink) {
		this.isReleaseDelink = isReleaseDelink;
	}

	public String getDisabledBy() {
		return disabledBy;
	}

	public void setDisabledBy(String disabledBy) {
		this.disabledBy = disabledBy;
	}

	public Boolean getIsCustomerDisabled() {
		return isCustomerDisabled;
	}

	public void setIsCustomerDisabled(Boolean isCustomerDisabled) {
		this.isCustomerDisabled = isCustomerDisabled;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public String getStatusNotes() {
		return statusNotes;
	}

	public void setStatusNotes(String statusNotes) {
		this.statusNotes = statusNotes;
	}

	public String getIpStatus() {
		return ipStatus;
	}

	public void setIpStatus(String ipStatus) {
		this.ipStatus = ipStatus;
	}

	public Date getUpcomingVersionDate() {
		return upcomingVersionDate;
	}

	public void setUpcomingVersionDate(Date upcomingVersionDate) {
		this.upcomingVersionDate = upcomingVersionDate;
	}

	/**
	 * As a boolean is-getter, this gives Jackson the key delinkInProgress, matching
	 * setDelinkInProgress.
	 */
	public boolean isDelinkInProgress() {
		return isDelinkInProgress;
	}

	public void setDelinkInProgress(boolean isDelinkInProgress) {
		this.isDelinkInProgress = isDelinkInProgress;
	}

	public String getPdk() {
		return pdk;
	}

	public void setPdk(String pdk) {
		this.pdk = pdk;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public Date getArchivedDate() {
		return archivedDate;
	}

	public void setArchivedDate(Date archivedDate) {
		this.archivedDate = archivedDate;
	}

	/**
	 * Boxed, so null stays distinct from false and is omitted from JSON.
	 */
	public Boolean getIsReleaseVisible() {
		return isReleaseVisible;
	}

	public void setIsReleaseVisible(Boolean isReleaseVisible) {
		this.isReleaseVisible = isReleaseVisible;
	}

	/**
	 * Gives Jackson the key customerRelinked, matching setCustomerRelinked below.
	 */
	public boolean isCustomerRelinked() {
		return isCustomerRelinked;
	}

	public void setCustomerRelinked(boolean isCustomerRelinked) {
		this.isCustomerRelinked = isCustomerRelinked;
	}

	public String getUserGuideLink() {
		return userGuideLink;
	}

	public void setUserGuideLink(String userGuideLink) {
		this.userGuideLink = userGuideLink;
	}

}
