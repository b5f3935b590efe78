/*
 * Spring Data repository over company name records, offering existence checks and lookup by exact
 * name plus JPQL queries that return distinct name strings or CustomersDTO pages. Most filter
 * queries take optional parameters written as (:p is null or ...), so passing null for a parameter
 * removes that condition.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerNameMappingRepository extends PagingAndSortingRepository<ImsCustomerNameMapping, Integer>{

	boolean existsByCustomerName(String customerName);

	ImsCustomerNameMapping findByCustomerName(String customerName);
	
	@Query("SELECT DISTINCT custNameMapping.customerName FROM ImsCustomerNameMapping custNameMapping")
	List<String> getAllCustomerNames();
	
	/**
	 * Keeps only companies whose nameId appears on a license row that passes the status and
	 * license code filters; with all three filters null, every company with at least one license
	 * qualifies, listed by name.
	 */
	@Query("select DISTINCT company.customerName from ImsCustomerNameMapping company where company.nameId IN (select contract.imsCustomerNameMapping.nameId "
			+ "from ImsCompaniesLicense contract where (:status is null or contract.status = :status) and (:licenseType is null or contract.ipLicense.licenseCode = :licenseType) and (:country is null or company.country.countryName = :country)) order by company.customerName ")
	Page<String> getCompanyNames(Pageable pageable, @Param("licenseType") String licenseType,
			@Param("status") String status, @Param("country") String country);

	@Query("select DISTINCT company.customerName from ImsCustomerNameMapping company, ImsCompaniesLicense contract where company.customerName = :company "
			+ "and (:status is null or contract.status = :status) and (:licenseType is null or contract.ipLicense.licenseCode = :licenseType) and (:country is null or company.country.countryName = :country)")
	Page<String> getAllCompanyNames(Pageable pageable, @Param("company") String company,
			@Param("licenseType") String licenseType, @Param("status")String status, @Param("country")String country); 

	/**
	 * Matches nameId against the whole list with IN; each DTO carries only the customer name, and
	 * the query sets no order for the list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(custNameMapping.customerName) from ImsCustomerNameMapping custNameMapping where custNameMapping.nameId  in :customerIds ")
	List<CustomerLoginDTO> getcompanyNamesList(@Param("customerIds") List<Integer> customerIds);
	
	/**
	 * The left outer join to country keeps companies without a country, whose country name is then
	 * null, and such a company drops out once a country filter is given; for example country X
	 * with the other filters null returns only companies in X, sorted by name.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomersDTO(company.customerName,company.assignedBd.userName,company.assignedCe.userName,imsCountry.countryName) from ImsCustomerNameMapping company "
			+ " left outer join company.country imsCountry where "
			+ "(:company is null or company.customerName =:company) and (:country is null or imsCountry.countryName =:country)  and (:assignedTo is null or company.assignedBd.userName =:assignedTo) "
			+ "and (:assignedCe is null or company.assignedCe.userName =:assignedCe) order by company.customerName")
	Page<CustomersDTO> getAllCompanyDetails(@Param("company") String company,@Param("country") String country, @Param("assignedTo") String assignedTo,@Param("assignedCe") String assignedCe, Pageable pageable);
}
