/*
 * Carries one customer query record for JSON output: ids, type, title, description, status and
 * state, customer and assignee details, review flags and lifecycle dates. Eight constructors each
 * fill a different subset of fields, and a ninth holds only a query state and a count for chart
 * totals. Null fields are dropped by NON_NULL, so the JSON shape follows the constructor used, and
 * every Date field is written through CustomDateSerializer. Several constructors share a long run
 * of identical leading parameter types. Java therefore chooses among them by argument count and
 * the types near the end, and arguments must follow each constructor's exact order.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * Null fields are left out, but queryChartCount is a primitive long and always appears. It is
 * written as 0 for any object not built by the chart constructor or given a count through
 * setQueryChartCount.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CustomerQueryDTO {
    private Integer queryId;
    private String typeName;
    private Integer customerId;
    private String customerName;
    private String queryTitle;
    /**
     * A Boolean kept apart from the queryState enum; the constructors take both as separate
     * arguments and nothing here derives one from the other.
     */
    private Boolean status;
    private String description;
    private Boolean hasAttachment;
    /**
     * Dates marked this way go through CustomDateSerializer, so their text format is set there; a
     * null date is dropped by NON_NULL before that serializer runs.
     */
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date dateCreated;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date dateUpdated;
    /**
     * A string identifier held alongside the Integer queryId; callers pass both in and neither is
     * computed here.
     */
    private String qrySeqId;
    private String createdBy;
    private Boolean bdReviewed;
    private Boolean custReviewed;
    private String company;
    private String fileName;
    private QueryState queryState;
    private String country;
    private String assignedTo;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date  commitDate;
    private String emailId;
    /**
     * Lower-case first letters, with getters spelled getfName and getlName, give the JSON keys
     * "fName" and "lName" under Jackson's default naming. Renaming a getter to getFName would
     * change its key.
     */
    private String fName;
    private String lName;
    private long queryChartCount;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date firstResponseDate;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date closedDate;
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date reopenDate;
    /**
     * A String separate from typeName, set by three constructors and setQueryType; the
     * fifteen-argument constructor fills it from a parameter named queryTpe.
     */
    private String queryType;
    
    
    /**
     * Ten-argument base form with customerId; dateUpdated, queryState, queryType and all customer
     * contact fields stay null.
     */
    public CustomerQueryDTO(Integer queryId,String typeName, Integer customerId, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId, String createdBy) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerId = customerId;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
	}

	/**
	 * Thirteen arguments: the base fields plus dateUpdated, queryState and queryType, with
	 * dateUpdated placed between dateCreated and qrySeqId.
	 */
	public CustomerQueryDTO(Integer queryId,String typeName, Integer customerId, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, Date dateUpdated, String qrySeqId,
			String createdBy, QueryState queryState, String queryType) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerId = customerId;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.dateUpdated =dateUpdated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.queryState = queryState;
		this.queryType = queryType;
	}
	
    /**
     * Sixteen arguments, with the customer's email, name, country and company placed between
     * customerId and queryTitle. The email parameter fills emailId. This is the only constructor
     * that sets fileName.
     */
    public CustomerQueryDTO(Integer queryId,String typeName, Integer customerId, String email, String customerName, String country, String company, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId,
			String createdBy, String fileName, QueryState queryState) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerId = customerId;
		this.emailId = email;
		this.customerName = customerName;
		this.country = country;
		this.company = company;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.fileName = fileName;
		this.queryState = queryState;
	}

    /**
     * Also sixteen arguments, told apart from the customerId form because its third parameter is a
     * String customerName rather than an Integer. It sets no customerId and puts country after
     * queryState, followed by assignedTo, commitDate and queryType.
     */
    public CustomerQueryDTO(Integer queryId, String typeName, String customerName, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId,
			String createdBy, String company, QueryState queryState, String country,String assignedTo,Date commitDate,String queryType) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerName = customerName;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.company = company;
		this.queryState = queryState;
		this.country = country;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.queryType = queryType;
	}
	
	/**
	 * Twelve arguments with the same leading types as the fifteen- and sixteen-argument
	 * customerName forms, stopping at queryState. Assignee, commit date, country and queryType
	 * therefore stay null.
	 */
	public CustomerQueryDTO(Integer queryId, String typeName, String customerName, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId, String createdBy,
			String company, QueryState queryState) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerName = customerName;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.company = company;
		this.queryState = queryState;
	}
	
	/**
	 * Fifteen arguments: the sixteen-argument customerName form without country.
	 */
	public CustomerQueryDTO(Integer queryId, String typeName, String customerName, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId, String createdBy,
			String company, QueryState queryState,String  assignedTo,Date commitDate,String queryTpe) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerName = customerName;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.company = company;
		this.queryState = queryState;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.queryType = queryTpe;
	}

	/**
	 * Eleven arguments and the only constructor that sets bdReviewed and custReviewed. The review
	 * flags follow qrySeqId where other forms take createdBy, so createdBy stays null.
	 */
	public CustomerQueryDTO(Integer queryId,String typeName, Integer customerId, String queryTitle, Boolean status, String description,
			Boolean hasAttachment, Date dateCreated, String qrySeqId, Boolean bdReviewed, Boolean custReviewed) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerId = customerId;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.bdReviewed = bdReviewed;
		this.custReviewed = custReviewed;
	}
	
	
	 
	/**
	 * Twenty-one arguments and the only constructor that sets fName, lName, firstResponseDate,
	 * closedDate and reopenDate. It sets no customerId, queryType or dateUpdated.
	 */
	public CustomerQueryDTO(Integer queryId , String typeName, String customerName, String queryTitle, Boolean status,
			String description, Boolean hasAttachment, Date dateCreated, String qrySeqId, String createdBy,
			String company, QueryState queryState, String country, String assignedTo, Date commitDate, String emailId,
			String fName, String lName,Date firstResponseDate,Date closedDate,Date reopenDate) {
		super();
		this.queryId = queryId;
		this.typeName = typeName;
		this.customerName = customerName;
		this.queryTitle = queryTitle;
		this.status = status;
		this.description = description;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.qrySeqId = qrySeqId;
		this.createdBy = createdBy;
		this.company = company;
		this.queryState = queryState;
		this.country = country;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.emailId = emailId;
		this.fName = fName;
		this.lName = lName;
		this.firstResponseDate = firstResponseDate;
		this.closedDate = closedDate;
		this.reopenDate = reopenDate;
		}

	/**
	 * Chart form: every other field is a reference type left null, so after NON_NULL the JSON
	 * holds just queryState and queryChartCount. For example, a state with a count of 12 becomes
	 * an object with exactly those two keys.
	 */
	public CustomerQueryDTO(QueryState queryState, long queryChartCount) {
		super();
		this.queryState = queryState;
		this.queryChartCount = queryChartCount;
	}

	public Integer getQueryId() {
		return queryId;
	}

	public void setQueryId(Integer queryId) {
		this.queryId = queryId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getQueryTitle() {
		return queryTitle;
	}

	public void setQueryTitle(String queryTitle) {
		this.queryTitle = queryTitle;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(Boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
	
	public Date getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getQrySeqId() {
		return qrySeqId;
	}

	public void setQrySeqId(String qrySeqId) {
		this.qrySeqId = qrySeqId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Boolean getBdReviewed() {
		return bdReviewed;
	}

	public void setBdReviewed(Boolean bdReviewed) {
		this.bdReviewed = bdReviewed;
	}

	public Boolean getCustReviewed() {
		return custReviewed;
	}

	public void setCustReviewed(Boolean custReviewed) {
		this.custReviewed = custReviewed;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public QueryState getQueryState() {
		return queryState;
	}

	public void setQueryState(QueryState queryState) {
		this.queryState = queryState;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Date getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(Date commitDate) {
		this.commitDate = commitDate;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getlName() {
		return lName;
	}

	public void setlName(String lName) {
		this.lName = lName;
	}

	/**
	 * Primitive, so it returns 0 rather than null when no count was set.
	 */
	public long getQueryChartCount() {
		return queryChartCount;
	}

	public void setQueryChartCount(long queryChartCount) {
		this.queryChartCount = queryChartCount;
	}

	public Date getFirstResponseDate() {
		return firstResponseDate;
	}

	public void setFirstResponseDate(Date firstResponseDate) {
		this.firstResponseDate = firstResponseDate;
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}

	public Date getReopenDate() {
		return reopenDate;
	}

	public void setReopenDate(Date reopenDate) {
		this.reopenDate = reopenDate;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

}
