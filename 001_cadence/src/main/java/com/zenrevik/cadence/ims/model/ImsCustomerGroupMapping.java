/*
 * Records which customer belongs to which customer group, keyed by the pair of group and customer
 * ids, with the user who created the link and a creation time. JPA reads and writes the row
 * through the annotated getters and setters. The key object supplies the group_id and customer_id
 * columns, while the group and customer references are loaded eagerly from those same columns and
 * never written through them. Because the pair is the primary key, a customer can appear at most
 * once in a given group.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * This table maps customers to the customer groups they belong to.
 */
@Entity
@Table(name = "ims_customer_group_mapping")
public class ImsCustomerGroupMapping implements Serializable {

    private static final long serialVersionUID = 4621940620149234311L;

    /**
     * Composite key; its groupId and customerId properties are the only path by which the two
     * foreign key columns get written.
     */
    private ImsCustomerGroupMappingId id;
    private ImsCustomerGroups imsCustomerGroups;
    private ImsCustomers imsCustomers;
    private ImsUsers imsUsers;
    private long dateCreated;

    public ImsCustomerGroupMapping() {
    }

    /**
     * Leaves dateCreated at 0, so a caller using this form must call setDateCreated if a real time
     * is wanted.
     */
    public ImsCustomerGroupMapping(ImsCustomerGroupMappingId id, ImsCustomerGroups imsCustomerGroups, ImsCustomers imsCustomers, ImsUsers imsUsers) {
        this.id = id;
        this.imsCustomerGroups = imsCustomerGroups;
        this.imsCustomers = imsCustomers;
        this.imsUsers = imsUsers;

    }

    public ImsCustomerGroupMapping(ImsCustomerGroupMappingId id, ImsCustomerGroups imsCustomerGroups, ImsCustomers imsCustomers, ImsUsers imsUsers, long dateCreated) {
        this.id = id;
        this.imsCustomerGroups = imsCustomerGroups;
        this.imsCustomers = imsCustomers;
        this.imsUsers = imsUsers;
        this.dateCreated = dateCreated;
    }

    /**
     * The overrides map the key's groupId and customerId properties to the group_id and
     * customer_id columns, both NOT NULL.
     */
    @EmbeddedId

    @AttributeOverrides({
            @AttributeOverride(name = "groupId", column = @Column(name = "group_id", nullable = false)),
            @AttributeOverride(name = "customerId", column = @Column(name = "customer_id", nullable = false)) })  
    public ImsCustomerGroupMappingId getId() {
        return this.id;
    }

    public void setId(ImsCustomerGroupMappingId id) {
        this.id = id;
    }

    /**
     * Read-only view of group_id, since it is neither insertable nor updatable: changing this
     * reference alone does not move the row to another group, so the key has to be changed
     * instead.
     */
    @ManyToOne(fetch = FetchType.EAGER )
    @JoinColumn(name = "group_id", nullable = false, insertable = false, updatable = false)
    public ImsCustomerGroups getImsCustomerGroups() {
        return this.imsCustomerGroups;
    }

    public void setImsCustomerGroups(ImsCustomerGroups imsCustomerGroups) {
        this.imsCustomerGroups = imsCustomerGroups;
    }


    /**
     * Same read-only arrangement for customer_id; the customer is loaded from the key column but
     * written only through the key.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "customer_id", nullable = false, insertable = false, updatable = false)
    public ImsCustomers getImsCustomers() {
        return this.imsCustomers;
    }

    public void setImsCustomers(ImsCustomers imsCustomers) {
        this.imsCustomers = imsCustomers;
    }

    /**
     * created_by is NOT NULL, so the creating user must be set before the row is inserted.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "created_by", nullable = false)
    public ImsUsers getImsUsers() {
        return this.imsUsers;
    }

    public void setImsUsers(ImsUsers imsUsers) {
        this.imsUsers = imsUsers;
    }



    @Column(name = "date_created", length = 11)
    public long getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }


}
