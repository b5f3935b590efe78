/*
 * Maps ims_migrated_customers: one row of contact and profile data per customer, plus a role id
 * and two flags. Every column except the id is nullable and no field is declared unique. The
 * entity therefore does not stop two rows with the same user name or email. Values are set through
 * the setters, since there is no constructor that takes them.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A customer carried over from the former portal. sentMail records whether the invitation mail
 * went out and isMigrated whether the customer has registered here since.
 */
@Entity
@Table(name = "ims_migrated_customers")
public class ImsMigratedCustomers implements Serializable {

	private static final long serialVersionUID = -3349405412406113580L;

	private Integer migratedId;
	private String userName;
	private String FName;
	private String LName;
	private String emailId;
	private String phone;
	private String company;
	private String jobTitle;
	private String country;
	private String status;
	/**
	 * roleId is a bare Integer, not an association, so the entity does not check that a role with
	 * that id exists.
	 */
	private Integer roleId;
	/**
	 * The flags are boxed Booleans, so each can be null as well as true or false. Code that reads
	 * them must handle null before unboxing, or it throws a NullPointerException.
	 */
	private Boolean sentMail;
	private Boolean isMigrated;

	public ImsMigratedCustomers() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "migrated_id", unique = true, nullable = false)
	public Integer getMigratedId() {
		return this.migratedId;
	}

	public void setMigratedId(Integer migratedId) {
		this.migratedId = migratedId;
	}

	/**
	 * user_name is nullable here, so a customer can be stored without one.
	 */
	@Column(name = "user_name", length = 30)
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "f_name", length = 30)
	public String getFName() {
		return this.FName;
	}

	public void setFName(String FName) {
		this.FName = FName;
	}

	@Column(name = "l_name", length = 30)
	public String getLName() {
		return this.LName;
	}

	public void setLName(String LName) {
		this.LName = LName;
	}

	/**
	 * The email column allows up to 100 characters, against 30 for the user name and the first and
	 * last names.
	 */
	@Column(name = "email_id", length = 100)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@Column(name = "phone", length = 30)
	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Column(name = "company", length = 100)
	public String getCompany() {
		return this.company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	@Column(name = "job_title", length = 100)
	public String getJobTitle() {
		return this.jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	@Column(name = "country", length = 100)
	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@Column(name = "status", length = 30)
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "role_id")
	public Integer getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	@Column(name = "sent_mail")
	public Boolean getSentMail() {
		return this.sentMail;
	}

	public void setSentMail(Boolean sentMail) {
		this.sentMail = sentMail;
	}

	@Column(name = "is_migrated")
	public Boolean getIsMigrated() {
		return this.isMigrated;
	}

	public void setIsMigrated(Boolean isMigrated) {
		this.isMigrated = isMigrated;
	}

}
