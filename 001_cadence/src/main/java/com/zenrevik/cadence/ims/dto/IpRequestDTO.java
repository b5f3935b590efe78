/*
 * Carries an IP request form between JSON and the application and declares the checks that Bean
 * Validation applies to it. Required text fields use @NotNull, several of them with length caps.
 * The two DateFormatDTO dates and the product list must be present. A class-level validator
 * receives the designStartDate and tapeOutDate property names and reports req.dates.invalid. The
 * many req* technical fields, the RF flags and the alternative-technology array carry no
 * constraints. A secondary constructor fills only ipRequestId, assignedTo and commitDate.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.StartEndFormattedDate;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * StartEndFormattedDate is a class-level constraint given the property names designStartDate and
 * tapeOutDate, so renaming either field means updating these strings. ignoreUnknown lets
 * deserialization succeed when the JSON has keys with no matching property. NON_NULL omits null
 * fields when writing.
 */
@StartEndFormattedDate(
		startDate = "designStartDate",
		endDate = "tapeOutDate",
		message = "req.dates.invalid")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class IpRequestDTO {

	@NotNull(message = "reg.nodeName.empty")
	private String nodeType;
	@NotNull(message = "reg.requestReason.empty")
	@Size(max = 100, message = "req.requestReason.exceed")
	private String requestReason;
	@NotNull(message = "reg.reqMetalStack.empty")
	private String reqMetalStack;
	@NotNull(message = "reg.engagementName.empty")
	private String engagementName;
	@NotNull(message = "reg.reqProjectName.empty")
	@Size(max = 100, message = "req.reqProjectName.exceed")
	private String reqProjectName;
	@NotNull(message = "reg.reqApplication.empty")
	@Size(max = 100, message = "req.reqApplication.exceed")
	private String reqApplication;
	@Size(max = 256, message = "req.requestReasonOther.exceed")
	private String requestReasonOther;
	@Size(max = 256, message = "req.otherInfo.exceed")
	private String otherInfo;

	@NotNull(message = "req.Date.empty")
	private DateFormatDTO tapeOutDate;
	@NotNull(message = "req.Date.empty")
	private DateFormatDTO designStartDate;

	/**
	 * No constraint, so a request body may omit it and the field stays null.
	 */
	private Integer ipRequestId;
	private String groupName;
	private String reqPerformance;
	private String reqArea;
	private String reqLeakage;
	private String reqCostSaving;
	private String reqMinVoltage;
	private String reqMaxVoltage;
	private String reqMinTempRange;
	private String reqMaxTempRange;
	private String reqTotalLogic;
	private String reqTotalMemory;
	private String reqHbm;
	private String reqCdm;
	private String reqMm;
	private String reqClockActivity;
	private String reqDataActivity;
	private String reqKpoh;
	private String reqTemp;
	private String reqMinFrq;
	private String reqMaxFrq;
	private String reqLogic;
	private String reqMemory;
	private String reqPower;
	private String reqActivePower;
	/**
	 * Boxed Booleans keep three states: true, false, or null for not supplied. A null flag is
	 * dropped from the JSON by NON_NULL.
	 */
	private Boolean reqIntegratedRF;
	private Boolean reqAnalogRF;
	private String[] reqAlternativeTechnology;

	/**
	 * Neither field is validated. Unlike the dates in IpReleaseDto, commitDate has no custom
	 * serializer and uses Jackson's default Date handling.
	 */
	private String assignedTo;
	private Date commitDate;

	@NotNull(message = "ip.product.empty")
	private List<IpProductDTO> products;

	/**
	 * Used by Jackson to create the instance before the setters apply the JSON values.
	 */
	public IpRequestDTO() {
		super();
	}
	public IpRequestDTO(Integer ipRequestId, String assignedTo, Date commitDate) {
		super();
		this.ipRequestId = ipRequestId;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
	}


	public String getRequestReasonOther() {
		return requestReasonOther;
	}
	public void setRequestReasonOther(String requestReasonOther) {
		this.requestReasonOther = requestReasonOther;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRequestReason() {
		return requestReason;
	}

	public void setRequestReason(String requestReason) {
		this.requestReason = requestReason;
	}

	public Integer getIpRequestId() {
		return ipRequestId;
	}

	public void setIpRequestId(Integer ipRequestId) {
		this.ipRequestId = ipRequestId;
	}

	public String getEngagementName() {
		return engagementName;
	}

	public void setEngagementName(String engagementName) {
		this.engagementName = engagementName;
	}

	public String getReqProjectName() {
		return reqProjectName;
	}

	public void setReqProjectName(String reqProjectName) {
		this.reqProjectName = reqProjectName;
	}

	public String getReqApplication() {
		return reqApplication;
	}

	public void setReqApplication(String reqApplication) {
		this.reqApplication = reqApplication;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public String getReqPerformance() {
		return reqPerformance;
	}

	public void setReqPerformance(String reqPerformance) {
		this.reqPerformance = reqPerformance;
	}

	public String getReqArea() {
		return reqArea;
	}

	public void setReqArea(String reqArea) {
		this.reqArea = reqArea;
	}

	public String getReqLeakage() {
		return reqLeakage;
	}

	public void setReqLeakage(String reqLeakage) {
		this.reqLeakage = reqLeakage;
	}

	public String getReqCostSaving() {
		return reqCostSaving;
	}

	public void setReqCostSaving(String reqCostSaving) {
		this.reqCostSaving = reqCostSaving;
	}

	public String getReqMinVoltage() {
		return reqMinVoltage;
	}

	public void setReqMinVoltage(String reqMinVoltage) {
		this.reqMinVoltage = reqMinVoltage;
	}

	public String getReqMaxVoltage() {
		return reqMaxVoltage;
	}

	public void setReqMaxVoltage(String reqMaxVoltage) {
		this.reqMaxVoltage = reqMaxVoltage;
	}

	public String getReqMinTempRange() {
		return reqMinTempRange;
	}

	public void setReqMinTempRange(String reqMinTempRange) {
		this.reqMinTempRange = reqMinTempRange;
	}

	public String getReqMaxTempRange() {
		return reqMaxTempRange;
	}

	public void setReqMaxTempRange(String reqMaxTempRange) {
		this.reqMaxTempRange = reqMaxTempRange;
	}

	public String getReqMetalStack() {
		return reqMetalStack;
	}

	public void setReqMetalStack(String reqMetalStack) {
		this.reqMetalStack = reqMetalStack;
	}

	public String getReqTotalLogic() {
		return reqTotalLogic;
	}

	public void setReqTotalLogic(String reqTotalLogic) {
		this.reqTotalLogic = reqTotalLogic;
	}

	public String getReqTotalMemory() {
		return reqTotalMemory;
	}

	public void setReqTotalMemory(String reqTotalMemory) {
		this.reqTotalMemory = reqTotalMemory;
	}

	public String getReqHbm() {
		return reqHbm;
	}

	public void setReqHbm(String reqHbm) {
		this.reqHbm = reqHbm;
	}

	public String getReqCdm() {
		return reqCdm;
	}

	public void setReqCdm(String reqCdm) {
		this.reqCdm = reqCdm;
	}

	public String getReqMm() {
		return reqMm;
	}

	public void setReqMm(String reqMm) {
		this.reqMm = reqMm;
	}

	public String getReqClockActivity() {
		return reqClockActivity;
	}

	public void setReqClockActivity(String reqClockActivity) {
		this.reqClockActivity = reqClockActivity;
	}

	public String getReqDataActivity() {
		return reqDataActivity;
	}

	public void setReqDataActivity(String reqDataActivity) {
		this.reqDataActivity = reqDataActivity;
	}

	public String getReqKpoh() {
		return reqKpoh;
	}

	public void setReqKpoh(String reqKpoh) {
		this.reqKpoh = reqKpoh;
	}

	public String getReqTemp() {
		return reqTemp;
	}

	public void setReqTemp(String reqTemp) {
		this.reqTemp = reqTemp;
	}

	public String getReqMinFrq() {
		return reqMinFrq;
	}

	public void setReqMinFrq(String reqMinFrq) {
		this.reqMinFrq = reqMinFrq;
	}

	public String getReqMaxFrq() {
		return reqMaxFrq;
	}

	public void setReqMaxFrq(String reqMaxFrq) {
		this.reqMaxFrq = reqMaxFrq;
	}

	public String getReqLogic() {
		return reqLogic;
	}

	public void setReqLogic(String reqLogic) {
		this.reqLogic = reqLogic;
	}

	public String getReqMemory() {
		return reqMemory;
	}

	public void setReqMemory(String reqMemory) {
		this.reqMemory = reqMemory;
	}

	public String getReqPower() {
		return reqPower;
	}

	public void setReqPower(String reqPower) {
		this.reqPower = reqPower;
	}

	public List<IpProductDTO> getProducts() {
		return products;
	}

	public void setProducts(List<IpProductDTO> products) {
		this.products = products;
	}

	public String getReqActivePower() {
		return reqActivePower;
	}

	public void setReqActivePower(String reqActivePower) {
		this.reqActivePower = reqActivePower;
	}

	public Boolean getReqIntegratedRF() {
		return reqIntegratedRF;
	}

	public void setReqIntegratedRF(Boolean reqIntegratedRF) {
		this.reqIntegratedRF = reqIntegratedRF;
	}

	public Boolean getReqAnalogRF() {
		return reqAnalogRF;
	}

	public void setReqAnalogRF(Boolean reqAnalogRF) {
		this.reqAnalogRF = reqAnalogRF;
	}

	/**
	 * Returns the stored array itself, so a caller changing an element changes this DTO's
	 * contents. The setter likewise keeps the caller's array.
	 */
	public String[] getReqAlternativeTechnology() {
		return reqAlternativeTechnology;
	}

	public void setReqAlternativeTechnology(String[] reqAlternativeTechnology) {
		this.reqAlternativeTechnology = reqAlternativeTechnology;
	}

	public DateFormatDTO getTapeOutDate() {
		return tapeOutDate;
	}
	public void setTapeOutDate(DateFormatDTO tapeOutDate) {
		this.tapeOutDate = tapeOutDate;
	}
	public DateFormatDTO getDesignStartDate() {
		return designStartDate;
	}
	public void setDesignStartDate(DateFormatDTO designStartDate) {
		this.designStartDate = designStartDate;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Date getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(Date commitDate) {
		this.commitDate = commitDate;
	}
}
