package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.CustomerQueryDTO;
import com.zenrevik.cadence.ims.dto.NewQueryCommentDTO;
import com.zenrevik.cadence.ims.dto.NewQueryDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsQueryHistoryService;
import com.zenrevik.cadence.ims.service.base.ImsQueryTypesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/queries")
@Transactional
public class QueriesRestController {

	@Autowired
	private ImsQueryTypesService imsQueryTypesService;
	/**
	 * store or handle query
	 */
	@Autowired
	private ImsCustomerQueriesService imsCustomerQueriesService;

	/**
	 * user query history service instance
	 * 
	 */
	@Autowired
	private ImsQueryHistoryService imsQueryHistoryService;

	/**
	 * customer related information
	 */
	@Autowired
	private ImsCustomersService imsCustomersService;

	/**
	 * imsUsers related information
	 */
	@Autowired
	private ImsUsersService imsUsersService;

	/**
	 * conversion of dto to entity
	 */
	@Autowired
	private DatabaseUtils databaseUtils;

	/**
	 * storage related operations
	 */
	@Autowired
	private FileStorageService fileStorageService;

	/**
	 * query sheet related operations
	 */
	@Autowired
	private XlSheetService xlSheetService;

	/**
	 * activity service operations
	 */
	@Autowired
	private ActivityService activityService;

	/**
	 * IMS database utils
	 */
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	/**
	 * 
	 * method to handle query types
	 * 
	 * @return list of query types
	 */
	@GetMapping("/types")
	public ResponseEntity<List<String>> getQueryTypes() {
		return new ResponseEntity<>(imsQueryTypesService.getQueryTypesList(), HttpStatus.OK);
	}

	/**
	 * method to tell whether the calling customer does not own the query
	 * 
	 * @param userName user's name
	 * @param userType user's type
	 * @param query    query entity
	 * @return true when the caller is a customer other than the query owner
	 */
	private boolean isOtherCustomersQuery(String userName, UserType userType, ImsCustomerQueries query) {
		return userType == UserType.CUSTOMER && !userName.equals(query.getImsCustomers().getUserName());
	}

