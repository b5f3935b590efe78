package com.zenrevik.cadence.ims.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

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
 * One comment in an NDA request thread, with an optional attachment stored as a file. isVisible
 * false marks a deleted entry.
 */
@Entity
@Table(name = "ims_customer_nda_request_history")
public class ImsCustomerNdaRequestHistory implements Serializable {

	private static final long serialVersionUID = -2975584052613480139L;

	private Integer historyId;
	private ImsCustomerNdaRequest imsCustomerNdaRequest;
	private String comments;
	private String fileName;
	private String contentType;
	private String filePath;
	private long dateCreated;
	private long dateUpdated;
	private ImsCustomers customer;
	private ImsUsers user;
	/**
	 * Boolean wrappers: callers that leave these flags unset store null.
	 */
	private Boolean isEnable;
	private Boolean isVisible;

	public ImsCustomerNdaRequestHistory() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "history_id", unique = true, nullable = false)
	public Integer getHistoryId() {
		return this.historyId;
	}

	public void setHistoryId(Integer historyId) {
		this.historyId = historyId;
	}

	/**
	 * Owns the link that ImsCustomerNdaRequest's history set maps by; left out of JSON, since the parent
	 * already lists its history.
	 */
	@JsonIgnore
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "nda_req_id")
	public ImsCustomerNdaRequest getImsCustomerNdaRequest() {
		return this.imsCustomerNdaRequest;
	}

	public void setImsCustomerNdaRequest(ImsCustomerNdaRequest imsCustomerNdaRequest) {
		this.imsCustomerNdaRequest = imsCustomerNdaRequest;
	}

	@Column(name = "comments", columnDefinition = "LONGTEXT")
	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * One file name, or a JSON list of names when several files were attached.
	 */
	@Column(name = "file_name", columnDefinition = "LONGTEXT")
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Column(name = "content_type", length = 255)
	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * One stored path, or JSON describing several attachments.
	 */
	@Column(name = "file_path", columnDefinition = "LONGTEXT")
	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Set when a customer wrote the entry; user is set when an internal user did.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getCustomer() {
		return this.customer;
	}

	public void setCustomer(ImsCustomers customer) {
		this.customer = customer;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "user_id")
	public ImsUsers getUser() {
		return this.user;
	}

	public void setUser(ImsUsers user) {
		this.user = user;
	}

	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return this.isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Column(name = "is_visible")
	public Boolean getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(Boolean isVisible) {
		this.isVisible = isVisible;
	}

}
