/*
 * JPA entity for one row of ims_customer_release_details, linking a customer to an engagement
 * model, an IP license, IP release details and a partner release. It also holds the approval,
 * download, refresh, delink and disable state of that link. Every column and association is
 * declared on a getter, so the persistence provider reads and writes the object through its
 * getter/setter pairs rather than its fields. Linked rows are loaded eagerly with each row, and
 * there is no logic beyond storing values.
 */
package com.zenrevik.cadence.ims.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ims_customer_release_details")
public class ImsCustomerReleaseDetails {

	/**
	 * Stays null on a new object until the database assigns the identity value on insert.
	 */
	private Integer crdId;
	private ImsCustomers imsCustomers;
	private ImsEngagementModels imsEngagementModels;
	private ImsIpLicense imsIpLicense;
	private ImsIpReleaseDetails imsIpReleaseDetails;
	private ImsPartnerReleases imsPartnerReleases;
	private String requestId;
	private Boolean isActive;
	/**
	 * Unlike updatedBy, which is an ImsUsers association, the creator is kept as a bare integer
	 * key with no join.
	 */
	private Integer createdBy;
	/**
	 * The primitive long and boolean fields default to 0 and false in a new object and can never
	 * hold null. The boxed types (Boolean, Long, Integer) can, so only they can tell "unset" apart
	 * from a value.
	 */
	private long dateCreated;
	private ImsUsers updatedBy;
	private long dateUpdated;
	private Boolean isApproved;
	private Boolean isRejected;
	private String reason;
	private ImsUsers updatedCm;
	private Boolean isDownloaded;
	/**
	 * The only boxed date here, so it may be null while the other dates fall back to 0.
	 */
	private Long downloadStartDate;
	private long bdApprovedDate;
	private boolean isBdApproved;
	private boolean isautoRefresh;
	private long ipRefreshFollowUpDate;
	private String ipRefreshPendingComments;
	private boolean isReleaseDelink;
	private boolean isCustomerExtend;
	private boolean isCustomerRelinked;
	private boolean isDelinkInProgress;
	private long disableDate;
	private String disabledBy;
	private Boolean isCustomerDisabled;
	private String externalReason;

	public ImsCustomerReleaseDetails() {
	}

	/**
	 * Sets only the key and the reason. The associations and boxed flags stay null, and the
	 * primitives stay 0 or false.
	 */
	public ImsCustomerReleaseDetails(Integer crdId, String reason) {
		super();
		this.crdId = crdId;
		this.reason = reason;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "crd_id", unique = true, nullable = false)
	public Integer getCrdId() {
		return this.crdId;
	}

	public void setCrdId(Integer crdId) {
		this.crdId = crdId;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "engagement_id")
	public ImsEngagementModels getImsEngagementModels() {
		return imsEngagementModels;
	}

	public void setImsEngagementModels(ImsEngagementModels imsEngagementModels) {
		this.imsEngagementModels = imsEngagementModels;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "license_id")
	public ImsIpLicense getImsIpLicense() {
		return imsIpLicense;
	}

	public void setImsIpLicense(ImsIpLicense imsIpLicense) {
		this.imsIpLicense = imsIpLicense;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_release_id")
	public ImsIpReleaseDetails getImsIpReleaseDetails() {
		return imsIpReleaseDetails;
	}

	public void setImsIpReleaseDetails(ImsIpReleaseDetails imsIpReleaseDetails) {
		this.imsIpReleaseDetails = imsIpReleaseDetails;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "partner_rel_id")
	public ImsPartnerReleases getImsPartnerReleases() {
		return imsPartnerReleases;
	}

	public void setImsPartnerReleases(ImsPartnerReleases imsPartnerReleases) {
		this.imsPartnerReleases = imsPartnerReleases;
	}

	@Column(name = "request_id")
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	@Column(name = "is_active")
	public Boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Holds the updating user as an entity joined through the updated_by column, not as a raw id
	 * like createdBy.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "updated_by")
	public ImsUsers getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(ImsUsers updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	@Column(name = "is_approved")
	public Boolean getIsApproved() {
		return isApproved;
	}

	public void setIsApproved(Boolean isApproved) {
		this.isApproved = isApproved;
	}

	@Column(name = "is_rejected")
	public Boolean getIsRejected() {
		return isRejected;
	}

	public void setIsRejected(Boolean isRejected) {
		this.isRejected = isRejected;
	}
	
	@Column(name = "reason")
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * A second, independent link to ImsUsers through updated_cm. It can differ from updatedBy on
	 * the same row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "updated_cm")
	public ImsUsers getUpdatedCm() {
		return updatedCm;
	}

