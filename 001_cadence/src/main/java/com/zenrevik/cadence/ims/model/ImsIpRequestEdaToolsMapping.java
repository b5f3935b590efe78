/*
 * Maps one row of ims_ip_request_eda_tools_mapping: a named tool attached to one
 * ImsIpRequestDetails through ip_req_id, with its own set of ImsIpRequestEdaToolOptionsMapping
 * rows. The mapping annotations sit on the getters, so JPA reads and writes state through the
 * getter and setter pairs rather than the fields. The option set is the inverse side of its
 * relation. Each option must point back at this tool for its foreign key to be written. Saving or
 * deleting the tool cascades to every option in the set.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ims_ip_request_eda_tools_mapping")
public class ImsIpRequestEdaToolsMapping implements Serializable {

    private static final long serialVersionUID = 3984764217839936730L;
    private Integer edaToolId;
    private ImsIpRequestDetails imsIpRequestDetails;
    private String toolName;
    /**
     * Starts as an empty set so options can be added to a newly built tool without a null check;
     * the three-argument constructor and the setter replace it with whatever set they are given.
     */
    private Set<ImsIpRequestEdaToolOptionsMapping> imsIpRequestEdaToolOptionsMappings = new HashSet<ImsIpRequestEdaToolOptionsMapping>(
            0);

    public ImsIpRequestEdaToolsMapping() {
    }

    /**
     * Leaves edaToolId null and the option set empty; imsIpRequestDetails must be non-null before
     * insert because ip_req_id is declared not null.
     */
    public ImsIpRequestEdaToolsMapping(ImsIpRequestDetails imsIpRequestDetails,
            String toolName) {
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.toolName = toolName;
    }

    public ImsIpRequestEdaToolsMapping(ImsIpRequestDetails imsIpRequestDetails,
            String toolName,
            Set<ImsIpRequestEdaToolOptionsMapping> imsIpRequestEdaToolOptionsMappings) {
        this.imsIpRequestDetails = imsIpRequestDetails;
        this.toolName = toolName;
        this.imsIpRequestEdaToolOptionsMappings = imsIpRequestEdaToolOptionsMappings;
    }

    /**
     * The key stays null until the insert runs, because IDENTITY lets the table assign it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "eda_tool_id", unique = true, nullable = false)
    public Integer getEdaToolId() {
        return this.edaToolId;
    }

    public void setEdaToolId(Integer edaToolId) {
        this.edaToolId = edaToolId;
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

    @Column(name = "tool_name", nullable = false, length = 100)
    public String getToolName() {
        return this.toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "imsIpRequestEdaToolsMapping", cascade = CascadeType.ALL)
    public Set<ImsIpRequestEdaToolOptionsMapping> getImsIpRequestEdaToolOptionsMappings() {
        return this.imsIpRequestEdaToolOptionsMappings;
    }

    public void setImsIpRequestEdaToolOptionsMappings(
            Set<ImsIpRequestEdaToolOptionsMapping> imsIpRequestEdaToolOptionsMappings) {
        this.imsIpRequestEdaToolOptionsMappings = imsIpRequestEdaToolOptionsMappings;
    }
}
