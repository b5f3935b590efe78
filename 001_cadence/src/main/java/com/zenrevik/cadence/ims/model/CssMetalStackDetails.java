/*
 * Maps one row of css_metalstack_details: a named metal stack tied to a node and an IP project,
 * with who created it and audit fields. The mapping annotations sit on the getters, so JPA reads
 * and writes state through these getters and setters, not the fields. The node, the project and
 * the creating user are all loaded eagerly with each row.
 */
package com.zenrevik.cadence.ims.model;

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
 * This table stores details of css metalstack operations.
 * This table is mapped to CssMetalStackDetails Object.
 */

@Entity
@Table(name = "css_metalstack_details")
public class CssMetalStackDetails {
	
	private Integer ipMetalStackId;
	private ImsNodes imsNodes;
	private ImsIpProjects imsIpProjects;
	private String metalStackName;
	private ImsUsers createdBy;
	private long dateCreated;
	private Integer updatedBy;
	private long dateUpdated;
	private Boolean enable;
	private boolean common;
	
	/**
	 * The database assigns the key from an identity column on insert, so it stays null until the
	 * row is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="metalstack_id", unique=true, nullable=false)
	public Integer getIpMetalStackId() {
		return ipMetalStackId;
	}
	public void setIpMetalStackId(Integer ipMetalStackId) {
		this.ipMetalStackId = ipMetalStackId;
	}
	/**
	 * Only MERGE cascades, so merging this record also merges changes on the attached node, but
	 * persisting it does not insert a node that was never saved.
	 */
	@ManyToOne(targetEntity = ImsNodes.class, cascade=CascadeType.MERGE, fetch=FetchType.EAGER)
	@JoinColumn(name = "node_id")
	public ImsNodes getImsNodes() {
		return imsNodes;
	}
	public void setImsNodes(ImsNodes imsNodes) {
		this.imsNodes = imsNodes;
	}
	@ManyToOne(targetEntity =ImsIpProjects.class, cascade=CascadeType.MERGE, fetch=FetchType.EAGER)
	@JoinColumn(name = "ip_project_id")
	public ImsIpProjects getImsIpProjects() {
		return imsIpProjects;
	}
	public void setImsIpProjects(ImsIpProjects imsIpProjects) {
		this.imsIpProjects = imsIpProjects;
	}
	/**
	 * The name must be unique across the whole table, not per node or project, and at most 100
	 * characters, so a duplicate fails at insert.
	 */
	@Column(name="metalstack_name", unique = true, nullable = false, length = 100)
	public String getMetalStackName() {
		return metalStackName;
	}
	public void setMetalStackName(String metalStackName) {
		this.metalStackName = metalStackName;
	}
	/**
	 * A creating user is required, and no cascade is declared, so that user must already exist and
	 * is never saved along with this record.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="created_by", nullable=false)
	public ImsUsers getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
	}
	/**
	 * Both dates are primitive longs, so a date never set is stored as 0, not null.
	 */
	@Column(name = "date_created", length = 10)
	public long getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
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
	/**
	 * The wrapper Boolean can be null, while the primitive common below defaults to false when
	 * never set.
	 */
	@Column(name = "enable")
	public Boolean getEnable() {
		return enable;
	}
	public void setEnable(Boolean enable) {
		this.enable = enable;
	}
	@Column(name = "is_common")
	public boolean isCommon() {
		return common;
	}
	public void setCommon(boolean common) {
		this.common = common;
	}

}
