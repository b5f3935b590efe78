/*
 * Maps a row of ims_customer_queries to a JPA entity for a customer query. It links a query type,
 * customer and creating user by foreign key, and holds a title, description, attachment, review
 * flags, a QueryState stored by name, and history rows. Annotations sit on the getters, so state
 * is accessed through the getter/setter pairs. None of the three constructors sets the id, which
 * the database assigns on insert. The many-to-one links cascade MERGE, and they and the history
 * set load eagerly with each query.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.QueryState;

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
import javax.persistence.Table;

@Entity
@Table(name = "ims_customer_queries")
public class ImsCustomerQueries implements Serializable {

	private static final long serialVersionUID = -5597911700241019821L;

	private Integer queryId;

	private ImsQueryTypes imsQueryTypes;

	private ImsCustomers imsCustomers;

	private String queryTitle;

	private Boolean status;

	private QueryState queryState;

	/**
	 * The primitive booleans default to false and are always written as a value, unlike the
	 * nullable Boolean status and review flags.
	 */
	private boolean autoClose;

	private boolean isResolved;

	private String description;

	private String queryType;

	private String fileName;

	private String contentType;

	private Blob attachmentFile;

	private long dateCreated;

	/**
	 * Empty by default; only the second constructor or the setter replaces it, so the first and
	 * third constructors leave it empty.
	 */
	private Set<ImsCustomerQueriesHistory> imsCustomerQueriesHistories = new HashSet<ImsCustomerQueriesHistory>(0);

	/**
	 * The field name differs from its accessors. getQrySeqId/setQrySeqId make the persistent
	 * property "qrySeqId", the name to use in JPQL, while the column is qr_seq_id.
	 */
	private String qrSeqId;

	private ImsUsers imsUsers;

	private Boolean bdReviewed;

	private Boolean custReviewed;

	private String filePath;

	private String assignedTo;

	private long commitDate;

	public ImsCustomerQueries() {
	}

	/**
	 * Leaves the review flags, queryState, creator, assignment and commit fields at null or
	 * default values.
	 */
	public ImsCustomerQueries(ImsQueryTypes imsQueryTypes, ImsCustomers imsCustomers, String queryTitle, Boolean status,
			String description, String fileName, String contentType, Blob attachmentFile, long dateCreated) {
		this.imsQueryTypes = imsQueryTypes;
		this.imsCustomers = imsCustomers;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.fileName = fileName;
		this.contentType = contentType;
		this.attachmentFile = attachmentFile;
		this.dateCreated = dateCreated;
	}

	public ImsCustomerQueries(ImsQueryTypes imsQueryTypes, ImsCustomers imsCustomers, String queryTitle, Boolean status,
			String description, String fileName, String contentType, Blob attachmentFile, long dateCreated,
			Set<ImsCustomerQueriesHistory> imsCustomerQueriesHistories) {
		this.imsQueryTypes = imsQueryTypes;
		this.imsCustomers = imsCustomers;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.fileName = fileName;
		this.contentType = contentType;
		this.attachmentFile = attachmentFile;
		this.dateCreated = dateCreated;
		this.imsCustomerQueriesHistories = imsCustomerQueriesHistories;
	}

	/**
	 * Same as the first constructor plus the two review flags; the histories stay empty.
	 */
	public ImsCustomerQueries(ImsQueryTypes imsQueryTypes, ImsCustomers imsCustomers, String queryTitle, Boolean status,
			String description, String fileName, String contentType, Blob attachmentFile, long dateCreated,
			Boolean bdReviewed, Boolean custReviewed) {
		this.imsQueryTypes = imsQueryTypes;
		this.imsCustomers = imsCustomers;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.fileName = fileName;
		this.contentType = contentType;
		this.attachmentFile = attachmentFile;
		this.dateCreated = dateCreated;
		this.bdReviewed = bdReviewed;
		this.custReviewed = custReviewed;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "query_id", unique = true, nullable = false)
	public Integer getQueryId() {
		return this.queryId;
	}

	public void setQueryId(Integer queryId) {
		this.queryId = queryId;
	}

	/**
	 * With MERGE cascading, merging a query also merges the state of its attached query type, so
	 * changes to a detached type are written too. PERSIST does not cascade, so a new query type
	 * must already be managed before the query is persisted.
	 */
	@ManyToOne(targetEntity = ImsQueryTypes.class, cascade = {
			javax.persistence.CascadeType.MERGE }, fetch = javax.persistence.FetchType.EAGER)
	@JoinColumn(name = "type_id")
	public ImsQueryTypes getImsQueryTypes() {
		return this.imsQueryTypes;
	}

	public void setImsQueryTypes(ImsQueryTypes imsQueryTypes) {
		this.imsQueryTypes = imsQueryTypes;
	}

	/**
	 * The same merge cascade and eager loading apply to the customer, so every loaded query
	 * carries its customer.
	 */
	@ManyToOne(targetEntity = ImsCustomers.class, cascade = {
			javax.persistence.CascadeType.MERGE }, fetch = javax.persistence.FetchType.EAGER)
	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return this.imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	@Column(name = "query_title", length = 100)
	public String getQueryTitle() {
		return this.queryTitle;
	}

	public void setQueryTitle(String queryTitle) {
		this.queryTitle = queryTitle;
	}

	@Column(name = "status")
	public Boolean getStatus() {
		return this.status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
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
	 * Inverse side keyed by ImsCustomerQueriesHistory.imsCustomerQueries, which owns the foreign
	 * key, so adding to this set alone persists no link. EAGER means every loaded query brings all
	 * of its history rows.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "imsCustomerQueries")
	public Set<ImsCustomerQueriesHistory> getImsCustomerQueriesHistories() {
		return this.imsCustomerQueriesHistories;
	}

	public void setImsCustomerQueriesHistories(Set<ImsCustomerQueriesHistory> imsCustomerQueriesHistories) {
		this.imsCustomerQueriesHistories = imsCustomerQueriesHistories;
	}

	@Column(name = "qr_seq_id", length = 30)
	public String getQrySeqId() {
		return qrSeqId;
	}

	public void setQrySeqId(String qrySeqId) {
		this.qrSeqId = qrySeqId;
	}

	/**
	 * The creator of the query, through created_by, merged and loaded like the other links.
	 */
	@ManyToOne(targetEntity = ImsUsers.class, cascade = {
			javax.persistence.CascadeType.MERGE }, fetch = javax.persistence.FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getImsUsers() {
		return this.imsUsers;
	}

	public void setImsUsers(ImsUsers ImsUsers) {
		this.imsUsers = ImsUsers;
	}

	@Column(name = "bd_reviewed")
	public Boolean getBdReviewed() {
		return bdReviewed;
	}

	public void setBdReviewed(Boolean bdReviewed) {
		this.bdReviewed = bdReviewed;
	}

	@Column(name = "cust_reviewed")
	public Boolean getCustReviewed() {
		return custReviewed;
	}

	public void setCustReviewed(Boolean custReviewed) {
		this.custReviewed = custReviewed;
	}

	@Column(name = "file_path", columnDefinition = "LONGTEXT", length = 755)
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * QueryState is stored by constant name in a 40-character column, so renaming a constant
	 * orphans stored rows, and a name longer than 40 characters does not fit.
	 */
	@Column(name = "query_state", length = 40)
	@Enumerated(EnumType.STRING)
	public QueryState getQueryState() {
		return queryState;
	}

	public void setQueryState(QueryState queryState) {
		this.queryState = queryState;
	}

	@Column(name = "assigned_to", columnDefinition = "LONGTEXT", length = 755)
	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	/**
	 * A primitive long, so an unset commit date is written as 0.
	 */
	@Column(name = "commit_date", length = 755)
	public long getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(long commitDate) {
		this.commitDate = commitDate;
	}

	@Column(name = "auto_close")
	public boolean getAutoClose() {
		return autoClose;
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	/**
	 * The getter getIsResolved gives the property name "isResolved"; a getter named isResolved()
	 * would have made it "resolved".
	 */
	@Column(name = "is_resolved")
	public boolean getIsResolved() {
		return isResolved;
	}

	public void setIsResolved(boolean isResolved) {
		this.isResolved = isResolved;
	}

	/**
	 * A free-text type name kept beside the imsQueryTypes link; their setters do not keep the two
	 * consistent.
	 */
	@Column(name = "query_type")
	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

}
