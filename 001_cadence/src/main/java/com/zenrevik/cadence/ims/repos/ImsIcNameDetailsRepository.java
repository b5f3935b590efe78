/*
 * Spring Data CRUD repository for IC name records, each linked to an IC type. It offers derived
 * lookups and existence checks by id or name. It also has two JPQL projections into
 * IcNameDetailsDTO that carry the type name from the linked ImsIcTypes.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIcNameDetailsRepository extends CrudRepository<ImsIcNameDetails, Integer> {
	ImsIcNameDetails findByIcId(Integer icId);

	ImsIcNameDetails findByIcName(String icName);

	boolean existsByIcName(String icName);

	boolean existsByIcId(Integer icId);

	/**
	 * A null enable returns every IC; true or false keeps only ICs with that flag.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcNameDetailsDTO(ic.icId, ic.imsIcType.icType, ic.icName, ic.description,"
			+ " ic.enable) FROM ImsIcNameDetails ic where (:enable is null or ic.enable = :enable)")
	List<IcNameDetailsDTO> getIcNameDetails(@Param("enable") Boolean enable);

	/**
	 * The path ic.imsIcType is an inner join, so an IC without a type yields null.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcNameDetailsDTO(ic.icId,"
			+ "ic.imsIcType.icType, ic.icName, ic.description, "
			+ "ic.enable) from ImsIcNameDetails ic where ic.icId = :icId")
	IcNameDetailsDTO getIcNameById(@Param("icId") Integer icId);

}
