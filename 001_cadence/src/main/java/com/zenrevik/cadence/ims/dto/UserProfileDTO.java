/*
 * Holds a user's profile for reading and editing. The long constructor fills every field except
 * isLicensedCustomer from its arguments. JSON binding uses the no-argument constructor and the
 * setters, after which Bean Validation checks first name, email and organization.
 * isLicensedCustomer is set only through its setter and reads false until then.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Profile of a customer or IMS user, read through the constructor and edited through the JSON
 * body. organization is the company name, title the job title and state and country names.
 */
public class UserProfileDTO {

	/**
	 * Null and empty both give the firstName key, but whitespace passes.
	 */
	@NotNull(message = "reg.firstName.empty")
	@Size(min = 1, message = "reg.firstName.empty")
	private String firstName;
	private String lastName;
	/**
	 * One key covers both a null and a malformed address. Email accepts null, so NotNull is the
	 * rule that rejects a missing one.
	 */
	@NotNull(message = "reg.email.empty")
	@Email(message = "reg.email.empty")
	private String email;
	private String phone;
	/**
	 * Required like firstName. The other profile fields carry no rules and accept null.
	 */
	@NotNull(message = "reg.organization.empty")
	@Size(min = 1, message = "reg.organization.empty")
	private String organization;
	private String title;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String pin;
	private String country;
	private String waterMark;
	private String roleName;
	private String purposeOfReg;
	private String catalogView;
	private Boolean isActive;
	/**
	 * Primitive boolean, so a null flag reads as false.
	 */
	private boolean memoryFlag;
	private String customerSapId;
	/**
	 * Primitive and absent from the long constructor, so it is false unless setIsLicensedCustomer
	 * is called.
	 */
	private boolean isLicensedCustomer;

	public UserProfileDTO() {
	}

	/**
	 * The parameter order differs from the field order: city and state come before address2, so
	 * arguments passed in field order would land in the wrong fields. memoryFlag arrives boxed so
	 * that a null value can be passed.
	 */
	public UserProfileDTO(String firstName, String lastName, String email, String phone, String organization,
			String title, String address1, String city, String state, String address2, String pin, String country,
			String waterMark, String roleName, String purposeOfReg, String catalogView, Boolean isActive,
			Boolean memoryFlag, String customerSapId) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.phone = phone;
		this.organization = organization;
		this.title = title;
		this.address1 = address1;
		this.city = city;
		this.state = state;
		this.address2 = address2;
		this.pin = pin;
		this.country = country;
		this.waterMark = waterMark;
		this.roleName = roleName;
		this.purposeOfReg = purposeOfReg;
		this.catalogView = catalogView;
		// isActive stays boxed, so unlike memoryFlag a null here stays null.
		this.isActive = isActive;
		// Comparing with Boolean.TRUE avoids unboxing null, which would throw
		// NullPointerException. For example, null and FALSE give false, and TRUE gives true.
		this.memoryFlag = Boolean.TRUE.equals(memoryFlag);
		this.customerSapId = customerSapId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getPurposeOfReg() {
		return purposeOfReg;
	}

	public void setPurposeOfReg(String purposeOfReg) {
		this.purposeOfReg = purposeOfReg;
	}

	public String getCatalogView() {
		return catalogView;
	}

	public void setCatalogView(String catalogView) {
		this.catalogView = catalogView;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * As a boolean is-getter, this makes the JSON property memoryFlag.
	 */
	public boolean isMemoryFlag() {
		return memoryFlag;
	}

	public void setMemoryFlag(boolean memoryFlag) {
		this.memoryFlag = memoryFlag;
	}

	public String getCustomerSapId() {
		return customerSapId;
	}

	public void setCustomerSapId(String customerSapId) {
		this.customerSapId = customerSapId;
	}

	/**
	 * Named getIsLicensedCustomer rather than isIsLicensedCustomer, so Jackson exposes the
	 * property as isLicensedCustomer; getIsActive likewise gives isActive.
	 */
	public boolean getIsLicensedCustomer() {
		return isLicensedCustomer;
	}

	public void setIsLicensedCustomer(boolean isLicensedCustomer) {
		this.isLicensedCustomer = isLicensedCustomer;
	}
}
