/*
 * Reads countries through JPQL and translates between country ids, names and region names for the
 * caller. Methods returning a Set collapse repeated values, so two countries in the same region
 * yield one region name. getCountriesList builds one DTO per country, including its region name
 * and dial code.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CountryDTO;
import com.zenrevik.cadence.ims.model.ImsCountry;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCountriesRepository extends CrudRepository<ImsCountry, Integer> {

	ImsCountry findByCountryName(String country);

	@Query("select new com.zenrevik.cadence.ims.dto.CountryDTO(c.countryId, c.countryCode, c.countryName, c.region.regionName, c.dialCode) FROM ImsCountry c")
	Set<CountryDTO> getCountriesList();

	@Query("select c.countryName FROM ImsCountry c where c.countryId in (:countryIds)")
	Set<String> getCountryNamesList(@Param("countryIds") List<Integer> countryIds);

	/**
	 * The ids of all matching names come back as a single group_concat string rather than a list,
	 * for example "3,7" for two matching countries. An unknown name simply adds nothing to the
	 * string.
	 */
	@Query("select group_concat(c.countryId) FROM ImsCountry c where c.countryName in (:countryNames)")
	String getCountryIds(@Param("countryNames") List<String> countryNames);

	@Query("select c.region.regionName FROM ImsCountry c where c.countryId in (:countryIds)")
	Set<String> getRegionNamesList(@Param("countryIds") List<Integer> countryIds);
}
