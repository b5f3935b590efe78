/*
 * Flattens a customer document and where it belongs (project, product, node, flavour), along with
 * release and owner details, into one record for JSON output. Five constructors fill different
 * subsets, from a four-field summary to an eighteen-field full form, and any field not passed
 * stays null. With NON_NULL, Jackson writes only fields that hold values, so the JSON is short or
 * full depending on the constructor used. releaseDate goes through CustomDateSerializer. There is
 * no no-argument constructor.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ImsCustomerDocumentsMappingDTO {

	/**
	 * A wrapper Integer, so records from the first constructor carry no docId and leave it out of
	 * JSON.
	 */
	private Integer docId;

	private String displayName;

	private String fileName;

	private String filePath;

	private String userName;

	private String projectName;

	private String productName;

	private String nodeName;

	private String flavourName;

	/**
	 * Written with CustomDateSerializer instead of Jackson's default date handling, so that class
	 * decides the output format.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date releaseDate;

	private String assignedUser;
	private String company;

	private String country;

	private String docInfo;

	/**
	 * Only the four-argument and eighteen-argument constructors set docType; others leave it null.
	 */
	private String docType;

	private String pdkVersion;

	private String relVersion;

	private String docVersion;

	/**
	 * Builds a record without docId, docType, versions, owner or release data, so its JSON has at
	 * most these eight fields.
	 */
	public ImsCustomerDocumentsMappingDTO(String displayName, String fileName, String filePath, String userName,
			String projectName, String productName, String nodeName, String flavourName) {
		this.displayName = displayName;
		this.fileName = fileName;
		this.filePath = filePath;
		this.userName = userName;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;
		this.flavourName = flavourName;
	}

	/**
	 * The same eight fields plus docId, so nine at most appear in the JSON.
	 */
	public ImsCustomerDocumentsMappingDTO(Integer docId, String displayName, String fileName, String filePath,
			String userName, String projectName, String productName, String nodeName, String flavourName) {

		this.docId = docId;
		this.displayName = displayName;
		this.fileName = fileName;
		this.filePath = filePath;
		this.userName = userName;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;
		this.flavourName = flavourName;
	}

	/**
	 * Adds assignedUser, company, country and releaseDate to the docId form, but leaves docType,
	 * the three versions and docInfo null.
	 */
	public ImsCustomerDocumentsMappingDTO(Integer docId, String displayName, String fileName, String filePath,
			String userName, String projectName, String productName, String nodeName, String flavourName,
			String assignedUser, String company, String country, Date releaseDate) {

		this.docId = docId;
		this.displayName = displayName;
		this.fileName = fileName;
		this.filePath = filePath;
		this.userName = userName;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;
		this.flavourName = flavourName;
		this.assignedUser = assignedUser;
		this.company = company;
		this.country = country;
		this.releaseDate = releaseDate;
	}

	/**
	 * A short summary with only id, document type, display name and flavour; its JSON has at most
	 * these four fields.
	 */
	public ImsCustomerDocumentsMappingDTO(Integer docId, String doctype, String displayName, String flavourName) {

		this.docId = docId;
		this.docType = doctype;
		this.displayName = displayName;
		this.flavourName = flavourName;
	}

	/**
	 * The full form sets all eighteen fields, so a field is null only if its argument is. The
	 * argument order differs from the field order, with docType second and docInfo last, so calls
	 * must follow this signature.
	 */
	public ImsCustomerDocumentsMappingDTO(Integer docId, String docType, String displayName, String fileName,
			String filePath, String userName, String projectName, String productName, String nodeName,
			String flavourName, String pdkVersion, String relVersion, String docVersion, String assignedUser,
			String company, String country, Date releaseDate, String docInfo) {

		this.docId = docId;
		this.docType = docType;
		this.displayName = displayName;
		this.fileName = fileName;
		this.filePath = filePath;
		this.userName = userName;
		this.projectName = projectName;
		this.productName = productName;
		this.nodeName = nodeName;
		this.flavourName = flavourName;
		this.pdkVersion = pdkVersion;
		this.relVersion = relVersion;
		this.docVersion = docVersion;
		this.assignedUser = assignedUser;
		this.company = company;
		this.country = country;
		this.releaseDate = releaseDate;
		this.docInfo = docInfo;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getFlavourName() {
		return flavourName;
	}

	public void setFlavourName(String flavourName) {
		this.flavourName = flavourName;
	}

	public Integer getDocId() {
		return docId;
	}

	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this record.
	 */
	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getAssignedUser() {
		return assignedUser;
	}

	public void setAssignedUser(String assignedUser) {
		this.assignedUser = assignedUser;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(String docInfo) {
		this.docInfo = docInfo;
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

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

}
