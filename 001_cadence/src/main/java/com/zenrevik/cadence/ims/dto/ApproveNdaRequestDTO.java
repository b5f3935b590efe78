package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;
import com.zenrevik.cadence.ims.view.validators.CurrentFutureDate;
import com.zenrevik.cadence.ims.view.validators.StartEndDate;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.multipart.MultipartFile;

/**
 * The class-level check reads the fields named startDate and endDate. Renaming either field means
 * updating these strings too.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@StartEndDate(startDate = "startDate", endDate = "endDate", message = "nda.approve.dates.invalid")
public class ApproveNdaRequestDTO {
	@NotNull(message = "nda.approve.startDate.empty")
	@CurrentFutureDate(message = "nda.approve.startDate.invalid")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date startDate;
	
	@NotNull(message = "nda.approve.endDate.empty")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date endDate;
	
	@NotNull(message = "nda.approve.fees.invalid")
	@Size(min=1,max = 50,message = "nda.approve.fees.invalid")
	private String fees;
	/**
	 * A MultipartFile field means this DTO is bound from a multipart request, not from a JSON
	 * body.
	 */
	@CheckFile(message ="nda.request.attachment.invalid")
	private MultipartFile attachment;
	private String reason;					
	/**
	 * These are primitive longs, so an absent value binds as 0. The property name follows the
	 * getter, preciousEndDate included.
	 */
	private long previousStartDate;
	private long preciousEndDate;
	
	
	/**
	 * @param reason
	 */
	public ApproveNdaRequestDTO(String reason) {
		super();
		this.reason = reason;
	}

	public ApproveNdaRequestDTO() {
		super();
	}

	
	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate the startDate to set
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
	 * @param endDate the endDate to set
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
	 * @param fees the fees to set
	 */
	public void setFees(String fees) {
		this.fees = fees;
	}
	/**
	 * @return the attachment
	 */
	public MultipartFile getAttachment() {
		return attachment;
	}
	/**
	 * @param attachment the attachment to set
	 */
	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}
	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}
	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @return the previousStartDate
	 */
	public long getPreviousStartDate() {
		return previousStartDate;
	}
	/**
	 * @param previousStartDate the previousStartDate to set
	 */
	public void setPreviousStartDate(long previousStartDate) {
		this.previousStartDate = previousStartDate;
	}
	/**
	 * @return the preciousEndDate
	 */
	public long getPreciousEndDate() {
		return preciousEndDate;
	}
	/**
	 * @param preciousEndDate the preciousEndDate to set
	 */
	public void setPreciousEndDate(long preciousEndDate) {
		this.preciousEndDate = preciousEndDate;
	}

}
