package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * An IP license (support period) of a customer or group. As the body of a license update it
 * carries customerName (the customer's user name), configId, the new supportExpDate and
 * elaUpdateReason. Its JSON is also stored as activity text, which is searched for "configId".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupIpLicenseDTO {

	private Integer customerId;
	@NotNull(message = "license.configId.empty")
	private Integer configId;
	private String groupName;
	private String projectName;
	private String nodeName;
	private String productName;
	private String licenseType;
	@NotNull(message = "license.customerName.empty")
	private String customerName;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date supportStartDate;
	@NotNull(message = "license.supportExpDate.empty")
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date supportExpDate;
	private String userName;
	private long previousSupportExpDate;
	private String elaUpdateReason;

	public GroupIpLicenseDTO() {
	}

	/**
	 * Used for both the company and the group license lists, which pass different values in some
	 * slots: the company list passes the customer id, the flavor type and the customer user name
	 * where the group list passes the group id, the group name and the engagement name.
	 */
	public GroupIpLicenseDTO(Integer customerId, Integer configId, String groupName, String projectName,
			String nodeName, String productName, String licenseType, String customerName, Date supportStartDate,
			Date supportExpDate, String userName) {
		this.customerId = customerId;
		this.configId = configId;
		this.groupName = groupName;
		this.projectName = projectName;
		this.nodeName = nodeName;
		this.productName = productName;
		this.licenseType = licenseType;
		this.customerName = customerName;
		this.supportStartDate = supportStartDate;
		this.supportExpDate = supportExpDate;
		this.userName = userName;
	}

	/**
	 * Contract licenses: the dates are epoch milliseconds, and a null one throws on unboxing.
	 */
	public GroupIpLicenseDTO(String projectName, String nodeName, String productName, String licenseType,
			Long supportStartDate, Long supportExpDate) {
		this.projectName = projectName;
		this.nodeName = nodeName;
		this.productName = productName;
		this.licenseType = licenseType;
		this.supportStartDate = new Date(supportStartDate);
		this.supportExpDate = new Date(supportExpDate);
	}

	public GroupIpLicenseDTO(int customerId, int configId, Date supportStartDate, Date supportExpDate,
			String elaUpdateReason) {
		this.customerId = customerId;
		this.configId = configId;
		this.supportStartDate = supportStartDate;
		this.supportExpDate = supportExpDate;
		this.elaUpdateReason = elaUpdateReason;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public Integer getConfigId() {
		return configId;
	}

	public void setConfigId(Integer configId) {
		this.configId = configId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getPreviousSupportExpDate() {
		return previousSupportExpDate;
	}

	public void setPreviousSupportExpDate(long previousSupportExpDate) {
		this.previousSupportExpDate = previousSupportExpDate;
	}

	public String getElaUpdateReason() {
		return elaUpdateReason;
	}

	public void setElaUpdateReason(String elaUpdateReason) {
		this.elaUpdateReason = elaUpdateReason;
	}
}
