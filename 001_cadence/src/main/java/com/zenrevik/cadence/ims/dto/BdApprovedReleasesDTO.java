/*
 * Carries one row of release data (project, customer, approval flags, IP package details and file
 * paths) from the service layer to JSON responses through Jackson. Each constructor fills a
 * different subset of fields and leaves the rest at Java defaults, so which fields appear in the
 * output depends on which constructor built the instance. The class-level NON_NULL rule drops
 * unset reference fields from the output. Primitive fields such as count and the boolean flags are
 * always written. Nothing is validated or derived: every constructor and setter stores its
 * arguments as given.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * Only null reference fields are omitted. A primitive boolean left unset still serializes as false
 * and count as 0, so for those a client cannot tell "not loaded" from "false".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BdApprovedReleasesDTO {
    /**
     * Boxed, so constructors without ids leave it null and it drops out of the JSON. A primitive
     * would serialize as 0 instead.
     */
    private Integer releaseDetailsId;
    private Integer ipReleaseId;
    private String projectName;
    private String customerName;
    /**
     * Jackson applies this field annotation to the matching getter as well, so releaseDate is
     * written through CustomDateSerializer rather than in the default form. The same holds for
     * every Date field annotated this way.
     */
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date releaseDate;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date createdDate;
    private String prSeqId;
    private String flavorName;
    private String userName;
    private String reason;
    private String nodeType;
    private String updatedBy;
    /**
     * isCmApproved and isCmRejected are Boolean objects. They are null, and omitted, when built by
     * constructors that skip them. They are non-null whenever they come from a constructor's
     * primitive boolean parameter.
     */
    private Boolean isCmApproved;
    private Boolean isCmRejected;
    private String updatedCm;
    /**
     * Set only by the constructor that also takes the refresh follow-up date and pending comments,
     * or through its setter. Otherwise it stays null and is left out of the output.
     */
    private String foundaryStatus;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date ipRefreshFollowupDate;
    private String ipRefreshPendingComments;
    private String readmeFilePath;
    private String cusFName;
    private String cusLName;
    private String emailId;
    private String country;
    private String ipPdk;
    private String ipVersion;
    private String productType;
    private String ipTarBallName;
    private String releaseDirPath;
    private String customerDirPath;
    private String ipRequestId;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date reqDate;
    /**
     * A nullable Boolean, unlike the primitive flags below. Null means the constructor used did
     * not supply it.
     */
    private Boolean isReleaseVisible;
    private String deleteReason;
    /**
     * Primitive flags from here on default to false and are always present in the output,
     * whichever constructor was used.
     */
    private boolean isAutoRefresh;
    /**
     * Only the two-argument (projectName, count) constructor sets this. Every other instance
     * reports 0 unless setCount is called.
     */
    private long count;
    private String viewType;
    private boolean isPartnerRelease;
    private boolean isIpReleaseRequest;
    private boolean isDelinkInProgress;
    private String disabledBy;
    private Boolean isCustomerDisabled;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date disableDate;
    private String releaseType;
    private String releaseStatus;
    /**
     * gfApprovedDate and bdApprovedDate carry no CustomDateSerializer annotation. Jackson
     * therefore writes them with its default Date handling, which may differ in format from
     * releaseDate and the other annotated dates.
     */
    private Date gfApprovedDate;
    private Date bdApprovedDate;
    private boolean isArchived;
    
	/**
	 * Takes the two ids as primitive int, so they are auto-boxed and are never null in the result.
	 * Passing a null Integer here fails with NullPointerException at unboxing. The tarballName
	 * argument lands in ipTarBallName.
	 */
	public BdApprovedReleasesDTO(String projectName, String customerName, Date releaseDate, String prSeqId,
			                     String userName, String flavorName, String nodeType, String reason,
			                     int releaseDetailsId, int ipReleaseId, String viewType, String tarballName) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.viewType = viewType;
		this.ipTarBallName =  tarballName;
	}

	/**
	 * Adds the refresh follow-up date and comments, readme path, release status, PDK, version and
	 * foundry status to the previous constructor's fields. The same int id rule applies, so both
	 * ids end up non-null.
	 */
	public BdApprovedReleasesDTO(String projectName, String customerName, Date releaseDate, String prSeqId, String userName,
	                             String flavorName, String nodeType, String reason, int releaseDetailsId, int ipReleaseId, 
	                             String viewType, String tarballName,Date ipRefreshFollowupDate,String ipRefreshPendingComments,
	                             String readmeFilePath,String releaseStatus,String ipPdk,String ipVersion,String foundaryStatus ){
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.viewType = viewType;
		this.ipTarBallName =  tarballName;
		this.ipRefreshFollowupDate = ipRefreshFollowupDate;
		this.ipRefreshPendingComments = ipRefreshPendingComments;
		this.readmeFilePath = readmeFilePath;
		this.releaseStatus = releaseStatus;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		// Goes through the setter, which only assigns, so the result matches a direct field
		// assignment. If the setter ever gains logic, that logic will also run during
		// construction.
		this.setFoundaryStatus(foundaryStatus);
	}

	/**
	 * The boxed Integer ids may be null here, and are then omitted from the JSON. The CM approval
	 * flags stay null and are left out of the output, while the primitive flags still serialize as
	 * false.
	 */
	public BdApprovedReleasesDTO(Integer releaseDetailsId, Integer ipReleaseId, String projectName, String customerName, Date releaseDate, String prSeqId, String userName, String flavorName,
                             String nodeType, String reason, String updatedBy) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedBy = updatedBy;
	}

	/**
	 * The primitive boolean arguments are boxed into the Boolean fields, so isCmApproved and
	 * isCmRejected are always non-null for objects built here. isReleaseVisible is stored as
	 * passed and may be null.
	 */
	public BdApprovedReleasesDTO(Integer releaseDetailsId, Integer ipReleaseId, String projectName, String customerName,
								Date releaseDate, String prSeqId, String userName, String flavorName, String nodeType,
								String reason, String updatedBy, String updatedCm, boolean isCmApproved, boolean isCmRejected, 
								String viewType, Boolean isReleaseVisible, String deleteReason, boolean isAutoRefresh) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedBy = updatedBy;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.isAutoRefresh = isAutoRefresh;
	}

	/**
	 * Same as the previous constructor plus ipTarBallName. Its parameter sits just before
	 * viewType, and both are Strings, so swapping the two at a call site compiles without error.
	 */
	public BdApprovedReleasesDTO(Integer releaseDetailsId, Integer ipReleaseId, String projectName, String customerName,
			                     Date releaseDate, String prSeqId, String userName, String flavorName, String nodeType,
			                     String reason, String updatedBy, String updatedCm, boolean isCmApproved, boolean isCmRejected, 
			                     String ipTarBallName, String viewType, Boolean isReleaseVisible, 
			                     String deleteReason, boolean isAutoRefresh) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedBy = updatedBy;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.ipTarBallName = ipTarBallName;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.isAutoRefresh = isAutoRefresh;
	}
	
	/**
	 * Builds a customer-centric view without either id, so releaseDetailsId and ipReleaseId stay
	 * null and are omitted. It fills customer contact details, PDK, version and product type
	 * instead.
	 */
	public BdApprovedReleasesDTO(String projectName, String customerName, Date releaseDate, String prSeqId, String userName, String flavorName,
            				    String nodeType, String reason, String updatedCm, boolean isCmApproved, boolean isCmRejected, String cusFName, String cusLName,
            				    String emailId, String country, String ipPdk, String ipVersion, String productType,String viewType) {
		super();
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.cusFName = cusFName;
		this.cusLName = cusLName;
		this.country = country;
		this.emailId = emailId;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.productType = productType;
		this.viewType = viewType;
	}
	
	/**
	 * Adds creation and request dates, tarball name, release and customer directory paths, request
	 * id, visibility and delete reason to the previous customer-centric constructor. It still sets
	 * no ids.
	 */
	public BdApprovedReleasesDTO(String projectName, String customerName, Date releaseDate, String prSeqId, String userName, String flavorName,
			String nodeType, String reason, String updatedCm, boolean isCmApproved, boolean isCmRejected, String cusFName, String cusLName,
			String emailId, String country, String ipPdk, String ipVersion, String productType,Date createdDate,String ipTarBallName, 
			String releaseDirPath,String customerDirPath,String ipRequestId,Date reqDate,String viewType, Boolean isReleaseVisible,
			String deleteReason, String updatedBy) {
		super();
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.cusFName = cusFName;
		this.cusLName = cusLName;
		this.country = country;
		this.emailId = emailId;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.productType = productType;
		this.createdDate = createdDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.ipRequestId = ipRequestId;
		this.reqDate = reqDate;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.updatedBy = updatedBy;
	}
	
	/**
	 * A superset of the previous constructor that also sets the partner, request and auto-refresh
	 * flags, the two approval dates and the archived flag. Among its 34 parameters, three booleans
	 * run consecutively and so do two Dates, so argument order mistakes compile silently.
	 */
	public BdApprovedReleasesDTO(String projectName, String customerName, Date releaseDate, String prSeqId, String userName, String flavorName,
			String nodeType, String reason, String updatedCm, boolean isCmApproved, boolean isCmRejected, String cusFName, String cusLName,
			String emailId, String country, String ipPdk, String ipVersion, String productType,Date createdDate,String ipTarBallName, 
			String releaseDirPath,String customerDirPath,String ipRequestId,Date reqDate,String viewType, Boolean isReleaseVisible,
			String deleteReason, String updatedBy, boolean isPartnerRelease, boolean isIpReleaseRequest, boolean isAutoRefresh,
			Date gfApprovedDate, Date bdApprovedDate, boolean isArchived) {
		super();
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.cusFName = cusFName;
		this.cusLName = cusLName;
		this.country = country;
		this.emailId = emailId;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.productType = productType;
		this.createdDate = createdDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.ipRequestId = ipRequestId;
		this.reqDate = reqDate;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.updatedBy = updatedBy;
		this.isPartnerRelease = isPartnerRelease;
		this.isIpReleaseRequest = isIpReleaseRequest;
		this.isAutoRefresh = isAutoRefresh;
		this.gfApprovedDate = gfApprovedDate;
		this.bdApprovedDate = bdApprovedDate;
		this.isArchived = isArchived;
	}
	
	/**
	 * A package-only view: release date, sequence id, flavor, node type, IP details and paths. It
	 * sets no project, customer, user or id fields, so those are omitted from the JSON.
	 */
	public BdApprovedReleasesDTO(Date releaseDate, String prSeqId, String flavorName, String nodeType, String ipPdk, String ipVersion,
			String productType,Date createdDate,String ipTarBallName, String releaseDirPath,String customerDirPath, String ipRequestId) {
		super();
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.productType = productType;
		this.createdDate = createdDate;
		this.ipTarBallName = ipTarBallName;
		this.releaseDirPath = releaseDirPath;
		this.customerDirPath = customerDirPath;
		this.ipRequestId = ipRequestId;
	}
	
	/**
	 * A release-detail view with both boxed ids, CM flags, tarball, visibility, partner, request
	 * and auto-refresh flags, readme path and release type. As in the 19-argument constructor,
	 * ipTarBallName comes before viewType here.
	 */
	public BdApprovedReleasesDTO(Integer releaseDetailsId, Integer ipReleaseId, String projectName, String customerName,
			Date releaseDate, String prSeqId, String userName, String flavorName, String nodeType, String reason,
			String updatedBy, String updatedCm, boolean isCmApproved, boolean isCmRejected, String ipTarBallName, 
			String viewType, Boolean isReleaseVisible, String deleteReason, boolean isPartnerRelease, 
			boolean isIpReleaseRequest, boolean isAutoRefresh, String readmeFilePath, String releaseType) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedBy = updatedBy;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.ipTarBallName = ipTarBallName;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.isPartnerRelease = isPartnerRelease;
		this.isIpReleaseRequest = isIpReleaseRequest;
		this.isAutoRefresh = isAutoRefresh;
		this.readmeFilePath = readmeFilePath;
		this.releaseType = releaseType;
	}
	
	/**
	 * The widest release-detail view, adding PDK, version, the delink-in-progress flag and the
	 * customer-disable trio (who, whether, when). Unlike the 23-argument constructor, the tarball
	 * name comes after the flags, so the two overloads cannot be swapped by argument position.
	 */
	public BdApprovedReleasesDTO(Integer releaseDetailsId, Integer ipReleaseId, String projectName, String customerName,
			Date releaseDate, String prSeqId, String userName, String flavorName, String nodeType, String reason,
			String updatedBy, String updatedCm, boolean isCmApproved, boolean isCmRejected, String viewType, 
			Boolean isReleaseVisible, String deleteReason, boolean isPartnerRelease, 
			boolean isIpReleaseRequest, boolean isAutoRefresh, String tarballName, String readmeFilePath, 
			String ipPdk, String ipVersion, boolean isDelinkInProgress, String disabledBy, 
			Boolean isCustomerDisabled, Date disableDate) {
		super();
		this.releaseDetailsId = releaseDetailsId;
		this.ipReleaseId = ipReleaseId;
		this.projectName = projectName;
		this.customerName = customerName;
		this.releaseDate = releaseDate;
		this.prSeqId = prSeqId;
		this.userName = userName;
		this.flavorName = flavorName;
		this.nodeType = nodeType;
		this.reason = reason;
		this.updatedBy = updatedBy;
		this.updatedCm = updatedCm;
		this.isCmApproved = isCmApproved;
		this.isCmRejected = isCmRejected;
		this.viewType = viewType;
		this.isReleaseVisible = isReleaseVisible;
		this.deleteReason = deleteReason;
		this.isPartnerRelease = isPartnerRelease;
		this.isIpReleaseRequest = isIpReleaseRequest;
		this.isAutoRefresh = isAutoRefresh;
		// The parameter named tarballName is stored in ipTarBallName, the field behind
		// getIpTarBallName.
		this.ipTarBallName = tarballName;
		this.readmeFilePath = readmeFilePath;
		this.ipPdk = ipPdk;
		this.ipVersion = ipVersion;
		this.isDelinkInProgress = isDelinkInProgress;
		this.disabledBy = disabledBy;
		this.isCustomerDisabled = isCustomerDisabled;
		this.disableDate = disableDate;
	}

	/**
	 * A minimal user and customer contact view. Every other reference field stays null and is
	 * omitted, while the flags and count still serialize as false and 0.
	 */
	public BdApprovedReleasesDTO(String userName, String customerName, String country, String emailId) {
		super();
		this.userName = userName;
		this.customerName = customerName;
		this.country = country;
		this.emailId = emailId;
	}

	/**
	 * An aggregate per project that sets only the name and a count. For example, ("alpha", 3)
	 * yields projectName "alpha" and count 3, with all other reference fields left out of the
	 * JSON.
	 */
	public BdApprovedReleasesDTO(String projectName, long count) {
	    super();
	    this.projectName = projectName;
	    this.count = count;
    }

	/**
     * @return the ipReleaseId
     */
    public Integer getIpReleaseId() {
        return ipReleaseId;
    }

    /**
     * @param ipReleaseId the ipReleaseId to set
     */
    public void setIpReleaseId(Integer ipReleaseId) {
        this.ipReleaseId = ipReleaseId;
    }

    public Integer getReleaseDetailsId() {
		return releaseDetailsId;
	}

	public void setReleaseDetailsId(Integer releaseDetailsId) {
		this.releaseDetailsId = releaseDetailsId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public Date getReleaseDate() {
		return releaseDate;
	}

	/**
	 * The parameter named releaseName is a Date and replaces releaseDate.
	 */
	public void setReleaseDate(Date releaseName) {
		this.releaseDate = releaseName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}

	public String getFlavorName() {
		return flavorName;
	}

	public void setFlavorName(String flavorName) {
		this.flavorName = flavorName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * Jackson strips only "get" from this name, so the JSON property is isCmApproved with the
	 * prefix kept. The same holds for the other getIs... methods in this class.
	 */
	public Boolean getIsCmApproved() {
		return isCmApproved;
	}

	public void setIsCmApproved(Boolean isCmApproved) {
		this.isCmApproved = isCmApproved;
	}

	public Boolean getIsCmRejected() {
		return isCmRejected;
	}

	public void setIsCmRejected(Boolean isCmRejected) {
		this.isCmRejected = isCmRejected;
	}

	public String getUpdatedCm() {
		return updatedCm;
	}

	public void setUpdatedCm(String updatedCm) {
		this.updatedCm = updatedCm;
	}

	public String getCusFName() {
		return cusFName;
	}

	public void setCusFName(String cusFName) {
		this.cusFName = cusFName;
	}

	public String getCusLName() {
		return cusLName;
	}

	public void setCusLName(String cusLName) {
		this.cusLName = cusLName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getIpTarBallName() {
		return ipTarBallName;
	}
	
	public void setIpTarBallName(String ipTarBallName) {
		this.ipTarBallName = ipTarBallName;
	}

	public String getReleaseDirPath() {
		return releaseDirPath;
	}

	public void setReleaseDirPath(String releaseDirPath) {
		this.releaseDirPath = releaseDirPath;
	}

	public String getCustomerDirPath() {
		return customerDirPath;
	}

	public void setCustomerDirPath(String customerDirPath) {
		this.customerDirPath = customerDirPath;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getIpRequestId() {
		return ipRequestId;
	}

	public void setIpRequestId(String ipRequestId) {
		this.ipRequestId = ipRequestId;
	}

	public Date getReqDate() {
		return reqDate;
	}

	public void setReqDate(Date reqDate) {
		this.reqDate = reqDate;
	}
	
	/**
	 * Returns 0 unless the (projectName, count) constructor or setCount supplied a value.
	 */
	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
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

    /**
     * The result is primitive, so it is false both when the flag was cleared and when the building
     * constructor never set it.
     */
    public boolean getIsPartnerRelease() {
        return isPartnerRelease;
    }

    public void setIsPartnerRelease(boolean isPartnerRelease) {
        this.isPartnerRelease = isPartnerRelease;
    }

    public boolean getIsIpReleaseRequest() {
        return isIpReleaseRequest;
    }

    public void setIsIpReleaseRequest(boolean isIpReleaseRequest) {
        this.isIpReleaseRequest = isIpReleaseRequest;
    }

    public boolean getIsAutoRefresh() {
		return isAutoRefresh;
	}

	public void setIsAutoRefresh(boolean isAutoRefresh) {
		this.isAutoRefresh = isAutoRefresh;
	}

	public Date getIpRefreshFollowupDate() {
		return ipRefreshFollowupDate;
	}

	public void setIpRefreshFollowupDate(Date ipRefreshFollowupDate) {
		this.ipRefreshFollowupDate = ipRefreshFollowupDate;
	}

	public String getIpRefreshPendingComments() {
		return ipRefreshPendingComments;
	}

	public void setIpRefreshPendingComments(String ipRefreshPendingComments) {
		this.ipRefreshPendingComments = ipRefreshPendingComments;
	}

	public String getReadmeFilePath() {
		return readmeFilePath;
	}

	public void setReadmeFilePath(String readmeFilePath) {
		this.readmeFilePath = readmeFilePath;
	}

	public String getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}

	public String getReleaseStatus() {
		return releaseStatus;
	}

	public void setReleaseStatus(String releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

	public Date getGfApprovedDate() {
		return gfApprovedDate;
	}

	public void setGfApprovedDate(Date gfApprovedDate) {
		this.gfApprovedDate = gfApprovedDate;
	}

	public Date getBdApprovedDate() {
		return bdApprovedDate;
	}

	public void setBdApprovedDate(Date bdApprovedDate) {
		this.bdApprovedDate = bdApprovedDate;
	}

	public String getFoundaryStatus() {
		return foundaryStatus;
	}

	public void setFoundaryStatus(String foundaryStatus) {
		this.foundaryStatus = foundaryStatus;
	}

	/**
	 * This getter uses the "is" prefix on a primitive boolean, so Jackson bean naming takes the
	 * property name from it without that prefix. Renaming it changes the JSON property clients
	 * see.
	 */
	public boolean isDelinkInProgress() {
		return isDelinkInProgress;
	}

	public void setIsDelinkInProgress(boolean isDelinkInProgress) {
		this.isDelinkInProgress = isDelinkInProgress;
	}

	public String getDisabledBy() {
		return disabledBy;
	}

	public void setDisabledBy(String disabledBy) {
		this.disabledBy = disabledBy;
	}

	/**
	 * Null unless the 28-argument constructor or the setter supplied it. In that case it is
	 * omitted from the output.
	 */
	public Boolean getIsCustomerDisabled() {
		return isCustomerDisabled;
	}

	public void setIsCustomerDisabled(Boolean isCustomerDisabled) {
		this.isCustomerDisabled = isCustomerDisabled;
	}

	public Date getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(Date disableDate) {
		this.disableDate = disableDate;
	}

	/**
	 * Only the 34-argument constructor or this class's setter sets it. Otherwise it is false, and
	 * it is always written to the JSON.
	 */
	public boolean getIsArchived() {
		return isArchived;
	}

	public void setIsArchived(boolean isArchived) {
		this.isArchived = isArchived;
	}
}
