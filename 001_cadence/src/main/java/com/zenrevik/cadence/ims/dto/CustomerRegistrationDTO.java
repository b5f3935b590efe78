/*
 * Bean Validation rejects a registration when first name, email, user name, phone, organization,
 * title or country is missing or empty, or when the password fails the custom password check.
 * Every other field is optional. The ten-argument constructor builds the migrated-customer row and
 * leaves password, address, captcha and confirmation fields unset.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckPassword;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a customer registration; also the row type of the migrated customers list, which fills
 * it through the constructor. address2 holds the company URL. For migrated customers, status
 * "JIRA" selects the licensed role and projects is a comma-separated list.
 */
public class CustomerRegistrationDTO {

	@NotNull(message = "reg.firstName.empty")
	@Size(min = 1, message = "reg.firstName.empty")
	private String firstName;
	private String lastName;
	@NotNull(message = "reg.email.empty")
	@Email(message = "reg.email.empty")
	private String email;
	@NotNull(message = "reg.userName.empty")
	@Size(min = 1, message = "reg.userName.empty")
	private String userName;
	/**
	 * Only the custom password check applies here. The migrated-customer constructor leaves
	 * password null.
	 */
	@CheckPassword
	private String password;
	@NotNull(message = "reg.phone.empty")
	@Size(min = 1, message = "reg.phone.empty")
	private String phone;
	@NotNull(message = "reg.organization.empty")
	@Size(min = 1, message = "reg.organization.empty")
	private String organization;
	@NotNull(message = "reg.title.empty")
	@Size(min = 1, message = "reg.title.empty")
	private String title;
	/**
	 * None of the address fields is validated, so any of them may arrive null.
	 */
	private String address1;
	private String address2;
	private String city;
	private String state;
	@NotNull(message = "reg.country.empty")
	@Size(min = 1, message = "reg.country.empty")
	private String country;
	private String zip;
	private String purposeOfReg;
	private String catalogView;
	private String projects;
	/**
	 * Boxed, so a registration body without it leaves null rather than 0.
	 */
	private Integer roleId;
	/**
	 * A plain String rather than the UserStatus enum, so a value such as "JIRA" is kept exactly as
	 * given.
	 */
	private String status;
	/**
	 * Boxed Boolean: null when the key is absent, which keeps it distinct from false.
	 */
	private Boolean isMigrated;
	/**
	 * A primitive int, so a body without this key reads as 0.
	 */
	private int confirmCode;
	/**
	 * The JSON key follows the accessor spelling, "encriptedCapthca". Renaming the accessors
	 * changes the key that clients must send.
	 */
	private String encriptedCapthca;
	private String enteredCaptcha;

	public CustomerRegistrationDTO() {
	}

	/**
	 * Arguments come in a different order from the fields: status sits between userName and
	 * country, and roleId is last. Most of them are Strings, so a misordered call still compiles.
	 */
	public CustomerRegistrationDTO(String firstName, String lastName, String email, String userName, String status,
			String country, String phone, String organization, String title, Integer roleId) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.userName = userName;
		this.status = status;
		this.country = country;
		this.phone = phone;
		this.organization = organization;
		this.title = title;
		this.roleId = roleId;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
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

	public String getProjects() {
		return projects;
	}

	public void setProjects(String projects) {
		this.projects = projects;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getIsMigrated() {
		return isMigrated;
	}

	public void setIsMigrated(Boolean isMigrated) {
		this.isMigrated = isMigrated;
	}

	public int getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmCode(int confirmCode) {
		this.confirmCode = confirmCode;
	}

	public String getEncriptedCapthca() {
		return encriptedCapthca;
	}

	public void setEncriptedCapthca(String encriptedCapthca) {
		this.encriptedCapthca = encriptedCapthca;
	}

	public String getEnteredCaptcha() {
		return enteredCaptcha;
	}

	public void setEnteredCaptcha(String enteredCaptcha) {
		this.enteredCaptcha = enteredCaptcha;
	}
}
