/*
 * Maps one row of ims_customers_ip_config, which links a customer and customer group to an
 * engagement model, license, product, project, node and flavor. Each row also holds support start
 * and expiry times, the users who created and last updated it, and an active flag. Because @Id
 * sits on a getter, the JPA provider uses property access: it reads and writes state through the
 * getter/setter pairs, so the getter annotations define the mapping and the unannotated fields are
 * plain storage. Every association is an eager many-to-one, so loading a config also loads each
 * row it references.
 */
package com.zenrevik.cadence.ims.model;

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
@Table(name = "ims_customers_ip_config")
public class ImsCustomersIpConfig {

	/**
	 * Assigned by the database on insert through the IDENTITY strategy declared on getConfigId.
	 */
	private Integer configId;
	private ImsCustomerGroups imsCustomerGroups;
	private ImsCustomers imsCustomers;
	private ImsEngagementModels imsEngagementModels;
	private ImsIpLicense imsIpLicense;
	private ImsIpProducts imsIpProducts;
	private ImsIpProjects imsIpProjects;
	private ImsIpFlavorDetails imsIpFlavors;
	private ImsNodes imsNodes;
	/**
	 * The times here and below are primitive longs, so an unset time is 0 rather than null, and a
	 * NULL column value cannot be loaded into them.
	 */
	private long supportStartDate;
	private long supportExpDate;
	private ImsUsers cretedBy;
	private long dateCreated;
	private ImsUsers updatedBy;
	private long dateUpdated;
	/**
	 * A wrapper Boolean, so unlike the primitive times the active flag can be null.
	 */
	private Boolean isActive;

	public ImsCustomersIpConfig() {
	}

	/**
	 * Sets only the key; every association stays null and every time stays 0.
	 */
	public ImsCustomersIpConfig(Integer configId) {
		this.configId = configId;
	}

	/**
	 * Sets every field except isActive, which stays null until setIsActive is called. The flavor
	 * detail comes last, after dateUpdated, so positional callers must pass it there even though
	 * it is stored before the times.
	 */
	public ImsCustomersIpConfig(Integer configId, ImsCustomerGroups imsCustomerGroups,
			ImsCustomers imsCustomers, ImsEngagementModels imsEngagementModels,
			ImsIpLicense imsIpLicense, ImsIpProducts imsIpProducts,
			ImsIpProjects imsIpProjects, ImsNodes imsNodes, long supportStartDate,
			long supportExpDate, ImsUsers cretedBy, long dateCreated, ImsUsers updatedBy,
			long dateUpdated, ImsIpFlavorDetails imsIpFlavors) {
		this.configId = configId;
		this.imsCustomerGroups = imsCustomerGroups;
		this.imsCustomers = imsCustomers;
		this.imsEngagementModels = imsEngagementModels;
		this.imsIpLicense = imsIpLicense;
		this.imsIpProducts = imsIpProducts;
		this.imsIpProjects = imsIpProjects;
		this.imsNodes = imsNodes;
		this.imsIpFlavors=imsIpFlavors;
		this.supportStartDate = supportStartDate;
		this.supportExpDate = supportExpDate;
		this.cretedBy = cretedBy;
		this.dateCreated = dateCreated;
		this.updatedBy = updatedBy;
		this.dateUpdated = dateUpdated;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "config_id", unique = true, nullable = false)
	public Integer getConfigId() {
		return this.configId;
	}

	public void setConfigId(Integer configId) {
		this.configId = configId;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "group_id")
	public ImsCustomerGroups getImsCustomerGroups() {
		return this.imsCustomerGroups;
	}

	public void setImsCustomerGroups(ImsCustomerGroups imsCustomerGroups) {
		this.imsCustomerGroups = imsCustomerGroups;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "customer_id")
	public ImsCustomers getImsCustomers() {
		return this.imsCustomers;
	}

	public void setImsCustomers(ImsCustomers imsCustomers) {
		this.imsCustomers = imsCustomers;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "engagement_id")
	public ImsEngagementModels getImsEngagementModels() {
		return this.imsEngagementModels;
	}

	public void setImsEngagementModels(ImsEngagementModels imsEngagementModels) {
		this.imsEngagementModels = imsEngagementModels;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "license_id")
	public ImsIpLicense getImsIpLicense() {
		return this.imsIpLicense;
	}

	public void setImsIpLicense(ImsIpLicense imsIpLicense) {
		this.imsIpLicense = imsIpLicense;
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

	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	/**
	 * The getter and setter are named imsIpFlavor while the field is imsIpFlavors; under property
	 * access the persistent property, as used in JPQL, is imsIpFlavor.
	 */
	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "ip_flavor_id")
	public ImsIpFlavorDetails getImsIpFlavor() {
		return this.imsIpFlavors;
	}

	public void setImsIpFlavor(ImsIpFlavorDetails imsIpFlavors) {
		this.imsIpFlavors = imsIpFlavors;
	}

	/**
	 * JPA applies length only to string columns, so it has no effect on this numeric column or on
	 * the other long columns marked length = 11.
	 */
	@Column(name = "support_start_date", length = 11)
	public long getSupportStartDate() {
		return this.supportStartDate;
	}

	public void setSupportStartDate(long supportStartDate) {
		this.supportStartDate = supportStartDate;
	}

	@Column(name = "support_exp_date", length = 11)
	public long getSupportExpDate() {
		return this.supportExpDate;
	}

	public void setSupportExpDate(long supportExpDate) {
		this.supportExpDate = supportExpDate;
	}

	/**
	 * Both user references are ImsUsers entities joined eagerly, on the columns creted_by and
	 * updated_by as spelled here, so a column rename must change the join name too.
	 */
	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "creted_by")
	public ImsUsers getCretedBy() {
		return this.cretedBy;
	}

	public void setCretedBy(ImsUsers cretedBy) {
		this.cretedBy = cretedBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "updated_by")
	public ImsUsers getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(ImsUsers updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	@Column(name = "is_active")
	public Boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

}
