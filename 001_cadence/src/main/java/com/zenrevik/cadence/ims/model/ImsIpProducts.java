/*
 * Maps one row of ims_ip_products through JPA property access. Both flags are boxed Booleans that
 * can be null, the audit users are raw Integer ids, and the dates are longs. ImsIpProjectMapping
 * holds an eager reference to this entity through product_id.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * This class maintains the IP product types. Products, nodes and projects are joined through
 * ImsIpProjectMapping.
 */
@Entity
@Table(name = "ims_ip_products")
public class ImsIpProducts implements Serializable {

	private static final long serialVersionUID = 3920466121843127790L;

	private Integer productId;
	private String productType;
	private String path;
	private String description;
	/**
	 * Boxed, so a product whose flag was never set reads as null, and queries testing enable=1
	 * leave it out.
	 */
	private Boolean enable;
	/**
	 * Like enable, this flag is boxed and reads as null until a value is stored.
	 */
	private Boolean customProductGroup;
	private Integer createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;

	public ImsIpProducts() {
		//Default Constructor
	}

	/**
	 * The identity column assigns productId on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "product_id", unique = true, nullable = false)
	public Integer getProductId() {
		return this.productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * product_type is required and may hold up to 300 characters. The path below is sized to 200.
	 */
	@Column(name = "product_type", nullable = false, length = 300)
	public String getProductType() {
		return this.productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	@Column(name = "path", length = 200)
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The getter uses the get-prefix because the JavaBeans is-prefix covers only primitive
	 * boolean. A Boolean property needs a get accessor to be found.
	 */
	@Column(name = "enable")
	public Boolean getEnable() {
		return this.enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	@Column(name = "custom_product_group")
	public Boolean getCustomProductGroup() {
		return this.customProductGroup;
	}

	public void setCustomProductGroup(Boolean customProductGroup) {
		this.customProductGroup = customProductGroup;
	}

	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * The dates are primitive longs that save 0 when unset. The boxed user ids beside them save
	 * null.
	 */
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
