/*
 * Carries one row of an IP request listing as a JSON data object. Each of its many constructors
 * fills a different subset of fields from positional arguments, and any field a constructor leaves
 * out stays null, false or zero. Jackson serializes it through the getters and drops null
 * properties, so the constructor a caller picks decides which keys appear in the output. Every
 * Date field is written through CustomDateSerializer. When reading JSON, unknown keys are ignored,
 * and the object is built with the no-argument constructor and then filled through the setters.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops only null references. The primitives isApprove and productsCount can never be
 * null, so every serialized instance includes them, as false and 0 when nothing set them.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class IpRequestListItemDTO {

	/**
	 * Boxed Integer rather than int, so a constructor that skips it leaves null and the key
	 * disappears from JSON instead of showing 0. The same holds for flavorId.
	 */
	private Integer requestId;

	private Integer flavorId;

	/**
	 * Kept apart from seqId. Constructors fill one, the other or both, so code reading one must
	 * not assume the other is set or equal.
	 */
	private String flavorSeqId;

	private String technology;

	private String product;

	private String project;

	private String flavorName;

	@JsonSerialize(using=CustomDateSerializer.class)
	private Date createdDate;

	/**
	 * requestState, gfStatus and flavourStatus all share the RequestState type, so the compiler
	 * cannot catch two of them being swapped in a constructor call.
	 */
	private RequestState requestState;

	private String requestedBy;

	private RequestState gfStatus;

	private String seqId;

	private String company;

	private RequestState flavourStatus;

	/**
	 * Primitive, so it is false for every constructor except the (String, boolean) one, and it is
	 * still serialized when never set.
	 */
	private boolean isApprove;

	private String createdImsUser;

	/**
	 * Filled from the emailId parameter of the larger constructors, just as cusFName is filled
	 * from fName.
	 */
	private String cusEmalId;
	
	private String country;
	
	private String cusFName;
	
	private String assignedTo;
	
	@JsonSerialize(using=CustomDateSerializer.class)
    private Date commitDate;
	
	@JsonSerialize(using=CustomDateSerializer.class)
    private Date firstCommentDate;
	
	/**
	 * Set only by the (String, long) and (RequestState, long) constructors and by its setter.
	 * Everywhere else it stays 0 and is still written to JSON.
	 */
	private long productsCount;
	
	/**
	 * Uses IpFlavorReleaseState rather than RequestState. Only the constructor that starts with
	 * flavorId and the two widest constructors fill it.
	 */
	private IpFlavorReleaseState flavorReleaseStatus;
	
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date assignDate;
	
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date statusChangeDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date bdApprovedDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date gfApprovedDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date bdRejectedDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date gfRejectedDate;
	
	private String marketSegment;
	private String projectName;
	private String engagementModel;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date evlDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date mpwDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date tapOutDate;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date lastUpdated;
	@JsonSerialize(using=CustomDateSerializer.class)
	private Date otherPurposeDate;
	
	/**
	 * No constructor fills this map, so it stays null and absent from JSON unless
	 * setIpProductsFlavours is called. The setter stores the caller's map reference, so later
	 * changes the caller makes to the map or its lists show through here.
	 */
	private Map<String, List<NewIpRequestDTO.IpProductFlavorDetails>> ipProductsFlavours;
	
	/**
	 * Fills the flavor-level fields and both states. seqId, company and everything listed after
	 * them stay unset. Here requestedBy comes before requestState, while the later constructors
	 * put requestState right after seqId.
	 */
	public IpRequestListItemDTO(Integer requestId, Integer flavorId, String flavorSeqId, String technology,
			String product, String project, String flavorName, Date createdDate, String requestedBy,
			RequestState requestState, RequestState gfStatus) {
		super();
		this.requestId = requestId;
		this.flavorId = flavorId;
		this.flavorSeqId = flavorSeqId;
		this.technology = technology;
		this.product = product;
		this.project = project;
		this.flavorName = flavorName;
		this.createdDate = createdDate;
		this.requestedBy = requestedBy;
		this.requestState = requestState;
		this.gfStatus = gfStatus;
	}

	/**
	 * Java chooses this two-String form over the (String, boolean) and (String, long) forms by the
	 * static type of the second argument.
	 */
	public IpRequestListItemDTO(String seqId, String flavorName) {
		this.seqId = seqId;
		this.flavorName = flavorName;
	}
	
	/**
	 * Like the two-String form, with requestId in front. Its Integer first argument keeps it apart
	 * from the other three-argument-free overloads.
	 */
	public IpRequestListItemDTO(Integer requestId, String seqId, String flavorName) {
		this.requestId = requestId;
		this.seqId = seqId;
		this.flavorName = flavorName;
	}

	/**
	 * Same fields as the first constructor, with seqId added in front and flavourStatus added at
	 * the end.
	 */
	public IpRequestListItemDTO(String seqId, Integer requestId, Integer flavorId, String flavorSeqId,
			String technology, String product, String project, String flavorName, Date createdDate, String requestedBy,
			RequestState requestState, RequestState gfStatus, RequestState flavourStatus) {
		super();
		this.seqId = seqId;
		this.requestId = requestId;
		this.flavorId = flavorId;
		this.flavorSeqId = flavorSeqId;
		this.technology = technology;
		this.product = product;
		this.project = project;
		this.flavorName = flavorName;
		this.createdDate = createdDate;
		this.requestedBy = requestedBy;
		this.requestState = requestState;
		this.gfStatus = gfStatus;
		this.flavourStatus = flavourStatus;
	}

	/**
	 * Starts with flavorId and then requestId, both Integer, which is the reverse of the order
	 * used elsewhere. Swapping them still compiles and silently stores each id in the other field.
	 * Only this form and the two widest set company together with flavorReleaseStatus.
	 */
	public IpRequestListItemDTO(Integer flavorId, Integer requestId, String requestedBy, String technology,
			RequestState gfStatus, String seqId, RequestState requestState, Date createdDate, String company,
			IpFlavorReleaseState flavorReleaseStatus) {
		super();
		this.flavorId = flavorId;
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.flavorReleaseStatus = flavorReleaseStatus;
	}

	/**
	 * Fills request-level fields only, with no flavor, product or project. Its nine parameters
	 * form the prefix that the next three constructors extend.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
	}

	/**
	 * The previous parameter list with assignedTo and commitDate appended.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser, String assignedTo,
			Date commitDate) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
	}
	
	/**
	 * Inserts fName, emailId and country between createdImsUser and assignedTo. All of these are
	 * adjacent Strings, so arguments in the wrong order compile and land in the wrong fields.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser, String fName, 
			String emailId, String country, String assignedTo, Date commitDate) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
		this.cusFName = fName;
		this.cusEmalId = emailId;
		this.country = country;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
	}
	
	/**
	 * The previous constructor with firstCommentDate appended.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser, String fName, 
			String emailId, String country, String assignedTo, Date commitDate, Date firstCommentDate) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
		this.cusFName = fName;
		this.cusEmalId = emailId;
		this.country = country;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.firstCommentDate = firstCommentDate;
	}

	/**
	 * Widest form: it fills every field except flavorId, isApprove, productsCount and
	 * ipProductsFlavours. The parameter order differs from the field order. lastUpdated comes
	 * before evlDate, mpwDate and tapOutDate, otherPurposeDate follows them, and the list ends
	 * with six consecutive Date parameters. Callers must match this exact sequence, because a
	 * misplaced Date still compiles.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser, String fName, 
			String emailId, String country, String marketSegment, String projectName, String engagementModel, 
			Date lastUpdated, Date evlDate, Date mpwDate, Date tapOutDate,
			Date otherPurposeDate,
			String assignedTo, Date commitDate,
			Date firstCommentDate, String flavorSeqId, String product, String project, String flavorName, RequestState flavourStatus, 
			IpFlavorReleaseState flavorReleaseStatus, 
			Date assignDate, Date statusChangeDate, Date bdApprovedDate, Date gfApprovedDate, Date bdRejectedDate, Date gfRejectedDate) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
		this.cusFName = fName;
		this.cusEmalId = emailId;
		this.country = country;
		this.marketSegment = marketSegment;
		this.otherPurposeDate = otherPurposeDate;
		this.projectName = projectName;
		this.engagementModel = engagementModel;
		this.evlDate = evlDate;
		this.mpwDate = mpwDate;
		this.tapOutDate = tapOutDate;
		this.lastUpdated = lastUpdated;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.firstCommentDate = firstCommentDate;
		this.flavorSeqId = flavorSeqId;
		this.product = product;
		this.project = project;
		this.flavorName = flavorName;
		this.flavourStatus = flavourStatus;
		this.flavorReleaseStatus = flavorReleaseStatus;
		this.assignDate = assignDate;
		this.statusChangeDate = statusChangeDate;
		this.bdApprovedDate = bdApprovedDate;
		this.gfApprovedDate = gfApprovedDate;
		this.bdRejectedDate = bdRejectedDate;
		this.gfRejectedDate = gfRejectedDate;
	}
	
	/**
	 * The widest constructor without marketSegment, projectName, engagementModel, lastUpdated,
	 * evlDate, mpwDate, tapOutDate and otherPurposeDate, which all stay null and so are left out
	 * of JSON.
	 */
	public IpRequestListItemDTO(Integer requestId, String requestedBy, String technology, RequestState gfStatus,
			String seqId, RequestState requestState, Date createdDate, String company, String createdImsUser, String fName, 
			String emailId, String country,
			String assignedTo, Date commitDate,
			Date firstCommentDate, String flavorSeqId, String product, String project, String flavorName, RequestState flavourStatus, 
			IpFlavorReleaseState flavorReleaseStatus, 
			Date assignDate, Date statusChangeDate, Date bdApprovedDate, Date gfApprovedDate, Date bdRejectedDate, Date gfRejectedDate) {
		super();
		this.requestId = requestId;
		this.technology = technology;
		this.requestedBy = requestedBy;
		this.gfStatus = gfStatus;
		this.seqId = seqId;
		this.requestState = requestState;
		this.createdDate = createdDate;
		this.company = company;
		this.createdImsUser = createdImsUser;
		this.cusFName = fName;
		this.cusEmalId = emailId;
		this.country = country;
		this.assignedTo = assignedTo;
		this.commitDate = commitDate;
		this.firstCommentDate = firstCommentDate;
		this.flavorSeqId = flavorSeqId;
		this.product = product;
		this.project = project;
		this.flavorName = flavorName;
		this.flavourStatus = flavourStatus;
		this.flavorReleaseStatus = flavorReleaseStatus;
		this.assignDate = assignDate;
		this.statusChangeDate = statusChangeDate;
		this.bdApprovedDate = bdApprovedDate;
		this.gfApprovedDate = gfApprovedDate;
		this.bdRejectedDate = bdRejectedDate;
		this.gfRejectedDate = gfRejectedDate;
	}
	
	/**
	 * The only constructor that sets isApprove. Its boolean second argument keeps it apart from
	 * the two-String and (String, long) forms.
	 */
	public IpRequestListItemDTO(String flavorSeqId, boolean isApprove) {
		super();
		this.flavorSeqId = flavorSeqId;
		this.isApprove = isApprove;
	}
	
	/**
	 * Pairs a product with a count. A call such as (null, 5L) with an uncast null does not
	 * compile, because it matches both this form and the (RequestState, long) form.
	 */
	public IpRequestListItemDTO(String product, long productsCount) {
		super();
		this.product = product;
		this.productsCount = productsCount;
	}
	
	/**
	 * Pairs a request state with a count. All other fields stay unset, so the JSON for this form
	 * holds only requestState, productsCount and isApprove as false.
	 */
	public IpRequestListItemDTO(RequestState requestState, long productsCount) {
		super();
		this.requestState = requestState;
		this.productsCount = productsCount;
	}

	/**
	 * Jackson uses this constructor when reading JSON and then fills the fields through the
	 * setters.
	 */
	public IpRequestListItemDTO() {
		super();
	}

	public Integer getRequestId() {
		return requestId;
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public Integer getFlavorId() {
		return flavorId;
	}

	public void setFlavorId(Integer flavorId) {
		this.flavorId = flavorId;
	}

	public String getFlavorSeqId() {
		return flavorSeqId;
	}

	public void setFlavorSeqId(String flavorSeqId) {
		this.flavorSeqId = flavorSeqId;
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getFlavorName() {
		return flavorName;
	}

	public void setFlavorName(String flavorName) {
		this.flavorName = flavorName;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getRequestedBy() {
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy) {
		this.requestedBy = requestedBy;
	}

	public RequestState getRequestState() {
		return requestState;
	}

	public void setRequestState(RequestState requestState) {
		this.requestState = requestState;
	}

	public RequestState getGfStatus() {
		return gfStatus;
	}

	public void setGfStatus(RequestState gfStatus) {
		this.gfStatus = gfStatus;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public RequestState getFlavourStatus() {
		return flavourStatus;
	}

	public void setFlavourStatus(RequestState flavourStatus) {
		this.flavourStatus = flavourStatus;
	}

	/**
	 * Jackson takes the property name from this getter, not from the field.
	 */
	public boolean getIsApprove() {
		return isApprove;
	}

	public void setIsApprove(boolean isApprove) {
		this.isApprove = isApprove;
	}

	public String getCreatedImsUser() {
		return createdImsUser;
	}

	public void setCreatedImsUser(String createdImsUser) {
		this.createdImsUser = createdImsUser;
	}

	public String getCusEmalId() {
		return cusEmalId;
	}

	public void setCusEmalId(String cusEmalId) {
		this.cusEmalId = cusEmalId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCusFName() {
		return cusFName;
	}

	public void setCusFName(String cusFName) {
		this.cusFName = cusFName;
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

	public Date getFirstCommentDate() {
		return firstCommentDate;
	}

	public void setFirstCommentDate(Date firstCommentDate) {
		this.firstCommentDate = firstCommentDate;
	}

	public long getProductsCount() {
		return productsCount;
	}

	public void setProductsCount(long productsCount) {
		this.productsCount = productsCount;
	}

	public IpFlavorReleaseState getFlavorReleaseStatus() {
		return flavorReleaseStatus;
	}

	public void setFlavorReleaseStatus(IpFlavorReleaseState flavorReleaseStatus) {
		this.flavorReleaseStatus = flavorReleaseStatus;
	}

	public Date getAssignDate() {
		return assignDate;
	}

	public void setAssignDate(Date assignDate) {
		this.assignDate = assignDate;
	}

	public Date getStatusChangeDate() {
		return statusChangeDate;
	}

	public void setStatusChangeDate(Date statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}

	public Date getBdApprovedDate() {
		return bdApprovedDate;
	}

	public void setBdApprovedDate(Date bdApprovedDate) {
		this.bdApprovedDate = bdApprovedDate;
	}

	public Date getGfApprovedDate() {
		return gfApprovedDate;
	}

	public void setGfApprovedDate(Date gfApprovedDate) {
		this.gfApprovedDate = gfApprovedDate;
	}

	public Date getBdRejectedDate() {
		return bdRejectedDate;
	}

	public void setBdRejectedDate(Date bdRejectedDate) {
		this.bdRejectedDate = bdRejectedDate;
	}

	public Date getGfRejectedDate() {
		return gfRejectedDate;
	}

	public void setGfRejectedDate(Date gfRejectedDate) {
		this.gfRejectedDate = gfRejectedDate;
	}

	public String getMarketSegment() {
		return marketSegment;
	}

	public void setMarketSegment(String marketSegment) {
		this.marketSegment = marketSegment;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getEngagementModel() {
		return engagementModel;
	}

	public void setEngagementModel(String engagementModel) {
		this.engagementModel = engagementModel;
	}

	public Date getEvlDate() {
		return evlDate;
	}

	public void setEvlDate(Date evlDate) {
		this.evlDate = evlDate;
	}

	public Date getMpwDate() {
		return mpwDate;
	}

	public void setMpwDate(Date mpwDate) {
		this.mpwDate = mpwDate;
	}

	public Date getTapOutDate() {
		return tapOutDate;
	}

	public void setTapOutDate(Date tapOutDate) {
		this.tapOutDate = tapOutDate;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	/**
	 * Writes the same field as setIsApprove, so the two setters can be used interchangeably and
	 * the last call wins.
	 */
	public void setApprove(boolean isApprove) {
		this.isApprove = isApprove;
	}
	
	public Date getOtherPurposeDate() {
		return otherPurposeDate;
	}

	public void setOtherPurposeDate(Date otherPurposeDate) {
		this.otherPurposeDate = otherPurposeDate;
	}

	/**
	 * Returns the stored map itself, so changes made by a caller alter this object's state.
	 */
	public Map<String, List<NewIpRequestDTO.IpProductFlavorDetails>> getIpProductsFlavours() {
		return ipProductsFlavours;
	}

	public void setIpProductsFlavours(Map<String, List<NewIpRequestDTO.IpProductFlavorDetails>> ipProductsFlavours) {
		this.ipProductsFlavours = ipProductsFlavours;
	}
	
}
