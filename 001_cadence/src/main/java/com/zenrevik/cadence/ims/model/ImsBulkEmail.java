/*
 * JPA entity for the ims_bulk_email table, one row per campaign. Recipient filters, sender
 * details, body and attachment fields are plain columns. Only the creator is mapped as an ImsUsers
 * link. The dates are primitive longs, so an unset date reads as 0 rather than null.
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
 * A bulk mail campaign. role and country hold comma-separated role and country ids, attachments
 * comma-separated file names; the body is either emailBody or the file named by fileName.
 */
@Entity
@Table(name = "ims_bulk_email")
public class ImsBulkEmail implements Serializable {

	private static final long serialVersionUID = -6185773094405431866L;

	private Integer bulkEmailId;
	private String role;
	private String country;
	private String subject;
	private String fromName;
	private String fromEmail;
	private String replyToEmail;
	/**
	 * Primitive, so a campaign built with the no-argument constructor starts with false.
	 */
	private boolean forFile;
	private String fileName;
	private String emailBody;
	private String attachments;
	private String status;
	/**
	 * Integer wrapper, so this column can hold null, unlike the primitive date fields.
	 */
	private Integer totalCustomersCount;
	private ImsUsers createdBy;
	private long createdDate;
	private Integer updatedBy;
	private long updatedDate;
	/**
	 * 0 until the campaign is scheduled.
	 */
	private long scheduledDate;

	public ImsBulkEmail() {
	}

	/**
	 * IDENTITY generation lets the database assign the id on insert, so it stays null on a new
	 * object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bulk_email_id", unique = true, nullable = false)
	public Integer getBulkEmailId() {
		return this.bulkEmailId;
	}

	public void setBulkEmailId(Integer bulkEmailId) {
		this.bulkEmailId = bulkEmailId;
	}

	/**
	 * TEXT column, so the comma-separated id list is not capped at a fixed length.
	 */
	@Column(name = "role", columnDefinition = "TEXT")
	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	@Column(name = "country", columnDefinition = "TEXT")
	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Subjects longer than 500 characters do not fit the column.
	 */
	@Column(name = "subject", length = 500)
	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	@Column(name = "from_name", length = 100)
	public String getFromName() {
		return this.fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	@Column(name = "from_email", length = 100)
	public String getFromEmail() {
		return this.fromEmail;
	}

	public void setFromEmail(String fromEmail) {
		this.fromEmail = fromEmail;
	}

	@Column(name = "reply_to_email", length = 100)
	public String getReplyToEmail() {
		return this.replyToEmail;
	}

	public void setReplyToEmail(String replyToEmail) {
		this.replyToEmail = replyToEmail;
	}

	@Column(name = "is_for_file")
	public boolean isForFile() {
		return this.forFile;
	}

	public void setForFile(boolean forFile) {
		this.forFile = forFile;
	}

	@Column(name = "file_name", length = 255)
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * columnDefinition is passed to the schema generator as written, so LONGTEXT needs a database
	 * that has that type.
	 */
	@Column(name = "email_body", columnDefinition = "LONGTEXT")
	public String getEmailBody() {
		return this.emailBody;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	/**
	 * Also TEXT, so the comma-separated list can name many files.
	 */
	@Column(name = "attachments", columnDefinition = "TEXT")
	public String getAttachments() {
		return this.attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	/**
	 * Free text of at most 30 characters; this class does not restrict which values it holds.
	 */
	@Column(name = "status", length = 30)
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "total_customers_count")
	public Integer getTotalCustomersCount() {
		return this.totalCustomersCount;
	}

	public void setTotalCustomersCount(Integer totalCustomersCount) {
		this.totalCustomersCount = totalCustomersCount;
	}

	/**
	 * Eager fetch loads the creating user whenever the campaign is loaded; the row stores only the
	 * user key in created_by.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "created_date")
	public long getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Kept as a raw id rather than an ImsUsers link, so reading it never loads a user.
	 */
	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "updated_date")
	public long getUpdatedDate() {
		return this.updatedDate;
	}

	public void setUpdatedDate(long updatedDate) {
		this.updatedDate = updatedDate;
	}

	@Column(name = "scheduled_date")
	public long getScheduledDate() {
		return this.scheduledDate;
	}

	public void setScheduledDate(long scheduledDate) {
		this.scheduledDate = scheduledDate;
	}

}
