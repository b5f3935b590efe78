/*
 * Serves customer query records and their history to both the customer site and the BD site,
 * mostly by handing calls straight to two repositories. Real logic sits in three places: a
 * date-range lookup that makes the end date inclusive, attachment lookups that turn a JSON-encoded
 * file path into one chosen attachment, and chart builders that group query DTOs into maps keyed
 * by assignee, status or company. The class-level @Transactional puts each public method in one
 * transaction, so the many repository calls a chart builder makes share it.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.Attachments;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.CustomerQueryDTO;
import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesHistoryRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implementation for managing ImsCustomerQueries queries
 *
 */
@Service
@Transactional
public class ImsCustomerQueriesServiceImpl implements ImsCustomerQueriesService {

	/**
	 * Main repository for query rows; most methods forward to it unchanged.
	 */
	@Autowired
	private ImsCustomerQueriesRepository imsCustomerQueriesRepo;

	/**
	 * History rows for a query, looked up by a sequence id string or an integer history id.
	 */
	@Autowired
	private ImsCustomerQueriesHistoryRepository imsCustomerQueriesHistoryRepo;

	/**
	 * Used here only to parse the JSON held in a file path into Attachments.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	
	/**
	 * Used here only to check whether a stored file path is JSON before it is parsed.
	 */
	@Autowired
	private IMSDatabaseUtils databaseUtils;
	
	/**
	 * Used only by the assignee chart to add each assignee's first name to the map key.
	 */
	@Autowired
	private ImsUsersRepository imsUsersRepository;

	@Override
	public ImsCustomerQueries saveQuery(ImsCustomerQueries imsCustomerQuery) {
		return imsCustomerQueriesRepo.save(imsCustomerQuery);
	}

	/** CUSTOMER QUERY SITE - METHODS**/
	
	@Override
	public Page<CustomerQueryDTO> getAllUserQueries(int customerId, Pageable pageable) {
		return imsCustomerQueriesRepo.getAllUserQueriesDtoList(customerId, pageable);
	}

	@Override
	public Page<CustomerQueryDTO> getAllOpenUserQueries(Integer customerId, Pageable pageable){
		// The true flag selects open queries; getAllClosedUserQueries passes false to the same
		// repository method.
		return imsCustomerQueriesRepo.getAllUserQueriesDtoListByStatus(customerId, true, pageable);
	}

	@Override
	public Page<CustomerQueryDTO> getAllClosedUserQueries(Integer customerId, Pageable pageable){
		return imsCustomerQueriesRepo.getAllUserQueriesDtoListByStatus(customerId, false, pageable);
	}
	
	@Override
	public CustomerQueryDTO getQueryWithId(Integer queryId) {
		return imsCustomerQueriesRepo.getQueryDTO(queryId);
	}

	@Override
	public ImsCustomerQueries getCustomerQueryWithId(Integer queryId) {
		return imsCustomerQueriesRepo.findByQueryId(queryId);
	}

	@Override
	public Page<QueryHistoryDTO> getQueryHistoryList(String queryId, Pageable pageRequest) {
		return imsCustomerQueriesHistoryRepo.getQueryHistoryList(queryId, pageRequest);
	}

	@Override
	public List<QueryHistoryDTO> getQueryHistoryListDetails(String queryId, Boolean priority, Boolean visibility) {
		return imsCustomerQueriesHistoryRepo.getQueryHistoryListDetails(queryId,priority,visibility);
	}

	@Override
	public List<QueryHistoryDTO> getQueryHistoryListWithVisibility(String queryId, Boolean visibility) {
		return imsCustomerQueriesHistoryRepo.getQueryHistoryListWithVisibility(queryId,visibility);
	}
	
	@Override
	public Boolean isQueryWithIdExists(String queryId) {
		// Checks by the string sequence id, unlike getCustomerQueryWithId, which looks up by the
		// integer query id.
		return imsCustomerQueriesRepo.existsByQrySeqId(queryId);
	}
	
	@Override
	public Boolean isQueryHistoryWithIdExists(Integer historyId) {
		return imsCustomerQueriesHistoryRepo.existsByHistoryId(historyId);
	}

