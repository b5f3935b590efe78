/*
 * Paging repository over the links between a customer and an IC name, building IcNameDetailsDTO
 * objects through constructors of four, six and five arguments.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerICsMapping;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerICsMappingRepository extends PagingAndSortingRepository<ImsCustomerICsMapping, Integer> {

	Optional<ImsCustomerICsMapping> findById(Integer i);

	/**
	 * The joins are written as left outer joins, but the where conditions on ic.icId and
	 * cust.customerId keep only rows where both the IC and the customer exist. No match returns
	 * null.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcNameDetailsDTO(icNameMap.id,"
			+ " ic.icName, cust.userName, ic.enable) FROM ImsCustomerICsMapping icNameMap left outer join icNameMap.imsIcName ic"
			+ " left outer join icNameMap.customer cust where ic.icId = :icId and cust.customerId = :customerId ")
	IcNameDetailsDTO getIcByCustomer(@Param("customerId") Integer customerId, @Param("icId") Integer icId);
	
	/**
	 * The comma in FROM adds ImsCustomerNameMapping as a cross join, tied by nameId to each
	 * customer's company. Mappings whose customer has no company are therefore not listed.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcNameDetailsDTO(icNameMap.id,"
			+ " comp.customerName, cust.userName, ic.imsIcType.icType, ic.icName, icNameMap.status) FROM ImsCustomerICsMapping "
			+ "icNameMap left outer join icNameMap.customer cust left outer join icNameMap.imsIcName ic, ImsCustomerNameMapping comp"
			+ " where comp.nameId = cust.imsCustomerNameMapping.nameId ")
	Page<IcNameDetailsDTO> getMappedIcNames(Pageable pageable);
	
	/**
	 * Returns only ICs with enable true whose mapping status is also true, for the given customer
	 * login name.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcNameDetailsDTO(ic.icId,"
			+ " ic.imsIcType.icType, ic.icName, ic.description, ic.enable) FROM ImsCustomerICsMapping icMap"
			+ " left outer join icMap.imsIcName ic  where icMap.customer.userName = :userName  and ic.enable = true and icMap.status = true")
	List<IcNameDetailsDTO> getCustomerIcNameDetails(@Param("userName") String userName);

}
