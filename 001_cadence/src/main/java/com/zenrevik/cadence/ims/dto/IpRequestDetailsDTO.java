/*
 * Carries the details of one IP request as a flat set of values. They are filled in all at once
 * through a 43-argument constructor, then read or replaced through plain getters and setters. No
 * method computes, checks or converts anything; each accessor reads or writes exactly one field.
 * When Jackson serializes an instance it finds the properties through the getters, and the three
 * Date properties are written by CustomDateSerializer rather than by Jackson's default Date
 * handling. Nothing is shared between instances, and the only ordering rule is that the
 * constructor runs before any accessor.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * There is no no-argument constructor, so any code that builds an instance must go through the
 * full constructor and supply every value, passing null where one is absent.
 */
public class IpRequestDetailsDTO {
    /**
     * Integer rather than int, so the id can be null; nothing in this class assigns it or checks
     * it.
     */
    private Integer ipRequestId;
    private Integer ipRequestSeqId;
    private String engagementName;
    private String productType;
    private String nodeType;
    private String projectType;
    private String groupName;
    /**
     * Free text with no fixed set of allowed values here; any string, including null, is accepted
     * as given.
     */
    private String status;
    private String reqProjectName;
    private String reqApplication;
    private String reqArea;
    private String reqLeakage;
    private String reqCostSaving;
    private String reqTotalLogic;
    private String reqTotalMemory;
    private String reqHbm;
    private String reqCdm;
    private String reqMm;
    private String reqClockActivity;
    private String reqDataActivity;
    private String reqKpoh;
    private String reqTemp;
    private String reqLogic;
    private String reqMemory;
    private String reqPower;
    private String otherInfo;
    private String requestReason;
    private String requestReasonOther;

    /**
     * Jackson calls CustomDateSerializer when it writes this property to JSON; the Date object
     * itself carries no format.
     */
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date dateCreated;
    /**
     * The performance figure and the voltage, temperature and frequency bounds that follow are
     * kept as text. This class neither parses them nor compares each minimum with its maximum, so
     * a pair such as "5" and "1" is stored exactly as passed.
     */
    private String reqPerformance;
    private String reqMinVoltage;
    private String reqMaxVoltage;
    private String reqMinTempRange;
    private String reqMaxTempRange;
    private String reqMinFrq;
    private String reqMaxFrq;
    private String reqMetalStack;
    private String reqActivePower;
    /**
     * The Boolean wrapper gives three states: true, false, and null when no value was supplied.
     */
    private Boolean reqIntegratedRF;
    private Boolean reqAnalogRF;
    /**
     * Holds whatever array the caller passed, by reference, so later writes to that array by the
     * caller show up here and in serialized output.
     */
    private String [] reqAlternativeTechnology;


    /**
     * Uses the same serializer as dateCreated, so this field and designStartDate are written in
     * the same form as the creation date.
     */
    @JsonSerialize(using = CustomDateSerializer.class)
    private java.util.Date tapeOutDate;
    @JsonSerialize(using = CustomDateSerializer.class)
    private java.util.Date designStartDate;


