/*
 * Collects license details for a customer: product, node and project type, a list of flavor items,
 * license and engagement type, support start and expiry dates, and comments. There are no
 * constructors, so an instance starts empty and is filled through setters. Any field that is never
 * set stays null.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.Date;
import java.util.List;

public class LicenseDTO {
	

	private String customerName;
	
	private String productType;

	private  String nodeType;

	private String projectType;

	/**
	 * The list is stored and returned as the same reference. Changes a caller makes to the list
	 * passed in, or to the list returned, show up in this object.
	 */
	private List<IpRequestListItemDTO> flavorList;
	
	
	private String licenseType;
	
	private String engagementType;
	
	/**
	 * These dates have no CustomDateSerializer annotation. Nothing here relates supportStartDate
	 * to supportExpDate.
	 */
	private Date supportStartDate;

	private Date supportExpDate;
	
	private String comments;

	
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public Date getSupportStartDate() {
		return supportStartDate;
	}

	public void setSupportStartDate(Date supportStartDate) {
		this.supportStartDate = supportStartDate;
	}

	public Date getSupportExpDate() {
		return supportExpDate;
	}

	public void setSupportExpDate(Date supportExpDate) {
		this.supportExpDate = supportExpDate;
	}

	
	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getEngagementType() {
		return engagementType;
	}

	public void setEngagementType(String engagementType) {
		this.engagementType = engagementType;
	}

	public List<IpRequestListItemDTO> getFlavorList() {
		return flavorList;
	}

	public void setFlavorList(List<IpRequestListItemDTO> flavorList) {
		this.flavorList = flavorList;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
	
	
}