	/**
	 * method to create new query on behalf of team and customer
	 * 
	 * @param customerName   customer name
	 * @param newQueryDTO    query information
	 * @param userType       USER IMS or customer
	 * @param userId         user id
	 * @param userName       user name
	 * @return response to customer
	 * @throws IOException     error while performing io operation
	 * @throws SQLException    error while performing sql operation
	 * @throws SerialException error while performing sql operation
	 */
	@PostMapping(value = "/{customerName}/create")
	public ResponseEntity<?> createNewQuery(@PathVariable String customerName, @Valid NewQueryDTO newQueryDTO,
			@RequestAttribute UserType userType, @RequestAttribute String userId, @RequestAttribute String userName)
			throws IOException, SerialException, SQLException {

		if (userType == UserType.CUSTOMER && !userName.equals(customerName)) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
		ImsCustomers customer = imsCustomersService.getCustomer(customerName);
		if (customer != null) {

			ImsCustomerQueries query = databaseUtils.getImsCustomerQuery(customerName, newQueryDTO, userName);
			query = imsCustomerQueriesService.saveQuery(query);

			if (userType == UserType.IMS_USER) {
				query.setBdReviewed(true);
				query.setCustReviewed(false);
			} else {
				query.setBdReviewed(false);
				query.setCustReviewed(true);
			}
			return new ResponseEntity<>(query.getQueryId(), HttpStatus.CREATED);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * handler method to get all the queries by a particular user in a paginated
	 * response
	 * 
	 * @param userName    user's name
	 * @param pageRequest needed request page instance
	 * @return response to client
	 */
	@GetMapping(value = "/all")
	public ResponseEntity<?> getAllUserQueries(@RequestAttribute String userName, Pageable pageRequest) {

		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getAllUserQueries(imsCustomer.getCustomerId(),
					pageRequest);
			return new ResponseEntity<>(queries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * handler method to get all the open queries of a particular user in a paginated
	 * response
	 * 
	 * @param userName    user name
	 * @param pageRequest request page instance
	 * @return response to client
	 */
	@GetMapping(value = "/open")
	public ResponseEntity<?> getAllOpenUserQueries(@RequestAttribute String userName, Pageable pageRequest) {

		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getAllOpenUserQueries(imsCustomer.getCustomerId(),
					pageRequest);
			return new ResponseEntity<>(queries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * handler method to get all the closed queries of a particular user in a
	 * paginated response
	 * 
	 * @param userName    user's name
	 * @param pageRequest needed request page instance
	 * @return response to client
	 */
	@GetMapping(value = "/closed")
	public ResponseEntity<?> getAllClosedUserQueries(@RequestAttribute String userName, Pageable pageRequest) {

		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getAllClosedUserQueries(imsCustomer.getCustomerId(),
					pageRequest);
			return new ResponseEntity<>(queries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * method to get a query Details
	 * 
	 * @param userName   user's name
	 * @param querySeqId query sequence id
	 * @param userType   customer or teamIMS
	 * @return response to client
	 */
	@GetMapping(value = "/{querySeqId}")
	public ResponseEntity<?> getQueryDetailsBySequenceId(@RequestAttribute String userName,
			@PathVariable String querySeqId, @RequestAttribute UserType userType) {

		CustomerQueryDTO queryDTO = imsCustomerQueriesService.getQueryWithSeqId(querySeqId);
		if (queryDTO != null) {

			if (userType == UserType.CUSTOMER && !userName.equals(queryDTO.getCustomerName())) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}

			ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(querySeqId);
			if (userType == UserType.IMS_USER && !imsCustomerQueries.getBdReviewed()) {
				imsCustomerQueries.setBdReviewed(true);
			} else if (userType == UserType.CUSTOMER && !imsCustomerQueries.getCustReviewed()) {
				imsCustomerQueries.setCustReviewed(true);
			}

			if (queryDTO != null)
				return new ResponseEntity<>(queryDTO, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to close the query
	 * 
	 * @param queryId    query id
	 * @return response to customer
	 */
	@PostMapping(value = "/{queryId}/close")
	public ResponseEntity<?> closeQuery(@RequestAttribute String userName, @RequestAttribute UserType userType,
			@PathVariable String queryId) {

		ImsCustomerQueries query = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		if (query != null) {

			if (isOtherCustomersQuery(userName, userType, query)) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			query.setStatus(false);
			imsCustomerQueriesService.saveQuery(query);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to open the query
	 * 
	 * @param queryId    query id
	 * @return response to customer
	 */
	@PostMapping(value = "/{queryId}/open")
	public ResponseEntity<?> openQuery(@RequestAttribute String userName, @RequestAttribute UserType userType,
			@PathVariable String queryId) {

		ImsCustomerQueries query = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		if (query != null) {

			if (isOtherCustomersQuery(userName, userType, query)) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			query.setStatus(true);
			imsCustomerQueriesService.saveQuery(query);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to change the query state
	 * 
	 * @param userName    user's name
	 * @param userType    user's type
	 * @param queryId     query id
	 * @param custQueryDto query state
	 * @return response to customer
	 */
	@PostMapping(value = "/{queryId}/changeState")
	public ResponseEntity<?> ChangeQueryStatus(@RequestAttribute String userName, @RequestAttribute UserType userType,
			@PathVariable String queryId, NewQueryCommentDTO custQueryDto) {
		ImsCustomerQueries query = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		if (query != null) {
			if (userType == UserType.CUSTOMER && !userName.equals(query.getImsCustomers().getUserName())) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			query.setQueryState(custQueryDto.getQueryState());
			if (custQueryDto.getAutoClose()) {
				query.setAutoClose(custQueryDto.getAutoClose());
				query.setIsResolved(custQueryDto.getIsResolved());
			}
			if (query.getQueryState().equals(QueryState.CLOSE)) {
				query.setStatus(false);
			} else {
				query.setStatus(true);
			}
			imsCustomerQueriesService.saveQuery(query);
			activityService.saveActivity(imsDatabaseUtils.getQueryActivityhistory(userName, queryId,
					"QUERY_STATUS_UPDATES", !userType.equals(UserType.IMS_USER)));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to re-open query
	 * 
	 * @param userName user's name
	 * @param queryId  query id
	 * @return response to customer
	 */
	@PostMapping(value = "/{queryId}/reOpen")
	public ResponseEntity<?> reOpenQuery(@RequestAttribute String userName, @PathVariable String queryId) {
		ImsCustomerQueries query = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		if (query != null && imsCustomersService.getCustomer(userName) != null) {
			if (query.getQueryState().equals(QueryState.RE_OPEN))
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			else {
				query.setQueryState(QueryState.RE_OPEN);
				query.setStatus(true);
				imsCustomerQueriesService.saveQuery(query);
				activityService.saveActivity(
						imsDatabaseUtils.getQueryActivityhistory(userName, queryId, "QUERY_STATUS_UPDATES", true));
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to get the queries list
	 * 
	 * @param userName    user's name
	 * @param company     company filter
	 * @param status      query state filter
	 * @param startDate   start date filter
	 * @param endDate     end date filter
	 * @param assignee    assignee filter
	 * @param queryType   query type filter
	 * @param pageRequest request page instance
	 * @return response to client
	 */
	@GetMapping(value = "/list")
	public ResponseEntity<?> getQueriesList(@RequestAttribute String userName, @RequestParam Optional<String> company,
			@RequestParam Optional<QueryState> status,
			@DateTimeFormat(pattern = "yyyy-MM-dd") @RequestParam(required = false) Date startDate,
			@DateTimeFormat(pattern = "yyyy-MM-dd") @RequestParam(required = false) Date endDate,
			@RequestParam(required = false) String assignee, @RequestParam(required = false) String queryType,
			Pageable pageRequest) {

		if (imsUsersService.getUserInfo(userName) == null) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
		Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getQueriesList(company, status, startDate, endDate, assignee,
				queryType, pageRequest);
		if (queries != null && queries.hasContent()) {
			Map<String, Object> allQueries = new HashMap<>();
			allQueries.put("content", queries.getContent());
			allQueries.put("totalElements", queries.getTotalElements());
			allQueries.put("number", queries.getNumber());
			allQueries.put("firstQueryDate", imsCustomerQueriesService.getFirstQueryDate());
			allQueries.put("assigneeList", imsCustomerQueriesService.getasigneeList());
			return new ResponseEntity<>(allQueries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(value = "/searchList")
	public ResponseEntity<?> getSearchList(@RequestAttribute String userName,
			@RequestParam(required = true) String searchTxt, Pageable pageRequest) {

		Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getSearchList(searchTxt, pageRequest);
		if (queries != null && queries.hasContent()) {
			return new ResponseEntity<>(queries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * method to get the query states
	 * 
	 * @param all      when present, all states are returned; otherwise RE_OPEN is left out
	 * @return response to client
	 */
	@GetMapping(value = { "/queryStatus", "/queryStatus/{all}" })
	public ResponseEntity<?> getQueriesStatus(@PathVariable(required = false) String all, Pageable pageRequest) {
		if (all == null) {
			List<QueryState> queriesList = new ArrayList<>();
			for (QueryState query : QueryState.class.getEnumConstants()) {
				queriesList.add(query);
			}
			queriesList.remove(QueryState.RE_OPEN);
			return new ResponseEntity<>(queriesList, HttpStatus.OK);
		}
		return new ResponseEntity<>(QueryState.class.getEnumConstants(), HttpStatus.OK);
	}

	/**
	 * method to get the query History
	 * 
	 * @param userRole   user's role
	 * @param userName   user's name
	 * @param userType   customer or teamIMS
	 * @param queryId    query id
	 * @return response to customer
	 */
	@GetMapping(value = "/{queryId}/history")
	public ResponseEntity<?> getQueryHistory(@RequestAttribute String userRole, @RequestAttribute String userName,
			@RequestAttribute UserType userType, @PathVariable String queryId) {

		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);

		if (imsCustomerQueries != null) {

			if (userType == UserType.CUSTOMER && !userName.equals(imsCustomerQueries.getImsCustomers().getUserName())) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}

			List<QueryHistoryDTO> historyPage = null;
			if (userRole.equals("Business Development") || userRole.equals("Customer Engineer")
					|| userRole.equals("IC Management"))
				historyPage = imsCustomerQueriesService.getQueryHistoryListWithVisibility(queryId, true);
			else
				historyPage = imsCustomerQueriesService.getQueryHistoryListDetails(queryId, false, true);

			if (historyPage != null && historyPage.size() > 0) {
				return new ResponseEntity<>(historyPage, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(value = "/history/{historyId}/attachment")
	@ResponseBody
	public ResponseEntity<?> serveQueryHistoryAttachment(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @PathVariable Integer historyId,
			@RequestParam(required = false) String file, HttpServletResponse response)
			throws IOException, SQLException {

		ImsCustomerQueriesHistory queryHistory = imsCustomerQueriesService.getQueryHistoryWithId(historyId);

		if (queryHistory != null) {

			if (isOtherCustomersQuery(userName, userType, queryHistory.getImsCustomerQueries()) || userType == UserType.CUSTOMER
					&& (Boolean.TRUE.equals(queryHistory.getIsInternal()) || !Boolean.TRUE.equals(queryHistory.getIsVisible()))) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			OutputStream out = response.getOutputStream();
			response.setContentType(queryHistory.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + queryHistory.getFileName() + "\"");
			response.setHeader("Content-Length", String.valueOf(fileStorageService.getFileLength(queryHistory.getFilePath())));
			fileStorageService.downloadFile(queryHistory.getFilePath(), out);
			out.flush();
			out.close();
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(value = "/{queryId}/attachment")
	@ResponseBody
	public ResponseEntity<?> serveQueryAttachment(@RequestAttribute String userName, @RequestAttribute UserType userType,
			@PathVariable String queryId, @RequestParam(required = false) String file,
			HttpServletResponse response) throws IOException, SQLException {

		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);

		if (imsCustomerQueries != null) {

			if (isOtherCustomersQuery(userName, userType, imsCustomerQueries)) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			OutputStream out = response.getOutputStream();
			response.setContentType(imsCustomerQueries.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + imsCustomerQueries.getFileName() + "\"");
			response.setHeader("Content-Length", String.valueOf(fileStorageService.getFileLength(imsCustomerQueries.getFilePath())));
			fileStorageService.downloadFile(imsCustomerQueries.getFilePath(), out);
			out.flush();
			out.close();
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to add a comment to the query history on behalf of team and customer
	 * 
	 * @param queryId    query id
	 * @param userName   user's name
	 * @param userType   customer or teamIMS
	 * @param commentDTO query comment
	 * @return response to customer
	 * @throws IOException     error while performing io operation
	 * @throws SQLException    error while performing sql operation
	 * @throws SerialException error while performing sql operation
	 */
	@PostMapping(value = "/{queryId}/history")
	public ResponseEntity<?> createNewQueryHistoryRecord(@PathVariable String queryId, @RequestAttribute String userName,
			@RequestAttribute UserType userType, @Valid NewQueryCommentDTO commentDTO)
			throws IOException, SerialException, SQLException {

		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);

		switch (userType) {
		case CUSTOMER:

			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (imsCustomerQueries != null && customer != null) {

				if (!imsCustomerQueries.getImsCustomers().getUserName().equals(userName)) {
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}

				imsQueryHistoryService.insertNewQueryHistory(databaseUtils.getImsCsutomerQueryHistory(queryId, userName,
						commentDTO.getComments(), commentDTO.getAttachment(), commentDTO.getIsInternal()));
				imsCustomerQueries.setBdReviewed(false);

				imsCustomerQueries.setQueryState(
						!imsCustomerQueries.getQueryState().equals(QueryState.NEW)
								&& !imsCustomerQueries.getQueryState().equals(QueryState.CLOSE)
										? imsCustomerQueries.getQueryState()
										: QueryState.IN_PROGRESS);
				return new ResponseEntity<>(HttpStatus.CREATED);
			}
			// falls through to the IMS user check

		case IMS_USER:

			ImsUsers _user = imsUsersService.getUserInfo(userName);
			if (_user != null && imsCustomerQueries != null) {
				imsQueryHistoryService.insertNewQueryHistory(databaseUtils.getImsUserQueryHistory(queryId, userName,
						commentDTO.getComments(), commentDTO.getAttachment(), commentDTO.getIsInternal()));

				if (Boolean.TRUE.equals(commentDTO.getIsInternal()))
					imsCustomerQueries.setCustReviewed(true);
				else
					imsCustomerQueries.setCustReviewed(false);
				imsCustomerQueries.setQueryState(
						!imsCustomerQueries.getQueryState().equals(QueryState.NEW)
								&& !imsCustomerQueries.getQueryState().equals(QueryState.CLOSE)
										? imsCustomerQueries.getQueryState()
										: QueryState.IN_PROGRESS);
				return new ResponseEntity<>(HttpStatus.CREATED);
			}

			break;

		default:
			break;
		}

		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * This Request Mapping is for the Download of the Queries list based on the
	 * Filtered Company and status respectively In Excel Sheet format
	 * 
	 * @param userName  user's name
	 * @param userRole  user's role
	 * @param company   company filter
	 * @param status    query state filter
	 * @param startDate start date filter
	 * @param endDate   end date filter
	 * @param assignee  assignee filter
	 * @param response  servlet response the sheet is written to
	 * @return response to client
	 * @throws IOException error while performing io operation
	 */

	@GetMapping("/downloadQueries")
	public ResponseEntity<?> downloadQueries(@RequestAttribute String userName, @RequestAttribute String userRole,
			@RequestParam Optional<String> company, @RequestParam Optional<QueryState> status,
			@DateTimeFormat(pattern = "yyyy-MM-dd") @RequestParam(required = false) Date startDate,
			@DateTimeFormat(pattern = "yyyy-MM-dd") @RequestParam(required = false) Date endDate,
			@RequestParam(required = false) String assignee, HttpServletResponse response) throws IOException {
		OutputStream fileOut = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=enquirieslist" + ".xls");

		if (imsUsersService.getUserInfo(userName) != null && (userRole.equalsIgnoreCase("Business Development")
				|| userRole.equalsIgnoreCase("Customer Engineer") || userRole.equalsIgnoreCase("IC Management"))
				&& xlSheetService.getCustomerQueries(company, status, fileOut, startDate, endDate, assignee)) {
			fileOut.flush();
			fileOut.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}

		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to change the assignee
	 * 
	 * @param userName         user's name
	 * @param queryId          query id
	 * @param changeAssigneeDto modified assignee
	 * @return response to client
	 */
	@PostMapping(value = "/{queryId}/changeAssignee")
	public ResponseEntity<?> changeAssignee(@RequestAttribute String userName, @PathVariable String queryId,
			@RequestBody ChangeAssigneeDTO changeAssigneeDto) {
		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsUsers assignedToUser = imsUsersService.getUserInfo(changeAssigneeDto.getAssignedTo());
		if (imsCustomerQueries != null && imsUser != null && assignedToUser != null) {
			imsCustomerQueries.setAssignedTo(assignedToUser.getUserName());
			if (changeAssigneeDto.getCommitDate() != null)
				imsCustomerQueries.setCommitDate(changeAssigneeDto.getCommitDate().getTime());
			imsCustomerQueriesService.saveQuery(imsCustomerQueries);
			activityService.saveActivity(imsDatabaseUtils.getQueryActivityhistory(userName, queryId,
					"QUERY_ASSIGNEE_UPDATES", false));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to get the assignee details of a query
	 * 
	 * @param userName user's name
	 * @param userRole user's role
	 * @param queryId  query id
	 * @return response to client
	 * @throws IOException error while performing io operation
	 */
	@GetMapping(value = "/{queryId}/assignee")
	public ResponseEntity<?> getEnquiryAssignee(@RequestAttribute String userName, @RequestAttribute String userRole,
			@PathVariable String queryId) throws IOException {
		ChangeAssigneeDTO assigneeDto = imsCustomerQueriesService.getAssigneeDetails(queryId);
		if ((userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer")
				|| userRole.equalsIgnoreCase("IC Management")) && assigneeDto != null) {
			return new ResponseEntity<>(assigneeDto, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * method to get the queries list by query id
	 * 
	 * @param qryId       query id
	 * @param pageRequest request page instance
	 * @return response to client
	 */

	@GetMapping(value = "/listById")
	public ResponseEntity<?> getQueriesListWithId(@RequestParam String qryId, Pageable pageRequest) {

		Page<CustomerQueryDTO> queries = imsCustomerQueriesService.getQueriesListById(qryId, pageRequest);
		if (queries != null && queries.hasContent()) {
			return new ResponseEntity<>(queries, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * method to update the change assignee
	 * 
	 * @param userName          user's name
	 * @param changeAssigneeDTO modified assignee
	 * @return response to client
	 */
	@PostMapping(value = "/updateAssignee")
	public ResponseEntity<?> updateEnquiryAssignee(@RequestAttribute String userName,
			@RequestBody ChangeAssigneeDTO changeAssigneeDTO) throws IOException {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equals("Business Development")) {
			imsCustomerQueriesService.updateQureryAssinee(changeAssigneeDTO.getQueriesList(),
					changeAssigneeDTO.getAssignedTo());
			for(String qryId : changeAssigneeDTO.getQueriesList()) {
				activityService.saveActivity(imsDatabaseUtils.getQueryActivityhistory(userName, qryId,
						"QUERY_ASSIGNEE_UPDATES", false));
			}
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
}
