/*
 * Flat holder for document metadata and an optional uploaded file, bound by name from request
 * parameters. No field carries a validation annotation, so any of them may arrive null. The same
 * shape serves both the upload form and the listing filters.
 */
package com.zenrevik.cadence.ims.dto;

import org.springframework.web.multipart.MultipartFile;

/**
 * Bound from form or query parameters: a new datasheet document with its file, or the filters of
 * the documents list.
 */
public class DocumentsDTO {

	/**
	 * The five ids are boxed Integers. An absent parameter leaves null rather than 0, which keeps
	 * "not given" distinct from id 0.
	 */
	private Integer docTypeId;
	private Integer productId;
	private Integer nodeId;
	private Integer projectId;
	private Integer flavourId;
	private String displayName;
	private String docInfo;
	/**
	 * The three version fields are plain Strings, and no format is enforced on them.
	 */
	private String docVersion;
	private String pdkVersion;
	private String releaseVersion;
	/**
	 * Only a multipart request fills this field. For a plain query such as a listing filter it
	 * stays null.
	 */
	private MultipartFile attachment;

	public Integer getDocTypeId() {
		return docTypeId;
	}

	public void setDocTypeId(Integer docTypeId) {
		this.docTypeId = docTypeId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getNodeId() {
		return nodeId;
	}

	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getFlavourId() {
		return flavourId;
	}

	public void setFlavourId(Integer flavourId) {
		this.flavourId = flavourId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public String getPdkVersion() {
		return pdkVersion;
	}

	public void setPdkVersion(String pdkVersion) {
		this.pdkVersion = pdkVersion;
	}

	public String getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public MultipartFile getAttachment() {
		return attachment;
	}

	public void setAttachment(MultipartFile attachment) {
		this.attachment = attachment;
	}
}
