/*
 * Maps one row of ims_ipr_activity_history, a log entry for an IP request. Each entry holds the
 * activity type, the request joined on seq_id, the customer, a status stored in req_state, an
 * assignee string and free-form activity text. It also records who created the entry and when,
 * whether the actor is a customer, and a last-login time. All three joins are declared non-null:
 * the request and customer are eager, the activity type lazy. An entry must therefore reference
 * all three before it is inserted.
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

/***
 * 
 * ImsIPRequestActivityHistory entity
 *
 */
@Entity
@Table(name = "ims_ipr_activity_history")
public class ImsIPRequestActivityHistory implements Serializable {

	// Fields

	private static final long serialVersionUID = 4461100316339197866L;
	private Integer historyId;
	private ImsActivityTypes imsActivityTypes;
	private long dateCreated;
	private Integer createdBy;
	private String activityInfo;
	private boolean isCustomer;
	private long lastLoginDate;
	/**
	 * Holds a whole ImsIpRequestDetails entity joined on seq_id, and customerId likewise holds an
	 * ImsCustomers entity joined on customer_id, not raw ids.
	 */
	private ImsIpRequestDetails ipSeqId;
	private String status;
	private String assignedTo;
	private ImsCustomers customerId;
	

	// Constructors

	/** default constructor */
	public ImsIPRequestActivityHistory() {
	}

	/** minimal constructor */
	public ImsIPRequestActivityHistory(ImsActivityTypes imsActivityTypes) {
		// Sets only the activity type; the request and customer, whose join columns are non-null,
		// must still be set before the entry is saved.
		this.imsActivityTypes = imsActivityTypes;
	}

	/** full constructor */
	public ImsIPRequestActivityHistory(Integer historyId, ImsActivityTypes imsActivityTypes,
			long dateCreated, Integer createdBy, String activityInfo,boolean isCustomer,long lastLoginDate, ImsIpRequestDetails ipSeqId,
			String status, String assignedTo, ImsCustomers customerId) {
		this.historyId = historyId;
		this.imsActivityTypes = imsActivityTypes;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.activityInfo = activityInfo;
		this.isCustomer = isCustomer;
		this.lastLoginDate = lastLoginDate;
		this.ipSeqId = ipSeqId;
		this.status = status;
		this.assignedTo = assignedTo;
		this.customerId = customerId;
	}

	// Property accessors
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
	 * LAZY lets the provider defer loading the activity type until first access, so reading it
	 * after the persistence context closes may fail. The request and customer are eager and load
	 * with the row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)

	@JoinColumn(name = "activity_id", nullable = false)
	public ImsActivityTypes getImsActivityTypes() {
		return this.imsActivityTypes;
	}

	public void setImsActivityTypes(ImsActivityTypes imsActivityTypes) {
		this.imsActivityTypes = imsActivityTypes;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * columnDefinition LONGTEXT overrides length = 256 in generated schema, so activity text is
	 * not capped at 256 characters.
	 */
	@Column(name = "activity_info", columnDefinition = "LONGTEXT", length = 256)
	public String getActivityInfo() {
		return this.activityInfo;
	}

	public void setActivityInfo(String activityInfo) {
		this.activityInfo = activityInfo;
	}

	/**
	 * length is ignored for a boolean column; the primitive defaults to false and cannot be loaded
	 * from NULL.
	 */
	@Column(name = "is_customer",  length = 1)
	public boolean getIsCustomer() {
		return this.isCustomer;
	}

	public void setIsCustomer(boolean isCustomer) {
		this.isCustomer = isCustomer;
	}
	
	@Column(name = "last_login_date")
	public long getLastLoginDate() {
		return this.lastLoginDate;
	}

	public void setLastLoginDate(long lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	/**
	 * The property is status but the column is req_state, so JPQL uses status while native SQL
	 * uses req_state.
	 */
	@Column(name = "req_state" )
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String requestState) {
		this.status = requestState;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "seq_id",  nullable = false)
	public ImsIpRequestDetails getIpSeqId() {
		return this.ipSeqId;
	}

	public void setIpSeqId(ImsIpRequestDetails ipSeqId) {
		this.ipSeqId = ipSeqId;
	}

	@Column(name = "assigned_to")
	public String getAssignedTo() {
		return this.assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "customer_id",nullable = false)
	public ImsCustomers getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(ImsCustomers customerId) {
		this.customerId = customerId;
	}


}
