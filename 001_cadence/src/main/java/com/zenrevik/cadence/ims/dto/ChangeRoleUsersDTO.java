/*
 * Request body for changing the role of one or more customers. Validation requires a customer list
 * and a role name of at least one character. The other fields are optional: default projects,
 * comments, the previous role, and a map from a key to projects that were not assigned. NON_NULL
 * drops unset fields on output.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.ListNotEmpty;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ChangeRoleUsersDTO 
{
	/**
	 * Both constraints report the same key, so a null list and a list rejected by ListNotEmpty
	 * give the same message.
	 */
	@NotNull(message = "user.customers.empty")
	@ListNotEmpty(message = "user.customers.empty")
	private List<String> customers;
	
	@NotNull(message = "user.roleName.empty")
	@Size(min=1, message = "user.roleName.empty")
	private String roleName;
	
	private List<String> defaultProjects;
	/**
	 * This field is package-private and starts as an empty map, so it is null only if set to null.
	 * NON_NULL does not drop an empty map, so it is written as {}.
	 */
	HashMap<String, List<String>> notAssignedProjects = new HashMap<>();
	private String comments;
	private String custOldRole;
	
	public ChangeRoleUsersDTO() {
	}
	
	/**
	 * customers stays null, so an instance built this way would fail validation as it stands.
	 */
	public ChangeRoleUsersDTO(String roleName, String custOldRole) {
		this.roleName = roleName;
		this.custOldRole = custOldRole;
	}

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<String> getDefaultProjects() {
		return defaultProjects;
	}

	public void setDefaultProjects(List<String> defaultProjects) {
		this.defaultProjects = defaultProjects;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCustOldRole() {
		return custOldRole;
	}

	public void setCustOldRole(String custOldRole) {
		this.custOldRole = custOldRole;
	}

	public HashMap<String, List<String>> getNotAssignedProjects() {
		return notAssignedProjects;
	}

	public void setNotAssignedProjects(HashMap<String, List<String>> notAssignedProjects) {
		this.notAssignedProjects = notAssignedProjects;
	}
}