	public void setUpdatedCm(ImsUsers updatedCm) {
		this.updatedCm = updatedCm;
	}

	@Column(name = "is_downloaded")
	public Boolean getIsDownloaded() {
		return isDownloaded;
	}

	public void setIsDownloaded(Boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	@Column(name = "download_start_date")
	public Long getDownloadStartDate() {
		return downloadStartDate;
	}

	/**
	 * Stores the boxed value as given, so null is accepted and leaves download_start_date empty.
	 */
	public void setDownloadStartDate(Long dpwnloadStartDate) {
		this.downloadStartDate = dpwnloadStartDate;
	}

	@Column(name = "bd_approved_date")
	public long getBdApprovedDate() {
		return bdApprovedDate;
	}

	public void setBdApprovedDate(long bdApprovedDate) {
		this.bdApprovedDate = bdApprovedDate;
	}

	@Column(name = "is_bd_approved")
	public boolean getIsBdApproved() {
		return isBdApproved;
	}

	public void setIsBdApproved(boolean isBdApproved) {
		this.isBdApproved = isBdApproved;
	}

	/**
	 * The "is" prefix makes the property name isautoRefresh, which the setter setIsautoRefresh
	 * matches. Both must be renamed together or property access loses the pair.
	 */
	@Column(name = "is_autorefresh")
	public boolean isIsautoRefresh() {
		return isautoRefresh;
	}

	public void setIsautoRefresh(boolean isautoRefresh) {
		this.isautoRefresh = isautoRefresh;
	}

	@Column(name = "ip_refresh_followup_date")
	public long getIpRefreshFollowUpDate() {
		return ipRefreshFollowUpDate;
	}

	public void setIpRefreshFollowUpDate(long ipRefreshFollowUpDate) {
		this.ipRefreshFollowUpDate = ipRefreshFollowUpDate;
	}

	@Column(name = "ip_refresh_pending_comments")
	public String getIpRefreshPendingComments() {
		return ipRefreshPendingComments;
	}

	public void setIpRefreshPendingComments(String ipRefreshPendingComments) {
		this.ipRefreshPendingComments = ipRefreshPendingComments;
	}

	@Column(name = "is_release_delink")
	public boolean getIsReleaseDelink() {
		return isReleaseDelink;
	}

	public void setIsReleaseDelink(boolean isReleaseDelink) {
		this.isReleaseDelink = isReleaseDelink;
	}

	/**
	 * The property is disableDate, but the column is release_disable_date.
	 */
	@Column(name = "release_disable_date", length = 11)
	public long getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(long disableDate) {
		this.disableDate = disableDate;
	}

	@Column(name = "is_customer_extend")
	public boolean getIsCustomerExtend() {
		return isCustomerExtend;
	}

	public void setIsCustomerExtend(boolean isCustomerExtend) {
		this.isCustomerExtend = isCustomerExtend;
	}

	/**
	 * Maps to the column is_inprogress, whose name does not mention delinking.
	 */
	@Column(name = "is_inprogress")
	public boolean getIsDelinkInProgress() {
		return isDelinkInProgress;
	}

	public void setIsDelinkInProgress(boolean isDelinkInProgress) {
		this.isDelinkInProgress = isDelinkInProgress;
	}

	/**
	 * Unlike the neighbouring getIs… accessors, this pair yields the property name
	 * customerRelinked (isCustomerRelinked / setCustomerRelinked). Keep that naming if either side
	 * is changed.
	 */
	@Column(name = "is_customer_relinked")
	public boolean isCustomerRelinked() {
		return isCustomerRelinked;
	}

	public void setCustomerRelinked(boolean isCustomerRelinked) {
		this.isCustomerRelinked = isCustomerRelinked;
	}
	
	@Column(name = "disabled_by")
	public String getDisabledBy() {
		return disabledBy;
	}

	public void setDisabledBy(String disabledBy) {
		this.disabledBy = disabledBy;
	}

	/**
	 * Boxed, so unlike isReleaseDelink or isCustomerExtend this flag can be null as well as true
	 * or false.
	 */
	@Column(name = "is_cust_disabled")
	public Boolean getIsCustomerDisabled() {
		return isCustomerDisabled;
	}

	public void setIsCustomerDisabled(Boolean isCustomerDisabled) {
		this.isCustomerDisabled = isCustomerDisabled;
	}
	
	/**
	 * Stored in its own external_reason column, separate from reason.
	 */
	@Column(name = "external_reason")
	public String getExternalReason() {
		return externalReason;
	}

	public void setExternalReason(String externalReason) {
		this.externalReason = externalReason;
	}
}
