/*
 * Holds one row of the mapping that ties a product, a node and a project together, each by id and
 * by type name, with a code, a description, an active flag and the parent project's type. All ten
 * values come through a single positional constructor, and the getters and setters just expose
 * them.
 */
package com.zenrevik.cadence.ims.dto;

/**
 * A product-node-project mapping; parentProjectType is null for a top-level project.
 */
public class ImsIpProjectMappingDTO {

	private String sapCode;
	private Integer productId;
	private Integer nodeId;
	private Integer projectId;
	private String productType;
	private String nodeType;
	private String projectType;
	private String description;
	/**
	 * An Integer flag, not a Boolean like the group DTOs, so it reaches JSON as a number rather
	 * than true or false.
	 */
	private Integer isActive;
	private String parentProjectType;

	/**
	 * Order is sapCode, the three ids, the three type names, description, isActive, then
	 * parentProjectType. The ids share the Integer type and the names the String type, so swapping
	 * productId and nodeId, or productType and nodeType, compiles without error.
	 */
	public ImsIpProjectMappingDTO(String sapCode, Integer productId, Integer nodeId, Integer projectId,
			String productType, String nodeType, String projectType, String description, Integer isActive,
			String parentProjectType) {
		this.sapCode = sapCode;
		this.productId = productId;
		this.nodeId = nodeId;
		this.projectId = projectId;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.description = description;
		this.isActive = isActive;
		this.parentProjectType = parentProjectType;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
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

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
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

	public String getParentProjectType() {
		return parentProjectType;
	}

	public void setParentProjectType(String parentProjectType) {
		this.parentProjectType = parentProjectType;
	}
}
