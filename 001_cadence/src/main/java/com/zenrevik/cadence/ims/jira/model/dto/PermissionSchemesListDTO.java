/*
 * Wraps the permissionSchemes array from JSON, skipping other keys on read and omitting the list
 * on write when it is null. If the key is absent, the getter returns null, not an empty list.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PermissionSchemesListDTO {

	private List<PermissionSchemeDTO> permissionSchemes;

	public List<PermissionSchemeDTO> getPermissionSchemes() {
		return permissionSchemes;
	}

	public void setPermissionSchemes(List<PermissionSchemeDTO> permissionSchemes) {
		this.permissionSchemes = permissionSchemes;
	}

}
