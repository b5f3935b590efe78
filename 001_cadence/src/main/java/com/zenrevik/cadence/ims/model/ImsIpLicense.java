/*
 * Maps ims_ip_license rows to a JPA entity, each holding a license type with an optional name and
 * code and a creation stamp. All state is accessed through the getters because @Id is on
 * getLicenseId. Both the table-level unique constraint and unique = true on license_type keep
 * license types distinct, so inserting a second row with the same type fails.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "ims_ip_license", uniqueConstraints = @UniqueConstraint(columnNames = { "license_type" }))
public class ImsIpLicense implements Serializable {

	private static final long serialVersionUID = 4871926451729625389L;
	private Integer licenseId;
	// Primitive, so a license never given a date stores 0.
	private long dateCreated;
	private String licenseType;
	private String licenseName;
	private String licenseCode;

	public ImsIpLicense() {
		//Default Constructor
	}

	// Sets only the id. Every other field keeps its default, so licenseType is null.
	public ImsIpLicense(Integer licenseId) {
		this.licenseId = licenseId;
	}

	public ImsIpLicense(Integer licenseId, long dateCreated, String licenseType, String licenseName,
			String licenseCode) {
		this.licenseId = licenseId;
		this.dateCreated = dateCreated;
		this.licenseType = licenseType;
		this.licenseName = licenseName;
		this.licenseCode = licenseCode;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "license_id", unique = true, nullable = false)
	public Integer getLicenseId() {
		return this.licenseId;
	}

	public void setLicenseId(Integer licenseId) {
		this.licenseId = licenseId;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	// Required and unique: it must be set before persisting, and a duplicate value is refused on
	// insert.
	@Column(name = "license_type", unique = true, nullable = false, length = 50)
	public String getLicenseType() {
		return this.licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	@Column(name = "license_Name", length = 50)
	public String getLicenseName() {
		return licenseName;
	}

	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}

	@Column(name = "license_code", length = 50)
	public String getLicenseCode() {
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}

}
