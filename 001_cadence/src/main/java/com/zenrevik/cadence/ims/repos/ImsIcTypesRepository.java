/*
 * Spring Data CRUD repository for IC types. It offers derived lookups and existence checks by id
 * or type name, plus a DTO listing that can be filtered by the enable flag.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IcTypesDTO;
import com.zenrevik.cadence.ims.model.ImsIcTypes;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIcTypesRepository extends CrudRepository<ImsIcTypes, Integer> {
	ImsIcTypes findByIcTypeId(Integer icTypeId);

	ImsIcTypes findByIcType(String icType);

	boolean existsByIcType(String icType);

	boolean existsByIcTypeId(Integer icTypeId);

	/**
	 * A null enable lists all types; otherwise only those whose flag equals it.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcTypesDTO(ic.icTypeId, ic.icType, ic.description, ic.enable)"
			+ " FROM ImsIcTypes ic where (:enable is null or ic.enable = :enable)")
	List<IcTypesDTO> getIcTypesList(@Param("enable") Boolean enable);

}
