/*
 * Carries credentials, captcha values, profile fields and request details such as table and reason
 * for user-related calls. Eight constructors each fill a different subset of the fields. Anything
 * a constructor skips stays null and, under NON_NULL, is dropped from JSON output. company, city,
 * country, state, catalogView and confirmCode are set only through setters.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class LogInDto {
	private String fName;

	private String email;
	private String password;
	private String enteredCaptcha;
	private String encriptedCapthca;
	private String ipAddress;
	private String userName;
	private String confirmCode;

	/**
	 * Filled from the defaultProjects argument of the two constructors that take a trailing
	 * boolean.
	 */
	private String defaultJiraProjects;
	private String comments;
	private String company;
	private String address;
	private String city;
	private String country;
	private String state;
	private String catalogView;
	private String table;
	private String reason;	
	
	/**
	 * Leaves every field null, so the object can be built field by field through setters.
	 */
	public LogInDto() {
		
	}

	/**
	 * Four-String form: stores email, password and both captcha values. It sets fName to null
	 * explicitly, which matches the field's default.
	 */
	public LogInDto(String emailId, String password, String enteredCaptcha, String encriptedCapthca) {
		this.email = emailId;
		this.password = password;
		this.enteredCaptcha = enteredCaptcha;
		this.encriptedCapthca = encriptedCapthca;
		this.fName = null;

	}

	/**
	 * Six-argument form: sets email, password, userName, defaultJiraProjects and comments. fName
	 * stays null, which is its only difference from the firstName form below.
	 */
	public LogInDto(String emailId, String password, String userName, String defaultProjects, String comments,boolean status) {
		this.email = emailId;
		this.password = password;
		this.userName = userName;
		this.defaultJiraProjects = defaultProjects;
		this.comments = comments;
	}
	/**
	 * Five-String form: like the four-String captcha form, but the fifth argument is stored in
	 * ipAddress.
	 */
	public LogInDto(String emailId, String password, String enteredCaptcha, String encriptedCapthca,String type) {
		this.email = emailId;
		this.password = password;
		this.enteredCaptcha = enteredCaptcha;
		this.encriptedCapthca = encriptedCapthca;
		this.ipAddress=type;
	}
	/**
	 * Sets only email and ipAddress; the second argument goes into ipAddress.
	 */
	public LogInDto(String emailId,String type) {
		this.email = emailId;		
		this.ipAddress=type;
	}
	
	/**
	 * Like the six-argument form, but also sets fName from firstName.
	 */
	public LogInDto(String firstName, String emailId, String password, String userName, String defaultProjects,
			String comments, boolean status) {
		this.fName = firstName;
		this.email = emailId;
		this.password = password;
		this.userName = userName;
		this.defaultJiraProjects = defaultProjects;
		this.comments = comments;
	}

	/**
	 * Three-String form: sets email, ipAddress and comments. Its arity keeps it apart from the
	 * two-, four- and five-String forms, so the argument count alone picks the overload.
	 */
	public LogInDto(String email, String ipAddress,String comments) {
		this.email = email;
		this.ipAddress = ipAddress;
		this.comments = comments;
	}
	/**
	 * Seven-String form whose parameter order differs from the field order: ipAddress is sixth and
	 * comments is last. For example, new LogInDto(e, u, a, t, r, ip, c) sets address=a, table=t,
	 * reason=r and ipAddress=ip. password and fName stay null.
	 */
	public LogInDto(String email, String userName, String address, String table, String reason, String ipAddress,
			String comments) {
		this.email = email;
		this.ipAddress = ipAddress;
		this.comments = comments;
		this.table = table;
		this.userName = userName;
		this.reason = reason;
		this.address = address;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEnteredCaptcha() {
		return enteredCaptcha;
	}

	public void setEnteredCaptcha(String enteredCaptcha) {
		this.enteredCaptcha = enteredCaptcha;
	}

	public String getEncriptedCapthca() {
		return encriptedCapthca;
	}

	public void setEncriptedCapthca(String encriptedCapthca) {
		this.encriptedCapthca = encriptedCapthca;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDefaultJiraProjects() {
		return defaultJiraProjects;
	}

	public void setDefaultJiraProjects(String defaultJiraProjects) {
		this.defaultJiraProjects = defaultJiraProjects;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * JavaBeans naming derives the property name fName from this getter, matching the field name.
	 */
	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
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
	
	public String getCatalogView() {
		return catalogView;
	}

	public void setCatalogView(String catalogView) {
		this.catalogView = catalogView;
	}
}
