package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * There is no no-argument constructor, so instances come only from the ten-argument constructor.
 */
public class GfRequestDetailsDTO {

	private Integer requestId;

	private String technology;

	private String custName;

	private String emailId;

	private String company;

	/**
	 * Written through CustomDateSerializer rather than default Date handling. Changing the
	 * serializer changes this field's JSON form.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date createdDate;

	private RequestState requestState;

	private String seqId;

	private String reason;

	/**
	 * getCreatedDate returns the stored Date itself, so a caller that mutates it changes this
	 * object.
	 */
	private String gfUser;

	/**
	 *
	 * @param requestId
	 * @param technology
	 * @param custName
	 * @param emailId
	 * @param createdDate
	 * @param company
	 * @param requestState
	 * @param seqId
	 * @param reason
	 * @param gfUser
	 */
	public GfRequestDetailsDTO(Integer requestId, String technology, String custName, String emailId, Date createdDate,
			String company, RequestState requestState, String seqId, String reason, String gfUser) {

		this.requestId = requestId;
		this.technology = technology;
		this.emailId = emailId;
		this.custName = custName;
		this.createdDate = createdDate;
		this.company = company;
		this.requestState = requestState;
		this.seqId = seqId;
		this.reason = reason;
		this.gfUser = gfUser;

	}

	/**
	 *
	 * @return Integer
	 */
	public Integer getRequestId() {
		return requestId;
	}

	/**
	 *
	 * @param requestId
	 */
	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	/**
	 *
	 * @return String
	 */
	public String getTechnology() {
		return technology;
	}

	/**
	 *
	 * @param technology
	 */
	public void setTechnology(String technology) {
		this.technology = technology;
	}

	/**
	 *
	 * @return String
	 */
	public String getCustName() {
		return custName;
	}

	/**
	 *
	 * @param custName
	 */
	public void setCustName(String custName) {
		this.custName = custName;
	}

	/**
	 *
	 * @return String
	 */
	public String getEmailId() {
		return emailId;
	}

	/**
	 *
	 * @param emailId
	 */
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	/**
	 *
	 * @return Date
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	/**
	 *
	 * @param createdDate
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 *
	 * @return String
	 */
	public String getCompany() {
		return company;
	}

	/**
	 *
	 * @param company
	 */
	public void setCompany(String company) {
		this.company = company;
	}
	
	/**
	 *
	 * @return RequestState
	 */
	public RequestState getRequestState() {
		return this.requestState;
	}

	/**
	 *
	 * @param requestState
	 */
	public void setRequestState(RequestState requestState) {
		this.requestState = requestState;
	}

	/**
	 *
	 * @return String
	 */
	public String getSeqId() {
		return seqId;
	}

	/**
	 *
	 * @param seqId
	 */
	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	/**
	 *
	 * @return String
	 */
	public String getReason() {
		return reason;
	}

	/**
	 *
	 * @param reason
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 *
	 * @return String
	 */
	public String getGfUser() {
		return gfUser;
	}

	/**
	 *
	 * @param user
	 */
	public void setGfUser(String user) {
		this.gfUser = user;
	}

}
