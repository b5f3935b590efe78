/*
 * Stores one named option attached to an EDA tool selection of an IP request, as a JPA entity for
 * the ims_ip_request_eda_tool_options_mapping table. This side holds the eda_tool_id foreign key,
 * so an option row is linked only when its tool mapping is set, and the link loads lazily.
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
@Table(name = "ims_ip_request_eda_tool_options_mapping")
public class ImsIpRequestEdaToolOptionsMapping implements Serializable {

	private static final long serialVersionUID = -7189610165673052415L;
	private Integer toolOptionId;
	private ImsIpRequestEdaToolsMapping imsIpRequestEdaToolsMapping;
	/**
	 * The database column is optiona_name, while JPA queries refer to the property optionaName, so
	 * both spellings must stay as they are.
	 */
	private String optionaName;

	public ImsIpRequestEdaToolOptionsMapping() {
	}

	public ImsIpRequestEdaToolOptionsMapping(ImsIpRequestEdaToolsMapping imsIpRequestEdaToolsMapping,
			String optionaName) {
		this.imsIpRequestEdaToolsMapping = imsIpRequestEdaToolsMapping;
		this.optionaName = optionaName;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "tool_option_id", unique = true, nullable = false)
	public Integer getToolOptionId() {
		return this.toolOptionId;
	}

	public void setToolOptionId(Integer toolOptionId) {
		this.toolOptionId = toolOptionId;
	}

	/**
	 * No cascade is declared, so saving this row does not save the tool mapping it points to. The
	 * join column is nullable, so an option without a tool is accepted.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "eda_tool_id")
	public ImsIpRequestEdaToolsMapping getImsIpRequestEdaToolsMapping() {
		return this.imsIpRequestEdaToolsMapping;
	}

	public void setImsIpRequestEdaToolsMapping(ImsIpRequestEdaToolsMapping imsIpRequestEdaToolsMapping) {
		this.imsIpRequestEdaToolsMapping = imsIpRequestEdaToolsMapping;
	}

	@Column(name = "optiona_name", length = 100)
	public String getOptionaName() {
		return this.optionaName;
	}

	public void setOptionaName(String optionaName) {
		this.optionaName = optionaName;
	}

}
