/*
 * Maps each row of ims_users to an internal user through getter-side JPA annotations, so every
 * column is read and written through its getter and setter. Loading a user also loads its role and
 * its address, both eagerly, and saving a user merges changes into the address it points to. The
 * current password sits beside three earlier ones, and the one-time password and its expiry sit on
 * the same row as plain columns.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * An internal (employee) user of the portal, with its role, address, the last three passwords and
 * the one-time password sent at login.
 */
@Entity
@Table(name = "ims_users", uniqueConstraints = @UniqueConstraint(columnNames = "user_name"))
public class ImsUsers implements Serializable {

	private static final long serialVersionUID = 3170528743256120477L;

	/**
	 * Null until the user is first saved; the database assigns it.
	 */
	private Integer userId;
	private ImsRoles imsRoles;
	private ImsAddress imsAddress;
	private String userName;
	private String password;
	private String passwordOne;
	private String passwordTwo;
	private String passwordThree;
	private String emailId;
	private String firstName;
	private String lastName;
	private String contactNumber;
	private String company;
	private String title;
	private Integer empId;
	private String userType;
	/**
	 * A wrapper, so a row with a null is_active gives null here; unboxing that straight into a
	 * boolean throws.
	 */
	private Boolean isActive;
	/**
	 * Primitive, so a user never given a value is saved as 0 rather than NULL.
	 */
	private long dateCreated;
	/**
	 * Primitive like dateCreated; a new user object starts at 0.
	 */
	private long passwordUpdated;
	/**
	 * otp and otpExpiryDate are wrappers: null means no one-time password has been sent yet.
	 */
	private Integer otp;
	private Long otpExpiryDate;

	public ImsUsers() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "user_id", unique = true, nullable = false)
	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Eager, so any query that loads users also loads their roles; the mapping does not require
	 * role_id.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "role_id")
	public ImsRoles getImsRoles() {
		return this.imsRoles;
	}

	public void setImsRoles(ImsRoles imsRoles) {
		this.imsRoles = imsRoles;
	}

	/**
	 * Only merge cascades: callers save the address first and hand the saved one to the user.
	 */
	@OneToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinColumn(name = "address_id")
	public ImsAddress getImsAddress() {
		return this.imsAddress;
	}

	public void setImsAddress(ImsAddress imsAddress) {
		this.imsAddress = imsAddress;
	}

	/**
	 * Unique through both the table constraint and the column, at most 30 characters; saving a
	 * duplicate fails at the database.
	 */
	@Column(name = "user_name", unique = true, nullable = false, length = 30)
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Required, and 500 characters wide like the three history columns below, so any value stored
	 * here also fits in each of them.
	 */
	@Column(name = "password", nullable = false, length = 500)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "password_one", length = 500)
	public String getPasswordOne() {
		return this.passwordOne;
	}

	public void setPasswordOne(String passwordOne) {
		this.passwordOne = passwordOne;
	}

	@Column(name = "password_two", length = 500)
	public String getPasswordTwo() {
		return this.passwordTwo;
	}

	public void setPasswordTwo(String passwordTwo) {
		this.passwordTwo = passwordTwo;
	}

	@Column(name = "password_three", length = 500)
	public String getPasswordThree() {
		return this.passwordThree;
	}

	public void setPasswordThree(String passwordThree) {
		this.passwordThree = passwordThree;
	}

	/**
	 * Required and unique at column level, so two users cannot share an email address even though
	 * the table constraint names only user_name.
	 */
	@Column(name = "email_id", unique = true, nullable = false, length = 100)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@Column(name = "first_name", length = 30)
	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@Column(name = "last_name", length = 30)
	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	@Column(name = "contact_number", length = 30)
	public String getContactNumber() {
		return this.contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	@Column(name = "company", length = 100)
	public String getCompany() {
		return this.company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	@Column(name = "title", length = 100)
	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * A plain integer with no link to another table and no uniqueness.
	 */
	@Column(name = "emp_id")
	public Integer getEmpId() {
		return this.empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	/**
	 * Free text such as FAE or ADMIN; null for an ordinary user.
	 */
	@Column(name = "user_type", length = 30)
	public String getUserType() {
		return this.userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Column(name = "is_active")
	public Boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "password_updated")
	public long getPasswordUpdated() {
		return this.passwordUpdated;
	}

	public void setPasswordUpdated(long passwordUpdated) {
		this.passwordUpdated = passwordUpdated;
	}

	/**
	 * Integer is wide enough for the six-digit codes that getOpt produces.
	 */
	@Column(name = "otp")
	public Integer getOtp() {
		return this.otp;
	}

	public void setOtp(Integer otp) {
		this.otp = otp;
	}

	@Column(name = "otp_expiry_date")
	public Long getOtpExpiryDate() {
		return this.otpExpiryDate;
	}

	public void setOtpExpiryDate(Long otpExpiryDate) {
		this.otpExpiryDate = otpExpiryDate;
	}

}
