/*
 * Flattened view of one customer, built through whichever constructor matches the values at hand.
 * Because null fields are omitted, each constructor's unset fields simply vanish from the
 * response, so the JSON shape depends on which constructor made the object. No constructor sets
 * token, version, notificationDto or productNotification; they are filled only through setters,
 * typically for the login reply. Dates go through a custom serializer, and updatedBy is kept as
 * text so that it can later hold a name.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

/**
 * A customer as shown after login and in the customer lists. Each constructor fills a different
 * set of fields, and null fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerLoginDTO {
	/**
	 * Boxed, so an unset id is null and left out of the JSON instead of appearing as 0.
	 */
	private Integer customerId;
	private String userName;
	private String emailId;
	private String firstName;
	private String lastName;
	/**
	 * Set only by the five-argument constructor or the setter. The long constructors fill
	 * firstName and lastName instead and leave fullName null.
	 */
	private String fullName;
	private Integer roleId;
	private String roleName;
	/**
	 * roleDashboard and featureList are filled only by the 26-argument constructor.
	 */
	private String roleDashboard;
	private String featureList;
	private String company;
	private String customerName;
	private String customerSapId;
	/**
	 * Boxed Boolean. Null means unknown and is omitted, and the accessors getIsActive and
	 * setIsActive give the JSON key "isActive".
	 */
	private Boolean isActive;
	/**
	 * Set only by the 26-argument constructor. The 16- and 17-argument forms carry isActive but
	 * leave status null.
	 */
	private UserStatus status;
	/**
	 * dateCreated is set only by the 16- and 17-argument constructors, while dateUpdated below
	 * comes only from the 26-argument one. A single object therefore usually carries just one of
	 * the two.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateUpdated;
	private String reason;
	/**
	 * Holds the updater's user id as text until DatabaseUtils.updateImsUserDetails replaces it with
	 * the user name.
	 */
	private String updatedBy;
	private String jobTitle;
	private String phone;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String country;
	private String pin;
	private String purposeOfReg;
	private String catalogView;
	private Boolean isMemoryFlag;
	/**
	 * Like version, notificationDto and productNotification, this stays null until a caller sets
	 * it, so it is absent from every constructor-built JSON.
	 */
	private String token;
	private String version;
	private List<LoginNotificationDTO> notificationDto;
	private String productNotification;

	public CustomerLoginDTO() {
	}

	/**
	 * Only company is set, so the serialized object has just the "company" key.
	 */
	public CustomerLoginDTO(String company) {
		this.company = company;
	}

	/**
	 * Short form carrying id, user name, email and company, with every other key omitted.
	 */
	public CustomerLoginDTO(Integer customerId, String userName, String emailId, String company) {
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.company = company;
	}

	/**
	 * Same as the four-field form, plus fullName.
	 */
	public CustomerLoginDTO(Integer customerId, String userName, String emailId, String fullName, String company) {
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.fullName = fullName;
		this.company = company;
	}

	/**
	 * Sixteen-argument form. It sets dateCreated, reason and updatedBy, and leaves status,
	 * dateUpdated, customerSapId and every address field except country null.
	 */
	public CustomerLoginDTO(Integer customerId, String userName, String emailId, String firstName, String lastName,
			Integer roleId, String roleName, String company, Date dateCreated, String reason, Integer updatedBy,
			String country, String purposeOfReg, Boolean isActive, String catalogView, Boolean isMemoryFlag) {
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.company = company;
		this.dateCreated = dateCreated;
		this.reason = reason;
		// The null check matters because String.valueOf with an Integer argument resolves to the
		// Object overload, which returns the text "null". With the check, 42 becomes "42" and null
		// stays null.
		this.updatedBy = updatedBy != null ? String.valueOf(updatedBy) : null;
		this.country = country;
		this.purposeOfReg = purposeOfReg;
		this.isActive = isActive;
		this.catalogView = catalogView;
		this.isMemoryFlag = isMemoryFlag;
	}

	public CustomerLoginDTO(Integer customerId, String userName, String emailId, String firstName, String lastName,
			Integer roleId, String roleName, String company, Date dateCreated, String reason, Integer updatedBy,
			String country, String purposeOfReg, Boolean isActive, String catalogView, Boolean isMemoryFlag,
			String customerSapId) {
		// Delegates to the sixteen-argument form so the updatedBy conversion lives in one place,
		// then adds only customerSapId.
		this(customerId, userName, emailId, firstName, lastName, roleId, roleName, company, dateCreated, reason,
				updatedBy, country, purposeOfReg, isActive, catalogView, isMemoryFlag);
		this.customerSapId = customerSapId;
	}

	/**
	 * Twenty-six-argument form for a full profile. It sets status, dateUpdated, role dashboard,
	 * features, phone, job title and the whole address, but never dateCreated, reason, updatedBy
	 * or fullName.
	 */
	public CustomerLoginDTO(Integer customerId, String userName, String emailId, String firstName, String lastName,
			Integer roleId, String roleName, String company, Boolean isActive, UserStatus status, Date dateUpdated,
			String roleDashboard, String featureList, String customerName, String jobTitle, String phone,
			String address1, String address2, String city, String state, String country, String pin,
			String purposeOfReg, String catalogView, Boolean isMemoryFlag, String customerSapId) {
		this.customerId = customerId;
		this.userName = userName;
		this.emailId = emailId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.company = company;
		this.isActive = isActive;
		this.status = status;
		this.dateUpdated = dateUpdated;
		this.roleDashboard = roleDashboard;
		this.featureList = featureList;
		this.customerName = customerName;
		this.jobTitle = jobTitle;
		this.phone = phone;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.country = country;
		this.pin = pin;
		this.purposeOfReg = purposeOfReg;
		this.catalogView = catalogView;
		this.isMemoryFlag = isMemoryFlag;
		this.customerSapId = customerSapId;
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

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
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

	public String getCustomerSapId() {
		return customerSapId;
	}

	public void setCustomerSapId(String customerSapId) {
		this.customerSapId = customerSapId;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public UserStatus getStatus() {
		return status;
	}

	public void setStatus(UserStatus status) {
		this.status = status;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Date getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Accepts any text, unlike the constructors, which take an Integer. Nothing here checks
	 * whether the value is an id or a name.
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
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

	public Boolean getIsMemoryFlag() {
		return isMemoryFlag;
	}

	public void setIsMemoryFlag(Boolean isMemoryFlag) {
		this.isMemoryFlag = isMemoryFlag;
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

	public String getProductNotification() {
		return productNotification;
	}

	public void setProductNotification(String productNotification) {
		this.productNotification = productNotification;
	}
}
