/*
 * Maps ims_projects_groups_mapping: one row per project name, holding its group list as a single
 * text value.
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
 * The Jira groups (comma-separated) that a Jira project is shared with.
 */
@Entity
@Table(name = "ims_projects_groups_mapping")
public class ImsProjectsGroupsMapping implements Serializable {

	private static final long serialVersionUID = 3849102365872216093L;

	private Integer groupId;
	private String projectName;
	private String groupName;

	public ImsProjectsGroupsMapping() {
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

	/**
	 * Declared unique, so each project name has at most one row, and a second insert with the same
	 * name is rejected by the database.
	 */
	@Column(name = "project_name", unique = true, length = 255)
	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * The whole comma-separated list is one TEXT value. Adding a group means rewriting the string,
	 * for example "a,b" becomes "a,b,c".
	 */
	@Column(name = "group_name", columnDefinition = "TEXT")
	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
