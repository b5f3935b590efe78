/*
 * JPA entity for one customer account in ims_customers: login name, password columns, contact
 * details, role, NDA data, status flags and audit fields. As in the other entities, mappings sit
 * on getters, so the provider uses property access through the getter/setter pairs. The address is
 * owned by the customer and follows it through every cascaded operation. Role and name mapping are
 * shared rows that are only referenced, with the name mapping also merged along with the customer.
 * Two constructors fill different subsets of fields, and everything else stays at Java defaults
 * until set.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.UserStatus;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
 * Declares a table-level unique constraint on user_name, so a second customer with the same login
 * name is refused when that constraint exists in the schema.
 */
@Entity
@Table(name = "ims_customers", uniqueConstraints = @UniqueConstraint(columnNames = "user_name"))
public class ImsCustomers implements Serializable {

	/**
	 * Fixed serialization id. Keeping it unchanged lets previously serialized instances still
	 * deserialize after the class changes in compatible ways.
	 */
	private static final long serialVersionUID = 1001696737154921696L;

	private Integer customerId;
	private ImsAddress imsAddress;
	private ImsRoles imsRoles;
	private String userName;
	private String password;
	/**
	 * Three further password columns besides password. Both constructors fill them from the
	 * passwordOne/Two/Three arguments, and they may be null.
	 */
	private String passwordOne;
	private String passwordTwo;
	private String passwordThree;
	private String emailId;
	private String phone;
	private String FName;
	private String LName;
	private String jobTitle;
	private Boolean isActive;
	private UserStatus status;
	private ImsCustomerNameMapping imsCustomerNameMapping;
	/**
	 * Raw bytes of the NDA attachment kept directly in the row, with no size limit declared in the
	 * mapping.
	 */
	private byte[] ndaAttachment;
	private Long ndaStartDate;
	private Long ndaEndDate;
	/**
	 * Primitive audit ids default to 0 when not set. The release-details entity, by contrast,
	 * keeps its creator as a boxed Integer.
	 */
	private int createdBy;
	private long dateCreated;
	private int updatedBy;
	private long dateUpdated;
	private long passwordUpdated;
	private String reason;
	private String waterMark;
	private Boolean isMigrated;
	private String purposeOfReg;
	private String asperaPassword;
	private Integer confirmCode;
	private Long expDate;
	private String catalogView;
	private Boolean isMemoryFlag;
	private boolean isEmailUnsubscribe;
	private String asperaShareSecret;

	public ImsCustomers() {
	}

	/**
	 * Sets identity, credentials, contact data, NDA bytes and the audit ids. Address, role,
	 * status, isActive, name mapping, NDA dates and all timestamps stay null or 0, and so do every
	 * field after passwordUpdated.
	 */
	public ImsCustomers(Integer customerId, String userName, String password, String passwordOne, String passwordTwo, String passwordThree, String emailId, String phone,
			String FName, String LName, String jobTitle, byte[] ndaAttachment, int createdBy, int updatedBy) {
		this.customerId = customerId;
		this.userName = userName;
		this.password = password;
		this.emailId = emailId;
		this.phone = phone;
		this.FName = FName;
		this.LName = LName;
		this.jobTitle = jobTitle;
		this.ndaAttachment = ndaAttachment;
		this.createdBy = createdBy;
		this.updatedBy = updatedBy;
		this.passwordOne = passwordOne;
		this.passwordTwo = passwordTwo;
		this.passwordThree = passwordThree;
	}

