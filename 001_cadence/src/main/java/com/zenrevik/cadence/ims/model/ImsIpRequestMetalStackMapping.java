/*
 * Maps one row of ims_ip_request_metal_stack_mapping, which ties a metal-stack name string to a
 * parent ImsIpRequestDetails through the ip_req_id foreign key. Because @Id sits on a getter, the
 * persistence provider reads and writes every column through these accessors rather than through
 * the fields directly.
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
@Table(name = "ims_ip_request_metal_stack_mapping")
public class ImsIpRequestMetalStackMapping implements Serializable {

	private static final long serialVersionUID = 279562894595257107L;
	private Integer metStackId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private String metStackName;

	/**
	 * No-argument constructor that JPA requires to instantiate rows loaded from the database.
	 */
	public ImsIpRequestMetalStackMapping() {
	}

	/**
	 * Leaves metStackId null so that the database assigns it when the row is inserted.
	 */
	public ImsIpRequestMetalStackMapping(ImsIpRequestDetails imsIpRequestDetails, String metStackName) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.metStackName = metStackName;
	}

	/**
	 * IDENTITY generation takes the value from the database's auto-increment column, so it stays
	 * null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "met_stack_id", unique = true, nullable = false)
	public Integer getMetStackId() {
		return this.metStackId;
	}

	public void setMetStackId(Integer metStackId) {
		this.metStackId = metStackId;
	}

	/**
	 * Lazy fetch may hand back an uninitialized proxy, and reading its state after the persistence
	 * context closes can fail. nullable = false means a request must be set before the row is
	 * inserted.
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
	 * Declared NOT NULL and at most 100 characters in the mapped schema.
	 */
	@Column(name = "met_stack_name", nullable = false, length = 100)
	public String getMetStackName() {
		return this.metStackName;
	}

	public void setMetStackName(String metStackName) {
		this.metStackName = metStackName;
	}

}
