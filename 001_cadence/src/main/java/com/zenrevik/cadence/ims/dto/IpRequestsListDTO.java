/*
 * Carries one IP request row for list views and is written to and read from JSON. Four argument
 * constructors fill overlapping subsets of the fields, and any field a constructor skips stays
 * null. Because of the NON_NULL rule, those null fields are left out of the JSON rather than sent
 * as null. All six Date fields are written through CustomDateSerializer. Incoming JSON is read
 * through the no-arg constructor and the setters, and unknown keys are ignored.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * Unknown keys in incoming JSON are skipped instead of failing deserialization, so a payload may
 * carry extra properties. The next annotation drops null-valued fields from serialized output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IpRequestsListDTO {

	/**
	 * ipRequestId, ipRequestSeqId and the String irSeqId are set by every argument constructor.
	 * Only the no-arg constructor leaves them null.
	 */
	private Integer ipRequestId;
	private Integer ipRequestSeqId;
	private String productName;
	private String nodeType;
	private String projectName;
	private String status;
	private String version;
	private String requestedBy;
	private String requestReason;
	private String customerRole;
	/**
	 * Each of the six Date fields carries this serializer, so the output date format is decided in
	 * CustomDateSerializer, not here. A null date is left out entirely under NON_NULL, so its key
	 * is missing from the output.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date requestedDate;
	private String updatedBy;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date lastUpdated;
	/**
	 * Only the nineteen-argument constructor sets requestState. Rows built by the other
	 * constructors serialize without this key.
	 */
	private RequestState requestState;
	/**
	 * The bd and cm reason/date pairs are set only by the sixteen- and nineteen-argument
	 * constructors. With the other two constructors they stay null and are absent from the JSON.
	 */
	private String bdRejectReason;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date bdRejectDate;
	private String cmRejectReason;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date cmRejectDate;
	/**
	 * tapeOutDate, designStartDate and groupName are set only by the twelve- and sixteen-argument
	 * constructors. The two constructors that carry version and audit fields never set them.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date tapeOutDate;

	@JsonSerialize(using = CustomDateSerializer.class)
	private Date designStartDate;

	private String groupName;

	private String irSeqId;

	/**
	 * Builds an empty object and applies setters afterwards, which is how JSON input is read into
	 * this type. Every field starts null.
	 */
	public IpRequestsListDTO() {
	}

	/**
	 * Twelve-argument form with the basic request fields plus tapeOutDate, designStartDate and
	 * groupName. Arguments are positional, and requestedDate is seventh here but eleventh in the
	 * fourteen-argument form, so a caller switching forms must reorder. For example, a row built
	 * this way keeps version, requestedBy, requestState and all reject fields null, and those keys
	 * are missing from its JSON.
	 */
	public IpRequestsListDTO(Integer ipRequestId, Integer ipRequestSeqId, String productName, String nodeType,
			String projectName, String status, Date requestedDate, Date tapeOutDate, Date designStartDate,
			String requestReason, String groupName, String irSeqId) {
		super();
		this.ipRequestId = ipRequestId;
		this.ipRequestSeqId = ipRequestSeqId;
		this.productName = productName;
		this.nodeType = nodeType;
		this.projectName = projectName;
		this.status = status;
		this.requestedDate = requestedDate;
		this.tapeOutDate = tapeOutDate;
		this.designStartDate = designStartDate;
		this.requestReason = requestReason;
		this.groupName = groupName;
		this.irSeqId = irSeqId;
	}

	/**
	 * Sixteen-argument form: the twelve-argument set with the bd and cm reject reasons and dates
	 * inserted before irSeqId, which stays the last argument.
	 */
	public IpRequestsListDTO(Integer ipRequestId, Integer ipRequestSeqId, String productName, String nodeType,
			String projectName, String status, Date requestedDate, Date tapeOutDate, Date designStartDate,
			String requestReason, String groupName, String bdRejectReason, Date bdRejectDate, String cmRejectReason,
			Date cmRejectDate, String irSeqId) {
		super();
		this.ipRequestId = ipRequestId;
		this.ipRequestSeqId = ipRequestSeqId;
		this.productName = productName;
		this.nodeType = nodeType;
		this.projectName = projectName;
		this.status = status;
		this.requestedDate = requestedDate;
		this.tapeOutDate = tapeOutDate;
		this.designStartDate = designStartDate;
		this.requestReason = requestReason;
		this.groupName = groupName;
		this.bdRejectReason = bdRejectReason;
		this.bdRejectDate = bdRejectDate;
		this.cmRejectReason = cmRejectReason;
		this.cmRejectDate = cmRejectDate;
		this.irSeqId = irSeqId;
	}

	/**
	 * Fourteen-argument form: adds version, requestedBy, customerRole, updatedBy and lastUpdated.
	 * It leaves tapeOutDate, designStartDate and groupName null.
	 */
	public IpRequestsListDTO(Integer ipRequestId, Integer ipRequestSeqId, String productName, String nodeType,
			String projectName, String status, String version, String requestedBy, String requestReason,
			String customerRole, Date requestedDate, String updatedBy, Date lastUpdated, String irSeqId) {
		super();
		this.ipRequestId = ipRequestId;
		this.ipRequestSeqId = ipRequestSeqId;
		this.productName = productName;
		this.nodeType = nodeType;
		this.projectName = projectName;
		this.status = status;
		this.version = version;
		this.requestedBy = requestedBy;
		this.requestReason = requestReason;
		this.customerRole = customerRole;
		this.requestedDate = requestedDate;
		this.updatedBy = updatedBy;
		this.lastUpdated = lastUpdated;
		this.irSeqId = irSeqId;
	}

	/**
	 * Nineteen-argument form: the fourteen-argument set plus requestState and the four reject
	 * fields. It is the only constructor that fills requestState.
	 */
	public IpRequestsListDTO(Integer ipRequestId, Integer ipRequestSeqId, String productName, String nodeType,
			String projectName, String status, String version, String requestedBy, String requestReason,
			String customerRole, Date requestedDate, String updatedBy, Date lastUpdated, RequestState requestState,
			String bdRejectReason, Date bdRejectDate, String cmRejectReason, Date cmRejectDate,String irSeqId) {
		super();
		this.ipRequestId = ipRequestId;
		this.ipRequestSeqId = ipRequestSeqId;
		this.productName = productName;
		this.nodeType = nodeType;
		this.projectName = projectName;
		this.status = status;
		this.version = version;
		this.requestedBy = requestedBy;
		this.requestReason = requestReason;
		this.customerRole = customerRole;
		this.requestedDate = requestedDate;
		this.updatedBy = updatedBy;
		this.lastUpdated = lastUpdated;
		this.requestState = requestState;
		this.bdRejectReason = bdRejectReason;
		this.bdRejectDate = bdRejectDate;
		this.cmRejectReason = cmRejectReason;
		this.cmRejectDate = cmRejectDate;
		this.irSeqId=irSeqId;
	}

	public Integer getIpRequestId() {
		return ipRequestId;
	}

	public void setIpRequestId(Integer ipRequestId) {
		this.ipRequestId = ipRequestId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getIpRequestSeqId() {
		return ipRequestSeqId;
	}

	public void setIpRequestSeqId(Integer ipRequestSeqId) {
		this.ipRequestSeqId = ipRequestSeqId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRequestedBy() {
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy) {
		this.requestedBy = requestedBy;
	}

	public String getRequestReason() {
		return requestReason;
	}

	public void setRequestReason(String requestReason) {
		this.requestReason = requestReason;
	}

	public String getCustomerRole() {
		return customerRole;
	}

	public void setCustomerRole(String customerRole) {
		this.customerRole = customerRole;
	}

	public Date getRequestedDate() {
		return requestedDate;
	}

	public void setRequestedDate(Date requestedDate) {
		this.requestedDate = requestedDate;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public RequestState getRequestState() {
		return requestState;
	}

	public void setRequestState(RequestState requestState) {
		this.requestState = requestState;
	}

	public String getBdRejectReason() {
		return bdRejectReason;
	}

	public void setBdRejectReason(String bdRejectReason) {
		this.bdRejectReason = bdRejectReason;
	}

	public Date getBdRejectDate() {
		return bdRejectDate;
	}

	public void setBdRejectDate(Date bdRejectDate) {
		this.bdRejectDate = bdRejectDate;
	}

	public String getCmRejectReason() {
		return cmRejectReason;
	}

	public void setCmRejectReason(String cmRejectReason) {
		this.cmRejectReason = cmRejectReason;
	}

	public Date getCmRejectDate() {
		return cmRejectDate;
	}

	public void setCmRejectDate(Date cmRejectDate) {
		this.cmRejectDate = cmRejectDate;
	}

	public Date getTapeOutDate() {
		return tapeOutDate;
	}

	public void setTapeOutDate(Date tapeOutDate) {
		this.tapeOutDate = tapeOutDate;
	}

	public Date getDesignStartDate() {
		return designStartDate;
	}

	public void setDesignStartDate(Date designStartDate) {
		this.designStartDate = designStartDate;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getIrSeqId() {
		return irSeqId;
	}

	public void setIrSeqId(String irSeqId) {
		this.irSeqId = irSeqId;
	}
	
	

}
