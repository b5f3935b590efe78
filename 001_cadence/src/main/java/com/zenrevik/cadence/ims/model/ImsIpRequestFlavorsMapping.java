/*
 * Maps one row of ims_ip_request_flavors_mapping, which ties a flavor from ImsIpFlavorDetails to
 * an IP request, a project, a product and an assigned user. It tracks that flavor's request state,
 * release status, support window and rejection details. All five entity references are loaded
 * eagerly, so fetching one row also loads each of them. The two constructors that take macroSize
 * also set the release status to NEW, while the others leave it null. Mapping annotations sit on
 * the getters, so JPA uses property access and every persisted column needs its getter and setter
 * pair.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;

import java.io.Serializable;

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
import javax.persistence.Table;

@Entity
@Table(name = "ims_ip_request_flavors_mapping")
public class ImsIpRequestFlavorsMapping implements Serializable {

    private static final long serialVersionUID = -2643685626232150884L;
    private Integer flavorId;
    /**
     * Stored as a string of at most 50 characters, separate from flavorId. Nothing here generates
     * or checks it, so callers supply it through a constructor or the setter.
     */
    private String flavorSeqId;
    private ImsIpProjects imsIpProjects;
    private ImsIpProducts imsIpProducts;
    private ImsIpRequestDetails imsIpRequestDetails;
    private ImsIpFlavorDetails imsIpFlavorDetails;
    private String supportStartDate;
    private String supportExpDate;
    private Boolean supportExtFlag;
    private String supportExtDate;
    private RequestState requestState;
    private Integer updatedBy;
    /**
     * A primitive long, so it reads as 0 on any instance where no constructor or setter has given
     * it a value, such as one built with the seven-argument constructor.
     */
    private long dateUpdated;
    private String bdRejectReason;
    private String bdRejectedDate;
    private String cmRejectReason;
    private String cmRejectedDate;
    private String macroSize;
    private IpFlavorReleaseState releaseStatus;
    private ImsUsers assignedTo;

    public ImsIpRequestFlavorsMapping() {
    }

    /**
     * Sets only the flavor details; every other reference, state and date stays null, and
     * dateUpdated stays 0.
     */
    public ImsIpRequestFlavorsMapping(
            ImsIpFlavorDetails imsIpFlavorDetails) {
        this.imsIpFlavorDetails = imsIpFlavorDetails;
    }

    public ImsIpRequestFlavorsMapping(ImsIpProjects imsIpProjects,
            ImsIpRequestDetails imsIpRequestDetails,
            ImsIpFlavorDetails imsIpFlavorDetails) {
        this.imsIpProjects = imsIpProjects;
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.imsIpFlavorDetails = imsIpFlavorDetails;
    }

    /**
     * A row built here starts with releaseStatus NEW and the given requestState and macroSize. Its
     * assignedTo, support dates, rejection fields and updatedBy are null, and dateUpdated is 0.
     */
    public ImsIpRequestFlavorsMapping(ImsIpProjects imsIpProjects,
            ImsIpProducts imsIpProducts,
            ImsIpRequestDetails imsIpRequestDetails,
            ImsIpFlavorDetails imsIpFlavorDetails, String flavorSeqId,
            RequestState requestState, String macroSize) {
        this.imsIpProjects = imsIpProjects;
        this.imsIpProducts = imsIpProducts;
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.imsIpFlavorDetails = imsIpFlavorDetails;
        this.flavorSeqId = flavorSeqId;
        this.requestState = requestState;
        this.macroSize = macroSize;
        this.releaseStatus = IpFlavorReleaseState.NEW;
    }

    /**
     * Same as the seven-argument constructor plus the assigned user, so it also starts the release
     * status at NEW.
     */
    public ImsIpRequestFlavorsMapping(ImsIpProjects imsIpProjects,
            ImsIpProducts imsIpProducts,
            ImsIpRequestDetails imsIpRequestDetails,
            ImsIpFlavorDetails imsIpFlavorDetails, String flavorSeqId,
            RequestState requestState, String macroSize, ImsUsers assignedTo) {
        this.imsIpProjects = imsIpProjects;
        this.imsIpProducts = imsIpProducts;
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.imsIpFlavorDetails = imsIpFlavorDetails;
        this.flavorSeqId = flavorSeqId;
        this.requestState = requestState;
        this.macroSize = macroSize;
        this.releaseStatus = IpFlavorReleaseState.NEW;
        this.assignedTo = assignedTo;
    }

    /**
     * Fills the support, rejection and audit fields but not macroSize, releaseStatus or
     * assignedTo. Rows built here keep a null release status unless it is set later.
     */
    public ImsIpRequestFlavorsMapping(String flavorSeqId,
            ImsIpProjects imsIpProjects, ImsIpProducts imsIpProducts,
            ImsIpRequestDetails imsIpRequestDetails,
            ImsIpFlavorDetails imsIpFlavorDetails, String supportStartDate,
            String supportExpDate, Boolean supportExtFlag,
            String supportExtDate, RequestState requestState,
            Integer updatedBy, long dateUpdated, String bdRejectReason,
            String bdRejectedDate, String cmRejectReason,
            String cmRejectedDate) {
        this.flavorSeqId = flavorSeqId;
        this.imsIpProjects = imsIpProjects;
        this.imsIpProducts = imsIpProducts;
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.imsIpFlavorDetails = imsIpFlavorDetails;
        this.supportStartDate = supportStartDate;
        this.supportExpDate = supportExpDate;
        this.supportExtFlag = supportExtFlag;
        this.supportExtDate = supportExtDate;
        this.requestState = requestState;
        this.updatedBy = updatedBy;
        this.dateUpdated = dateUpdated;
        this.bdRejectReason = bdRejectReason;
        this.bdRejectedDate = bdRejectedDate;
        this.cmRejectReason = cmRejectReason;
        this.cmRejectedDate = cmRejectedDate;
    }

    /**
     * Assigned by the database on insert; null on a new instance until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "flavor_id", unique = true, nullable = false)
    public Integer getFlavorId() {
        return this.flavorId;
    }

    public void setFlavorId(Integer flavorId) {
        this.flavorId = flavorId;
    }

    @Column(name = "flavor_seq_id", length = 50)
    public String getFlavorSeqId() {
        return this.flavorSeqId;
    }

    public void setFlavorSeqId(String flavorSeqId) {
        this.flavorSeqId = flavorSeqId;
    }

    /**
     * None of these join columns is declared not null, so a row can be saved with any of its
     * references unset. Each non-null reference is loaded in the same fetch as the row.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ip_project_id")
    public ImsIpProjects getImsIpProjects() {
        return this.imsIpProjects;
    }

    public void setImsIpProjects(ImsIpProjects imsIpProjects) {
        this.imsIpProjects = imsIpProjects;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "product_id")
    public ImsIpProducts getImsIpProducts() {
        return this.imsIpProducts;
    }

    public void setImsIpProducts(ImsIpProducts imsIpProducts) {
        this.imsIpProducts = imsIpProducts;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ip_req_id")
    public ImsIpRequestDetails getImsIpRequestDetails() {
        return this.imsIpRequestDetails;
    }

    public void setImsIpRequestDetails(
            ImsIpRequestDetails imsIpRequestDetails) {
        this.imsIpRequestDetails = imsIpRequestDetails;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ip_flavor_id")
    public ImsIpFlavorDetails getImsIpFlavorDetails() {
        return this.imsIpFlavorDetails;
    }

    public void setImsIpFlavorDetails(
            ImsIpFlavorDetails imsIpFlavorDetails) {
        this.imsIpFlavorDetails = imsIpFlavorDetails;
    }

    /**
     * Support dates are kept as strings, so the entity applies no date parsing or ordering. The
     * extension flag is a Boolean wrapper and may be null as well as true or false.
     */
    @Column(name = "support_start_date")
    public String getSupportStartDate() {
        return this.supportStartDate;
    }

    public void setSupportStartDate(String supportStartDate) {
        this.supportStartDate = supportStartDate;
    }

    @Column(name = "support_exp_date")
    public String getSupportExpDate() {
        return this.supportExpDate;
    }

    public void setSupportExpDate(String supportExpDate) {
        this.supportExpDate = supportExpDate;
    }

    @Column(name = "support_ext_flag")
    public Boolean getSupportExtFlag() {
        return this.supportExtFlag;
    }

    public void setSupportExtFlag(Boolean supportExtFlag) {
        this.supportExtFlag = supportExtFlag;
    }

    @Column(name = "support_ext_date")
    public String getSupportExtDate() {
        return this.supportExtDate;
    }

    public void setSupportExtDate(String supportExtDate) {
        this.supportExtDate = supportExtDate;
    }

    /**
     * EnumType.STRING stores the constant's name, not its position. Reordering RequestState
     * constants leaves saved rows readable, but after a rename, rows holding the old name no
     * longer map to a constant. Names must fit in 40 characters.
     */
    @Column(name = "request_state", length = 40)
    @Enumerated(EnumType.STRING)
    public RequestState getRequestState() {
        return this.requestState;
    }

    public void setRequestState(RequestState requestState) {
        this.requestState = requestState;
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
     * columnDefinition sets the column's SQL type to LONGTEXT when the schema is generated, so the
     * length value does not size it; cmRejectReason below is mapped the same way.
     */
    @Column(name = "bd_reject_reason", columnDefinition = "LONGTEXT", length = 256)
    public String getBdRejectReason() {
        return this.bdRejectReason;
    }

    public void setBdRejectReason(String bdRejectReason) {
        this.bdRejectReason = bdRejectReason;
    }

    @Column(name = "bd_rejected_date")
    public String getBdRejectedDate() {
        return this.bdRejectedDate;
    }

    public void setBdRejectedDate(String bdRejectedDate) {
        this.bdRejectedDate = bdRejectedDate;
    }

    @Column(name = "cm_reject_reason", columnDefinition = "LONGTEXT", length = 256)
    public String getCmRejectReason() {
        return this.cmRejectReason;
    }

    public void setCmRejectReason(String cmRejectReason) {
        this.cmRejectReason = cmRejectReason;
    }

    @Column(name = "cm_rejected_date")
    public String getCmRejectedDate() {
        return this.cmRejectedDate;
    }

    public void setCmRejectedDate(String cmRejectedDate) {
        this.cmRejectedDate = cmRejectedDate;
    }

    @Column(name = "macro_size")
    public String getMacroSize() {
        return this.macroSize;
    }

    public void setMacroSize(String macroSize) {
        this.macroSize = macroSize;
    }

    /**
     * Stored by constant name like requestState, in a column of up to 100 characters. Only the
     * constructors that take macroSize give it an initial value, NEW.
     */
    @Column(name = "release_status", length = 100)
    @Enumerated(EnumType.STRING)
    public IpFlavorReleaseState getReleaseStatus() {
        return this.releaseStatus;
    }

    public void setReleaseStatus(IpFlavorReleaseState releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    /**
     * Joined on assigned_to and loaded eagerly; every constructor except the eight-argument one
     * leaves it null.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "assigned_to")
    public ImsUsers getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(ImsUsers assignedTo) {
        this.assignedTo = assignedTo;
    }

}
