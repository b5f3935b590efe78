/*
 * Maps one row of ims_ip_request_eng_model_mapping, a join record linking one ImsEngagementModels
 * row to one ImsIpRequestDetails row. The annotations on the getters make JPA use property access.
 * Both foreign keys are declared not null, so both references must be set before the row is
 * inserted, as the two-argument constructor does.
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

@Entity
@Table(name = "ims_ip_request_eng_model_mapping")
public class ImsIpRequestEngModelMapping
        implements Serializable {

    private static final long serialVersionUID = -7240673535744906610L;
    private Integer engModelMappingId;
    private ImsEngagementModels imsEngagementModels;
    private ImsIpRequestDetails imsIpRequestDetails;

    public ImsIpRequestEngModelMapping() {
    }

    public ImsIpRequestEngModelMapping(ImsEngagementModels imsEngagementModels,
            ImsIpRequestDetails imsIpRequestDetails) {
        this.imsEngagementModels = imsEngagementModels;
        this.imsIpRequestDetails = imsIpRequestDetails;
    }

    /**
     * Null until the insert, since the database generates it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "eng_model_mapping_id", unique = true, nullable = false)
    public Integer getEngModelMappingId() {
        return this.engModelMappingId;
    }

    public void setEngModelMappingId(Integer engModelMappingId) {
        this.engModelMappingId = engModelMappingId;
    }

    /**
     * Loaded eagerly, so reading a mapping row also loads its engagement model. The request
     * details reference below is lazy and is fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "engagement_id", nullable = false)
    public ImsEngagementModels getImsEngagementModels() {
        return this.imsEngagementModels;
    }

    public void setImsEngagementModels(
            ImsEngagementModels imsEngagementModels) {
        this.imsEngagementModels = imsEngagementModels;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ip_req_id", nullable = false)
    public ImsIpRequestDetails getImsIpRequestDetails() {
        return this.imsIpRequestDetails;
    }

    public void setImsIpRequestDetails(
            ImsIpRequestDetails imsIpRequestDetails) {
        this.imsIpRequestDetails = imsIpRequestDetails;
    }

}
