/*
 * Maps one row of ims_ip_request_processor_cores_mapping, which attaches a processor core name to
 * a parent ImsIpRequestDetails. Because the link is many-to-one, a request with several cores is
 * stored as several rows that share the same ip_req_id.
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

@Entity
@Table(name = "ims_ip_request_processor_cores_mapping")
public class ImsIpRequestProcessorCoresMapping implements Serializable {

	private static final long serialVersionUID = -2940548391707256717L;
	private Integer coreId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private String coreName;

	public ImsIpRequestProcessorCoresMapping() {
	}

	/**
	 * Creates an unsaved row. coreId stays null until the insert assigns it.
	 */
	public ImsIpRequestProcessorCoresMapping(ImsIpRequestDetails imsIpRequestDetails, String coreName) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.coreName = coreName;
	}

	/**
	 * The database assigns this id through its identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "core_id", unique = true, nullable = false)
	public Integer getCoreId() {
		return this.coreId;
	}

	public void setCoreId(Integer coreId) {
		this.coreId = coreId;
	}

	/**
	 * Lazy, required link to the owning request. Accessing it outside an open persistence context
	 * can fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ip_req_id", nullable = false)
	public ImsIpRequestDetails getImsIpRequestDetails() {
		return this.imsIpRequestDetails;
	}

	public void setImsIpRequestDetails(ImsIpRequestDetails imsIpRequestDetails) {
		this.imsIpRequestDetails = imsIpRequestDetails;
	}

	/**
	 * The core name is required and may be at most 100 characters.
	 */
	@Column(name = "core_name", nullable = false, length = 100)
	public String getCoreName() {
		return this.coreName;
	}

	public void setCoreName(String metStackName) {
		this.coreName = metStackName;
	}

}
