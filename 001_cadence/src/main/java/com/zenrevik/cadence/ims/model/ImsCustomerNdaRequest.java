/*
 * Maps one row of ims_customer_nda_requests to a JPA entity for a customer's NDA request. It holds
 * two status enums, an uploaded attachment (name, type, blob, path), a second set of NDA file
 * details, approval and rejection records, and long timestamps. All mapping annotations sit on the
 * getters, so the provider reads and writes state through the getter/setter pairs. It references
 * its customer, name mapping and updating user by foreign key, and is the inverse side of a
 * one-to-many to its history rows, which own that link.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.NDARequestCustomerStatus;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;

import java.io.Serializable;
import java.sql.Blob;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ims_customer_nda_requests")
public class ImsCustomerNdaRequest implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible class changes; changing it
	 * makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -6240977020035497848L;
	private Integer ndaReqId;
	private String ndaReqSeqId;
	private ImsCustomers imsCustomers;
	private NDARequestCustomerStatus customerStatus;
	private ImsCustomerNameMapping imsCustomerNameMapping;
	private NDARequestInternalStatus empStatus;
	private String description;
	private String fileName;
	private String contentType;
	private Blob attachmentFile;
	/**
	 * The timestamps are primitive long, so an unset value is persisted as 0 rather than NULL.
	 */
	private long dateCreated;
	private long dateUpdated;
	private String rejectReason;
	private ImsUsers updatedBy;
	private String filePath;
	private Boolean sendToLt;
	private long ndaStartDate;
	private long ndaEndDate;
	private String fees;

	private long bdApprovedDate;
	private long ltApprovedDate;
	private long sentReqToLtDate;
	private String approvedBd;
	private String approvedlt;
	private String sentReqToLt;
	private String rejectedBy;
	
	private String ndaFileName;
	private String ndaContentType;
	private String ndaFilePath;
	
	/**
	 * Starts as an empty set, so the getter does not return null for a new object unless a
	 * constructor or setter passes null.
	 */
	private Set<ImsCustomerNdaRequestHistory> imsCustomerNdaRequestHistories = new HashSet<ImsCustomerNdaRequestHistory>(
			0);

	public ImsCustomerNdaRequest() {
	}

	/**
	 * Sets only the listed fields. The approval, rejection, NDA file, fee and NDA date fields keep
	 * their defaults (null or 0), and the caller's history set is stored by reference.
	 */
	public ImsCustomerNdaRequest(Integer ndaReqId, String ndaReqSeqId, ImsCustomers imsCustomers,
			NDARequestCustomerStatus customerStatus, ImsCustomerNameMapping imsCustomerNameMapping,
			NDARequestInternalStatus empStatus, String description, String fileName, String contentType,
			Blob attachmentFile, long dateCreated, long dateUpdated, Boolean sendToLt,
			Set<ImsCustomerNdaRequestHistory> imsCustomerNdaRequestHistories) {
		this.ndaReqId = ndaReqId;
		this.ndaReqSeqId = ndaReqSeqId;
		this.imsCustomers = imsCustomers;
		this.customerStatus = customerStatus;
		this.imsCustomerNameMapping = imsCustomerNameMapping;
		this.empStatus = empStatus;
		this.description = description;
		this.fileName = fileName;
		this.contentType = contentType;
		this.attachmentFile = attachmentFile;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
		this.sendToLt = sendToLt;
		this.imsCustomerNdaRequestHistories = imsCustomerNdaRequestHistories;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "nda_req_id", unique = true, nullable = false)
	public Integer getNdaReqId() {
		return this.ndaReqId;
	}

	public void setNdaReqId(Integer ndaReqId) {
		this.ndaReqId = ndaReqId;
	}

	@Column(name = "nda_req_seq_id", length = 30)
	public String getNdaReqSeqId() {
		return this.ndaReqSeqId;
	}

	public void setNdaReqSeqId(String ndaReqSeqId) {
		this.ndaReqSeqId = ndaReqSeqId;
	}

	/**
	 * Eager, so loading a request also loads its customer. The join is optional by default, so
	 * customer_id may be null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return this.imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	/**
	 * Stored as the constant's name, so renaming an NDARequestCustomerStatus constant leaves
	 * existing rows unreadable, while adding or reordering constants is harmless; empStatus below
	 * follows the same rule.
	 */
	@Column(name = "customer_status")
	@Enumerated(EnumType.STRING)
	public NDARequestCustomerStatus getCustomerStatus() {
		return this.customerStatus;
	}

	public void setCustomerStatus(NDARequestCustomerStatus customerStatus) {
		this.customerStatus = customerStatus;
	}

	/**
	 * Owning side of a one-to-one: this row holds name_Id, and the mapping is loaded eagerly with
	 * the request.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "name_Id")
	public ImsCustomerNameMapping getImsCustomerNameMapping() {
		return this.imsCustomerNameMapping;
	}

	public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
		this.imsCustomerNameMapping = imsCustomerNameMapping;
	}

	@Column(name = "emp_status")
	@Enumerated(EnumType.STRING)
	public NDARequestInternalStatus getEmpStatus() {
		return this.empStatus;
	}

	public void setEmpStatus(NDARequestInternalStatus empStatus) {
		this.empStatus = empStatus;
	}

	@Column(name = "description", columnDefinition = "LONGTEXT", length = 512)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "file_name", length = 255)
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

	@Column(name = "attachment_file")
	@Lob
	public Blob getAttachmentFile() {
		return this.attachmentFile;
	}

	public void setAttachmentFile(Blob attachmentFile) {
		this.attachmentFile = attachmentFile;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Inverse side: mappedBy names the imsCustomerNdaRequest property of
	 * ImsCustomerNdaRequestHistory, which owns the foreign key, so adding a history to this set
	 * alone writes no link. LAZY means the set loads on first access, which needs an open
	 * persistence context.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsCustomerNdaRequest")
	public Set<ImsCustomerNdaRequestHistory> getImsCustomerNdaRequestHistories() {
		return this.imsCustomerNdaRequestHistories;
	}

	public void setImsCustomerNdaRequestHistories(
			Set<ImsCustomerNdaRequestHistory> imsCustomerNdaRequestHistories) {
		this.imsCustomerNdaRequestHistories = imsCustomerNdaRequestHistories;
	}

	@Column(name = "reject_reason", length = 255)
	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
	
	/**
	 * The user who last updated the request, loaded eagerly through updated_by; dateUpdated is a
	 * separate column set on its own.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "updated_by")
	public ImsUsers getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(ImsUsers updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "file_path", columnDefinition = "LONGTEXT", length = 755)
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Column(name = "send_to_lt")
	public Boolean getSendToLt() {
		return sendToLt;
	}

	public void setSendToLt(Boolean sendToLt) {
		this.sendToLt = sendToLt;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * Start and end are independent values; nothing here keeps ndaStartDate before ndaEndDate.
	 */
	@Column(name = "nda_start_date", length = 11)
	public long getNdaStartDate() {
		return ndaStartDate;
	}

	public void setNdaStartDate(long ndaStartDate) {
		this.ndaStartDate = ndaStartDate;
	}

	@Column(name = "nda_end_date", length = 11)
	public long getNdaEndDate() {
		return ndaEndDate;
	}

	public void setNdaEndDate(long ndaEndDate) {
		this.ndaEndDate = ndaEndDate;
	}

	@Column(name = "bd_approved_date", length = 11)
	public long getBdApprovedDate() {
		return bdApprovedDate;
	}

	public void setBdApprovedDate(long bdApprovedDate) {
		this.bdApprovedDate = bdApprovedDate;
	}

	@Column(name = "lt_approved_date", length = 11)
	public long getLtApprovedDate() {
		return ltApprovedDate;
	}

	public void setLtApprovedDate(long ltApprovedDate) {
		this.ltApprovedDate = ltApprovedDate;
	}

	@Column(name = "sent_req_lt_date", length = 11)
	public long getSentReqToLtDate() {
		return sentReqToLtDate;
	}

	public void setSentReqToLtDate(long sentReqToLtDate) {
		this.sentReqToLtDate = sentReqToLtDate;
	}

	@Column(name = "approved_bd", columnDefinition = "LONGTEXT", length = 755)
	public String getApprovedBd() {
		return approvedBd;
	}

	public void setApprovedBd(String approvedBd) {
		this.approvedBd = approvedBd;
	}

	/**
	 * The getter name makes the persistent property "approvedlt" with a lower-case l, and that is
	 * the name JPQL must use.
	 */
	@Column(name = "approved_lt", columnDefinition = "LONGTEXT", length = 755)
	public String getApprovedlt() {
		return approvedlt;
	}

	public void setApprovedlt(String approvedlt) {
		this.approvedlt = approvedlt;
	}

	@Column(name = "sent_req_lt", columnDefinition = "LONGTEXT", length = 755)
	public String getSentReqToLt() {
		return sentReqToLt;
	}

	public void setSentReqToLt(String sentReqToLt) {
		this.sentReqToLt = sentReqToLt;
	}




	@Column(name = "nda_file_name", length = 255)
	public String getNdaFileName() {
		return ndaFileName;
	}

	public void setNdaFileName(String ndaFileName) {
		this.ndaFileName = ndaFileName;
	}

	@Column(name = "nda_content_type", length = 255)
	public String getNdaContentType() {
		return ndaContentType;
	}

	public void setNdaContentType(String ndaContentType) {
		this.ndaContentType = ndaContentType;
	}

	/**
	 * The path of the second file is limited to 255 characters, while filePath for the attachment
	 * uses LONGTEXT.
	 */
	@Column(name = "nda_file_path", length = 255)
	public String getNdaFilePath() {
		return ndaFilePath;
	}

	public void setNdaFilePath(String ndaFilePath) {
		this.ndaFilePath = ndaFilePath;
	}

	
	/**
	 * Fees are text of up to 50 characters, not a number, so callers must parse them before any
	 * arithmetic.
	 */
	@Column(name = "nda_fees", nullable = true, length = 50)
	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	/**
	 * A plain text value of up to 50 characters, unlike updatedBy, which references a user row.
	 */
	@Column(name = "rejected_by", nullable = true, length = 50)
	public String getRejectedBy() {
		return rejectedBy;
	}

	public void setRejectedBy(String rejectedBy) {
		this.rejectedBy = rejectedBy;
	}

	
}
