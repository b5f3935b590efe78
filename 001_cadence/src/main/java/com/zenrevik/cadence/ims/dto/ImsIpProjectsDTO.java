/*
 * Pairs a project type with the product and node types it belongs to, by name only.
 */
package com.zenrevik.cadence.ims.dto;

public class ImsIpProjectsDTO {

	private String projectType;
	private String productType;
	private String nodeType;

	/**
	 * Takes projectType first, unlike ImsIpProjectMappingDTO, and all three are Strings, so a
	 * misordered call still compiles.
	 */
	public ImsIpProjectsDTO(String projectType, String productType, String nodeType) {
		this.projectType = projectType;
		this.productType = productType;
		this.nodeType = nodeType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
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
}
