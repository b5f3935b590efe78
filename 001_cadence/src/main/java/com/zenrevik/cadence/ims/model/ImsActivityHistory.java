/*
 * Maps one entry of ims_activity_history: an activity type, the creating user's id, a creation
 * time, free-text details and an optional customer. The constructors build an entry from just a
 * type, or from type, date, creator and details; only the last one also sets the key. Mapping sits
 * on the getters, so JPA uses property access. The activity type loads lazily, while the customer
 * loads eagerly with each entry.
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
 * This table stores details of IMS activities.
 * This table is mapped to ImsActivityHistory Object.
 */

@Entity
@Table(name = "ims_activity_history")
public class ImsActivityHistory implements Serializable {

	/**
	 * Fixed serialization version, so serialized entries stay readable while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 8672041108121811012L;
	private Integer historyId;
	private ImsActivityTypes imsActivityTypes;
	private long dateCreated;
	private Integer createdBy;
	private String activityInfo;
	private Boolean isCustomer;
	private long lastLoginDate;
	private ImsCustomers imsCustomers;

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public ImsActivityHistory() {
	}

	public ImsActivityHistory(final ImsActivityTypes imsActivityTypes) {
		this.imsActivityTypes = imsActivityTypes;
	}

	/**
	 * Leaves isCustomer, lastLoginDate and imsCustomers unset, so they hold null, 0 and null until
	 * set.
	 */
	public ImsActivityHistory(final ImsActivityTypes imsActivityTypes, final long dateCreated, final Integer createdBy,
			final String activityInfo) {
		this.imsActivityTypes = imsActivityTypes;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.activityInfo = activityInfo;
	}

	/**
	 * Only this constructor sets historyId; every other one leaves it null for the database
	 * identity column to fill on insert.
	 */
	public ImsActivityHistory(final Integer historyId, final ImsActivityTypes imsActivityTypes,
			final long dateCreated, final Integer createdBy, final String activityInfo) {
		this.historyId = historyId;
		this.imsActivityTypes = imsActivityTypes;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.activityInfo = activityInfo;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "history_id", unique = true, nullable = false)
	public Integer getHistoryId() {
		return this.historyId;
	}

	public void setHistoryId(final Integer historyId) {
		this.historyId = historyId;
	}

	/**
	 * activity_id is required, and LAZY lets the provider defer loading the type until first
	 * access, so read it while the entry is still managed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "activity_id", nullable = false)
	public ImsActivityTypes getImsActivityTypes() {
		return this.imsActivityTypes;
	}

	public void setImsActivityTypes(final ImsActivityTypes imsActivityTypes) {
		this.imsActivityTypes = imsActivityTypes;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(final long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * The creator is a plain user id, not a relation, so no join or fetch is made for it.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(final Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * When the schema is generated, the column type comes from columnDefinition.
	 */
	@Column(name = "activity_info", columnDefinition = "LONGTEXT", length = 256)
	public String getActivityInfo() {
		return this.activityInfo;
	}

	public void setActivityInfo(final String activityInfo) {
		this.activityInfo = activityInfo;
	}

	/**
	 * A Boolean wrapper, so it stays null when never set.
	 */
	@Column(name = "is_customer", length = 1)
	public Boolean getIsCustomer() {
		return this.isCustomer;
	}

	public void setIsCustomer(final Boolean isCustomer) {
		this.isCustomer = isCustomer;
	}

	/**
	 * A primitive long, so an entry saved without a login date stores 0.
	 */
	@Column(name = "last_login_date")
	public long getLastLoginDate() {
		return this.lastLoginDate;
	}

	public void setLastLoginDate(final long lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	/**
	 * customer_id may be empty, since this join is not marked non-null, and the customer is
	 * fetched with the entry.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return this.imsCustomers;
	}

	public void setImsCustomers(final ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}
}