	/**
	 * Fills every field up to passwordUpdated, including the associations and NDA dates. Reason,
	 * waterMark, isMigrated, purposeOfReg, confirmCode, expDate, catalogView, isMemoryFlag,
	 * isEmailUnsubscribe and the two aspera_* fields are left at defaults.
	 */
	public ImsCustomers(Integer customerId, ImsAddress imsAddress, ImsRoles imsRoles, String userName, String password, String passwordOne, String passwordTwo, String passwordThree,
			String emailId, String phone, String FName, String LName, String jobTitle, Boolean isActive, UserStatus status, ImsCustomerNameMapping imsCustomerNameMapping,
			byte[] ndaAttachment, Long ndaStartDate, Long ndaEndDate, int createdBy, long dateCreated, int updatedBy, long dateUpdated, long passwordUpdated) {
		this.customerId = customerId;
		this.imsAddress = imsAddress;
		this.imsRoles = imsRoles;
		this.userName = userName;
		this.password = password;
		this.emailId = emailId;
		this.phone = phone;
		this.FName = FName;
		this.LName = LName;
		this.jobTitle = jobTitle;
		this.isActive = isActive;
		this.status = status;
		this.imsCustomerNameMapping = imsCustomerNameMapping;
		this.ndaAttachment = ndaAttachment;
		this.ndaStartDate = ndaStartDate;
		this.ndaEndDate = ndaEndDate;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
		this.updatedBy = updatedBy;
		this.dateUpdated = dateUpdated;
		this.passwordUpdated = passwordUpdated;
		this.passwordOne = passwordOne;
		this.passwordTwo = passwordTwo;
		this.passwordThree = passwordThree;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "customer_id", unique = true, nullable = false)
	public Integer getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	/**
	 * CascadeType.ALL with a one-to-one link: persisting, merging, refreshing, detaching or
	 * removing a customer applies the same operation to its address row.
	 */
	@OneToOne(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
	@JoinColumn(name = "address_id")
	public ImsAddress getImsAddress() {
		return this.imsAddress;
	}

	public void setImsAddress(ImsAddress imsAddress) {
		this.imsAddress = imsAddress;
	}

	/**
	 * Note the join column is spelled role_Id. No cascade is set, so the role must already exist
	 * when the customer is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "role_Id")
	public ImsRoles getImsRoles() {
		return this.imsRoles;
	}

	public void setImsRoles(ImsRoles imsRoles) {
		this.imsRoles = imsRoles;
	}

	/**
	 * Declared unique, not null and at most 30 characters, matching the table-level constraint
	 * above.
	 */
	@Column(name = "user_name", unique = true, nullable = false, length = 30)
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "password", nullable = false, length = 500)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "password_one", nullable = true, length = 500)
	public String getPasswordOne() {
		return this.passwordOne;
	}

	public void setPasswordOne(String password) {
		this.passwordOne = password;
	}

	@Column(name = "password_two", nullable = true, length = 500)
	public String getPasswordTwo() {
		return this.passwordTwo;
	}

	public void setPasswordTwo(String password) {
		this.passwordTwo = password;
	}

	@Column(name = "password_three", nullable = true, length = 500)
	public String getPasswordThree() {
		return this.passwordThree;
	}

	public void setPasswordThree(String password) {
		this.passwordThree = password;
	}

	/**
	 * Email is also declared unique and not null, so two customers cannot share an address under
	 * this mapping.
	 */
	@Column(name = "email_id", unique = true, nullable = false, length = 100)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@Column(name = "phone", nullable = false, length = 30)
	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Column(name = "f_name", nullable = false, length = 30)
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

	@Column(name = "job_title", nullable = false, length = 30)
	public String getJobTitle() {
		return this.jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	@Column(name = "is_active")
	public Boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * EnumType.STRING stores the constant's name. Reordering UserStatus constants is harmless, but
	 * renaming one leaves existing rows that no longer match any constant.
	 */
	@Column(name = "status") 
	@Enumerated(EnumType.STRING)
	public UserStatus getStatus() {
		return this.status;
	}

	public void setStatus(UserStatus status) {
		this.status = status;

	}

	/**
	 * Only MERGE cascades here: merging a customer also merges its name mapping, but persisting a
	 * new customer does not persist a new mapping row.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinColumn(name = "name_id")
	public ImsCustomerNameMapping getImsCustomerNameMapping() {
		return this.imsCustomerNameMapping;
	}

	public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
		this.imsCustomerNameMapping = imsCustomerNameMapping;
	}

	/**
	 * Getter and setter pass the same array reference with no copy, so changing the returned bytes
	 * changes the entity's state.
	 */
	@Column(name = "NDA_attachment")
	public byte[] getNdaAttachment() {
		return this.ndaAttachment;
	}

	public void setNdaAttachment(byte[] ndaAttachment) {
		this.ndaAttachment = ndaAttachment;
	}

	/**
	 * The NDA dates are boxed Longs and stay null unless set; the first constructor never sets
	 * them.
	 */
	@Column(name = "NDA_start_date")
	public Long getNdaStartDate() {
		return this.ndaStartDate;
	}

	public void setNdaStartDate(Long ndaStartDate) {
		this.ndaStartDate = ndaStartDate;
	}

	@Column(name = "NDA_end_date")
	public Long getNdaEndDate() {
		return ndaEndDate;
	}

	public void setNdaEndDate(Long ndaEndDate) {
		this.ndaEndDate = ndaEndDate;
	}

	@Column(name = "created_by")
	public int getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "updated_by")
	public int getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(int updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Primitive, so a customer whose password was never updated reads 0 here.
	 */
	@Column(name = "password_updated")
	public long getPasswordUpdated() {
		return this.passwordUpdated;
	}

	public void setPasswordUpdated(long passwordUpdated) {
		this.passwordUpdated = passwordUpdated;
	}

	/**
	 * The property is named reason, but it is stored in the reject_reason column.
	 */
	@Column(name = "reject_reason")
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Column(name = "water_mark")
	public String getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}

	@Column(name = "is_migrated")
	public Boolean getIsMigrated() {
		return isMigrated;
	}

	public void setIsMigrated(Boolean isMigrated) {
		this.isMigrated = isMigrated;
	}

	@Column(name = "purpose_of_registration")
	public String getPurposeOfReg() {
		return purposeOfReg;
	}

	public void setPurposeOfReg(String purposeOfReg) {
		this.purposeOfReg = purposeOfReg;
	}

	@Column(name = "aspera_password")
	public String getAsperaPassword() {
		return asperaPassword;
	}

	public void setAsperaPassword(String asperaPassword) {
		this.asperaPassword = asperaPassword;
	}

	/**
	 * Boxed, so null means no confirmation code is stored.
	 */
	@Column(name = "confirm_code")
	public Integer getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmCode(Integer confirmCode) {
		this.confirmCode = confirmCode;
	}

	@Column(name = "exp_date")
	public Long getExpDate() {
		return expDate;
	}

	public void setExpDate(Long expDate) {
		this.expDate = expDate;
	}
	
	@Column(name="catalog_view")
	public String getCatalogView() {
		return catalogView;
	}

	public void setCatalogView(String catalogView) {
		this.catalogView = catalogView;
	}
	
	@Column(name = "is_memory_flag")
	public Boolean getIsMemoryFlag() {
		return isMemoryFlag;
	}

	public void setIsMemoryFlag(Boolean isMemoryFlag) {
		this.isMemoryFlag = isMemoryFlag;
	}

	/**
	 * Primitive boolean, so a row can only say subscribed (false) or unsubscribed (true), and new
	 * objects start as false.
	 */
	@Column(name = "is_email_unsubscribe")
	public boolean getIsEmailUnsubscribe() {
		return isEmailUnsubscribe;
	}

	public void setIsEmailUnsubscribe(boolean isEmailUnsubscribe) {
		this.isEmailUnsubscribe = isEmailUnsubscribe;
	}
	
	@Column(name = "aspera_share_secret")
	public String getAsperaShareSecret() {
		return asperaShareSecret;
	}

	public void setAsperaShareSecret(String asperaShareSecret) {
		this.asperaShareSecret = asperaShareSecret;
	}

}
