/*
 * Holds one row per distinct customer name, with an optional country, CE and BD users and an
 * external SAP id, and serves as the shared name that customers and customer groups point to. The
 * two collections are the inverse sides of those links. The name_id column is owned by the
 * customer and group entities, so adding to these sets alone writes nothing. Both sets and every
 * reference load eagerly, so fetching one name also fetches all of its customers and groups. The
 * customer name must be unique across rows.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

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
import javax.persistence.UniqueConstraint;

/**
 * This table keeps the unique customer names; several customers and customer groups
 * can refer to the same name.
 */
@Entity
@Table(name = "ims_customer_names_mapping", uniqueConstraints = @UniqueConstraint(columnNames = { "customer_name" }))
public class ImsCustomerNameMapping implements Serializable {

    private static final long serialVersionUID = 8257647868987767260L;

    // Null until insertion, when the identity column assigns it; constructors without an id leave
    // it null so the database chooses one.
    private Integer nameId;
    private String customerName;
    private long dateCreated;
    private ImsCountry country;
    private ImsUsers assignedCe;
    private ImsUsers assignedBd;
    private String customerSapId;
    // Starts as an empty set so a freshly built name can be iterated without a null check.
    // Constructors that take a set replace it with the caller's set as passed.
    private Set<ImsCustomers> imsCustomerses = new HashSet<ImsCustomers>(0);
    private Set<ImsCustomerGroups> imsCustomerGroupses = new HashSet<ImsCustomerGroups>(0);

    public ImsCustomerNameMapping() {
    }

    // Sets only the id, name and creation time; country, users and SAP id stay null, and both sets
    // stay empty.
    public ImsCustomerNameMapping(Integer nameId, String customerName, long dateCreated) {
        this.nameId = nameId;
        this.customerName = customerName;
        this.dateCreated = dateCreated;
    }

    public ImsCustomerNameMapping(String customerName, long dateCreated) {
        this.customerName = customerName;
        this.dateCreated = dateCreated;
    }

    // Same as the two-argument form but also tags the CE user; country, BD and SAP id stay null.
    public ImsCustomerNameMapping(ImsUsers imsuser, String customerName, long dateCreated) {
        this.assignedCe = imsuser;
        this.customerName = customerName;
        this.dateCreated = dateCreated;
    }

    // Assigns the CE, the country and the BD of the customer name.
    public ImsCustomerNameMapping(ImsUsers imsuser, String customerName, long dateCreated, ImsCountry country, ImsUsers imsuserBd) {
        this.assignedCe = imsuser;
        this.customerName = customerName;
        this.dateCreated = dateCreated;
        this.country = country;
        this.assignedBd = imsuserBd;
    }

    // Assigns the CE, the country, the BD and the SAP id of the customer name.
    public ImsCustomerNameMapping(ImsUsers imsuser, String customerName, long dateCreated, ImsCountry country, ImsUsers imsuserBd, String customerSapId) {
        this.assignedCe = imsuser;
        this.customerName = customerName;
        this.dateCreated = dateCreated;
        this.country = country;
        this.assignedBd = imsuserBd;
        this.customerSapId =customerSapId;
    }

    // Replaces the empty customer set with the one given; the group set stays empty and the id is
    // left for the database.
    public ImsCustomerNameMapping(String customerName, long dateCreated, Set<ImsCustomers> imsCustomerses) {
        this.customerName = customerName;
        this.dateCreated = dateCreated;
        this.imsCustomerses = imsCustomerses;
    }

    public ImsCustomerNameMapping(Integer nameId, String customerName, long dateCreated, Set<ImsCustomers> imsCustomerses) {
        this.nameId = nameId;
        this.customerName = customerName;
        this.dateCreated = dateCreated;
        this.imsCustomerses = imsCustomerses;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "name_id", unique = true, nullable = false)
    public Integer getNameId() {
        return this.nameId;
    }

    public void setNameId(Integer nameId) {
        this.nameId = nameId;
    }


    // Unique: inserting a name, or renaming one to a name already in the table, is rejected by the
    // database.
    @Column(name = "customer_name", unique = true, nullable = false)
    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    @Column(name = "date_created", unique = true, nullable = false)
    public long getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }


    // Inverse side: mappedBy names the imsCustomerNameMapping property of ImsCustomers, which owns
    // the column. This set therefore has to be kept in step by hand, or by reloading the entity,
    // after a customer's name is changed.
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "imsCustomerNameMapping")
    public Set<ImsCustomers> getImsCustomerses() {
        return this.imsCustomerses;
    }

    public void setImsCustomerses(Set<ImsCustomers> imsCustomerses) {
        this.imsCustomerses = imsCustomerses;
    }


    // Same arrangement for groups: ImsCustomerGroups.imsCustomerNameMapping owns name_id, and its
    // cascade reaches from a group to this entity, not the reverse.
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "imsCustomerNameMapping")
    public Set<ImsCustomerGroups> getImsCustomerGroupses() {
        return this.imsCustomerGroupses;
    }

    public void setImsCustomerGroupses(Set<ImsCustomerGroups> imsCustomerGroupses) {
        this.imsCustomerGroupses = imsCustomerGroupses;
    }

    // User tagged to the customer name.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "assigned_ce")
    public ImsUsers getAssignedCe() {
        return this.assignedCe;
    }

    public void setAssignedCe(ImsUsers imsUsersCe) {
        this.assignedCe = imsUsersCe;
    }

    // Optional BD user; assigned_bd may be null.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "assigned_bd")
    public ImsUsers getAssignedBd() {
        return this.assignedBd;
    }

    public void setAssignedBd(ImsUsers imsUsersBd) {
        this.assignedBd = imsUsersBd;
    }


    // Country tagged to the customer name.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "country_id")
    public ImsCountry getCountry() {
        return this.country;
    }

    public void setCountry(ImsCountry imsCountry) {
        this.country = imsCountry;
    }

    // External (SAP) id of the customer.
    @Column(name = "customer_sap_id")
    public String getCustomerSapId() {
        return this.customerSapId;
    }

    public void setCustomerSapId(String customerSapId) {
        this.customerSapId= customerSapId;
    }


}
