/*
 * Paging repository for ImsJiraUserTokens, looked up by userName either alone or together with the
 * isCustomer flag.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsJiraUserTokens;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsJiraUserTokensRepository extends PagingAndSortingRepository<ImsJiraUserTokens, Integer>{
	
	ImsJiraUserTokens findByUserName(String userName);
	boolean existsByUserName(String userName);

	/**
	 * Adds isCustomer to the filter, so the same userName can resolve to different tokens for
	 * customer and non-customer rows.
	 */
	@Query("select token from ImsJiraUserTokens token where token.userName = :userName and token.isCustomer = :isCustomer")
	ImsJiraUserTokens findByUserName(String userName, boolean isCustomer);

}
