package com.zenrevik.cadence.ims.dto;

/**
 * A customer who may get a release update. customerName is the customer's user name and
 * companyName the company's; isLicensed tells whether the company's license or support still runs.
 */
public class UpdateReleaseCustomerDto {

	private Integer customerId;
	private String customerName;
	private String companyName;
	private Boolean isLicensed;
	private String emailId;
	private String country;

	public UpdateReleaseCustomerDto() {
	}

	public UpdateReleaseCustomerDto(Integer customerId, String customerName, String companyName, Boolean isLicensed,
			String emailId, String country) {
		this.customerId = customerId;
		this.customerName = customerName;
		this.companyName = companyName;
		this.isLicensed = isLicensed;
		this.emailId = emailId;
		this.country = country;
	}

	/**
	 * The licensed flag as the 1 or 0 of a case expression.
	 */
	public UpdateReleaseCustomerDto(Integer customerId, String customerName, String companyName, Integer isLicensed,
			String emailId, String country) {
		this(customerId, customerName, companyName, isLicensed != null && isLicensed == 1, emailId, country);
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Boolean getIsLicensed() {
		return isLicensed;
	}

	public void setIsLicensed(Boolean isLicensed) {
		this.isLicensed = isLicensed;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
