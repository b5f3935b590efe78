/*
 * JPA entity for the ims_country table: a generated key, an optional code of up to 10 characters,
 * a required name of up to 100, an optional dial code of up to 20 and a many-to-one link to
 * ImsRegions through region_id. The getters carry the mapping, so JPA accesses the entity through
 * its properties.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A country with its code, telephone dial code and region.
 */
@Entity
@Table(name = "ims_country")
public class ImsCountry implements Serializable {

	private static final long serialVersionUID = 2791366155367412389L;

	private Integer countryId;
	private String countryCode;
	private String countryName;
	private String dialCode;
	private ImsRegions region;

	public ImsCountry() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "country_id", unique = true, nullable = false)
	public Integer getCountryId() {
		return this.countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	@Column(name = "country_code", length = 10)
	public String getCountryCode() {
		return this.countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@Column(name = "country_name", nullable = false, length = 100)
	public String getCountryName() {
		return this.countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	@Column(name = "dial_code", length = 20)
	public String getDialCode() {
		return this.dialCode;
	}

	public void setDialCode(String dialCode) {
		this.dialCode = dialCode;
	}

	/**
	 * Eager fetch loads the region whenever the country is loaded, so getRegion can be used after
	 * the session ends. A null region_id leaves this property null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "region_id")
	public ImsRegions getRegion() {
		return this.region;
	}

	public void setRegion(ImsRegions region) {
		this.region = region;
	}

}
