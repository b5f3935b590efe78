package com.zenrevik.cadence.ims.dto;

import java.util.List;

/**
 * A product type with the project types mapped to it on one node.
 */
public class IpProductDTO {

	private String productType;
	private List<String> project;

	public IpProductDTO() {
	}

	public IpProductDTO(String productType) {
		this.productType = productType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public List<String> getProject() {
		return project;
	}

	public void setProject(List<String> project) {
		this.project = project;
	}
}
