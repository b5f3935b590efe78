/*
 * Maps each row of jira_project_roles to a role name and an optional group name, with
 * project_role_id assigned by the database on insert.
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
 * A Jira project role given to a group on every new Jira project; with no group name, the
 * project's own group takes the role.
 */
@Entity
@Table(name = "jira_project_roles")
public class JiraProjectRoles implements Serializable {

	private static final long serialVersionUID = 2236987147410725661L;

	private Integer projectRoleId;
	private String roleName;
	private String groupName;

	public JiraProjectRoles() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "project_role_id", unique = true, nullable = false)
	public Integer getProjectRoleId() {
		return this.projectRoleId;
	}

	public void setProjectRoleId(Integer projectRoleId) {
		this.projectRoleId = projectRoleId;
	}

	/**
	 * Not unique, so one role can be listed several times, once per group.
	 */
	@Column(name = "role_name", length = 100)
	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Plain text, not a link to any group table, so a misspelled group name is stored as given.
	 */
	@Column(name = "group_name", length = 255)
	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
