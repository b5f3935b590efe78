/*
 * Maps one row of css_ip_request_metalstack_mapping, which links an ImsIpRequestDetails to a
 * chosen CssMetalStackDetails option and carries an optional free-text description. Both links are
 * lazy many-to-one foreign keys declared non-null, so a row can't be inserted until both are set.
 * Annotations on the getters make the provider use property access, so it reads and writes each
 * column through these accessors.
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
 * ImsIpRequestMetalstackOptionMapping class.
 */
@Entity
@Table(name = "css_ip_request_metalstack_mapping")
public class ImsIpRequestMetalstackOptionMapping implements Serializable {

	private static final long serialVersionUID = -290635757936681516L;
	private Integer metalstackId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private CssMetalStackDetails metalstackOption;
	private String description;

	public ImsIpRequestMetalstackOptionMapping() {
	}

	/**
	 * Assigns the option through its setter. That setter only stores the field, so the result is
	 * the same as a direct assignment, and the id is left for the database to generate.
	 */
	public ImsIpRequestMetalstackOptionMapping(ImsIpRequestDetails imsIpRequestDetails,
			CssMetalStackDetails metalstackOption, String description) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.setMetalstackOption(metalstackOption);
		this.description = description;
	}

	/**
	 * The database generates this id on insert. Note that the column is metalstack_map_id, while
	 * metalstack_id below is the foreign key to the option.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "metalstack_map_id", unique = true, nullable = false)
	public Integer getMetalstackId() {
		return this.metalstackId;
	}

	public void setMetalstackId(Integer metalstackId) {
		this.metalstackId = metalstackId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ip_req_id", nullable = false)
	public ImsIpRequestDetails getImsIpRequestDetails() {
		return this.imsIpRequestDetails;
	}

	public void setImsIpRequestDetails(ImsIpRequestDetails imsIpRequestDetails) {
		this.imsIpRequestDetails = imsIpRequestDetails;
	}

	/**
	 * The only column in this entity that may be NULL, so both the two-argument path and a null
	 * argument to the constructor are accepted.
	 */
	@Column(name = "description", nullable = true)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Foreign key metalstack_id to the option row. Lazy loading defers reading that row until the
	 * proxy is first accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "metalstack_id", nullable = false)
	public CssMetalStackDetails getMetalstackOption() {
		return metalstackOption;
	}

	public void setMetalstackOption(CssMetalStackDetails metalstackOption) {
		this.metalstackOption = metalstackOption;
	}

}
