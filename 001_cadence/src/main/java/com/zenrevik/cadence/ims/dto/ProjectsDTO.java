/*
 * Holds a project type string, a path and a creation date.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.Date;

public class ProjectsDTO {
	
	private String projectType;
	private String path;
	private Date dateCreated;

	
	/**
	 * Declaring this constructor removes the implicit no-arg one, so binders that need a default
	 * constructor cannot create this class.
	 */
	public ProjectsDTO(String projectName, String productPath, Date dateCreated) {
		this.projectType = projectName;
		this.path = productPath;
		this.dateCreated = dateCreated;
		
	}


	/**
	 * Bean property names come from the accessors, projectName and productPath, not from the
	 * fields projectType and path.
	 */
	public String getProjectName() {
		return projectType;
	}


	public void setProjectName(String projectName) {
		this.projectType = projectName;
	}


	public String getProductPath() {
		return path;
	}


	public void setProductPath(String productPath) {
		this.path = productPath;
	}


	public Date getDateCreated() {
		return dateCreated;
	}


	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	
}
