/*
 * Carries datasheet document metadata, and optionally the file content as a JDBC Blob, between
 * layers and out as JSON. Constructors fill different subsets, from a bare name and path pair up
 * to the full approval and rejection record, and null fields are left out of serialized output.
 * docId and displayName are marked not null for bean validation, which applies only when a
 * validator checks the instance.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.sql.Blob;
import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * NON_NULL drops null fields, but approvedStatus is a primitive and always appears, as false when
 * never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DatasheetsDocumentsDTO {
	/**
	 * The Blob constructor leaves displayName null and the name and path constructor leaves both
	 * checked fields null, so objects built by either would fail these checks if validated.
	 */
	@NotNull(message = "datasheets.docId.empty")
	private Integer docId;
	private Integer docTypeId;
	private Integer docLevel;
	private String documentType;
	private String fileName;
	/**
	 * Holds the Blob reference exactly as passed in; nothing here reads or copies its content.
	 */
	private Blob documentFile;
	@NotNull(message = "datasheets.displayName.empty")
	private String displayName;
	private String filePath;
	private String productType;
	private String projectType;
	private String nodeType;
	/**
	 * Every constructor takes this value as a parameter named flavourType.
	 */
	private String flavourName;
	/**
	 * Boxed and set only by the longest constructor or setStatus, and kept separate from
	 * approvedStatus.
	 */
	private Boolean status;
	private String docInfo;
	private String approvedUser;
	private Date approvedDate;
	/**
	 * Primitive, so it is false in every constructor that does not take it.
	 */
	private boolean approvedStatus;
	private String pdkVersion;
	private String relVersion;
	private String docVersion;
	private String rejectBy;
	private Date rejectDate;
	private String rejectReason;
	private String createdUser;

	/**
	 * Light listing shape with only the id, type and the two names.
	 */
	public DatasheetsDocumentsDTO(Integer docId, String documentType, String fileName, String displayName) {
		this.docId = docId;
		this.documentType = documentType;
		this.fileName = fileName;
		this.displayName = displayName;
	}

	/**
	 * Content shape for returning the file itself; displayName and all other metadata stay null.
	 */
	public DatasheetsDocumentsDTO(Integer docId, String fileName, Blob documentFile) {
		this.docId = docId;
		this.fileName = fileName;
		this.documentFile = documentFile;
	}

	/**
	 * No-arg constructor for Jackson and other setter-based filling; all references start null and
	 * approvedStatus starts false.
	 */
	public DatasheetsDocumentsDTO() {
		super();
	}

	/**
	 * Path-only shape; docId and displayName stay null.
	 */
	public DatasheetsDocumentsDTO(String fileName, String filePath) {
		this.fileName = fileName;
		this.filePath = filePath;
	}

	/**
	 * The flavourType argument is stored in flavourName; approval and rejection fields stay unset.
	 */
	public DatasheetsDocumentsDTO(Integer docId, String documentType, String fileName, String displayName,
			String filePath, String productType, String nodeType, String projectType, String flavourType,
			String docInfo) {
		this.docId = docId;
		this.documentType = documentType;
		this.fileName = fileName;
		this.displayName = displayName;
		this.filePath = filePath;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.flavourName = flavourType;
		this.docInfo = docInfo;
	}

	/**
	 * The status argument goes into approvedStatus, not status, so getStatus still returns null
	 * while getApprovedStatus returns the value passed in.
	 */
	public DatasheetsDocumentsDTO(Integer docId, String documentType, String fileName, String displayName,
			String filePath, String productType, String nodeType, String projectType, String flavourType,
			String docInfo, boolean status, Date approvedDate, String approvedUser) {
		this.docId = docId;
		this.documentType = documentType;
		this.fileName = fileName;
		this.displayName = displayName;
		this.filePath = filePath;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.flavourName = flavourType;
		this.docInfo = docInfo;
		this.approvedStatus = status;
		this.approvedDate = approvedDate;
		this.approvedUser = approvedUser;

	}

	/**
	 * Full record that takes approvedStatus and status as separate flags; the type id, level,
	 * creator, version and rejection fields are set by no other constructor.
	 */
	public DatasheetsDocumentsDTO(Integer docId, Integer docTypeId, Integer docLevel, String documentType,
			String fileName, String displayName, String filePath, String productType, String nodeType,
			String projectType, String flavourType, String docInfo, boolean approvedStatus, Date approvedDate,
			String createdUser, String approvedUser, String pdkVersion, String relVersion, String docVersion,
			String rejectBy, Date rejectDate, String rejectReason, boolean status) {

		this.docId = docId;
		this.docTypeId = docTypeId;
		this.docLevel = docLevel;
		this.documentType = documentType;
		this.fileName = fileName;
		this.displayName = displayName;
		this.filePath = filePath;
		this.productType = productType;
		this.nodeType = nodeType;
		this.projectType = projectType;
		this.flavourName = flavourType;
		this.docInfo = docInfo;
		this.approvedStatus = approvedStatus;
		this.approvedDate = approvedDate;
		this.createdUser = createdUser;
		this.approvedUser = approvedUser;
		this.pdkVersion = pdkVersion;
		this.relVersion = relVersion;
		this.docVersion = docVersion;
		this.rejectBy = rejectBy;
		this.rejectDate = rejectDate;
		this.rejectReason = rejectReason;
		this.status = status;

	}

	public Integer getDocId() {
		return docId;
	}

	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public Blob getDocumentFile() {
		return documentFile;
	}

	public void setDocumentFile(Blob documentFile) {
		this.documentFile = documentFile;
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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getFlavourName() {
		return flavourName;
	}

	public void setFlavourName(String flavourName) {
		this.flavourName = flavourName;
	}

	/**
	 * Null unless set by the longest constructor or the setter, and omitted from JSON while null.
	 */
	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}

	public String getApprovedUser() {
		return approvedUser;
	}

	public void setApprovedUser(String approvedUser) {
		this.approvedUser = approvedUser;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	/**
	 * Named getApprovedStatus, so Jackson writes this flag under the key approvedStatus.
	 */
	public boolean getApprovedStatus() {
		return approvedStatus;
	}

	public void setApprovedStatus(boolean approvedStatus) {
		this.approvedStatus = approvedStatus;
	}

	public String getPdkVersion() {
		return pdkVersion;
	}

	public void setPdkVersion(String pdkVersion) {
		this.pdkVersion = pdkVersion;
	}

	public String getRelVersion() {
		return relVersion;
	}

	public void setRelVersion(String relVersion) {
		this.relVersion = relVersion;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public Integer getDocLevel() {
		return docLevel;
	}

	public void setDocLevel(Integer docLevel) {
		this.docLevel = docLevel;
	}

	public String getRejectBy() {
		return rejectBy;
	}

	public void setRejectBy(String rejectBy) {
		this.rejectBy = rejectBy;
	}

	public Date getRejectDate() {
		return rejectDate;
	}

	public void setRejectDate(Date rejectDate) {
		this.rejectDate = rejectDate;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public Integer getDocTypeId() {
		return docTypeId;
	}

	public void setDocTypeId(Integer docTypeId) {
		this.docTypeId = docTypeId;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

}
