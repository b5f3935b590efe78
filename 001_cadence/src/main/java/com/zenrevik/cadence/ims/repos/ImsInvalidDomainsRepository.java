/*
 * Paged repository for invalid domains, used here only to read their names.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsInvalidDomains;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsInvalidDomainsRepository extends PagingAndSortingRepository<ImsInvalidDomains, Integer> {
	/**
	 * distinct collapses repeated domain names, so each name appears once.
	 */
	@Query("SELECT distinct  domain.domainName from ImsInvalidDomains domain")
	List<String> getAllDomainList();

}
