/*
 * Contract for customer queries and their histories. It saves queries and pages them per customer,
 * by status, by search text or by filters. It reads single queries and history entries, builds
 * chart data and reassigns queries. Most lookups come in both a DTO form and an entity form.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.CustomerQueryDTO;
import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsCustomerQueriesService {

	ImsCustomerQueries saveQuery(ImsCustomerQueries imsCustomerQuery);

	/**
	 * The page methods take the customer id either as an int or as a boxed Integer.
	 */
	Page<CustomerQueryDTO> getAllUserQueries(int customerId, Pageable pageable);

	Page<CustomerQueryDTO> getAllOpenUserQueries(Integer customerId,  Pageable pageable);

	Page<CustomerQueryDTO> getAllClosedUserQueries(Integer customerId,  Pageable pageable);

	CustomerQueryDTO getQueryWithId(Integer queryId);

	ImsCustomerQueries getCustomerQueryWithId(Integer queryId);

	
	/**
	 * Takes the String sequence id, while getQueryWithId takes the numeric id.
	 */
	CustomerQueryDTO getQueryWithSeqId(String queryId);
		
	Page<QueryHistoryDTO> getQueryHistoryList(String queryId, Pageable pageRequest);

	/**
	 * The Boolean wrappers let callers pass null for priority or visibility; the implementation
	 * decides what null selects.
	 */
	List<QueryHistoryDTO> getQueryHistoryListDetails(String queryId,Boolean priority,Boolean visibility);
	
	List<QueryHistoryDTO> getQueryHistoryListWithVisibility(String queryId,Boolean visibility);

	Boolean isQueryWithIdExists(String queryId);

	Boolean isQueryHistoryWithIdExists(Integer historyId);

	ImsCustomerQueries getQueryEntityWithId(String queryId);
	
	/**
	 * The fileName overloads add a file name to the id lookup for both queries and history
	 * entries.
	 */
	ImsCustomerQueries getQueryEntityWithId(String queryId, String fileName);

	ImsCustomerQueriesHistory getQueryHistoryWithId(Integer historyId);

	/**
	 * loginDate is a long, so callers must match the unit the implementation compares against.
	 */
	List<NotificationListDTO> getLatestQueryHistory(Integer customerId, long loginDate);

	List<NotificationListDTO> getBDLatestQueryHistory(long loginDate);

	/**
	 * Optional lets customer and status be left out. The dates, assignee and priority are plain
	 * references that may be null.
	 */
	Page<CustomerQueryDTO> getQueriesList(Optional<String> cust, Optional<QueryState> status, Date fromDate,
			Date toDate, String assignedTo, String queryPriority, Pageable pageRequest);

	Page<CustomerQueryDTO> getSearchList(String searchTxt, Pageable pageRequest);

	Page<CustomerQueryDTO> getQueriesListById(String qryId, Pageable pageRequest);

	ImsCustomerQueriesHistory getQueryHistoryWithId(Integer historyId, String fileName);

	ChangeAssigneeDTO getAssigneeDetails(String queryId);

	/**
	 * The three chart methods take a GraphsDTO and return one, so filter input and chart result
	 * share a type.
	 */
	GraphsDTO getQueriesChartByAssignee(GraphsDTO graphsDTO );

	GraphsDTO getQueriesChartByCompany(GraphsDTO graphsDTO);

	GraphsDTO getChartQueryStatusByRange(GraphsDTO graphsDTO);

	List<ImsCustomerQueries> getCustomerPendingQueries(QueryState string);

	Date getFirstQueryDate();

	List<String> getasigneeList();

	/**
	 * Takes a list of query ids and one user id and reassigns them in a single call.
	 */
	void updateQureryAssinee(List<String> queryIds, String userId);


}
