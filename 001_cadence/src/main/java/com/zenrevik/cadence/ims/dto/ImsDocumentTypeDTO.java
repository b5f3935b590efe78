/*
 * Carries one document type record: its id, code, description, two integer settings, an active
 * flag and, optionally, a list of IcDocumentsDTO entries. The two constructors fill the scalar
 * fields and the getters and setters expose each one. The list can only be filled through
 * setIcDocs.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

public class ImsDocumentTypeDTO {
	
	private Integer docTypeId;
	private String docType;
	private String docTypeDesc;
	/**
	 * This is a primitive int, so it reads 0 whenever the four-argument constructor is used.
	 */
	private int docLicense;
	private int docLevel;
	private boolean status;
	/**
	 * Stays null until setIcDocs is called, because neither argument constructor assigns it.
	 */
	private List<IcDocumentsDTO> icDocs;
	
	public ImsDocumentTypeDTO() {
		
	}

	public ImsDocumentTypeDTO(Integer docTypeId, String docType, String docTypeDesc, int docLicense, int docLevel, boolean status) {
		super();
		this.docTypeId = docTypeId;
		this.docType = docType;
		this.docTypeDesc = docTypeDesc;
		this.docLicense = docLicense;
		this.docLevel = docLevel;
		this.status = status;
	}

	/**
	 * Leaves docLicense and docLevel at 0 and icDocs null, so callers that need those values must
	 * set them afterwards.
	 */
	public ImsDocumentTypeDTO(Integer docTypeId, String docType, String docTypeDesc, boolean status) {
		super();
		this.docTypeId = docTypeId;
		this.docType = docType;
		this.docTypeDesc = docTypeDesc;
		this.status = status;
	}
	
	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocTypeDesc() {
		return docTypeDesc;
	}

	public void setDocTypeDesc(String docTypeDesc) {
		this.docTypeDesc = docTypeDesc;
	}

	public int getDocLicense() {
		return docLicense;
	}

	public void setDocLicense(int docLicense) {
		this.docLicense = docLicense;
	}

	public Integer getDocTypeId() {
		return docTypeId;
	}

	public void setDocTypeId(Integer docTypeId) {
		this.docTypeId = docTypeId;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public int getDocLevel() {
		return docLevel;
	}

	public void setDocLevel(int docLevel) {
		this.docLevel = docLevel;
	}

	public List<IcDocumentsDTO> getIcDocs() {
		return icDocs;
	}

	public void setIcDocs(List<IcDocumentsDTO> icDocs) {
		this.icDocs = icDocs;
	}

}
