/*
 * Holds a type entry with its description and enable flag, plus fields for the previous type and
 * description, the requester, the status and an enable-state text. icType and description carry
 * Bean Validation rules that yield message keys, and the four-argument constructor fills only the
 * core fields.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class IcTypesDTO {

	/**
	 * Null gives product.type.empty; a length outside 1 to 30, such as an empty string, gives
	 * product.type.size.
	 */
	@NotNull(message = "product.type.empty")
	@Size(min = 1, max = 30, message = "product.type.size")
	private String icType;

	/**
	 * Only null is rejected; any length passes.
	 */
	@NotNull(message = "product.desc.empty")
	private String description;

	private Integer typeId;

	private boolean enable;

	private String initiatedBy;

	private String prevDesc;

	private String enableState;

	private String status;

	private String prevIcType;

	public IcTypesDTO() {

	}

	/**
	 * initiatedBy, prevDesc, enableState, status and prevIcType stay null after this constructor.
	 */
	public IcTypesDTO(Integer typeId, String icType, String description, boolean enable) {

		this.typeId = typeId;
		this.icType = icType;
		this.description = description;
		this.enable = enable;
	}

	public String getIcType() {
		return icType;
	}

	public void setIcType(String icType) {
		this.icType = icType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getInitiatedBy() {
		return initiatedBy;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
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

	public String getPrevIcType() {
		return prevIcType;
	}

	public void setPrevIcType(String prevIcType) {
		this.prevIcType = prevIcType;
	}

}
