/*
 * Maps one row of ims_datasheet_documents: a stored file with a file name, display name, content
 * type and path. It is linked eagerly to a product, project, node, flavor and document type, and
 * carries pdk, release and document version strings, a visibility flag and info text. It also
 * records a publish step (who, when, status) and a reject step (reason, who, when). Every user
 * here is a plain Integer id rather than a joined user entity. With @Id on a getter, the provider
 * uses property access, so the getters carry the mapping.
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
 * ImsDatasheetDocuments entity.
 */
@Entity
@Table(name = "ims_datasheet_documents")
public class ImsDatasheetDocuments implements Serializable {

	// Fields

	private static final long serialVersionUID = -559012435L;
	private Integer docId;
	private ImsDocumentTypes imsDocumentTypes;
	private ImsIpProducts imsIpProducts;
	private ImsIpProjects imsIpProjects;
	private ImsNodes imsNodes;
	private ImsIpFlavorDetails imsIpFlavour;
	private String pdkVersion;
	private String relVersion;
	private String docVersion;
	private String fileName;
	/**
	 * dateCreated, publishedDate and rejectDate are primitive longs: a document never published or
	 * rejected keeps 0 in those fields, and a NULL column cannot be loaded into them.
	 */
	private long dateCreated;
	/**
	 * createdBy, publishedBy and rejectBy are raw Integer ids; this mapping declares no join to a
	 * user table for them.
	 */
	private Integer createdBy;
	private String displayName;
	private String contentType;
	private String filePath;
	private Boolean isVisible;
	private String docInfo;
	private Integer publishedBy;
	private long publishedDate;
	/**
	 * Primitive, so a new document starts with publishedStatus false, and a NULL column value
	 * cannot be loaded into it.
	 */
	private boolean publishedStatus;
	private String rejectReason;
	private Integer rejectBy;
	private long rejectDate;

	// Constructors

	/** default constructor */
	public ImsDatasheetDocuments() {
	}

	/** minimal constructor */
	public ImsDatasheetDocuments(Integer docId, String fileName) {
		// Sets only the id and file name; associations, path, content type and flags stay null or
		// at their defaults.
		this.docId = docId;
		this.fileName = fileName;
	}

	/** full constructor */
	public ImsDatasheetDocuments(Integer docId, ImsIpProducts imsIpProducts,
			ImsIpProjects imsIpProjects, ImsNodes imsNodes, ImsIpFlavorDetails imsflavour, long dateCreated,
			Integer createdBy, String fileName, String contentType, String displayName,
			String filePath) {
		// Leaves the document type, version strings, visibility, info, and all publish and reject
		// fields unset for setters to fill. The flavor is passed as imsflavour but assigned last.
		this.docId = docId;
		this.imsIpProducts = imsIpProducts;
		this.imsIpProjects = imsIpProjects;
		this.imsNodes = imsNodes;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.fileName = fileName;
		this.contentType = contentType;
		this.filePath = filePath;
		this.displayName = displayName;
		this.imsIpFlavour = imsflavour;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "doc_id", unique = true, nullable = false)
	public Integer getDocId() {
		return this.docId;
	}

	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "product_id")
	public ImsIpProducts getImsIpProducts() {
		return this.imsIpProducts;
	}

	public void setImsIpProducts(ImsIpProducts imsIpProducts) {
		this.imsIpProducts = imsIpProducts;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "file_name", length = 100)
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Column(name = "display_name", length = 100)
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	@Column(name = "content_type", length = 255)
	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * columnDefinition is used as the column's DDL, so generated schema makes it LONGTEXT and
	 * length = 300 does not cap the path.
	 */
	@Column(name = "file_path", columnDefinition = "LONGTEXT", length = 300)
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * The property here is imsIpFlavour on column flavour_id, while the customer IP config entity
	 * uses imsIpFlavor on ip_flavor_id, so queries must use each entity's own name.
	 */
	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "flavour_id")
	public ImsIpFlavorDetails getImsIpFlavour() {
		return this.imsIpFlavour;
	}

	public void setImsIpFlavour(ImsIpFlavorDetails imsIpFlavour) {
		this.imsIpFlavour = imsIpFlavour;
	}

	@Column(name = "is_visible")
	public Boolean getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(Boolean isVisible) {
		this.isVisible = isVisible;
	}
	

	
	
	@Column(name = "document_info", length = 255)
	public String getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}
	
	
	@Column(name = "published_by")
	public Integer getPublishedBy() {
		return publishedBy;
	}

	public void setPublishedBy(Integer publishedBy) {
		this.publishedBy = publishedBy;
	}

	@Column(name = "published_date")
	public long getPublishedDate() {
		return publishedDate;
	}

	public void setPublishedDate(long publishedDate) {
		this.publishedDate = publishedDate;
	}
	
	/**
	 * For a primitive boolean a get-prefixed getter is a valid JavaBeans accessor, so the
	 * persistent property is publishedStatus.
	 */
	@Column(name = "published_status")
	public boolean getPublishedStatus() {
		return publishedStatus;
	}

	public void setPublishedStatus(boolean publishedStatus) {
		this.publishedStatus = publishedStatus;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "doc_type_id")
	public ImsDocumentTypes getImsDocumentTypes() {
		return this.imsDocumentTypes;
	}

	public void setImsDocumentTypes(ImsDocumentTypes imsDocumentTypes) {
		this.imsDocumentTypes = imsDocumentTypes;
	}
	
	@Column(name = "pdk_version")
	public String getPdkVersion() {
		return this.pdkVersion;
	}

	public void setPdkVersion(String pdkVersion) {
		this.pdkVersion = pdkVersion;
	}
	
	@Column(name = "rel_version")
	public String getRelVersion() {
		return this.relVersion;
	}

	public void setRelVersion(String relVersion) {
		this.relVersion = relVersion;
	}
	
	@Column(name = "doc_version")
	public String getDocVersion() {
		return this.docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	/**
	 * The reject fields mirror the publish fields: a text reason, the rejecting user's id, and a
	 * long time that stays 0 if never set.
	 */
	@Column(name = "reject_reason")
	public String getRejectReason() {
		return this.rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
	
	@Column(name = "reject_by")
	public Integer getRejectBy() {
		return this.rejectBy;
	}

	public void setRejectBy(Integer rejectBy) {
		this.rejectBy = rejectBy;
	}
	
	@Column(name = "reject_date")
	public long getRejectDate() {
		return this.rejectDate;
	}

	public void setRejectDate(long rejectDate) {
		this.rejectDate = rejectDate;
	}

}
