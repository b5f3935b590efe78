/*
 * Reads ImsIpLicense rows keyed by integer id: single lookups by id, name or license code,
 * existence checks by name or by type, and an unfiltered list of every license.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIpLicense;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpLicenseRepository extends CrudRepository<ImsIpLicense, Integer> {
	ImsIpLicense findByLicenseId(Integer licenseId);
	
	ImsIpLicense findByLicenseName(String licenseName);
	
	@Query("select licenses from ImsIpLicense licenses")
	List<ImsIpLicense> getLicenseList();

	boolean existsByLicenseName(String licenseName);
	
	boolean existsByLicenseType(String licenseType);
	
	/**
	 * Returns the whole license entity matched on licenseCode, or null when no row has that code.
	 */
	@Query("select licenses from ImsIpLicense licenses where licenses.licenseCode = :licenseCode")
	ImsIpLicense getIpLicenseId(@Param("licenseCode") String licenseCode);
}
