/*
 * Carries one customer user's account data (identity, company, role, status, contact details,
 * approval dates and two boolean flags) to and from JSON. Eight constructors each fill a different
 * subset of fields and leave the rest at their defaults. Jackson writes only non-null properties
 * and skips unknown keys on input, so the JSON a caller sees depends on which constructor built
 * the object. The two primitive booleans are never null, so isActive and isMemoryFlag always
 * appear in output, as false when never set. The getters for FName, LName and isActive carry
 * explicit JsonProperty names that fix those keys.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.UserStatus;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * NON_NULL leaves out any field a constructor didn't set, rather than writing it as null. An
 * example is jiraProjects, which only setJiraProjects fills.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
	public class CustomerGroupsDTO {
	private Integer customerId;
	private String userName;
	private String company;
	private String customerName;
	private String roleName;
	private String emailId;
	private String FName;
	private String LName;
	private String jobTitle;
	private UserStatus status;
	/**
	 * Primitive, so constructors that don't take it leave it false; only the three constructors
	 * with an isActive parameter, or setActive, change it.
	 */
	private boolean isActive;
    private String country;
    private Date regDate;
    private Date ndaApprovedDate;
    private Date elaApprovedDate;
    private String jiraProjects;
    private String phone;
	private String state;
	private String region;
	private String catalogView;
	/**
	 * Set only by the eighteen-argument constructor or setIsMemoryFlag; otherwise false.
	 */
	private boolean  isMemoryFlag ;

	
	
	


	public CustomerGroupsDTO(Integer customerId, String userName, String company, String customerName, String roleName,
			String country) {
		super();
		this.customerId = customerId;
		this.userName = userName;
		this.company = company;
		this.customerName = customerName;
		this.roleName = roleName;
		this.country = country;
	}

	/**
	 * Sets only id and user name; every other reference field stays null and is omitted from the
	 * JSON.
	 */
	public CustomerGroupsDTO(Integer customerId, String userName) {
		super();
		this.customerId = customerId;
		this.userName = userName;
	}
	
	/**
	 * Same leading parameters as the country constructor but ends with a boolean, so Java tells
	 * the two apart by the type of the last argument.
	 */
	public CustomerGroupsDTO(Integer customerId, String userName, String company, String customerName, String roleName,
			boolean isActive) {
		super();
		this.customerId = customerId;
		this.userName = userName;
		this.company = company;
		this.customerName = customerName;
		this.roleName = roleName;
		this.isActive = isActive;
	}
	
	/**
	 * Here emailId comes third, between userName and company, so swapped string arguments would
	 * still compile and land in the wrong fields.
	 */
	public CustomerGroupsDTO(Integer customerId, String userName, String emailId, String company, String customerName, String roleName,
			boolean isActive) {
		super();
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
		this.customerName = customerName;
		this.roleName = roleName;
		this.isActive = isActive;
	}

	/**
	 * The only constructor that sets jobTitle together with isActive. Here fName and lName come
	 * before userName, unlike the shorter forms that start with customerId and userName.
	 */
	public CustomerGroupsDTO(Integer customerId, String fName, String lName, String userName,
			String emailId, String company,String jobTitle,String customerName,String roleName,UserStatus status,boolean isActive,String country) {
		super();
		this.customerId = customerId;
		FName = fName;
		LName = lName;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
		this.jobTitle = jobTitle;
		this.customerName = customerName;
		this.roleName = roleName;
		this.status = status;
		this.isActive = isActive;
		this.country = country;

	}
	
	/**
	 * Sets the registration and approval dates but leaves jobTitle, customerName and isActive
	 * unset.
	 */
	public CustomerGroupsDTO(Integer customerId, String fName, String lName, String userName,
			String emailId, String company,String roleName,UserStatus status,String country,Date regDate,Date ndaApprovedDate,Date elaApprovedDate) {
		super();
		this.customerId = customerId;
		FName = fName;
		LName = lName;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
		this.roleName = roleName;
		this.status = status;
		this.country = country;
		this.regDate = regDate;
		this.ndaApprovedDate = ndaApprovedDate;
		this.elaApprovedDate = elaApprovedDate;

	}

	/**
	 * Fullest constructor: sets every field except customerName, isActive and jiraProjects. Here
	 * jobTitle follows country, while in the twelve-argument form it follows company.
	 */
	public CustomerGroupsDTO(Integer customerId, String fName, String lName, String userName,
			String emailId, String company,String roleName,UserStatus status,String country,String jobTitle
			,String phone,String state,String region,Date regDate,Date ndaApprovedDate,Date elaApprovedDate,String catalogView,boolean isMemoryFlag) {
		super();
		this.customerId = customerId;
		FName = fName;
		LName = lName;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
		this.roleName = roleName;
		this.status = status;
		this.country = country;
		this.jobTitle = jobTitle;
		this.phone = phone;
		this.state = state;
		this.region = region;
		this.regDate = regDate;
		this.ndaApprovedDate = ndaApprovedDate;
		this.elaApprovedDate = elaApprovedDate;
		this.catalogView = catalogView;
		this.isMemoryFlag = isMemoryFlag;

	}
	

	/**
	 * Identity plus contact form; emailId precedes company, as in the seven-argument constructor.
	 */
	public CustomerGroupsDTO(Integer customerId, String userName, String emailId, String company) {
		super();
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Without this annotation Jackson would derive the property name "active" from the is-prefixed
	 * getter; with it the key stays "isActive".
	 */
	@JsonProperty("isActive")
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	/**
	 * The explicit names keep the keys "FName" and "LName" instead of the lower-case form Jackson
	 * derives from getFName and getLName.
	 */
	@JsonProperty("FName")
	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	@JsonProperty("LName")
	public String getLName() {
		return LName;
	}

	public void setLName(String lName) {
		LName = lName;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public UserStatus getStatus() {
		return status;
	}

	public void setStatus(UserStatus status) {
		this.status = status;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	public Date getNdaApprovedDate() {
		return ndaApprovedDate;
	}

	public void setNdaApprovedDate(Date ndaApprovedDate) {
		this.ndaApprovedDate = ndaApprovedDate;
	}

	public Date getElaApprovedDate() {
		return elaApprovedDate;
	}

	public void setElaApprovedDate(Date elaApprovedDate) {
		this.elaApprovedDate = elaApprovedDate;
	}

	public String getJiraProjects() {
		return jiraProjects;
	}

	public void setJiraProjects(String jiraProjects) {
		this.jiraProjects = jiraProjects;
	}

	public String getCatalogView() {
		return catalogView;
	}

	public void setCatalogView(String catalogView) {
		this.catalogView = catalogView;
	}

	/**
	 * Named getIsMemoryFlag rather than isMemoryFlag, so the JSON key comes out as "isMemoryFlag".
	 */
	public boolean getIsMemoryFlag() {
		return isMemoryFlag;
	}

	public void setIsMemoryFlag(boolean isMemoryFlag) {
		this.isMemoryFlag = isMemoryFlag;
	}


}
