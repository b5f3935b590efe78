/*
 * Maps ims_project_assignee_types, a lookup table in which each assignee type has a name and a
 * description. It has no relationships and no declared constructors, so JPA uses the implicit
 * no-argument constructor and the setters.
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
 * ImsProjectAssigneeType class.
 */
@Entity
@Table(name = "ims_project_assignee_types")
public class ImsProjectAssigneeType implements Serializable {

	private static final long serialVersionUID = 1159971718987363714L;

	private Integer assigneeTypeId;
	private String assigneeType;
	private String assigneeTypeDescription;

	/**
	 * The database generates this key through its identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "assignee_type_id", unique = true, nullable = false)
	public Integer getAssigneeTypeId() {
		return assigneeTypeId;
	}

	public void setAssigneeTypeId(Integer assigneeTypeId) {
		this.assigneeTypeId = assigneeTypeId;
	}
	
	/**
	 * Both text columns are nullable and capped at 255 characters.
	 */
	@Column(name = "assignee_type", length = 255)
	public String getAssigneeType() {
		return assigneeType;
	}

	public void setAssigneeType(String assigneeType) {
		this.assigneeType = assigneeType;
	}

	@Column(name = "assignee_type_description" , length = 255)
	public String getAssigneeTypeDescription() {
		return assigneeTypeDescription;
	}

	public void setAssigneeTypeDescription(String assigneeTypeDescription) {
		this.assigneeTypeDescription = assigneeTypeDescription;
	}
}