	@Override
	public ImsCustomerQueries getQueryEntityWithId(String queryId) {
		return imsCustomerQueriesRepo.findByQrySeqId(queryId);
	}

	@Override
	public ImsCustomerQueriesHistory getQueryHistoryWithId(Integer historyId) {
		return imsCustomerQueriesHistoryRepo.findByHistoryId(historyId);
	}

	@Override
	public List<NotificationListDTO> getLatestQueryHistory(Integer customerId, long loginDate){
		// loginDate is passed on unchanged as a long; the repository decides what counts as
		// latest.
		return imsCustomerQueriesRepo.getLatestQueriesList(customerId, loginDate);
	}

	/** BD QUERY SITE - METHODS **/
	
	@Override
	public CustomerQueryDTO getQueryWithSeqId(String queryId) {
		return imsCustomerQueriesRepo.getQueryListDTO(queryId);
	}

	@Override
	public List<NotificationListDTO> getBDLatestQueryHistory(long loginDate) {
		return imsCustomerQueriesRepo.getBDLatestQueriesList(loginDate);
	}
	
	@Override
	public Page<CustomerQueryDTO> getQueriesListById(String qryId, Pageable pageRequest) {
		return imsCustomerQueriesRepo.getQueriesBySeqId(qryId, pageRequest);
	}

	@Override
	public Page<CustomerQueryDTO> getQueriesList(Optional<String> cust, Optional<QueryState> status,
			Date fromDate, Date toDate, String assignedTo, String queryPriority, Pageable pageRequest) {
		// One day is added so that toDate counts as a whole day, for example a toDate of 10 March
		// at midnight gives a bound of 11 March at midnight. Joda treats a null toDate as the
		// current instant, so endDate is never null and the bound becomes now plus one day.
		DateTime endDate = new DateTime(toDate).plusDays(1);
		// The date-bounded query is used only when a start date is given. Empty Optionals are
		// passed on as null, and a status is passed as the enum the column holds.
		if(fromDate != null && endDate != null)
			return imsCustomerQueriesRepo.getQueriesList(cust.isPresent() ? cust.get() : null, 
					status.orElse(null),
					fromDate.getTime(), endDate.getMillis(), assignedTo, queryPriority, pageRequest);
		else
			return imsCustomerQueriesRepo.getQueriesList(cust.isPresent() ? cust.get() : null, 
					status.orElse(null),
					assignedTo, queryPriority, pageRequest);
	}

	@Override
	public Page<CustomerQueryDTO> getSearchList(String searchTxt, Pageable pageRequest) {
		return imsCustomerQueriesRepo.getSearchList(searchTxt, pageRequest);
	}

	@Override
	public ImsCustomerQueriesHistory getQueryHistoryWithId(Integer historyId, String fileName) {
		// The stored entity is dereferenced at once, so a historyId with no row cannot go on to
		// the JSON check.
		ImsCustomerQueriesHistory history = imsCustomerQueriesHistoryRepo.findByHistoryId(historyId);
		String filePath = history.getFilePath();
		// The file path column holds either a plain path or a JSON list of attachments, and only
		// the JSON form is parsed.
		if(databaseUtils.isJSONValid(filePath)) {
			Attachments attachments = imsJiraUtils.convertJsonToObject(filePath, Attachments.class);

			for(Attachments.FileAttachment attachment : attachments.getFileAttachments()) {
				// Names are compared exactly and case-sensitively, and the first match ends the
				// loop.
				if(attachment.getFileName().equals(fileName)) {
					// A fresh, unsaved history object with only content type, path and name
					// replaces the stored row; its other fields stay unset.
					history = new ImsCustomerQueriesHistory();
					history.setContentType(attachment.getContentType());
					history.setFilePath(attachment.getFilePath());
					history.setFileName(attachment.getFileName());	
					break;
				}
			}	
		}

		// When no attachment name matches, or the path is not JSON, the stored row is returned
		// with its file path unchanged, JSON included.
		return history;

	}

