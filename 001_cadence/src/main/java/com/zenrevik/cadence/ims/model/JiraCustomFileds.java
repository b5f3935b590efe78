/*
 * Maps each row of jira_custom_fields to a field name, with field_id assigned by the database on
 * insert.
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
 * A Jira custom field added to every new Jira project.
 */
@Entity
@Table(name = "jira_custom_fields")
public class JiraCustomFileds implements Serializable {

	private static final long serialVersionUID = 6650812096305478512L;

	/**
	 * Null until the field is first saved.
	 */
	private Integer fieldId;
	private String fieldName;

	public JiraCustomFileds() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "field_id", unique = true, nullable = false)
	public Integer getFieldId() {
		return this.fieldId;
	}

	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * Optional, up to 255 characters and not unique, so a null name or a repeated name is accepted
	 * when saved.
	 */
	@Column(name = "field_name", length = 255)
	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

}
