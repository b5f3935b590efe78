/*
 * Reads address rows: all of them, one by id as an entity or as an AddressDTO carrying its country
 * name, or one by exact field match.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.AddressDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsAddressRepository extends CrudRepository<ImsAddress, Integer> {
    @Query("SELECT imsAddress FROM ImsAddress imsAddress")
    List<ImsAddress> getAddressesList();

	ImsAddress findByAddressId(Integer addressId);

	/**
	 * Returns null when no address has the id.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.AddressDTO(imsAddress.addressId,imsAddress.address1,imsAddress.address2,imsAddress.city,imsAddress.pin, imsAddress.state.country.countryName) FROM ImsAddress imsAddress where imsAddress.addressId = :id")
	AddressDTO getAddressById(@Param("id") Integer id);

	/**
	 * Every field is compared with =, so a null argument matches no row, even a row whose column
	 * is null. Several matches make Spring Data throw.
	 */
	@Query("SELECT imsAddress FROM ImsAddress imsAddress WHERE imsAddress.address1=:address1 AND imsAddress.address2=:address2 AND imsAddress.city=:city AND imsAddress.pin=:pin AND imsAddress.state.country.countryName = :country")
	ImsAddress getAddress(@Param("address1") String address1, @Param("address2") String address2, @Param("city") String city, @Param("pin") String pin, @Param("country") String country);

}