    /**
     * Assigns each argument to the field of the same name, in declaration order. Most parameters
     * are adjacent Strings, so swapping two of them still compiles and quietly puts values in the
     * wrong fields. For example, passing the status value in the groupName position stores the
     * status text under groupName. Callers must match this exact positional order.
     */
    public IpRequestDetailsDTO(Integer ipRequestId, Integer ipRequestSeqId, String engagementName, String productType,
                               String nodeType, String projectType, String groupName,  String status, String reqProjectName, String reqApplication, String reqArea, String reqLeakage,
                               String reqCostSaving, String reqTotalLogic, String reqTotalMemory, String reqHbm,
                               String reqCdm, String reqMm, String reqClockActivity, String reqDataActivity, String reqKpoh,
                               String reqTemp, String reqLogic, String reqMemory, String reqPower, String otherInfo,
                               String requestReason,String requestReasonOther, Date dateCreated, String reqPerformance, String reqMinVoltage, String reqMaxVoltage,
                               String reqMinTempRange, String reqMaxTempRange, String reqMinFrq,
                               String reqMaxFrq, String reqMetalStack, String reqActivePower, Boolean reqIntegratedRF, Boolean reqAnalogRF, String [] reqAlternativeTechnology, java.util.Date tapeOutDate, java.util.Date designStartDate) {
        // Calls Object's constructor, which would run implicitly anyway; removing this line
        // changes nothing.
        super();
        this.ipRequestId = ipRequestId;
        this.ipRequestSeqId = ipRequestSeqId;
        this.engagementName = engagementName;
        this.productType = productType;
        this.nodeType = nodeType;
        this.projectType = projectType;
        this.groupName = groupName;
        this.status = status;
        this.reqProjectName = reqProjectName;
        this.reqApplication = reqApplication;
        this.reqArea = reqArea;
        this.reqLeakage = reqLeakage;
        this.reqCostSaving = reqCostSaving;
        this.reqTotalLogic = reqTotalLogic;
        this.reqTotalMemory = reqTotalMemory;
        this.reqHbm = reqHbm;
        this.reqCdm = reqCdm;
        this.reqMm = reqMm;
        this.reqClockActivity = reqClockActivity;
        this.reqDataActivity = reqDataActivity;
        this.reqKpoh = reqKpoh;
        this.reqTemp = reqTemp;
        this.reqLogic = reqLogic;
        this.reqMemory = reqMemory;
        this.reqPower = reqPower;
        this.otherInfo = otherInfo;
        this.requestReason = requestReason;
        this.requestReasonOther=requestReasonOther;
        this.dateCreated = dateCreated;
        this.reqPerformance = reqPerformance;
        this.reqMinVoltage = reqMinVoltage;
        this.reqMaxVoltage = reqMaxVoltage;
        this.reqMinTempRange = reqMinTempRange;
        this.reqMaxTempRange = reqMaxTempRange;
        this.reqMinFrq = reqMinFrq;
        this.reqMaxFrq = reqMaxFrq;
        this.reqMetalStack = reqMetalStack;
        this.reqActivePower = reqActivePower;
        this.reqIntegratedRF = reqIntegratedRF;
        this.reqAnalogRF = reqAnalogRF;
        // Stores the array reference without copying it, so this DTO and the caller share one
        // array from here on.
        this.reqAlternativeTechnology = reqAlternativeTechnology;
        // Date objects are also stored as references, so a mutating call such as setTime on the
        // caller's Date changes this field too.
        this.tapeOutDate = tapeOutDate;
        this.designStartDate = designStartDate;
    }

    public Integer getIpRequestId() {
        return ipRequestId;
    }

    /**
     * Setters return void, so calls cannot be chained; each one replaces a single field and leaves
     * every other field as it was.
     */
    public void setIpRequestId(Integer ipRequestId) {
        this.ipRequestId = ipRequestId;
    }

    public Integer getIpRequestSeqId() {
        return ipRequestSeqId;
    }

    public void setIpRequestSeqId(Integer ipRequestSeqId) {
        this.ipRequestSeqId = ipRequestSeqId;
    }

    public String getEngagementName() {
        return engagementName;
    }

    public void setEngagementName(String engagementName) {
        this.engagementName = engagementName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
    
    public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that mutates it alters this
     * DTO.
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getReqPerformance() {
        return reqPerformance;
    }

    public void setReqPerformance(String reqPerformance) {
        this.reqPerformance = reqPerformance;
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

    public String getReqMetalStack() {
        return reqMetalStack;
    }

    public void setReqMetalStack(String reqMetalStack) {
        this.reqMetalStack = reqMetalStack;
    }

    public String getReqActivePower() {
        return reqActivePower;
    }

    public void setReqActivePower(String reqActivePower) {
        this.reqActivePower = reqActivePower;
    }

    /**
     * Jackson derives the property name from this getter's name. Because of the wrapper type, the
     * JSON value can be null as well as true or false.
     */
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
     * Returns the internal array directly; the result is null when none was supplied.
     */
    public String[] getReqAlternativeTechnology() {
        return reqAlternativeTechnology;
    }

    /**
     * Replaces only the reference; the previously held array is left untouched.
     */
    public void setReqAlternativeTechnology(String[] reqAlternativeTechnology) {
        this.reqAlternativeTechnology = reqAlternativeTechnology;
    }

	/**
	 * Reads and writes groupName only, like the other accessors, even though it sits apart from
	 * them in the class.
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * requestReasonOther is set independently of requestReason; no link between the two is
	 * enforced here.
	 */
	public String getRequestReasonOther() {
		return requestReasonOther;
	}

	public void setRequestReasonOther(String requestReasonOther) {
		this.requestReasonOther = requestReasonOther;
	}

    /**
     * Exposes the value that Jackson writes through CustomDateSerializer because of the annotation
     * on the field.
     */
    public java.util.Date getTapeOutDate() {
        return tapeOutDate;
    }

    public void setTapeOutDate(java.util.Date tapeOutDate) {
        this.tapeOutDate = tapeOutDate;
    }

    /**
     * Returns the same Date reference held by the field, and null if none was set.
     */
    public java.util.Date getDesignStartDate() {
        return designStartDate;
    }

    /**
     * Accepts null, which clears the date. No check is made against tapeOutDate or dateCreated, so
     * any ordering between these dates is up to the caller.
     */
    public void setDesignStartDate(java.util.Date designStartDate) {
        this.designStartDate = designStartDate;
    }
}
