/*
 * Stores one IP request as a JPA entity in the ims_ip_request_details table. Its short answers,
 * workflow states and assigned users live in columns, and its many-valued choices live in child
 * mapping rows. All mapping annotations sit on the getters, so the provider reads and writes state
 * through the getter and setter pairs rather than the fields. Customer and node load eagerly with
 * the request, while every child collection loads lazily on first access. The child mapping sets
 * are cascaded with orphan removal, so saving or deleting the request carries them along; history
 * rows are not cascaded.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The class-level NON_NULL rule leaves null properties out of JSON output. The primitive long
 * dates are never null, so they are always written, as 0 when unset.
 */
@Entity
@Table(name = "ims_ip_request_details")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ImsIpRequestDetails implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 6471377399388004659L;
	/**
	 * The database identity column assigns this on insert, so it stays null on an instance that
	 * has not yet been persisted.
	 */
	private Integer ipReqId;
	/**
	 * Both this and imsNodes are required, because their customer_id and node_id join columns are
	 * declared non-nullable.
	 */
	private ImsCustomers imsCustomers;
	private ImsNodes imsNodes;
	private String projectName;
	private String segmentApplication;
	private String socDesignSize;
	private String freqOfDesign;
	private String totalLogic;
	private String totalMemory;
	private String dieSizeXDimen;
	private String dieSizeYDimen;
	private String otherIps;
	private String otherMetalStackOptions;
	private String otherProcessorCores;
	private String specialReqs;
	/**
	 * The timestamps are primitive longs, so an unset value reads and persists as 0 rather than
	 * null; the same holds for dateUpdated and commitDate.
	 */
	private long dateCreated;
	private Boolean isGfApproved;
	private RequestState reqState;
	private String gfComments;
	private String gfUser;
	private String seqId;
	private RequestState gfStatus;
	private Boolean isGfVerification;
	private long dateUpdated;
	/**
	 * Holds a bare integer in updated_by rather than a link to a user entity, unlike assignedTo
	 * and assignedCe.
	 */
	private Integer updatedBy;
	private String rejectReason;
	private String createdImsUser;
	private ImsUsers assignedTo;
	private long commitDate;
	private ImsUsers assignedCe;
	private IpFlavorReleaseState releaseStatus;
	private String padConfigType;

	/**
	 * Each collection starts as an empty set, so children can be added to a new request without a
	 * null check. The setters and the long constructor still replace it with whatever set they are
	 * given, including null.
	 */
	private Set<ImsIpRequestHistory> imsIpRequestHistories = new HashSet<ImsIpRequestHistory>(0);
	private Set<ImsIpRequestMetalStackMapping> imsIpRequestMetalStackMappings = new HashSet<ImsIpRequestMetalStackMapping>(
			0);
	private Set<ImsIpRequestConditionsMapping> imsIpRequestConditionsMappings = new HashSet<ImsIpRequestConditionsMapping>(
			0);
	private Set<ImsIpRequestEngModelMapping> imsIpRequestEngModelMappings = new HashSet<ImsIpRequestEngModelMapping>(
			0);
	private Set<ImsIpRequestPurposeMapping> imsIpRequestPurposeMappings = new HashSet<ImsIpRequestPurposeMapping>(0);
	private Set<ImsIpRequestFlavorsMapping> imsIpRequestFlavorsMappings = new HashSet<ImsIpRequestFlavorsMapping>(0);
	private Set<ImsIpRequestSubSystemsMapping> imsIpRequestSubSystemsMappings = new HashSet<ImsIpRequestSubSystemsMapping>(
			0);
	private Set<ImsIpRequestEdaToolsMapping> imsIpRequestEdaToolsMappings = new HashSet<ImsIpRequestEdaToolsMapping>(0);
	private Set<ImsIpRequestAltTechsMapping> imsIpRequestAltTechsMappings = new HashSet<ImsIpRequestAltTechsMapping>(0);
	private Set<ImsIpRequestExpBenefitsMapping> imsIpRequestExpBenefitsMappings = new HashSet<ImsIpRequestExpBenefitsMapping>(
			0);
	private Set<ImsIpRequestProcessorCoresMapping> imsIpRequestProcessorCoresMappings = new HashSet<ImsIpRequestProcessorCoresMapping>(
			0);
	private Set<ImsIpRequestMetalstackOptionMapping> imsIpRequestMetalstackOptionMapping = new HashSet<ImsIpRequestMetalstackOptionMapping>(
			0);

	/**
	 * JPA needs a no-argument constructor to create the entity before it fills the state through
	 * the setters.
	 */
	public ImsIpRequestDetails() {
	}

	/**
	 * Sets only the two relations whose join columns are non-nullable, which is the minimum a row
	 * needs before insert.
	 */
	public ImsIpRequestDetails(ImsCustomers imsCustomers, ImsNodes imsNodes) {
		this.imsCustomers = imsCustomers;
		this.imsNodes = imsNodes;
	}

	/**
	 * Assigns every scalar and child set passed in, and each set argument replaces its empty
	 * default outright, so a null argument leaves that collection null. The metal stack option set
	 * is not a parameter and keeps its empty default. The workflow fields, such as reqState,
	 * gfStatus, the two assignees and releaseStatus, stay unset.
	 */
	public ImsIpRequestDetails(ImsCustomers imsCustomers, ImsNodes imsNodes, String projectName,
			String segmentApplication, String socDesignSize, String freqOfDesign, String totalLogic, String totalMemory,
			String dieSizeXDimen, String dieSizeYDimen, String otherIps, String otherMetalStackOptions,
			String otherProcessorCores, String specialReqs, long dateCreated, long dateUpdated, Integer updatedBy,
			String rejectReason, Set<ImsIpRequestMetalStackMapping> imsIpRequestMetalStackMappings,
			Set<ImsIpRequestConditionsMapping> imsIpRequestConditionsMappings,
			Set<ImsIpRequestEngModelMapping> imsIpRequestEngModelMappings,
			Set<ImsIpRequestPurposeMapping> imsIpRequestPurposeMappings,
			Set<ImsIpRequestFlavorsMapping> imsIpRequestFlavorsMappings,
			Set<ImsIpRequestSubSystemsMapping> imsIpRequestSubSystemsMappings,
			Set<ImsIpRequestEdaToolsMapping> imsIpRequestEdaToolsMappings,
			Set<ImsIpRequestAltTechsMapping> imsIpRequestAltTechsMappings,
			Set<ImsIpRequestExpBenefitsMapping> imsIpRequestExpBenefitsMappings,
			Set<ImsIpRequestProcessorCoresMapping> imsIpRequestProcessorCoresMappings,
			Set<ImsIpRequestHistory> imsIpRequestHistories) {
		this.imsCustomers = imsCustomers;
		this.imsNodes = imsNodes;
		this.projectName = projectName;
		this.segmentApplication = segmentApplication;
		this.socDesignSize = socDesignSize;
		this.freqOfDesign = freqOfDesign;
		this.totalLogic = totalLogic;
		this.totalMemory = totalMemory;
		this.dieSizeXDimen = dieSizeXDimen;
		this.dieSizeYDimen = dieSizeYDimen;
		this.otherIps = otherIps;
		this.otherMetalStackOptions = otherMetalStackOptions;
		this.otherProcessorCores = otherProcessorCores;
		this.specialReqs = specialReqs;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
		this.updatedBy = updatedBy;
		this.rejectReason = rejectReason;
		this.imsIpRequestMetalStackMappings = imsIpRequestMetalStackMappings;
		this.imsIpRequestConditionsMappings = imsIpRequestConditionsMappings;
		this.imsIpRequestEngModelMappings = imsIpRequestEngModelMappings;
		this.imsIpRequestPurposeMappings = imsIpRequestPurposeMappings;
		this.imsIpRequestFlavorsMappings = imsIpRequestFlavorsMappings;
		this.imsIpRequestSubSystemsMappings = imsIpRequestSubSystemsMappings;
		this.imsIpRequestEdaToolsMappings = imsIpRequestEdaToolsMappings;
		this.imsIpRequestAltTechsMappings = imsIpRequestAltTechsMappings;
		this.imsIpRequestExpBenefitsMappings = imsIpRequestExpBenefitsMappings;
		this.imsIpRequestProcessorCoresMappings = imsIpRequestProcessorCoresMappings;
		this.imsIpRequestHistories = imsIpRequestHistories;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ip_req_id", unique = true, nullable = false)
	public Integer getIpReqId() {
		return this.ipReqId;
	}

	public void setIpReqId(Integer ipReqId) {
		this.ipReqId = ipReqId;
	}

	/**
	 * Loaded in the same fetch as the request; the join column is declared non-nullable, so a null
	 * customer cannot be stored.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "customer_id", nullable = false)
	public ImsCustomers getImsCustomers() {
		return this.imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "node_id", nullable = false)
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	/**
	 * The short free-text answers, from here through the die dimensions, are declared with a
	 * column length of 100.
	 */
	@Column(name = "project_name", length = 100)
	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@Column(name = "segment_application", length = 100)
	public String getSegmentApplication() {
		return this.segmentApplication;
	}

	public void setSegmentApplication(String segmentApplication) {
		this.segmentApplication = segmentApplication;
	}

	@Column(name = "soc_design_size", length = 100)
	public String getSocDesignSize() {
		return this.socDesignSize;
	}

	public void setSocDesignSize(String socDesignSize) {
		this.socDesignSize = socDesignSize;
	}

	@Column(name = "frequencey_of_design", length = 100)
	public String getFreqOfDesign() {
		return this.freqOfDesign;
	}

	public void setFreqOfDesign(String freqOfDesign) {
		this.freqOfDesign = freqOfDesign;
	}

	@Column(name = "total_logic", length = 100)
	public String getTotalLogic() {
		return this.totalLogic;
	}

	public void setTotalLogic(String totalLogic) {
		this.totalLogic = totalLogic;
	}

	@Column(name = "total_memory", length = 100)
	public String getTotalMemory() {
		return this.totalMemory;
	}

	public void setTotalMemory(String totalMemory) {
		this.totalMemory = totalMemory;
	}

	@Column(name = "die_size_xdimen", length = 100)
	public String getDieSizeXDimen() {
		return this.dieSizeXDimen;
	}

	public void setDieSizeXDimen(String dieSizeXDimen) {
		this.dieSizeXDimen = dieSizeXDimen;
	}

	@Column(name = "die_size_ydimen", length = 100)
	public String getDieSizeYDimen() {
		return this.dieSizeYDimen;
	}

	public void setDieSizeYDimen(String dieSizeYDimen) {
		this.dieSizeYDimen = dieSizeYDimen;
	}

	/**
	 * This field and the other long free-text fields that follow use an explicit LONGTEXT column
	 * definition instead of the short 100-length columns above.
	 */
	@Column(name = "other_ips", columnDefinition = "LONGTEXT", length = 512)
	public String getOtherIps() {
		return this.otherIps;
	}

	public void setOtherIps(String otherIps) {
		this.otherIps = otherIps;
	}

	@Column(name = "other_metal_stack_options", columnDefinition = "LONGTEXT", length = 256)
	public String getOtherMetalStackOptions() {
		return this.otherMetalStackOptions;
	}

	public void setOtherMetalStackOptions(String otherMetalStackOptions) {
		this.otherMetalStackOptions = otherMetalStackOptions;
	}

	@Column(name = "other_processor_cores", columnDefinition = "LONGTEXT", length = 256)
	public String getOtherProcessorCores() {
		return this.otherProcessorCores;
	}

	public void setOtherProcessorCores(String otherProcessorCores) {
		this.otherProcessorCores = otherProcessorCores;
	}

	@Column(name = "special_req", columnDefinition = "LONGTEXT", length = 512)
	public String getSpecialReqs() {
		return this.specialReqs;
	}

	public void setSpecialReqs(String specialReqs) {
		this.specialReqs = specialReqs;
	}

	/**
	 * No callback in this class fills this value, so the code that creates the request must set
	 * it; left alone it persists as 0.
	 */
	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "updated_by")
	public Integer getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	/**
	 * The child's imsIpRequestDetails property owns the foreign key, so each added child must
	 * point back at this request, or its link is not written. With cascade ALL the children are
	 * saved, merged and deleted with the request. orphanRemoval deletes a child removed from this
	 * set when the context flushes. The same holds for each child set below.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestMetalStackMapping> getImsIpRequestMetalStackMappings() {
		return this.imsIpRequestMetalStackMappings;
	}

	public void setImsIpRequestMetalStackMappings(Set<ImsIpRequestMetalStackMapping> imsIpRequestMetalStackMappings) {
		this.imsIpRequestMetalStackMappings = imsIpRequestMetalStackMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestConditionsMapping> getImsIpRequestConditionsMappings() {
		return this.imsIpRequestConditionsMappings;
	}

	public void setImsIpRequestConditionsMappings(Set<ImsIpRequestConditionsMapping> imsIpRequestConditionsMappings) {
		this.imsIpRequestConditionsMappings = imsIpRequestConditionsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestEngModelMapping> getImsIpRequestEngModelMappings() {
		return this.imsIpRequestEngModelMappings;
	}

	public void setImsIpRequestEngModelMappings(Set<ImsIpRequestEngModelMapping> imsIpRequestEngModelMappings) {
		this.imsIpRequestEngModelMappings = imsIpRequestEngModelMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestPurposeMapping> getImsIpRequestPurposeMappings() {
		return this.imsIpRequestPurposeMappings;
	}

	public void setImsIpRequestPurposeMappings(Set<ImsIpRequestPurposeMapping> imsIpRequestPurposeMappings) {
		this.imsIpRequestPurposeMappings = imsIpRequestPurposeMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestFlavorsMapping> getImsIpRequestFlavorsMappings() {
		return this.imsIpRequestFlavorsMappings;
	}

	public void setImsIpRequestFlavorsMappings(Set<ImsIpRequestFlavorsMapping> imsIpRequestFlavorsMappings) {
		this.imsIpRequestFlavorsMappings = imsIpRequestFlavorsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestSubSystemsMapping> getImsIpRequestSubSystemsMappings() {
		return this.imsIpRequestSubSystemsMappings;
	}

	public void setImsIpRequestSubSystemsMappings(Set<ImsIpRequestSubSystemsMapping> imsIpRequestSubSystemsMappings) {
		this.imsIpRequestSubSystemsMappings = imsIpRequestSubSystemsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestEdaToolsMapping> getImsIpRequestEdaToolsMappings() {
		return this.imsIpRequestEdaToolsMappings;
	}

	public void setImsIpRequestEdaToolsMappings(Set<ImsIpRequestEdaToolsMapping> imsIpRequestEdaToolsMappings) {
		this.imsIpRequestEdaToolsMappings = imsIpRequestEdaToolsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestAltTechsMapping> getImsIpRequestAltTechsMappings() {
		return this.imsIpRequestAltTechsMappings;
	}

	public void setImsIpRequestAltTechsMappings(Set<ImsIpRequestAltTechsMapping> imsIpRequestAltTechsMappings) {
		this.imsIpRequestAltTechsMappings = imsIpRequestAltTechsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestExpBenefitsMapping> getImsIpRequestExpBenefitsMappings() {
		return this.imsIpRequestExpBenefitsMappings;
	}

	public void setImsIpRequestExpBenefitsMappings(
			Set<ImsIpRequestExpBenefitsMapping> imsIpRequestExpBenefitsMappings) {
		this.imsIpRequestExpBenefitsMappings = imsIpRequestExpBenefitsMappings;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestProcessorCoresMapping> getImsIpRequestProcessorCoresMappings() {
		return this.imsIpRequestProcessorCoresMappings;
	}

	public void setImsIpRequestProcessorCoresMappings(
			Set<ImsIpRequestProcessorCoresMapping> imsIpRequestProcessorCoresMappings) {
		this.imsIpRequestProcessorCoresMappings = imsIpRequestProcessorCoresMappings;
	}

	/**
	 * This is the only child set the long constructor does not accept, so it is filled only
	 * through this setter or by adding to the default set.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestDetails", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<ImsIpRequestMetalstackOptionMapping> getImsIpRequestMetalstackOptionMapping() {
		return this.imsIpRequestMetalstackOptionMapping;
	}

	public void setImsIpRequestMetalstackOptionMapping(
			Set<ImsIpRequestMetalstackOptionMapping> imsIpRequestMetalstackOptionMapping) {
		this.imsIpRequestMetalstackOptionMapping = imsIpRequestMetalstackOptionMapping;
	}

	/**
	 * The Boolean wrapper lets the column hold null as a third state besides true and false, and
	 * NON_NULL leaves such a null out of JSON.
	 */
	@Column(name = "is_gf_approved")
	public Boolean getIsGfApproved() {
		return isGfApproved;
	}

	public void setIsGfApproved(Boolean isGfApproved) {
		this.isGfApproved = isGfApproved;
	}

	@Column(name = "gf_comments")
	public String getGfComments() {
		return gfComments;
	}

	public void setGfComments(String gfComments) {
		this.gfComments = gfComments;
	}

	@Column(name = "gf_user")
	public String getGfUser() {
		return gfUser;
	}

	public void setGfUser(String gfUser) {
		this.gfUser = gfUser;
	}

	/**
	 * Stored by enum constant name, so renaming a RequestState constant leaves existing rows
	 * holding a name that no longer maps to a value.
	 */
	@Column(name = "req_state")
	@Enumerated(EnumType.STRING)
	public RequestState getReqState() {
		return reqState;
	}

	public void setReqState(RequestState reqState) {
		this.reqState = reqState;
	}

	/**
	 * Shares the RequestState type with reqState but lives in its own column, so the two states
	 * change independently.
	 */
	@Column(name = "gf_status")
	@Enumerated(EnumType.STRING)
	public RequestState getGfStatus() {
		return gfStatus;
	}

	public void setGfStatus(RequestState gfStatus) {
		this.gfStatus = gfStatus;
	}

	@Column(name = "is_gf_verification")
	public Boolean getIsGfVerification() {
		return isGfVerification;
	}

	public void setIsGfVerification(Boolean isGfVerification) {
		this.isGfVerification = isGfVerification;
	}

	@Column(name = "seq_id")
	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	@Column(name = "reject_reason")
	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	@Column(name = "created_by_user")
	public String getCreatedImsUser() {
		return createdImsUser;
	}

	public void setCreatedImsUser(String createdImsUser) {
		this.createdImsUser = createdImsUser;
	}

	/**
	 * Optional eager link to a user. The assigned_to join column is not declared non-nullable, so
	 * an unassigned request stores null here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "assigned_to")
	public ImsUsers getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(ImsUsers assignedTo) {
		this.assignedTo = assignedTo;
	}

	
	/**
	 * A second eager user link through assigned_ce, kept separately from assignedTo, so a request
	 * can name two different users or the same one twice.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "assigned_ce")
	public ImsUsers getAssignedCe() {
		return assignedCe;
	}

	public void setAssignedCe(ImsUsers assignedCe) {
		this.assignedCe = assignedCe;
	}

	@Column(name = "commit_date")
	public long getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(long commitDate) {
		this.commitDate = commitDate;
	}

	/**
	 * Mapped by the child's ipRequestDetails property with no cascade or orphan removal. History
	 * rows must therefore be persisted and deleted on their own, and adding to this set alone
	 * stores nothing.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "ipRequestDetails")
	public Set<ImsIpRequestHistory> getImsIpRequestHistories() {
		return this.imsIpRequestHistories;
	}

	public void setImsIpRequestHistories(Set<ImsIpRequestHistory> imsIpRequestHistories) {
		this.imsIpRequestHistories = imsIpRequestHistories;
	}

	/**
	 * Kept by enum constant name in a 100-character column, so IpFlavorReleaseState constant names
	 * must fit that length and must keep their names once stored.
	 */
	@Column(name = "release_state", length = 100)
	@Enumerated(EnumType.STRING)
	public IpFlavorReleaseState getReleaseStatus() {
		return this.releaseStatus;
	}

	public void setReleaseStatus(IpFlavorReleaseState releaseStatus) {
		this.releaseStatus = releaseStatus;
	}



	@Column(name = "pad_config_type")
	public String getPadConfigType() {
		return padConfigType;
	}

	public void setPadConfigType(String padConfigType) {
		this.padConfigType = padConfigType;
	}



}
