/*
 * Carries the fields of an IMS user form as plain strings, with getters and setters and no other
 * logic. Bean Validation checks only userName, firstName and role, and only when a validator is
 * run on the object. Every other field may be null or empty.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * An IMS user as an admin registers or edits one. empId must hold a number; role is the role name,
 * state and country names, and userType the internal user type.
 */
public class UserRegistrationDTO {

	@NotNull(message = "reg.userName.empty")
	@Size(min = 1, message = "reg.userName.empty")
	private String userName;
	/**
	 * password carries no constraint and is held exactly as set.
	 */
	private String password;
	/**
	 * firstName follows the same null-or-empty rule as userName, under the key
	 * reg.firstName.empty.
	 */
	@NotNull(message = "reg.firstName.empty")
	@Size(min = 1, message = "reg.firstName.empty")
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private String company;
	private String title;
	/**
	 * empId is held as a String, and nothing in this class checks that it parses as a number.
	 */
	private String empId;
	/**
	 * role must be non-null and non-empty, reported as reg.role.empty.
	 */
	@NotNull(message = "reg.role.empty")
	@Size(min = 1, message = "reg.role.empty")
	private String role;
	private String city;
	private String state;
	private String country;
	private String userType;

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

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
