/*
 * Carries one document record, optionally with an uploaded file. The two constructors fill
 * different sets: one sets docVersion but no uploader user or company, the other sets userName and
 * companyName but no docVersion. icId, icDocTypeId and attachment are set only through setters.
 * Jackson omits null fields because of NON_NULL, but the primitive isVisible is always written.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import org.springframework.web.multipart.MultipartFile;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IcDocumentsDTO {

	/**
	 * As a wrapper Integer the id can be null, and an unset id is then left out of JSON rather
	 * than written as zero.
	 */
	private Integer icDocId;

	private Integer icId;
	private Integer icDocTypeId;

	private String icName;

	private String icDocType;

	private String fileName;

	private String displayName;

	private String filePath;

	private String docInfo;

	private String docVersion;

	/**
	 * Primitive, so it defaults to false, is never null and is never dropped by NON_NULL.
	 */
	private boolean isVisible;

	/**
	 * Holds a Spring multipart upload; neither constructor sets it, so it is null unless
	 * setAttachment is called.
	 */
	private MultipartFile attachment;

	private String userName;

	private String companyName;

	public IcDocumentsDTO() {

	}

	/**
	 * Builds a record with a document version but no uploader details; userName, companyName,
	 * icId, icDocTypeId and attachment stay null.
	 */
	public IcDocumentsDTO(Integer icDocId, String icName, String icDocType, String fileName, String displayName,
			String filePath, String docInfo, String docVersion, boolean isVisible) {
		this.icDocId = icDocId;
		this.icName = icName;
		this.icDocType = icDocType;
		this.fileName = fileName;
		this.displayName = displayName;
		this.filePath = filePath;
		this.docInfo = docInfo;
		this.docVersion = docVersion;
		this.isVisible = isVisible;
	}

	/**
	 * Builds a record with uploader user and company but no version, so docVersion stays null and
	 * is left out of JSON.
	 */
	public IcDocumentsDTO(Integer icDocId, String icName, String icDocType, String fileName, String displayName,
			String filePath, String docInfo, boolean isVisible, String userName, String companyName) {

		this.icDocId = icDocId;
		this.icName = icName;
		this.icDocType = icDocType;
		this.fileName = fileName;
		this.displayName = displayName;
		this.filePath = filePath;
		this.docInfo = docInfo;
		this.isVisible = isVisible;
		this.userName = userName;
		this.companyName = companyName;
	}

	public Integer getIcDocId() {
		return icDocId;
	}

	public void setIcDocId(Integer icDocId) {
		this.icDocId = icDocId;
	}

	public String getIcDocType() {
		return icDocType;
	}

	public void setIcDocType(String icDocType) {
		this.icDocType = icDocType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}

	/**
	 * The get prefix on an isVisible name makes bean tools such as Jackson see the property as
	 * isVisible, matching setIsVisible.
	 */
	public boolean getIsVisible() {
		return isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public Integer getIcId() {
		return icId;
	}

	public void setIcId(Integer icId) {
		this.icId = icId;
	}

	public Integer getIcDocTypeId() {
		return icDocTypeId;
	}

	public void setIcDocTypeId(Integer icDocTypeId) {
		this.icDocTypeId = icDocTypeId;
	}

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getIcName() {
		return icName;
	}

	public void setIcName(String icName) {
		this.icName = icName;
	}

}
