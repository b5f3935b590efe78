/*
 * Holds the three ids that key a project mapping, plus the mapping's description, SAP code, custom
 * flag and status, for request bodies and activity records. Bean validation requires productId and
 * nodeId but not projectId.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;

/**
 * Body of a project, product and node mapping, and of a mapping status update (isActive). The
 * constructor makes the activity record of a status update, with the previous isActive; null
 * fields are left out of that JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewImsProjectMappingDTO {

	private Integer projectId;
	@NotNull(message = "mapping.productId.empty")
	private Integer productId;
	@NotNull(message = "mapping.nodeId.empty")
	private Integer nodeId;
	private String description;
	private Integer isActive;
	private String sapCode;
	/**
	 * A primitive, so it is written to the JSON even when false; NON_NULL only drops nulls.
	 */
	private boolean customIP;
	private Integer updatedBy;
	private Long dateUpdated;

	public NewImsProjectMappingDTO() {
	}

	/**
	 * id must not be null, since its getters are called directly. dateUpdated is boxed, so records
	 * built here always include it, while description and sapCode stay null and are left out of
	 * the JSON.
	 */
	public NewImsProjectMappingDTO(ImsIpProjectMappingId id, Integer isActive, Integer updatedBy, long dateUpdated) {
		this.projectId = id.getIpProjectId();
		this.productId = id.getProductId();
		this.nodeId = id.getNodeId();
		this.isActive = isActive;
		this.updatedBy = updatedBy;
		this.dateUpdated = dateUpdated;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getNodeId() {
		return nodeId;
	}

	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getIsActive() {
		return isActive;
	}

	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public boolean isCustomIP() {
		return customIP;
	}

	public void setCustomIP(boolean customIP) {
		this.customIP = customIP;
	}

	public Integer getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Long getDateUpdated() {
		return dateUpdated;
	}

	/**
	 * Takes a Long, so a deserialized body without dateUpdated leaves it null, unlike the
	 * constructor.
	 */
	public void setDateUpdated(Long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}
}
