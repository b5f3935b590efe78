/*
 * Maps one row of ims_ic_documents through JPA property access. Each row points eagerly at an
 * ImsIcNameDetails and an ImsIcDocumentTypes. ImsIcNameDetails in turn loads its ImsIcTypes
 * eagerly, so reading one document brings in its IC, that IC's type and the document type. The
 * remaining columns describe the stored file, and the audit fields are raw Integer user ids with
 * long dates.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A document of one IC and one IC document type. The file itself is stored under ic_documents/
 * at filePath.
 */
@Entity
@Table(name = "ims_ic_documents")
public class ImsIcDocuments implements Serializable {

	private static final long serialVersionUID = -5190482346617028554L;

	private Integer icDocId;
	private ImsIcNameDetails imsIcNameDetails;
	private ImsIcDocumentTypes imsIcDocumentTypes;
	private String fileName;
	private String displayName;
	private String contentType;
	private String filePath;
	private String docInfo;
	private String docVersion;
	/**
	 * The accessor pair getIsVisible/setIsVisible makes the JPA property name isVisible, and that
	 * is the name queries must use. As a primitive it saves false when it is never set.
	 */
	private boolean isVisible;
	private Integer createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIcDocuments() {
		//Default Constructor
	}

	/**
	 * The database assigns icDocId on insert through an identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ic_doc_id", unique = true, nullable = false)
	public Integer getIcDocId() {
		return this.icDocId;
	}

	public void setIcDocId(Integer icDocId) {
		this.icDocId = icDocId;
	}

	/**
	 * ic_id has no not-null rule, so a document can be saved without an IC. When an IC is set, it
	 * loads eagerly with the document.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ic_id")
	public ImsIcNameDetails getImsIcNameDetails() {
		return this.imsIcNameDetails;
	}

	public void setImsIcNameDetails(ImsIcNameDetails imsIcNameDetails) {
		this.imsIcNameDetails = imsIcNameDetails;
	}

	/**
	 * doc_type_id may also be null. When set, the type loads together with the row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "doc_type_id")
	public ImsIcDocumentTypes getImsIcDocumentTypes() {
		return this.imsIcDocumentTypes;
	}

	public void setImsIcDocumentTypes(ImsIcDocumentTypes imsIcDocumentTypes) {
		this.imsIcDocumentTypes = imsIcDocumentTypes;
	}

	/**
	 * The file and display names are each sized to 100 characters in the schema, and the content
	 * type to 255.
	 */
	@Column(name = "file_name", length = 100)
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Column(name = "display_name", length = 100)
	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Column(name = "content_type", length = 255)
	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * The path column uses LONGTEXT as written, so this mapping puts no length limit on the path.
	 */
	@Column(name = "file_path", columnDefinition = "LONGTEXT")
	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * The property name docInfo differs from the column name document_info. Entity queries use
	 * docInfo, while native SQL uses document_info.
	 */
	@Column(name = "document_info", length = 255)
	public String getDocInfo() {
		return this.docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}

	@Column(name = "doc_version")
	public String getDocVersion() {
		return this.docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	@Column(name = "is_visible")
	public boolean getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * The audit users are boxed ids that may be null. The dates next to them are primitives that
	 * default to 0.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

}
