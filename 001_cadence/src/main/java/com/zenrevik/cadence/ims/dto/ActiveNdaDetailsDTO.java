/*
 * Holds the values of one NDA record for JSON output. Each constructor fills a different subset of
 * fields, and setters can change any field afterwards. Under the NON_NULL rule, whatever a
 * constructor leaves unset is left out of the serialized object, so the chosen constructor decides
 * the JSON shape. The five Date fields go through CustomDateSerializer instead of Jackson's
 * default date handling. There are two status fields, and the overloads are told apart by whether
 * they take NDADetailsStatus or NDARequestCustomerStatus.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.NDADetailsStatus;
import com.zenrevik.cadence.ims.enums.NDARequestCustomerStatus;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * Applies to every property: a null field, including an unset Integer ndaId, is skipped instead of
 * being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActiveNdaDetailsDTO {
	/**
	 * Set only by the fourteen-argument constructor or its setter; since the getter keeps this
	 * spelling, the JSON property is also named discription.
	 */
	private String discription; 
	private String userName;
	private Integer ndaId;
	private String ndaSeqId;
	private String customerName;
	/**
	 * A null date is dropped by NON_NULL before CustomDateSerializer is ever reached, so the
	 * serializer only sees non-null values.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date startDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date endDate;
	/**
	 * Fees is kept as text, not a number, and each constructor that takes it stores it unchanged.
	 */
	private String fees;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date extDate;
	private String bdApproved;
	private String ltApproved; 
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateUpdated;
	/**
	 * No constructor sets both status and cusStatus, so a serialized object shows at most one of
	 * them unless a setter fills the other.
	 */
	private NDADetailsStatus status;
	private String company;
	private String fileName;
	private String contentType;
	private String filePath;
	/**
	 * No constructor sets empStatus or company; they appear in output only after their setters are
	 * called with non-null values.
	 */
	private NDARequestInternalStatus empStatus;
	private NDARequestCustomerStatus cusStatus;

	/**
	 * Leaves every field null, and no field is primitive, so a fresh instance serializes as an
	 * empty object until setters run.
	 */
	public ActiveNdaDetailsDTO() {
		super();
	}

	/**
	 * Fullest customer-status form: sets the sequence id, dates, fees and approval strings along
	 * with cusStatus, but leaves status, userName, discription and the file fields null.
	 */
	public ActiveNdaDetailsDTO(Integer ndaId, String ndaSeqId, String customerName, Date startDate,
			Date endDate, String fees, Date extDate, String bdApproved, String ltApproved, Date dateCreated,
			Date dateUpdated, NDARequestCustomerStatus cusStatus) {
		super();
		this.ndaId = ndaId;
		this.ndaSeqId = ndaSeqId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.fees = fees;
		this.extDate = extDate;
		this.bdApproved = bdApproved;
		this.ltApproved = ltApproved;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
		this.cusStatus = cusStatus;
	}

	/**
	 * Takes ndaId rather than ndaSeqId; here the trailing String is fees, while the seven-argument
	 * overload adds a file name after it.
	 */
	public ActiveNdaDetailsDTO(Integer ndaId, String customerName, Date startDate,
			Date endDate, NDARequestCustomerStatus cusStatus, String fees) {
		super();
		this.ndaId = ndaId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.cusStatus = cusStatus;
		this.fees = fees;
	}

	/**
	 * Only constructor that sets userName and discription; it pairs them with status
	 * (NDADetailsStatus) rather than cusStatus.
	 */
	public ActiveNdaDetailsDTO(Integer ndaId, String ndaSeqId, String customerName,
			Date startDate, Date endDate, String fees, Date extDate, String bdApproved, String ltApproved,
			Date dateCreated, Date dateUpdated, NDADetailsStatus status, String userName, String discription) {
		super();
		this.ndaId = ndaId;
		this.ndaSeqId = ndaSeqId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.fees = fees;
		this.extDate = extDate;
		this.bdApproved = bdApproved;
		this.ltApproved = ltApproved;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
		this.status = status;
		this.userName = userName;
		this.discription = discription;
	}
	
	/**
	 * Matches the customer-status overload below in every parameter except the fifth type, so a
	 * literal null there will not compile because the call is ambiguous; a cast such as
	 * (NDADetailsStatus) null picks this one.
	 */
	public ActiveNdaDetailsDTO(String ndaSeqId, String customerName, Date startDate, Date endDate,
			NDADetailsStatus status, String fees) {
		super();
		this.ndaSeqId = ndaSeqId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.status = status;
		this.fees = fees;
	}

	/**
	 * Seven-argument ndaId form with NDADetailsStatus; the last String goes to fileName, so
	 * swapping fees and filename at a call site still compiles.
	 */
	public ActiveNdaDetailsDTO(Integer ndaId, String customerName, Date startDate,
			Date endDate, NDADetailsStatus status, String fees, String filename) {
		super();
		this.ndaId = ndaId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.status = status;
		this.fees = fees;
		this.fileName=filename;
	}

	/**
	 * @param ndaSeqId
	 * @param customerName
	 * @param startDate
	 * @param endDate
	 * @param cusStatus
	 * @param fees
	 */
	public ActiveNdaDetailsDTO(String ndaSeqId, String customerName, Date startDate, Date endDate,
			NDARequestCustomerStatus cusStatus, String fees) {
		// Customer-status twin of the ndaSeqId overload above; ndaId stays null and is therefore
		// left out of the JSON.
		super();
		this.ndaSeqId = ndaSeqId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.cusStatus = cusStatus;
		this.fees = fees;
	}
	
	public ActiveNdaDetailsDTO(Integer ndaId, String customerName, Date startDate, Date endDate,
			NDARequestCustomerStatus cusStatus, String fees, String filename) {
		// Customer-status counterpart of the seven-argument ndaId form: it sets ndaId, name,
		// dates, cusStatus, fees and fileName, and leaves ndaSeqId null.
		super();
		this.ndaId = ndaId;
		this.customerName = customerName;
		this.startDate = startDate;
		this.endDate = endDate;
		this.cusStatus = cusStatus;
		this.fees = fees;
		this.fileName=filename;
	}

	/**
	 * File-only form: under NON_NULL the JSON holds at most ndaId, fileName, contentType and
	 * filePath, with fewer properties if any argument is null.
	 */
	public ActiveNdaDetailsDTO(Integer ndaId, String fileName, String contentType, String filePath) {
		super();
		this.ndaId = ndaId;
		this.fileName = fileName;
		this.contentType = contentType;
		this.filePath = filePath;
	}

	/**
	 * @return the ndaId
	 */
	public Integer getNdaId() {
		return ndaId;
	}

	/**
	 * @param ndaId
	 *            the ndaId to set
	 */
	public void setNdaId(Integer ndaId) {
		this.ndaId = ndaId;
	}

	/**
	 * @return the ndaSeqId
	 */
	public String getNdaSeqId() {
		return ndaSeqId;
	}

	/**
	 * @param ndaSeqId
	 *            the ndaSeqId to set
	 */
	public void setNdaSeqId(String ndaSeqId) {
		this.ndaSeqId = ndaSeqId;
	}

	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @param customerName
	 *            the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the fees
	 */
	public String getFees() {
		return fees;
	}

	/**
	 * @param fees
	 *            the fees to set
	 */
	public void setFees(String fees) {
		this.fees = fees;
	}

	/**
	 * @return the extDate
	 */
	public Date getExtDate() {
		return extDate;
	}

	/**
	 * @param extDate
	 *            the extDate to set
	 */
	public void setExtDate(Date extDate) {
		this.extDate = extDate;
	}

	/**
	 * @return the bdApproved
	 */
	public String getBdApproved() {
		return bdApproved;
	}

	/**
	 * @param bdApproved
	 *            the bdApproved to set
	 */
	public void setBdApproved(String bdApproved) {
		this.bdApproved = bdApproved;
	}

	/**
	 * @return the ltApproved
	 */
	public String getLtApproved() {
		return ltApproved;
	}

	/**
	 * @param ltApproved
	 *            the ltApproved to set
	 */
	public void setLtApproved(String ltApproved) {
		this.ltApproved = ltApproved;
	}

	/**
	 * @return the dateCreated
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * @param dateCreated
	 *            the dateCreated to set
	 */
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * @return the dateUpdated
	 */
	public Date getDateUpdated() {
		return dateUpdated;
	}

	/**
	 * @param dateUpdated
	 *            the dateUpdated to set
	 */
	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * @return the status
	 */
	public NDADetailsStatus getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(NDADetailsStatus status) {
		this.status = status;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the userName
	 */ 
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName; 
	}

	/**
	 * @return the discription
	 */
	public String getDiscription() {
		return discription;
	}

	/**
	 * @param discription the discription to set
	 */
	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * fileName is set by the two seven-argument constructors, the file-only constructor, or this
	 * setter.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public NDARequestInternalStatus getEmpStatus() {
		return empStatus;
	}

	public void setEmpStatus(NDARequestInternalStatus empStatus) {
		this.empStatus = empStatus;
	}

	/**
	 * cusStatus is filled by the four constructors that take NDARequestCustomerStatus, or by the
	 * setter below.
	 */
	public NDARequestCustomerStatus getCusStatus() {
		return cusStatus;
	}

	public void setCusStatus(NDARequestCustomerStatus cusStatus) {
		this.cusStatus = cusStatus;
	}

}
