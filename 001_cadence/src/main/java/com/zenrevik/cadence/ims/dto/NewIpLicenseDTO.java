package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a new IP license kind. Both fields must be non-null and 1 to 50 characters long.
 */
public class NewIpLicenseDTO {

	@NotNull(message = "lic.type.empty")
	@Size(min = 1, max = 50, message = "lic.type.size")
	private String licType;

	@NotNull(message = "lic.name.empty")
	@Size(min = 1, max = 50, message = "lic.name.size")
	private String licName;

	public String getLicType() {
		return licType;
	}

	public void setLicType(String licType) {
		this.licType = licType;
	}

	public String getLicName() {
		return licName;
	}

	public void setLicName(String licName) {
		this.licName = licName;
	}
}