	@Override
	public ImsCustomerQueries getQueryEntityWithId(String queryId, String fileName) {
		// Same attachment lookup as the history version, but for the query row found by sequence
		// id.
		ImsCustomerQueries costomerQuery = imsCustomerQueriesRepo.findByQrySeqId(queryId);
		String filePath = costomerQuery.getFilePath();
		if(databaseUtils.isJSONValid(filePath)) {
			Attachments attachments = imsJiraUtils.convertJsonToObject(filePath, Attachments.class);
			for(Attachments.FileAttachment attachment : attachments.getFileAttachments()) {
				if(attachment.getFileName().equals(fileName)) {
					// The replacement is a new entity holding only file details, not the stored
					// query row.
					costomerQuery = new ImsCustomerQueries();
					costomerQuery.setContentType(attachment.getContentType());
					costomerQuery.setFilePath(attachment.getFilePath());
					costomerQuery.setFileName(attachment.getFileName());
					break;
				}
			}	
		}		
		return costomerQuery;
	}

	@Override
	public Date getFirstQueryDate() {
		return imsCustomerQueriesRepo.getFirstQueryDate();
	}

	@Override
	public List<String> getasigneeList() {
		// The same assignee list also drives getQueriesChartByAssignee.
		return imsCustomerQueriesRepo.getQueriesAssigneeList();
	}

	@Override
	public ChangeAssigneeDTO getAssigneeDetails(String queryId) {
		return imsCustomerQueriesRepo.getAssigneeDetails(queryId);
	}

	@Override
	public GraphsDTO getQueriesChartByAssignee(GraphsDTO graphsDTO) {
		// Only the start and end dates of the argument are read; the result is a new GraphsDTO
		// with just its chart list set.
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String, List<CustomerQueryDTO>> queryList = new HashMap<>();
		List<String> queries = imsCustomerQueriesRepo.getQueriesAssigneeList();
		for(String assignee: queries) {
			// One repository call runs per assignee, so the number of queries grows with the size
			// of the assignee list.
			List<CustomerQueryDTO> listQueries = imsCustomerQueriesRepo.getChartAssigneeDetails(graphsDTO.getStartDate(), graphsDTO.getEndDate(), assignee);
			if(!listQueries.isEmpty())
				queryList.put(assignee.concat("-").concat(imsUsersRepository.findByUserName(assignee).getFirstName()), listQueries);
		}
		graphDto.setChartList(queryList);
		return graphDto;
	}

	@Override
	public GraphsDTO getChartQueryStatusByRange(GraphsDTO graphsDTO) {
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String, List<CustomerQueryDTO>> queryList = new HashMap<>();
		// One query runs per QueryState constant, keyed by the constant's toString.
		for(QueryState status : QueryState.values()) {
			List<CustomerQueryDTO> listQueries = imsCustomerQueriesRepo.getChartQueryStatusByRange(graphsDTO.getStartDate(), graphsDTO.getEndDate(),status);
			// Statuses, assignees and companies with no queries in the range are left out of the
			// map instead of being mapped to an empty list.
			if(!listQueries.isEmpty())
				queryList.put(status.toString(), listQueries);
		}
		graphDto.setChartList(queryList);
		return graphDto;
	}

	@Override
	public GraphsDTO getQueriesChartByCompany(GraphsDTO graphsDTO) {
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String, List<CustomerQueryDTO>> queryList = new HashMap<>();
		// Keys are the company strings exactly as the repository returns them.
		List<String> cmpyList = imsCustomerQueriesRepo.getQueriesCompanyList();
		for(String company: cmpyList) {
			List<CustomerQueryDTO> listQueries = imsCustomerQueriesRepo.getChartComapnyQueryDetails(graphsDTO.getStartDate(), graphsDTO.getEndDate(), company);
			if(!listQueries.isEmpty())
				queryList.put(company, listQueries);
		}
		graphDto.setChartList(queryList);
		return graphDto;
	}

	@Override
	public List<ImsCustomerQueries> getCustomerPendingQueries(QueryState string) {
		// The parameter is a QueryState despite its name and is passed through unchanged.
		return imsCustomerQueriesRepo.getCustomerPendingQueries(string);
	}

	@Override
	public void updateQureryAssinee(List<String> queryIds, String userId) {
		// userId must be non-null because isEmpty is called on it; an empty string is sent to the
		// repository as null.
		imsCustomerQueriesRepo.updateQueryAssignee(queryIds, userId.isEmpty() ? null : userId);		
	}
}
