/*
 * Maps one row of ims_ip_project_mapping through JPA property access, keyed by the embedded
 * ImsIpProjectMappingId. Reading a row loads its project, product and node eagerly. The key is
 * composite, so each project, product and node combination can exist only once. To create a
 * mapping, a caller must build the id with all three values, because the reference setters alone
 * do not fill the key.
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
 * This table maps a project to a product and a node, with the state of that combination.
 * isActive is 0 for a new mapping; queries treat 2 and above as listed for IP requests and 3 as
 * shown in the catalog.
 */
@Entity
@Table(name = "ims_ip_project_mapping")
public class ImsIpProjectMapping implements Serializable {

	private static final long serialVersionUID = -1528904475127733619L;

	private ImsIpProjectMappingId id;
	private ImsIpProjects imsIpProjects;
	private ImsIpProducts imsIpProducts;
	private ImsNodes imsNodes;
	private String description;
	/**
	 * This is boxed, so a mapping saved without a state holds null. A null state matches neither
	 * the listed rule nor the catalog rule.
	 */
	private Integer isActive;
	private String sapCode;
	/**
	 * customIP is boxed and may be null. enableAutoRefresh below is primitive and saves false when
	 * unset.
	 */
	private Boolean customIP;
	private boolean enableAutoRefresh;
	private Integer createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIpProjectMapping() {
		//Default Constructor
	}

	/**
	 * The override names must match the property names of ImsIpProjectMappingId.
	 */
	@EmbeddedId
	@AttributeOverrides({
			// An override takes precedence over the @Column on the embeddable's getter, so these
			// three lines decide the key column names and their not-null rule.
			@AttributeOverride(name = "ipProjectId", column = @Column(name = "ip_project_id", nullable = false)),
			@AttributeOverride(name = "productId", column = @Column(name = "product_id", nullable = false)),
			@AttributeOverride(name = "nodeId", column = @Column(name = "node_id", nullable = false)) })
	public ImsIpProjectMappingId getId() {
		return this.id;
	}

	public void setId(ImsIpProjectMappingId id) {
		this.id = id;
	}

	/**
	 * The three references share their columns with the id and are read-only. The id decides which
	 * project, product and node the row belongs to.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_project_id", nullable = false, insertable = false, updatable = false)
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	/**
	 * product_id is not updatable through this reference. Replacing the product without changing
	 * the id leaves the stored product_id unchanged.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "product_id", nullable = false, insertable = false, updatable = false)
	public ImsIpProducts getImsIpProducts() {
		return this.imsIpProducts;
	}

	public void setImsIpProducts(ImsIpProducts imsIpProducts) {
		this.imsIpProducts = imsIpProducts;
	}

	/**
	 * The node works the same way: only the id's nodeId reaches the node_id column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "node_id", nullable = false, insertable = false, updatable = false)
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The get-prefix on isActive makes the JPA property name isActive.
	 */
	@Column(name = "is_active")
	public Integer getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}

	@Column(name = "sap_code")
	public String getSapCode() {
		return this.sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	/**
	 * By JavaBeans decapitalizing, getCustomIP names the property customIP.
	 */
	@Column(name = "custom_ip")
	public Boolean getCustomIP() {
		return this.customIP;
	}

	public void setCustomIP(Boolean customIP) {
		this.customIP = customIP;
	}

	@Column(name = "enable_auto_refresh")
	public boolean getEnableAutoRefresh() {
		return this.enableAutoRefresh;
	}

	public void setEnableAutoRefresh(boolean enableAutoRefresh) {
		this.enableAutoRefresh = enableAutoRefresh;
	}

	/**
	 * The audit ids are boxed and may be null. The dates are primitives defaulting to 0.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 11)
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

	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

}
