/*
 * Describes a named group of customers together with the users who created it, last updated it,
 * assigned it and serve it, plus an active flag and creation and update times. Each group may
 * point to one customer name mapping through name_id. This side owns that column, so the link is
 * written only by setting it here. JPA uses property access through the annotated getters, and
 * every user and name reference is fetched eagerly when a group is loaded. The group name must be
 * unique, which is declared both as a table constraint and on the column itself.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * This table will store the info about a set of customers grouped together.
 */
@Entity
@Table(name = "ims_customer_groups", uniqueConstraints = @UniqueConstraint(columnNames = "group_name"))
public class ImsCustomerGroups implements Serializable {

    private static final long serialVersionUID = 5765530337529598910L;

    /**
     * Null until the group is inserted; the database identity column then supplies the value.
     */
    private Integer groupId;
    private ImsCustomerNameMapping imsCustomerNameMapping;
    private ImsUsers imsUsersByAssignedBy;
    private ImsUsers imsUsersByUpdatedBy;
    private ImsUsers imsUsersByFaeId;
    private ImsUsers imsUsersByCreatedBy;
    private String groupName;
    private String description;
    /**
     * Boxed, so a group can be stored with is_active left null rather than forced to true or
     * false.
     */
    private Boolean isActive;
    /**
     * Primitive longs, so an unset time is stored as 0 rather than null.
     */
    private long dateCreated;
    private long dateUpdated;

    public ImsCustomerGroups() {
    }

    /**
     * Fills the name mapping, the two NOT NULL user references and the two NOT NULL text columns.
     * Assigned-by, FAE and the active flag stay null, and both times stay at 0.
     */
    public ImsCustomerGroups(Integer groupId, ImsCustomerNameMapping imsCustomerNameMapping, ImsUsers imsUsersByUpdatedBy, ImsUsers imsUsersByCreatedBy, String groupName, String description) {
        this.groupId = groupId;
        this.imsCustomerNameMapping = imsCustomerNameMapping;
        this.imsUsersByUpdatedBy = imsUsersByUpdatedBy;
        this.imsUsersByCreatedBy = imsUsersByCreatedBy;
        this.groupName = groupName;
        this.description = description;
    }

    /**
     * Sets every column and reference at once; the group id may be passed as null for a row that
     * has not yet been inserted.
     */
    public ImsCustomerGroups(Integer groupId, ImsCustomerNameMapping imsCustomerNameMapping, ImsUsers imsUsersByAssignedBy, ImsUsers imsUsersByUpdatedBy, ImsUsers imsUsersByFaeId, ImsUsers imsUsersByCreatedBy, String groupName, String description, Boolean isActive, long dateCreated, long dateUpdated) {
        this.groupId = groupId;
        this.imsCustomerNameMapping = imsCustomerNameMapping;
        this.imsUsersByAssignedBy = imsUsersByAssignedBy;
        this.imsUsersByUpdatedBy = imsUsersByUpdatedBy;
        this.imsUsersByFaeId = imsUsersByFaeId;
        this.imsUsersByCreatedBy = imsUsersByCreatedBy;
        this.groupName = groupName;
        this.description = description;
        this.isActive = isActive;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "group_id", unique = true, nullable = false)
    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    // Reference to the name details of this group.
    @ManyToOne(fetch = FetchType.EAGER,cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinColumn(name = "name_id")
    public ImsCustomerNameMapping getImsCustomerNameMapping() {
        return this.imsCustomerNameMapping;
    }

    /**
     * The name reference cascades every operation except remove. Persisting or merging a group applies
     * the same operation to this name mapping, which other customers and groups may also point to.
     */
    public void setImsCustomerNameMapping(ImsCustomerNameMapping imsCustomerNameMapping) {
        this.imsCustomerNameMapping = imsCustomerNameMapping;
    }


    /**
     * Optional: assigned_by may be null, unlike created_by and updated_by.
     */
    @ManyToOne(fetch = FetchType.EAGER )
    @JoinColumn(name = "assigned_by")
    public ImsUsers getImsUsersByAssignedBy() {
        return this.imsUsersByAssignedBy;
    }

    public void setImsUsersByAssignedBy(ImsUsers imsUsersByAssignedBy) {
        this.imsUsersByAssignedBy = imsUsersByAssignedBy;
    }


    /**
     * updated_by is NOT NULL, so it must hold a user even when a group is first inserted, not only
     * after a later update.
     */
    @ManyToOne(fetch = FetchType.EAGER )
    @JoinColumn(name = "updated_by", nullable = false)
    public ImsUsers getImsUsersByUpdatedBy() {
        return this.imsUsersByUpdatedBy;
    }

    public void setImsUsersByUpdatedBy(ImsUsers imsUsersByUpdatedBy) {
        this.imsUsersByUpdatedBy = imsUsersByUpdatedBy;
    }


    /**
     * Optional user reference on fae_id; a group can be saved without one.
     */
    @ManyToOne(fetch = FetchType.EAGER )
    @JoinColumn(name = "fae_id")
    public ImsUsers getImsUsersByFaeId() {
        return this.imsUsersByFaeId;
    }

    public void setImsUsersByFaeId(ImsUsers imsUsersByFaeId) {
        this.imsUsersByFaeId = imsUsersByFaeId;
    }


    /**
     * Required: inserting a group without a creating user is rejected by the NOT NULL column.
     */
    @ManyToOne(fetch = FetchType.EAGER )
    @JoinColumn(name = "created_by", nullable = false)
    public ImsUsers getImsUsersByCreatedBy() {
        return this.imsUsersByCreatedBy;
    }

    public void setImsUsersByCreatedBy(ImsUsers imsUsersByCreatedBy) {
        this.imsUsersByCreatedBy = imsUsersByCreatedBy;
    }


    /**
     * Saving a second group with a name already in use is rejected by the database unique
     * constraint; names are limited to 100 characters.
     */
    @Column(name = "group_name", unique = true, nullable = false, length = 100)
    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * Required and limited to 200 characters; null is rejected by the column.
     */
    @Column(name = "description", nullable = false, length = 200)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Column(name = "is_active")
    public Boolean getIsActive() {
        return this.isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }


    /**
     * Nothing in this class fills the creation or update time automatically, so callers must set
     * both.
     */
    @Column(name = "date_created", length = 11)
    public long getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }


    @Column(name = "date_updated", length = 11)
    public long getDateUpdated() {
        return this.dateUpdated;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

}
