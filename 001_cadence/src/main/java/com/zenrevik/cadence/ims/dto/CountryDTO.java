/*
 * Country record for lists and lookups. One constructor fills every field and a shorter one fills
 * only the code and the name.
 */
package com.zenrevik.cadence.ims.dto;

public class CountryDTO {

	private Integer countryId;
	private String countryCode;
	private String countryName;
	private String regionName;
	private String dialCode;

	/**
	 * Parameter order matches field order, ending with region name and then dial code; all but the
	 * id are Strings, so a swap compiles unnoticed.
	 */
	public CountryDTO(Integer countryId, String countryCode, String countryName, String regionName, String dialCode) {
		this.countryId = countryId;
		this.countryCode = countryCode;
		this.countryName = countryName;
		this.regionName = regionName;
		this.dialCode = dialCode;
	}

	public CountryDTO(String countryCode, String countryName) {
		this.countryCode = countryCode;
		this.countryName = countryName;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getDialCode() {
		return dialCode;
	}

	public void setDialCode(String dialCode) {
		this.dialCode = dialCode;
	}
}
