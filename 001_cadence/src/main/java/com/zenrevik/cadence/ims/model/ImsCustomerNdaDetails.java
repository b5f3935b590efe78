/*
 * Stores one NDA record for a customer name: its request, a sequence id, start and end times,
 * creation and update times, and a numeric rejecter. The request and the name mapping are each
 * one-to-one references owned by this row through nda_req_Id and name_Id, and both are loaded
 * eagerly. JPA accesses every column through the annotated getters and setters.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.NDADetailsStatus;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * This table is used to keep track of the NDA details of a customer name for each NDA request
 */
@Entity
@Table(name = "ims_customer_nda_details")
public class ImsCustomerNdaDetails implements Serializable {

    private static final long serialVersionUID = -2374650006553828775L;

    /**
     * Assigned by the database identity column on insert; null beforehand.
     */
    private Integer ndaId;
    /**
     * Up to 30 characters; nothing here generates it, so callers supply it.
     */
    private String ndaSeqId;
    private ImsCustomerNdaRequest ndaRequest;
    private ImsCustomerNameMapping imsCustomerNameMapping;
    /**
     * Primitive longs, so an unset date is stored as 0 instead of null.
     */
    private long startDate;
    private long endDate;
    private long dateCreated;
    private long dateUpdated;
    /**
     * Boxed Integer holding a plain number rather than a user reference; it stays null until
     * setRejectedBy is called.
     */
    private Integer rejectedBy;

    public ImsCustomerNdaDetails() {
    }

    /**
     * Stores the id, sequence id, request, name mapping, the NDA start and end, and both
     * timestamps; rejectedBy stays null.
     */
    public ImsCustomerNdaDetails(Integer ndaId, String ndaSeqId, ImsCustomerNdaRequest ndaRequest, ImsCustomerNameMapping imsCustomerNameMapping, long startDate, long endDate,NDADetailsStatus status,String fees,long extDate, ImsUsers bdApproved,ImsUsers ltApproved,long dateCreated,long dateUpdated) {
        this.ndaId = ndaId;
        this.ndaSeqId = ndaSeqId;
        this.ndaRequest = ndaRequest;
        this.imsCustomerNameMapping = imsCustomerNameMapping;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;

    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "nda_id", unique = true, nullable = false)
    public Integer getNdaId() {
        return this.ndaId;
    }

    public void setNdaId(Integer ndaId) {
        this.ndaId = ndaId;
    }

    @Column(name = "nda_seq_id", length = 30)
    public String getNdaSeqId() {
        return this.ndaSeqId;
    }

    public void setNdaSeqId(String ndaSeqId) {
        this.ndaSeqId = ndaSeqId;
    }

    /**
     * Owning side: setting this reference is what writes nda_req_Id, and the request is loaded
     * together with the details.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "nda_req_Id")
    public ImsCustomerNdaRequest getNdaRequest() {
        return this.ndaRequest;
    }

    public void setNdaRequest(ImsCustomerNdaRequest imsCustomerNdaRequest) {
        this.ndaRequest = imsCustomerNdaRequest;
    }


    /**
     * Also the owning side, for name_Id. A name mapping loaded here brings its customers and
     * groups with it, because its own collections are eager.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "name_Id")
    public ImsCustomerNameMapping getImsCustomerNameMapping() {
        return this.imsCustomerNameMapping;
    }

    public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
        this.imsCustomerNameMapping = imsCustomerNameMapping;
    }

    @Column(name = "nda_start_date")
    public long getStartDate() {
        return this.startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }



    @Column(name = "nda_end_date")
    public long getEndDate() {
        return this.endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Not filled automatically; callers set creation and update times themselves.
     */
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


    @Column(name = "reject_by", length = 5255)
    public Integer getRejectedBy() {
        return this.rejectedBy;
    }

    public void setRejectedBy(Integer rejectedBy) {
        this.rejectedBy = rejectedBy;
    }

  

}
