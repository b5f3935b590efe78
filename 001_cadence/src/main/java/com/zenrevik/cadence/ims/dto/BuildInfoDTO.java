/*
 * Holds a version string and a role name, set together by the constructor. There is no no-argument
 * constructor.
 */
package com.zenrevik.cadence.ims.dto;

public class BuildInfoDTO {

	private String version;
	private String role;

	public BuildInfoDTO(String version, String role) {
		this.version = version;
		this.role = role;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
