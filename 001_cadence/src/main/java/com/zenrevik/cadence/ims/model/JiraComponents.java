/*
 * Maps each row of jira_components to a component name and its lead, with component_id assigned by
 * the database on insert.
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
 * A component added to every new Jira project, with the user who leads it.
 */
@Entity
@Table(name = "jira_components")
public class JiraComponents implements Serializable {

	private static final long serialVersionUID = -1849316625001428803L;

	private Integer componentId;
	private String componentName;
	private String componentLead;

	public JiraComponents() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "component_id", unique = true, nullable = false)
	public Integer getComponentId() {
		return this.componentId;
	}

	public void setComponentId(Integer componentId) {
		this.componentId = componentId;
	}

	/**
	 * Optional and up to 255 characters, with no uniqueness, so the same name can appear in two
	 * rows.
	 */
	@Column(name = "component_name", length = 255)
	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * Held as text of up to 100 characters, not as a link to a user row, so nothing here checks
	 * that the lead exists.
	 */
	@Column(name = "component_lead", length = 100)
	public String getComponentLead() {
		return this.componentLead;
	}

	public void setComponentLead(String componentLead) {
		this.componentLead = componentLead;
	}

}
