/*
 * Maps ims_product_documents: one document's metadata, and optionally its bytes, tied to a
 * product, a node and a project, with creation and approval stamps. The three associations are
 * eager, so loading a document also loads its product, node and project. The file can be held in
 * document_file as a Blob or referenced through filePath, and the entity requires neither.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.sql.Blob;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A product brief document of one product, node and project. A new document waits for approval;
 * customer queries show approved documents only.
 */
@Entity
@Table(name = "ims_product_documents")
public class ImsProductDocuments implements Serializable {

	private static final long serialVersionUID = 4415307762950361428L;

	private Integer docId;
	private ImsIpProducts imsIpProducts;
	private ImsNodes imsNodes;
	private ImsIpProjects imsIpProjects;
	private String documentType;
	private String fileName;
	private String displayName;
	private String contentType;
	private String filePath;
	private String docInfo;
	private Blob documentFile;
	/**
	 * createdBy and approvedBy are plain user ids, not associations.
	 */
	private Integer createdBy;
	private long dateCreated;
	private boolean approvedStatus;
	private long approvedAt;
	private Integer approvedBy;

	public ImsProductDocuments() {
		//Default Constructor
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "doc_id", unique = true, nullable = false)
	public Integer getDocId() {
		return this.docId;
	}

	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * product_id, node_id and ip_project_id are all nullable, so a document may carry any subset
	 * of the three links.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "product_id")
	public ImsIpProducts getImsIpProducts() {
		return this.imsIpProducts;
	}

	public void setImsIpProducts(ImsIpProducts imsIpProducts) {
		this.imsIpProducts = imsIpProducts;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	/**
	 * documentType is a free string of up to 100 characters; no set of values is enforced.
	 */
	@Column(name = "document_type", length = 100)
	public String getDocumentType() {
		return this.documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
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
	 * LONGTEXT is given as a raw column definition, so the path has no practical length cap, but
	 * the schema depends on a database that accepts that type.
	 */
	@Column(name = "file_path", columnDefinition = "LONGTEXT")
	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Column(name = "document_info", length = 255)
	public String getDocInfo() {
		return this.docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}

	@Lob
	@Column(name = "document_file")
	public Blob getDocumentFile() {
		return this.documentFile;
	}

	public void setDocumentFile(Blob documentFile) {
		this.documentFile = documentFile;
	}

	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Primitive: a new document reports 0 until set, and a NULL column cannot be loaded into it.
	 */
	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * This boolean is-getter gives the property name approvedStatus, whereas the getIsX getters in
	 * the other entities give names like isX. A new document reads false until set.
	 */
	@Column(name = "approved_status")
	public boolean isApprovedStatus() {
		return this.approvedStatus;
	}

	public void setApprovedStatus(boolean approvedStatus) {
		this.approvedStatus = approvedStatus;
	}

	/**
	 * approvedAt and approvedBy read 0 and null on a document that has never had them set. The
	 * entity does not tie them to approvedStatus, so changing the status alone leaves them as they
	 * were.
	 */
	@Column(name = "approved_at")
	public long getApprovedAt() {
		return this.approvedAt;
	}

	public void setApprovedAt(long approvedAt) {
		this.approvedAt = approvedAt;
	}

	@Column(name = "approved_by")
	public Integer getApprovedBy() {
		return this.approvedBy;
	}

	public void setApprovedBy(Integer approvedBy) {
		this.approvedBy = approvedBy;
	}

}
