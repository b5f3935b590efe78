/*
 * Describes one node in JSON. The five-argument constructor fills it in full with path,
 * description and enable flag, while the two-argument one sets only id and type. Fields the short
 * form leaves unset stay null and, under NON_NULL, are dropped from the output. projectsList is
 * set only by its setter, so it is absent until a caller fills it.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * A node (technology), with the projects mapped under it when the full tree is built. Null fields
 * are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NodesDTO {

	private Integer nodeId;
	private String nodeType;
	private String path;
	private String description;
	private Boolean enable;
	/**
	 * Null until set; an empty list is not null and is still written as [].
	 */
	private List<ProjectsDTO> projectsList;

	public NodesDTO(Integer nodeId, String nodeType, String path, String description, Boolean enable) {
		this.nodeId = nodeId;
		this.nodeType = nodeType;
		this.path = path;
		this.description = description;
		this.enable = enable;
	}

	public NodesDTO(Integer nodeId, String nodeType) {
		this.nodeId = nodeId;
		this.nodeType = nodeType;
	}

	public Integer getNodeId() {
		return nodeId;
	}

	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public List<ProjectsDTO> getProjectsList() {
		return projectsList;
	}

	public void setProjectsList(List<ProjectsDTO> projectsList) {
		this.projectsList = projectsList;
	}
}
