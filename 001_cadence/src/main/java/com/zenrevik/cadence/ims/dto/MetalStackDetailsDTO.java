/*
 * Describes a metal stack: its name, an enabled flag, project, node, user and id. The name carries
 * Bean Validation rules, and null fields are omitted from JSON.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MetalStackDetailsDTO {

	/**
	 * When validated, a null name fails NotNull. An empty string fails Size because its length 0
	 * is below min 1, and a 101-character name fails the max of 100.
	 */
	@NotNull(message = "product.type.empty")
	@Size(min = 1, max = 100, message = "metalstack.type.size")
	private String metalStackName;
	/**
	 * A primitive boolean defaults to false and can never be null, so NON_NULL never drops it from
	 * the output.
	 */
	private boolean enable;
	private String ipProject;
	private String node;
	private String userName;
	private Integer metalStackId;
	
	
	public MetalStackDetailsDTO() {

	}

	/**
	 * The projectName argument is stored in ipProject. userName is not set here and stays null, so
	 * it is absent from the JSON unless set later.
	 */
	public MetalStackDetailsDTO(Integer metalStackId,String metalStackName, String node, String projectName, boolean enable) {
		super();
		this.metalStackId = metalStackId;
		this.metalStackName = metalStackName;
		this.node = node;
		this.ipProject = projectName;
		this.enable = enable;
	}

	public String getMetalStackName() {
		return metalStackName;
	}

	public void setMetalStackName(String metalStackName) {
		this.metalStackName = metalStackName;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getIpProject() {
		return ipProject;
	}

	public void setIpProject(String ipProject) {
		this.ipProject = ipProject;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getMetalStackId() {
		return metalStackId;
	}

	public void setMetalStackId(Integer metalStackId) {
		this.metalStackId = metalStackId;
	}

	
	
}
