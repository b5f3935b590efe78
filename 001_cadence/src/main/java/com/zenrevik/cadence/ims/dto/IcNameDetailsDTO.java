/*
 * Holds a named entry with its type, description, enable flag and document types, plus fields for
 * the previous name and description, the requester, the status and an error message. Bean
 * Validation rules on icName and description report message keys, not text, when a validator
 * checks the object. The three constructors fill different field sets, and all other fields stay
 * null until set.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class IcNameDetailsDTO {

	/**
	 * A null name fails NotNull with product.type.empty; Size treats null as valid, so an empty
	 * string or a 31-character name is what fails with product.type.size.
	 */
	@NotNull(message = "product.type.empty")
	@Size(min = 1, max = 30, message = "product.type.size")
	private String icName;

	/**
	 * Only null is rejected here; an empty description passes because there is no Size rule.
	 */
	@NotNull(message = "product.desc.empty")
	private String description;

	private Integer id;

	/**
	 * Primitive, so an object built with the empty constructor starts with false.
	 */
	private boolean enable;

	private String icType;

	private String reqUrl;

	private String initiatedBy;

	private String prevIcName;

	private String prevDesc;

	/**
	 * A text state kept apart from the boolean enable; no code here derives one from the other.
	 */
	private String enableState;

	private String status;

	private String userName;

	private String errMesg;

	private String company;

	private List<ImsDocumentTypeDTO> icDocTypes;

	public IcNameDetailsDTO() {

	}

	/**
	 * Basic form without icType, so getIcType returns null for these objects.
	 */
	public IcNameDetailsDTO(Integer id, String icName, String description, boolean enable) {

		this.id = id;
		this.icName = icName;
		this.description = description;
		this.enable = enable;
	}

	/**
	 * Same as the basic form but also sets icType.
	 */
	public IcNameDetailsDTO(Integer id, String icType, String icName, String description, boolean enable) {

		this.id = id;
		this.icType = icType;
		this.icName = icName;
		this.description = description;
		this.enable = enable;
	}

	/**
	 * Fills company and userName but leaves description null, so a validator checking this object
	 * would report product.desc.empty.
	 */
	public IcNameDetailsDTO(Integer id, String company, String userName, String icType, String icName, boolean enable) {
		this.id = id;
		this.company = company;
		this.userName = userName;
		this.icType = icType;
		this.icName = icName;
		this.enable = enable;
	}

	public String getIcName() {
		return icName;
	}

	public void setIcName(String icName) {
		this.icName = icName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getInitiatedBy() {
		return initiatedBy;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public String getPrevIcName() {
		return prevIcName;
	}

	public void setPrevIcName(String prevIcName) {
		this.prevIcName = prevIcName;
	}

	public String getPrevDesc() {
		return prevDesc;
	}

	public void setPrevDesc(String prevDesc) {
		this.prevDesc = prevDesc;
	}

	public String getEnableState() {
		return enableState;
	}

	public void setEnableState(String enableState) {
		this.enableState = enableState;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ImsDocumentTypeDTO> getIcDocTypes() {
		return icDocTypes;
	}

	public void setIcDocTypes(List<ImsDocumentTypeDTO> icDocTypes) {
		this.icDocTypes = icDocTypes;
	}

	public String getIcType() {
		return icType;
	}

	public void setIcType(String icType) {
		this.icType = icType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getErrMesg() {
		return errMesg;
	}

	public void setErrMesg(String errMesg) {
		this.errMesg = errMesg;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

}
