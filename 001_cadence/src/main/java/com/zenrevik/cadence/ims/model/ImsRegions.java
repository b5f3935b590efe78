/*
 * Maps ims_regions rows, each a generated id and a required region name.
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
 * A world region grouping countries.
 */
@Entity
@Table(name = "ims_regions")
public class ImsRegions implements Serializable {

	private static final long serialVersionUID = -1536000542917346140L;

	private Integer regionId;
	private String regionName;

	public ImsRegions() {
	}

	/**
	 * IDENTITY generation: regionId is null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "region_id", unique = true, nullable = false)
	public Integer getRegionId() {
		return this.regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	/**
	 * Required and up to 100 characters, but not unique here, so two regions may share a name.
	 */
	@Column(name = "region_name", nullable = false, length = 100)
	public String getRegionName() {
		return this.regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

}
