/*
 * Maps one row of ims_ip_request_alt_techs_mapping through JPA property access. A row holds a
 * generated id, the owning ImsIpRequestDetails and a required technology name. The relation is
 * many-to-one, so several rows can point at the same request, one per technology.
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
 * One alternative technology named on an IP request.
 */
@Entity
@Table(name = "ims_ip_request_alt_techs_mapping")
public class ImsIpRequestAltTechsMapping implements Serializable {

	private static final long serialVersionUID = 2786130943826672051L;
	private Integer altTechId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private String techName;

	public ImsIpRequestAltTechsMapping() {
	}

	/**
	 * The id stays null here and is assigned by the database on insert. The request must be
	 * non-null before saving, because ip_req_id is not nullable.
	 */
	public ImsIpRequestAltTechsMapping(ImsIpRequestDetails imsIpRequestDetails, String techName) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.techName = techName;
	}

	/**
	 * The alt_tech_id identity column fills the id on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "alt_tech_id", unique = true, nullable = false)
	public Integer getAltTechId() {
		return this.altTechId;
	}

	public void setAltTechId(Integer altTechId) {
		this.altTechId = altTechId;
	}

	/**
	 * This reference is LAZY, unlike the eager ones elsewhere. The request loads only when first
	 * accessed, which may fail outside an open persistence context.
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
	 * tech_name is required and sized to 100 characters in the schema.
	 */
	@Column(name = "tech_name", nullable = false, length = 100)
	public String getTechName() {
		return this.techName;
	}

	public void setTechName(String techName) {
		this.techName = techName;
	}
}
