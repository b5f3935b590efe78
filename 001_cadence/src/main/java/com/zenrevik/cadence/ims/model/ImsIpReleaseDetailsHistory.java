/*
 * Maps one row of ims_ip_release_details_history through JPA property access. Each row references
 * its ImsIpReleaseDetails and the ImsUsers who made the change, and both load eagerly. Reading
 * history rows therefore also loads the release and the user. The dates are longs, and the latest
 * flag is a boxed Boolean that can be null.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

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
 * One status change of an IP release: the IP status, notes, upcoming version date and latest flag
 * that a user set, and the CM state of that change.
 */
@Entity
@Table(name = "ims_ip_release_details_history")
public class ImsIpReleaseDetailsHistory implements Serializable {

	private static final long serialVersionUID = 8841763203515496117L;

	private Integer historyId;
	private ImsIpReleaseDetails releaseDetails;
	private ImsUsers createdBy;
	private long dateCreated;
	private String ipStatus;
	/**
	 * The CM status is kept in its own column, separate from ipStatus.
	 */
	private String cmIpStatus;
	private String statusNotes;
	/**
	 * Epoch milliseconds; 0 when the change set no upcoming version date.
	 */
	private long upcomingVersionDate;
	/**
	 * This flag is boxed, so it reads null when no value is stored. Its column is is_latest.
	 */
	private Boolean latest;

	public ImsIpReleaseDetailsHistory() {
		//Default Constructor
	}

	/**
	 * The identity column assigns historyId on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "history_id", unique = true, nullable = false)
	public Integer getHistoryId() {
		return this.historyId;
	}

	public void setHistoryId(Integer historyId) {
		this.historyId = historyId;
	}

	/**
	 * ip_release_id allows null. When it is set, the release loads eagerly with each history row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_release_id")
	public ImsIpReleaseDetails getReleaseDetails() {
		return this.releaseDetails;
	}

	public void setReleaseDetails(ImsIpReleaseDetails releaseDetails) {
		this.releaseDetails = releaseDetails;
	}

	/**
	 * The creator is an ImsUsers entity rather than an id, and it is fetched with the row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * The creation date saves as 0 when it is never set.
	 */
	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "ip_status")
	public String getIpStatus() {
		return this.ipStatus;
	}

	public void setIpStatus(String ipStatus) {
		this.ipStatus = ipStatus;
	}

	@Column(name = "cm_ip_status")
	public String getCmIpStatus() {
		return this.cmIpStatus;
	}

	public void setCmIpStatus(String cmIpStatus) {
		this.cmIpStatus = cmIpStatus;
	}

	@Column(name = "status_notes")
	public String getStatusNotes() {
		return this.statusNotes;
	}

	public void setStatusNotes(String statusNotes) {
		this.statusNotes = statusNotes;
	}

	@Column(name = "upcoming_version_date")
	public long getUpcomingVersionDate() {
		return this.upcomingVersionDate;
	}

	public void setUpcomingVersionDate(long upcomingVersionDate) {
		this.upcomingVersionDate = upcomingVersionDate;
	}

	@Column(name = "is_latest")
	public Boolean isLatest() {
		return this.latest;
	}

	public void setLatest(Boolean latest) {
		this.latest = latest;
	}

}
