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

	ImsCustomerQueries saveQuery(ImsCustomerQueries query);

	Page<CustomerQueryDTO> getAllUserQueries(int customerId, Pageable pageable);

	Page<CustomerQueryDTO> getAllOpenUserQueries(Integer customerId,  Pageable pageable);

	Page<CustomerQueryDTO> getAllClosedUserQueries(Integer customerId,  Pageable pageable);

	CustomerQueryDTO getQueryWithId(Integer id);

	ImsCustomerQueries getCustomerQueryWithId(Integer id);

	
	CustomerQueryDTO getQueryWithSeqId(String id);
		
	Page<QueryHistoryDTO> getQueryHistoryList(String queryId, Pageable pageable);

	List<QueryHistoryDTO> getQueryHistoryListDetails(String queryId,Boolean getPublic,Boolean isInternal);
	
	List<QueryHistoryDTO> getQueryHistoryListWithVisibility(String queryId,Boolean getPublic);

	Boolean isQueryWithIdExists(String queryId);

	Boolean isQueryHistoryWithIdExists(Integer id);

	ImsCustomerQueries getQueryEntityWithId(String id);
	
	ImsCustomerQueries getQueryEntityWithId(String id, String assignee);

	ImsCustomerQueriesHistory getQueryHistoryWithId(Integer id);

	List<NotificationListDTO> getLatestQueryHistory(Integer customerId, long fromDate);

	List<NotificationListDTO> getBDLatestQueryHistory(long fromDate);

	Page<CustomerQueryDTO> getQueriesList(Optional<String> assignees, Optional<QueryState> state, Date fromDate,
			Date toDate, String company, String product, Pageable pageable);

	Page<CustomerQueryDTO> getSearchList(String search, Pageable pageable);

	Page<CustomerQueryDTO> getQueriesListById(String qryId, Pageable pageable);

	ImsCustomerQueriesHistory getQueryHistoryWithId(Integer id, String assignee);

	ChangeAssigneeDTO getAssigneeDetails(String role);

	GraphsDTO getQueriesChartByAssignee(GraphsDTO graph );

	GraphsDTO getQueriesChartByCompany(GraphsDTO graph);

	GraphsDTO getChartQueryStatusByRange(GraphsDTO graph);

	List<ImsCustomerQueries> getCustomerPendingQueries(String company);

	Date getFirstQueryDate();

	List<String> getasigneeList();

	void updateQureryAssinee(List<String> qryIds, String assignee);


}
