/*
 * Maps one row of css_partner_releases, which links an ImsIpReleaseDetails release to an
 * ImsCustomers customer and records a creator id, a creation date and two Boolean flags. Both
 * associations load eagerly and cascade merge. Every column uses a wrapper type, so any of them
 * can be null. With no declared constructor, the implicit no-argument constructor serves JPA, and
 * callers populate instances through the setters.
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
 * ImsPartnerReleases class.
 */
@Entity
@Table(name = "css_partner_releases")
public class ImsPartnerReleases implements Serializable {

	private static final long serialVersionUID = -7982830954393309660L;
	private Integer partnerReleaseId;
	private ImsCustomers imsCustomers;
	private ImsIpReleaseDetails releaseDetails;
	private Integer createdBy;
	private Long dateCreated;
	private Boolean isActive;
	private Boolean releaseStatus;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "partner_rel_id", unique = true, nullable = false)
	public Integer getPartnerReleaseId() {
		return partnerReleaseId;
	}

	public void setPartnerReleaseId(Integer partnerReleaseId) {
		this.partnerReleaseId = partnerReleaseId;
	}

	/**
	 * Eager fetch loads the customer along with the partner release. Cascading MERGE means that
	 * merging a detached partner release also merges the customer it references, so edits made to
	 * that customer object are written as well.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	/**
	 * The same eager loading and merge cascade apply to the release referenced by release_id.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinColumn(name = "release_id")
	public ImsIpReleaseDetails getReleaseDetails() {
		return releaseDetails;
	}

	public void setReleaseDetails(ImsIpReleaseDetails releaseDetails) {
		this.releaseDetails = releaseDetails;
	}

	/**
	 * A plain Integer column rather than an association, so no user entity is loaded for it.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created")
	public Long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * A Boolean holds three states: null, true and false. Unboxing a null value into a boolean
	 * throws a NullPointerException.
	 */
	@Column(name = "is_active")
	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "release_status")
	public Boolean getReleaseStatus() {
		return releaseStatus;
	}

	public void setReleaseStatus(Boolean releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

}
