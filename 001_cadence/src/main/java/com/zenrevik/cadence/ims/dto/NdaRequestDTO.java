/*
 * Serves several shapes of NDA request data from one class, each built by its own constructor over
 * the same fields: list rows for customers and internal users, a sheet export row, single-request
 * details, chart counts and activity records. The internal-list, export and details constructors
 * chain through this(...), so in those the nine base fields are set by the first constructor and
 * each wider one adds its own. Fields a shape does not use stay null and, under NON_NULL, are
 * missing from its JSON, so the same class yields quite different objects. All dates are written
 * by CustomDateSerializer.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.NDARequestCustomerStatus;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * An NDA request row, a status count for the chart, or an NDA activity record. Null fields are
 * left out of the JSON. In an activity record ndaReqId is written before activityType, the order
 * the activity searches of ImsCustomerNdaRequestRepository match on, so keep that field order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NdaRequestDTO {

	/**
	 * Set by every constructor except the chart-count one.
	 */
	private Integer ndaReqId;
	private String ndaReqSeqId;
	private Integer customerId;
	/**
	 * The customer-side and internal statuses are separate enums; only empStatus is used by the
	 * chart-count constructor.
	 */
	private NDARequestCustomerStatus customerStatus;
	private NDARequestInternalStatus empStatus;
	private String description;
	/**
	 * A Boolean, not boolean, so a missing value stays null and is dropped from the JSON.
	 */
	private Boolean hasAttachment;
	/**
	 * Set only by the details constructor.
	 */
	private String fileName;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateUpdated;
	private String userName;
	private String company;
	/**
	 * Filled by the internal-list, export, details and approval-record constructors, and absent
	 * elsewhere.
	 */
	private String reason;
	private String updatedBy;
	/**
	 * These six activity dates are filled only by the export constructor; any null one is left out
	 * of the JSON.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaNewDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaSendToLTDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaLTApprovedDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaLTRejectedDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaBDApprovedDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date ndaBDRejectedDate;
	/**
	 * A boxed Long, set only by the chart constructor; a count of zero is still written, since
	 * NON_NULL drops nulls, not zeros.
	 */
	private Long count;
	/**
	 * startDate and endDate are set only by the approval-record constructor.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date startDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date endDate;
	private String activityType;

	/**
	 * Lets Jackson and setter-based callers build an empty record; with every field null it
	 * serializes as {}.
	 */
	public NdaRequestDTO() {
	}

	/**
	 * Customer's own list; dateUpdated is the latest history entry, else the request's update.
	 */
	public NdaRequestDTO(Integer ndaReqId, String ndaReqSeqId, Integer customerId,
			NDARequestCustomerStatus customerStatus, NDARequestInternalStatus empStatus, String description,
			Boolean hasAttachment, Date dateCreated, Date dateUpdated) {
		// Base for the chained constructors: the internal-list and details constructors call this
		// one directly, and the export constructor reaches it through the internal-list one.
		this.ndaReqId = ndaReqId;
		this.ndaReqSeqId = ndaReqSeqId;
		this.customerId = customerId;
		this.customerStatus = customerStatus;
		this.empStatus = empStatus;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Internal lists: adds the customer, company, rejection reason and last updating user.
	 */
	public NdaRequestDTO(Integer ndaReqId, String ndaReqSeqId, Integer customerId,
			NDARequestCustomerStatus customerStatus, NDARequestInternalStatus empStatus, String description,
			Boolean hasAttachment, Date dateCreated, Date dateUpdated, String userName, String company,
			String reason, String updatedBy) {
		// Delegates the nine base fields first, then adds the three names and the reason; the
		// activity dates stay null.
		this(ndaReqId, ndaReqSeqId, customerId, customerStatus, empStatus, description, hasAttachment,
				dateCreated, dateUpdated);
		this.userName = userName;
		this.company = company;
		this.reason = reason;
		this.updatedBy = updatedBy;
	}

	/**
	 * Sheet export: adds the dates of the request's activities.
	 */
	public NdaRequestDTO(Integer ndaReqId, String ndaReqSeqId, Integer customerId,
			NDARequestCustomerStatus customerStatus, NDARequestInternalStatus empStatus, String description,
			Boolean hasAttachment, Date dateCreated, Date dateUpdated, String userName, String company,
			String reason, String updatedBy, Date ndaNewDate, Date ndaSendToLTDate, Date ndaLTApprovedDate,
			Date ndaLTRejectedDate, Date ndaBDApprovedDate, Date ndaBDRejectedDate) {
		// Reuses the thirteen-argument constructor, then sets the six activity dates, each of
		// which may be null independently.
		this(ndaReqId, ndaReqSeqId, customerId, customerStatus, empStatus, description, hasAttachment,
				dateCreated, dateUpdated, userName, company, reason, updatedBy);
		this.ndaNewDate = ndaNewDate;
		this.ndaSendToLTDate = ndaSendToLTDate;
		this.ndaLTApprovedDate = ndaLTApprovedDate;
		this.ndaLTRejectedDate = ndaLTRejectedDate;
		this.ndaBDApprovedDate = ndaBDApprovedDate;
		this.ndaBDRejectedDate = ndaBDRejectedDate;
	}

	/**
	 * Details of one request. Note that reason comes before dateUpdated here.
	 */
	public NdaRequestDTO(Integer ndaReqId, String ndaReqSeqId, Integer customerId,
			NDARequestCustomerStatus customerStatus, NDARequestInternalStatus empStatus, String description,
			Boolean hasAttachment, Date dateCreated, String reason, Date dateUpdated, String fileName) {
		// Its parameter types differ from every other constructor's, which is what lets this
		// overload coexist with the nine-argument base; userName, company and updatedBy stay null
		// here.
		this(ndaReqId, ndaReqSeqId, customerId, customerStatus, empStatus, description, hasAttachment,
				dateCreated, dateUpdated);
		this.reason = reason;
		this.fileName = fileName;
	}

	/**
	 * Number of requests with one internal status, for the chart.
	 */
	public NdaRequestDTO(NDARequestInternalStatus empStatus, Long count) {
		// Sets just two fields, so its JSON holds only the status and the count; for example, a
		// status with three requests gives an object holding empStatus and count 3.
		this.empStatus = empStatus;
		this.count = count;
	}

	/**
	 * Activity record of an NDA request.
	 */
	public NdaRequestDTO(Integer ndaReqId, String activityType) {
		// Only ndaReqId and activityType are set, so the written JSON holds just those two keys.
		this.ndaReqId = ndaReqId;
		this.activityType = activityType;
	}

	/**
	 * Activity record of an approval, with the NDA's dates and the approver's reason.
	 */
	public NdaRequestDTO(Integer ndaReqId, Date startDate, Date endDate, String reason, String activityType) {
		// Unlike the list constructors, this one leaves customerId and both statuses null, so the
		// record holds only the request id, the two dates, the reason and the activity type.
		this.ndaReqId = ndaReqId;
		this.startDate = startDate;
		this.endDate = endDate;
		this.reason = reason;
		this.activityType = activityType;
	}

	public Integer getNdaReqId() {
		return ndaReqId;
	}

	public void setNdaReqId(Integer ndaReqId) {
		this.ndaReqId = ndaReqId;
	}

	public String getNdaReqSeqId() {
		return ndaReqSeqId;
	}

	public void setNdaReqSeqId(String ndaReqSeqId) {
		this.ndaReqSeqId = ndaReqSeqId;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public NDARequestCustomerStatus getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(NDARequestCustomerStatus customerStatus) {
		this.customerStatus = customerStatus;
	}

	public NDARequestInternalStatus getEmpStatus() {
		return empStatus;
	}

	public void setEmpStatus(NDARequestInternalStatus empStatus) {
		this.empStatus = empStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(Boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getNdaNewDate() {
		return ndaNewDate;
	}

	public void setNdaNewDate(Date ndaNewDate) {
		this.ndaNewDate = ndaNewDate;
	}

	public Date getNdaSendToLTDate() {
		return ndaSendToLTDate;
	}

	public void setNdaSendToLTDate(Date ndaSendToLTDate) {
		this.ndaSendToLTDate = ndaSendToLTDate;
	}

	public Date getNdaLTApprovedDate() {
		return ndaLTApprovedDate;
	}

	public void setNdaLTApprovedDate(Date ndaLTApprovedDate) {
		this.ndaLTApprovedDate = ndaLTApprovedDate;
	}

	public Date getNdaLTRejectedDate() {
		return ndaLTRejectedDate;
	}

	public void setNdaLTRejectedDate(Date ndaLTRejectedDate) {
		this.ndaLTRejectedDate = ndaLTRejectedDate;
	}

	public Date getNdaBDApprovedDate() {
		return ndaBDApprovedDate;
	}

	public void setNdaBDApprovedDate(Date ndaBDApprovedDate) {
		this.ndaBDApprovedDate = ndaBDApprovedDate;
	}

	public Date getNdaBDRejectedDate() {
		return ndaBDRejectedDate;
	}

	public void setNdaBDRejectedDate(Date ndaBDRejectedDate) {
		this.ndaBDRejectedDate = ndaBDRejectedDate;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
}
