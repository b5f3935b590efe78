/*
 * Carries an internal user's profile to the client in two shapes, built by two constructors: a
 * full profile with role, dashboard, feature list, company and address parts, and a shorter list
 * row with the employee number. The token, version, notification list and nested address are set
 * only through setters after construction. Because of the NON_NULL rule, whatever a constructor or
 * setter leaves unset is missing from the JSON rather than sent as null.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * An internal user as shown after login and in the users list. Null fields are left out of the
 * JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ImsUserLoginDTO {
	private Integer userId;
	private String userName;
	private String emailId;
	private String firstName;
	private String lastName;
	private Integer empId;
	private Integer roleId;
	private String roleName;
	private String roleDashboard;
	/**
	 * Kept as a single String, not a list; this class does not split or check it.
	 */
	private String featureList;
	private Boolean isActive;
	private String company;
	private String title;
	private String contactNumber;
	/**
	 * The address appears twice: as these flat fields, filled by the full constructor, and as the
	 * nested address object below, which no constructor sets. A client may therefore get either,
	 * both or neither.
	 */
	private String address1;
	private String address2;
	private String city;
	private String country;
	private String state;
	private String pin;
	private AddressDTO address;
	private String userType;
	/**
	 * Token and version are set only by their setters, so they appear in the JSON only when a
	 * caller fills them.
	 */
	private String token;
	private String version;
	/**
	 * Set only by its setter; a null list is left out of the JSON, while an empty list is written
	 * as [].
	 */
	private List<LoginNotificationDTO> notificationDto;

	/**
	 * Lets Jackson build the object from JSON and lets callers fill it through setters.
	 */
	public ImsUserLoginDTO() {
	}

	/**
	 * Full profile: leaves empId, token, version, address and notificationDto null. Seventeen of
	 * the twenty arguments are Strings in a fixed order, so a misplaced city or state compiles
	 * without error.
	 */
	public ImsUserLoginDTO(Integer userId, String userName, String emailId, String firstName, String lastName,
			Integer roleId, String roleName, String roleDashboard, String featureList, Boolean isActive,
			String company, String title, String contactNumber, String address1, String address2, String city,
			String country, String state, String pin, String userType) {
		this.userId = userId;
		this.userName = userName;
		this.emailId = emailId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleDashboard = roleDashboard;
		this.featureList = featureList;
		this.isActive = isActive;
		this.company = company;
		this.title = title;
		this.contactNumber = contactNumber;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.country = country;
		this.state = state;
		this.pin = pin;
		this.userType = userType;
	}

	/**
	 * List row. The order differs from the full constructor, starting with userId, roleId,
	 * roleName. It leaves roleDashboard, featureList, company, title and every address field null,
	 * so none of them appear in the JSON and a row holds at most these eleven values.
	 */
	public ImsUserLoginDTO(Integer userId, Integer roleId, String roleName, String firstName, String lastName,
			String contactNumber, String userName, String emailId, Integer empId, Boolean isActive, String userType) {
		this.userId = userId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.contactNumber = contactNumber;
		this.userName = userName;
		this.emailId = emailId;
		this.empId = empId;
		this.isActive = isActive;
		this.userType = userType;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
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

	public Integer getEmpId() {
		return empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDashboard() {
		return roleDashboard;
	}

	public void setRoleDashboard(String roleDashboard) {
		this.roleDashboard = roleDashboard;
	}

	public String getFeatureList() {
		return featureList;
	}

	public void setFeatureList(String featureList) {
		this.featureList = featureList;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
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

	public AddressDTO getAddress() {
		return address;
	}

	public void setAddress(AddressDTO address) {
		this.address = address;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<LoginNotificationDTO> getNotificationDto() {
		return notificationDto;
	}

	public void setNotificationDto(List<LoginNotificationDTO> notificationDto) {
		this.notificationDto = notificationDto;
	}
}
