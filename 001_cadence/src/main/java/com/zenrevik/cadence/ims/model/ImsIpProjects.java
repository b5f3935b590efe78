/*
 * Maps ims_ip_projects rows to a JPA entity that forms a tree. Each project may point to one
 * parent project and lists the projects that point back to it. The parent link is the owning side
 * of the shared parent_id column and the sub-project list is its inverse. All state moves through
 * the getters because @Id sits on getIpProjectId.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * This class maintains the IP project types along with their parent and
 * sub-projects.
 *
 */
@Entity
@Table(name = "ims_ip_projects")
public class ImsIpProjects implements Serializable {

	private static final long serialVersionUID = -7636875068955498367L;

	private Integer ipProjectId;
	private String projectType;
	private Integer createdBy;
	private long dateCreated;
	private String path;


	/**
	 * Null for a top-level project; when the entity is saved, only this field decides what goes
	 * into parent_id.
	 */
	private ImsIpProjects parent;
	/**
	 * Starts as an empty list, so a new project returns no children instead of null; the setter
	 * can still replace it with any list, null included.
	 */
	private List<ImsIpProjects> subProjects = new ArrayList<>();

	public ImsIpProjects() {
		//Default Constructor
	}

	public ImsIpProjects(Integer ipProjectId, String projectType, Integer createdBy, long dateCreated, String path) {
		super();
		this.ipProjectId = ipProjectId;
		this.projectType = projectType;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
		this.path = path;
	}

	/**
	 * The id stays null on a new project until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ip_project_id", unique = true, nullable = false)
	public Integer getIpProjectId() {
		return this.ipProjectId;
	}

	public void setIpProjectId(Integer ipProjectId) {
		this.ipProjectId = ipProjectId;
	}

	@Column(name = "project_type", nullable = false, length = 300)
	public String getProjectType() {
		return this.projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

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

	@Column(name = "path", length = 200)
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * No fetch type is given, so the JPA default for many-to-one, eager, applies and loading a
	 * project also loads its whole chain of parents.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_id")
	public ImsIpProjects getParent() {
		return parent;
	}

	public void setParent(ImsIpProjects parent) {
		this.parent = parent;
	}

	/**
	 * The rows whose parent_id equals this project's id, so this list and getParent read the same
	 * parent_id column from opposite ends (the table is not joined to itself as a link table).
	 */
	@OneToMany(mappedBy = "parent")
	public List<ImsIpProjects> getSubProjects() {
		// Adding a child to this list alone changes no row; the child's setParent must also be
		// called for parent_id to be written.
		return subProjects;
	}

	public void setSubProjects(List<ImsIpProjects> subProjects) {
		this.subProjects = subProjects;
	}

}
