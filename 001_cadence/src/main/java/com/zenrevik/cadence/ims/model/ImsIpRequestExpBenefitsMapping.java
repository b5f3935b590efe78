/*
 * Maps one row of ims_ip_request_exp_benefits_mapping: a name and value pair of strings attached
 * to one ImsIpRequestDetails through the required ip_req_id column. JPA reads and writes it
 * through the getter and setter pairs because the mapping annotations are on the getters. The
 * database assigns the key on insert.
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
@Table(name = "ims_ip_request_exp_benefits_mapping")
public class ImsIpRequestExpBenefitsMapping
        implements Serializable {

    private static final long serialVersionUID = 8793349511989432657L;
    private Integer expBenefitId;
    private ImsIpRequestDetails imsIpRequestDetails;
    private String benefitName;
    private String benefitValue;

    public ImsIpRequestExpBenefitsMapping() {
    }

    public ImsIpRequestExpBenefitsMapping(
            ImsIpRequestDetails imsIpRequestDetails, String benefitName,
            String benefitValue) {
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.benefitName = benefitName;
        this.benefitValue = benefitValue;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "exp_benefit_id", unique = true, nullable = false)
    public Integer getExpBenefitId() {
        return this.expBenefitId;
    }

    public void setExpBenefitId(Integer expBenefitId) {
        this.expBenefitId = expBenefitId;
    }

    /**
     * Lazy and not nullable: the request must be set before persisting, and a loaded reference is
     * fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ip_req_id", nullable = false)
    public ImsIpRequestDetails getImsIpRequestDetails() {
        return this.imsIpRequestDetails;
    }

    public void setImsIpRequestDetails(
            ImsIpRequestDetails imsIpRequestDetails) {
        this.imsIpRequestDetails = imsIpRequestDetails;
    }

    /**
     * Name and value are both optional, and the column definitions limit each to 100 characters.
     * The entity itself does not check length, so a longer value is left to the database to accept
     * or reject.
     */
    @Column(name = "benefit_name", length = 100)
    public String getBenefitName() {
        return this.benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    @Column(name = "benefit_value", length = 100)
    public String getBenefitValue() {
        return this.benefitValue;
    }

    public void setBenefitValue(String benefitValue) {
        this.benefitValue = benefitValue;
    }

}
