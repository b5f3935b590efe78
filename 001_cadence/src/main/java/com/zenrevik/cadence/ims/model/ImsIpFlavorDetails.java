/*
 * Maps each row of ims_ip_flavors to a JPA entity holding a flavor's type, path, sap code, status
 * flags, creation and update stamps, and links to one IP project and one node. Because @Id sits on
 * getIpFlavorId, the provider reads and writes every mapped value through the getter and setter
 * pairs rather than the fields, so a new column needs an annotated getter plus a matching setter.
 * ImsIpReleaseDetails refers to rows of this table through its ip_category_id join column.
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

/**
 * This class maintains IP flavor details like flavor_type, path, project,
 * node, sap_code.............
 *
 */
@Entity
@Table(name = "ims_ip_flavors")
public class ImsIpFlavorDetails implements Serializable {

	private static final long serialVersionUID = 4535348625452020193L;

	private Integer ipFlavorId;
	private String flavorType;
	private Integer createdBy;
	/**
	 * Primitive long, so a flavor never given a date writes 0 rather than NULL; dateUpdated
	 * behaves the same way.
	 */
	private long dateCreated;
	private String flavorPath;
	private ImsIpProjects imsIpProjects;
	private ImsNodes imsNodes;
	/**
	 * A plain integer, not a mapped association, so the provider neither loads nor checks the row
	 * it refers to.
	 */
	private Integer parentId;
	/**
	 * Boxed Boolean, so getEnable can return null and callers that unbox it must check first.
	 */
	private Boolean enable;
	private Integer updatedBy;
	private long dateUpdated;
	/**
	 * Exposed through isSegregated and setSegregated, so the JPA property name is segregated while
	 * the column stays is_segregated.
	 */
	private boolean isSegregated;
	private String qualificationStatus;
	private String sapCode;
	/**
	 * Stored in the custom_product column; being primitive, it always has a value for that
	 * column's not-null rule, false by default.
	 */
	private boolean customFlavor;


	public ImsIpFlavorDetails() {
		//Default Constructor
	}

	/**
	 * Fills only the identity, creation and link fields. Enable, sapCode and the other remaining
	 * fields keep their defaults of null, false or 0, so sapCode still has to be set before
	 * persisting.
	 */
	public ImsIpFlavorDetails(Integer ipFlavorId, String flavorType, Integer createdBy, long dateCreated,
			String flavorPath, ImsIpProjects imsIpProjects, ImsNodes imsNodes, Integer parentId) {
		super();
		this.ipFlavorId = ipFlavorId;
		this.flavorType = flavorType;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
		this.flavorPath = flavorPath;
		this.imsIpProjects = imsIpProjects;
		this.imsNodes = imsNodes;
		this.parentId = parentId;
	}

	/**
	 * With IDENTITY the id stays null on a new flavor until the insert returns the key the
	 * database generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ip_flavor_id", unique = true, nullable = false)
	public Integer getIpFlavorId() {
		return this.ipFlavorId;
	}

	public void setIpFlavorId(Integer ipFlavorId) {
		this.ipFlavorId = ipFlavorId;
	}

	@Column(name = "flavor_type", length = 200)
	public String getFlavorType() {
		return this.flavorType;
	}

	public void setFlavorType(String flavorType) {
		this.flavorType = flavorType;
	}

	@Column(name = "created_by", length = 30)
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 10)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "path", length = 200)
	public String getFlavorPath() {
		return flavorPath;
	}

	public void setFlavorPath(String flavorPath) {
		this.flavorPath = flavorPath;
	}

	/**
	 * Eager loading brings the project in with every flavor read, and MERGE cascading means
	 * merging a detached flavor also merges the project state it carries.
	 */
	@ManyToOne(targetEntity = ImsIpProjects.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return this.imsIpProjects;
	}

	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}

	/**
	 * Same fetch and cascade rules as the project link, joined through node_id.
	 */
	@ManyToOne(targetEntity = ImsNodes.class, cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return this.imsNodes;
	}

	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}

	@Column(name = "parent_id")
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	@Column(name = "enable")
	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	@Column(name = "updated_by", length = 30)
	public Integer getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Column(name = "date_updated", length = 10)
	public long getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	@Column(name = "is_segregated")
	public boolean isSegregated() {
		return isSegregated;
	}

	public void setSegregated(boolean isSegregated) {
		this.isSegregated = isSegregated;
	}

	@Column(name = "qualification_status")
	public String getQualificationStatus() {
		return qualificationStatus;
	}

	public void setQualificationStatus(String qualificationStatus) {
		this.qualificationStatus = qualificationStatus;
	}

	/**
	 * Declared not null, so a flavor must get a sap code before it is persisted.
	 */
	@Column(name = "sap_code", length = 200, nullable = false)
	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	@Column(name = "custom_product", nullable = false)
	public boolean isCustomFlavor() {
		return customFlavor;
	}

	public void setCustomFlavor(boolean customFlavor) {
		this.customFlavor = customFlavor;
	}

}
