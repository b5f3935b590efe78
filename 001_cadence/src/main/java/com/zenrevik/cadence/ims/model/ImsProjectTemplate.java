/*
 * Maps ims_project_template rows: a template name and key grouped under a project type string. All
 * three are plain nullable strings, so finding templates by type is a string match on
 * project_type.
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
 * A Jira project template offered when a project of the given type is created; templateKey is
 * the Jira project template key.
 */
@Entity
@Table(name = "ims_project_template")
public class ImsProjectTemplate implements Serializable {

	private static final long serialVersionUID = -5710226391764035128L;

	private Integer templateId;
	private String templateName;
	private String templateKey;
	private String projectType;

	public ImsProjectTemplate() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "template_id", unique = true, nullable = false)
	public Integer getTemplateId() {
		return this.templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	@Column(name = "template_name", length = 100)
	public String getTemplateName() {
		return this.templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * The key may be up to 255 characters, longer than the 100 allowed for the name and the type.
	 */
	@Column(name = "template_key", length = 255)
	public String getTemplateKey() {
		return this.templateKey;
	}

	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}

	/**
	 * projectType is neither an association nor an enum. Any string can be stored and no
	 * uniqueness applies, so one type can have several templates.
	 */
	@Column(name = "project_type", length = 100)
	public String getProjectType() {
		return this.projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

}
