/*
 * Maps one row of ims_ip_request_purpose_mapping: a named purpose with an optional date range and
 * description, owned by one IP request through ip_req_id. The annotations sit on the getters, so
 * JPA uses property access and calls the setters when it loads rows.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One purpose of an IP request, such as "MPW Test Chip", with its start and end dates.
 */
@Entity
@Table(name = "ims_ip_request_purpose_mapping")
public class ImsIpRequestPurposeMapping implements Serializable {

	private static final long serialVersionUID = 6120457921380317946L;
	private Integer purposeId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private String purposeName;
	private Date startDate;
	private Date endDate;
	private String description;

	public ImsIpRequestPurposeMapping() {
	}

	/**
	 * purposeId stays null for the database to assign. startDate, endDate and description may all
	 * be null, while the request and purposeName back NOT NULL columns.
	 */
	public ImsIpRequestPurposeMapping(ImsIpRequestDetails imsIpRequestDetails, String purposeName, Date startDate,
			Date endDate, String description) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.purposeName = purposeName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.description = description;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "purpose_id", unique = true, nullable = false)
	public Integer getPurposeId() {
		return this.purposeId;
	}

	public void setPurposeId(Integer purposeId) {
		this.purposeId = purposeId;
	}

	/**
	 * Fetched lazily, so the owning request is read only on first access inside an open
	 * persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ip_req_id", nullable = false)
	public ImsIpRequestDetails getImsIpRequestDetails() {
		return this.imsIpRequestDetails;
	}

	public void setImsIpRequestDetails(ImsIpRequestDetails imsIpRequestDetails) {
		this.imsIpRequestDetails = imsIpRequestDetails;
	}

	@Column(name = "purpose_name", nullable = false, length = 100)
	public String getPurposeName() {
		return this.purposeName;
	}

	public void setPurposeName(String purposeName) {
		this.purposeName = purposeName;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. A Date that carries a time of day is stored
	 * as the day alone and reads back with the time zeroed.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Stored as a date only, like startDate. The entity does not compare the two, so it places no
	 * order on them.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * No length is given, so the JPA default length applies to this column.
	 */
	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
