/*
 * Serves the customer query tracker: single-query lookups, filtered and searched pages for list
 * screens, unpaged exports, chart counts, notifications and a bulk assignee update. Most reads
 * build CustomerQueryDTO, and the number of select arguments picks the constructor. Optional
 * filters follow one pattern, ":param is null or column = :param", so a null argument drops that
 * condition. Stored dateCreated and commitDate are divided by 1000 before FROM_UNIXTIME, so the
 * database receives seconds. Path expressions such as customer.imsCustomerNameMapping.customerName
 * act as inner joins and drop queries whose customer lacks that link.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.CustomerQueryDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerQueriesRepository extends PagingAndSortingRepository<ImsCustomerQueries, Integer> {



	/**
	 * Inner join on imsCustomers, so only queries linked to that customer id come back; an unknown
	 * id yields an empty list.
	 */
	@Query("select query from ImsCustomerQueries query join query.imsCustomers customer where customer.customerId=:customerId")
	List<ImsCustomerQueries> findByCustomerId(@Param("customerId") Integer customerId);

	/**
	 * Derived query: true when any query has this sequence id.
	 */
	Boolean existsByQrySeqId(String qrySeqId);

	/**
	 * Derived lookup by sequence id; Spring Data returns null when no row matches.
	 */
	ImsCustomerQueries findByQrySeqId(String qrySeqId);

	/**
	 * Single detail row by numeric id. The outer joins leave the type name, customer id or user
	 * name null when a link is missing, instead of dropping the query.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName,customer.customerId, query.queryTitle,query.status, query.description , query.attachmentFile is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000),query.qrySeqId,imsUsers.userName)  " +
			"from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype left outer join query.imsCustomers customer  left outer join query.imsUsers imsUsers where query.queryId=:queryId")
	CustomerQueryDTO getQueryDTO(@Param("queryId") Integer queryId);

	/**
	 * Lists one customer's queries newest first, each with a last-activity time. Every history row
	 * is joined, and only the row with the highest historyId for that query is kept, or the row
	 * with no history at all. A query with histories 5 and 9 yields one row dated from history 9.
	 * A query without history falls back to its own creation time through coalesce.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName,customer.customerId, query.queryTitle,query.status, query.description , query.attachmentFile is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, query.dateCreated)/1000), query.qrySeqId, imsUsers.userName,query.queryState, query.queryType) from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype left outer join query.imsUsers imsUsers left outer join query.imsCustomers customer" +
			" left outer join query.imsCustomerQueriesHistories hist " +
			" where customer.customerId=:customerId and ( hist.dateCreated is null or hist.historyId=(select max(h.historyId) from ImsCustomerQueriesHistory h where h.imsCustomerQueries.queryId = query.queryId) ) order by query.queryId desc")
	Page<CustomerQueryDTO> getAllUserQueriesDtoList(@Param("customerId") Integer customerId, Pageable pageable);

	/**
	 * Same customer list without the activity column, narrowed to one boolean status value.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.customerId, query.queryTitle" +
			", query.status, query.description , query.attachmentFile is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000),query.qrySeqId,imsUsers.userName) " +
			"from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype  left outer join query.imsCustomers customer left outer join query.imsUsers imsUsers " +
			"where customer.customerId=:customerId and query.status=:status order by query.queryId DESC")
	Page<CustomerQueryDTO> getAllUserQueriesDtoListByStatus(@Param("customerId") Integer customerId,
															@Param("status") Boolean status, Pageable pageable);

	/**
	 * Admin list of queries from active customers, newest first. Company, state, assignee and type
	 * are each optional. The plain join to imsCustomerNameMapping drops customers without a
	 * company mapping.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.userName, query.queryTitle" +
			", query.status, query.description , query.attachmentFile is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000), query.qrySeqId, imsUsers.userName, company.customerName, query.queryState, query.assignedTo, FROM_UNIXTIME(query.commitDate/1000), query.queryType) " +
			"from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype  left outer join query.imsCustomers customer left outer join query.imsUsers imsUsers join customer.imsCustomerNameMapping company " +
			"where (:company is null or company.customerName =:company) and (:status is null or query.queryState =:status) and (:assignee is null or query.assignedTo =:assignee) and (:queryType is null or query.queryType = :queryType) and customer.isActive = 1 order by query.queryId DESC")
	Page<CustomerQueryDTO> getQueriesList(@Param("company") String compnayName,
										  @Param("status") QueryState status,
										  @Param("assignee") String commitedTo,
										  @Param("queryType") String queryType,
										  Pageable pageable);

	/**
	 * Adds a creation window compared against the raw dateCreated, so startDate and endDate must
	 * be in the stored units; both bounds are inclusive. The assignee value 'NA' also selects
	 * queries with no assignee, and any other value needs an exact match.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.userName, query.queryTitle" +
			", query.status, query.description , query.attachmentFile is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000), query.qrySeqId, imsUsers.userName, company.customerName, query.queryState, query.assignedTo, FROM_UNIXTIME(query.commitDate/1000), query.queryType) " +
			"from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype left outer join query.imsCustomers customer  left outer join query.imsUsers imsUsers join  customer.imsCustomerNameMapping company " +
			"where (:company is null or company.customerName =:company) and (:status is null or query.queryState =:status) and (:startDate is null or query.dateCreated >= :startDate)" +
			" and (:endDate is null or query.dateCreated <= :endDate) and (:assignee is null or (:assignee = 'NA' and query.assignedTo is null) or query.assignedTo = :assignee) and (:queryType is null or query.queryType = :queryType)" +
			" and customer.isActive =1 order by query.queryId DESC")
	Page<CustomerQueryDTO> getQueriesList(@Param("company") String compnayName,
										  @Param("status") QueryState status,
										  @Param("startDate") long startDate,
										  @Param("endDate") long endDate,
										  @Param("assignee") String commitedTo,
			@Param("queryType") String queryType,
										  Pageable pageable);

	/**
	 * Free-text search. Each column is tested with LIKE against %text%, so "ab" matches "xaby". A
	 * hit in any single column, including the customer's catalogView, is enough. The whole OR
	 * group is then limited to active customers. Percent or underscore characters in the text are
	 * passed through and act as LIKE wildcards.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName,customer.userName, query.queryTitle," +
			"query.status, query.description , query.attachmentFile is not null,FROM_UNIXTIME(query.dateCreated/1000),query.qrySeqId,imsUsers.userName, company.customerName,query.queryState,query.assignedTo,FROM_UNIXTIME(query.commitDate/1000), query.queryType) from ImsCustomerQueries query" +
			" left outer join query.imsQueryTypes qtype left outer join query.imsCustomers customer  left outer join query.imsUsers imsUsers join customer.imsCustomerNameMapping company " +
			"where ((company.customerName like " +
			"CONCAT('%',:searchTxt,'%') ) or (query.queryState like  CONCAT('%',:searchTxt,'%') " +
			" or query.queryId like   CONCAT('%',:searchTxt,'%') or imsUsers.userName like CONCAT('%',:searchTxt,'%')  or customer.userName like CONCAT('%',:searchTxt,'%') " +
			"or query.queryTitle like CONCAT('%',:searchTxt,'%')  or query.status like CONCAT('%',:searchTxt,'%') or query.description like CONCAT('%',:searchTxt,'%')  or query.qrySeqId like CONCAT('%',:searchTxt,'%') " +
			" or qtype.typeName like CONCAT('%',:searchTxt,'%')  or query.assignedTo like CONCAT('%',:searchTxt,'%'))" +
			" or (customer.catalogView like CONCAT('%',:searchTxt,'%') )) and customer.isActive =1" +
			" order by query.queryId DESC")

	Page<CustomerQueryDTO> getSearchList(@Param("searchTxt") String search,Pageable pageable);

	/**
	 * Earliest creation time among queries whose customer is active. The isActive test in the
	 * where clause also removes queries with no customer, and min over no rows gives null.
	 */
	@Query("select min(FROM_UNIXTIME(query.dateCreated/1000)) from ImsCustomerQueries query left outer join query.imsCustomers customer " +
			" where  customer.isActive =1 ")
    Date getFirstQueryDate();

	/**
	 * Report export. The empty string stands in for the user name. Path expressions through
	 * imsCustomerNameMapping and imsAddress are implicit inner joins, so customers missing either
	 * are dropped. The first subquery gives the first user reply. The close and reopen dates match
	 * activity text by query id: id 42 yields the pattern %updatedStatus%CLOSE%requestId":42}.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.userName, query.queryTitle," +
			" query.status, query.description , query.attachmentFile is not null," +
			" FROM_UNIXTIME(query.dateCreated/1000), query.qrySeqId, '', customer.imsCustomerNameMapping.customerName, query.queryState, customer.imsAddress.state.country.countryName," +
			" query.assignedTo, FROM_UNIXTIME(query.commitDate/1000), customer.emailId, customer.FName, customer.LName," +
			" (Select min(FROM_UNIXTIME(hist.dateCreated/1000)) from ImsCustomerQueriesHistory hist where hist.imsCustomerQueries.queryId = query.queryId and hist.user.userId is not null)," +
			" (select max(FROM_UNIXTIME(close.dateCreated/1000)) from ImsActivityHistory close where close.activityInfo like concat(concat('%updatedStatus%CLOSE%requestId\":', query.queryId), '}') and close.imsActivityTypes.activityType = 'QUERY_STATUS_UPDATES')," +
			" (select max(FROM_UNIXTIME(reOpen.dateCreated/1000)) from ImsActivityHistory reOpen where reOpen.activityInfo like concat(concat('%updatedStatus%RE_OPEN%requestId\":', query.queryId), '}') and reOpen.imsActivityTypes.activityType = 'QUERY_STATUS_UPDATES') ) " +
			"from ImsCustomerQueries query left outer join query.imsQueryTypes qtype" +
			" left outer join query.imsCustomers customer" +
			" where (:company is null or customer.imsCustomerNameMapping.customerName = :company) and (:status is null or query.queryState = :status) " +
			" and (:startDate is null or query.dateCreated >= :startDate)" +
			" and (:endDate is null or query.dateCreated <= :endDate) and (:assignee is null or (:assignee = 'NA' and query.assignedTo is null) or query.assignedTo = :assignee) order by query.queryId DESC")

	List<CustomerQueryDTO> getQueriesList(@Param("company") String compnayName,
										  @Param("status") QueryState status,
										  @Param("startDate") long startDate,
										  @Param("endDate") long endDate,
										  @Param("assignee") String commitedTo);

	/**
	 * Unfiltered export with the same columns as the filtered report: first staff reply, latest
	 * close time and latest reopen time, for all queries newest first. The country and company
	 * paths are inner joins, so queries without those customer links are left out.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.userName, query.queryTitle," +
			" query.status, query.description , query.attachmentFile is not null," +
			" FROM_UNIXTIME(query.dateCreated/1000), query.qrySeqId, '', customer.imsCustomerNameMapping.customerName, query.queryState, " +
			" customer.imsAddress.state.country.countryName,query.assignedTo, FROM_UNIXTIME(query.commitDate/1000), customer.emailId, customer.FName, customer.LName," +
			" (Select min(FROM_UNIXTIME(hist.dateCreated/1000)) from ImsCustomerQueriesHistory hist where hist.imsCustomerQueries.queryId = query.queryId and hist.user.userId is not null)," +
			" (select max(FROM_UNIXTIME(close.dateCreated/1000)) from ImsActivityHistory close where close.activityInfo like concat(concat('%updatedStatus%CLOSE%requestId\":', query.queryId), '}') and close.imsActivityTypes.activityType = 'QUERY_STATUS_UPDATES')," +
			" (select max(FROM_UNIXTIME(reOpen.dateCreated/1000)) from ImsActivityHistory reOpen where reOpen.activityInfo like concat(concat('%updatedStatus%RE_OPEN%requestId\":', query.queryId), '}') and reOpen.imsActivityTypes.activityType = 'QUERY_STATUS_UPDATES') ) " +
			"from ImsCustomerQueries query left outer join query.imsQueryTypes qtype" +
			" left outer join query.imsCustomers customer order by query.queryId DESC")

	List<CustomerQueryDTO> getQueriesList();

	/**
	 * Single query by its sequence id, with customer contact, country and company. The paths
	 * through query.imsCustomers are inner joins, so a query lacking an address or company mapping
	 * returns null. The attachment flag here tests filePath, not attachmentFile.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.customerId, customer.emailId," +
			" customer.userName, query.imsCustomers.imsAddress.state.country.countryName, query.imsCustomers.imsCustomerNameMapping.customerName," +
			" query.queryTitle, " +
			"query.status, " +
			"query.description , " +
			"query.filePath is not null," +
			"FROM_UNIXTIME(query.dateCreated/1000), " +
			"query.qrySeqId, " +
			"imsUsers.userName, " +
			"query.fileName, " +
			"query.queryState) " +
			"from ImsCustomerQueries query " +
			"left outer join query.imsQueryTypes qtype " +
			" left outer join query.imsCustomers customer left outer join query.imsUsers imsUsers" +
			" where query.qrySeqId = :querySeqId")
	CustomerQueryDTO getQueryListDTO(@Param("querySeqId") String querySeqId);

	/**
	 * Derived lookup by the numeric id; null when absent.
	 */
	public ImsCustomerQueries findByQueryId(Integer queryId);


	/**
	 * Notifications for one customer: queries the BD side has reviewed but the customer has not,
	 * with a non-internal history entry at or after loginDate. The conditions on queryHis make a
	 * matching history row required despite the left join. distinct collapses a query with several
	 * such entries into one row.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NotificationListDTO(query.queryId,query.queryTitle,'',FROM_UNIXTIME(query.dateCreated/1000)) from ImsCustomerQueries query " +
			"left join query.imsCustomerQueriesHistories queryHis  left join query.imsCustomers customer " +
			"where customer.customerId= :customerId and queryHis.isInternal = 0 and  queryHis.dateCreated >= :loginDate and (query.bdReviewed = 1 and query.custReviewed = 0 ) ")
	List<NotificationListDTO> getLatestQueriesList(@Param("customerId") Integer customerId,@Param("loginDate") long loginDate);

	/**
	 * The reverse flag pair: reviewed by the customer but not yet on the BD side, with a history
	 * entry at or after loginDate.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NotificationListDTO(query.queryId,query.queryTitle,'',FROM_UNIXTIME(query.dateCreated/1000)) from ImsCustomerQueries query " +
			"left join query.imsCustomerQueriesHistories queryHis where queryHis.dateCreated >= :loginDate and query.bdReviewed = 0 and query.custReviewed = 1")
	List<NotificationListDTO> getBDLatestQueriesList(@Param("loginDate") long loginDate);

	/**
	 * Current assignee and commit time for the query with this sequence id.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO(query.assignedTo,FROM_UNIXTIME(query.commitDate/1000),'') from ImsCustomerQueries query " +
			" where query.qrySeqId=:querySeqId")
	 ChangeAssigneeDTO getAssigneeDetails(@Param("querySeqId") String querySeqId);

	/**
	 * Substring search on the sequence id alone, newest first. Company and country come through
	 * inner-joined paths, so queries missing them are skipped.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryId, qtype.typeName, customer.userName, query.queryTitle," +
			"query.status, query.description , query.attachmentFile is not null,FROM_UNIXTIME(query.dateCreated/1000)," +
			"query.qrySeqId,'', customer.imsCustomerNameMapping.customerName,query.queryState,customer.imsAddress.state.country.countryName,query.assignedTo," +
			"FROM_UNIXTIME(query.commitDate/1000), query.queryType) from ImsCustomerQueries query" +
			" left outer join query.imsQueryTypes qtype left outer join query.imsCustomers customer where query.qrySeqId like CONCAT('%',:qrSeqId,'%') order by query.queryId DESC ")
	Page<CustomerQueryDTO> getQueriesBySeqId( @Param("qrSeqId") String qrSeqId, Pageable pageable);

	/**
	 * Counts queries per state for one assignee. BETWEEN is inclusive on both ends and compares
	 * the converted datetime with the Date arguments.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryState, COUNT(*) )  from ImsCustomerQueries query where  query.assignedTo =:assignee"
	+" and FROM_UNIXTIME(query.dateCreated/1000) BETWEEN :startDate and :endDate "
	+  " group by query.queryState" )
	List<CustomerQueryDTO> getChartAssigneeDetails(@Param("startDate") Date startDate,
												   @Param("endDate") Date endDate, @Param("assignee") String assignee);

	/**
	 * Same per-state counts, restricted to one company name.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryState, COUNT(*) )  from ImsCustomerQueries query"
			+" where  query.imsCustomers.imsCustomerNameMapping.customerName =:company "
			+" and FROM_UNIXTIME(query.dateCreated/1000) between :startDate and :endDate "
			+  " group by query.queryState" )
	List<CustomerQueryDTO> getChartComapnyQueryDetails(@Param("startDate") Date startDate,
													   @Param("endDate") Date endDate, @Param("company") String company);

	/**
	 * Distinct assignees found on any query, with unassigned queries excluded.
	 */
	@Query("select distinct query.assignedTo from ImsCustomerQueries query where query.assignedTo is not  NULL ")
    List<String> getQueriesAssigneeList();

	/**
	 * Distinct company names of customers that have queries. The path is an inner join, so queries
	 * without a customer mapping add nothing.
	 */
	@Query("select distinct query.imsCustomers.imsCustomerNameMapping.customerName from ImsCustomerQueries query ")
	List<String> getQueriesCompanyList();

	/**
	 * One row with the count for a single state inside the inclusive range, none when the state has
	 * no queries there.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerQueryDTO(query.queryState, COUNT(*) )  from ImsCustomerQueries query "+
			"where FROM_UNIXTIME(query.dateCreated/1000) between :startDate and :endDate and query.queryState = :status group by query.queryState")
	List<CustomerQueryDTO> getChartQueryStatusByRange(@Param("startDate") Date startDate,
													   @Param("endDate") Date endDate, @Param("status") QueryState status);

	/**
	 * Queries flagged autoClose = 1; a null state returns them in every state.
	 */
	@Query("select query from ImsCustomerQueries query where (:queryState is null or query.queryState = :queryState) and query.autoClose = 1")
	List<ImsCustomerQueries> getCustomerPendingQueries(@Param("queryState") QueryState queryState);
	
	/**
	 * Bulk update by sequence id. When assignedTo is null the CASE keeps each row's current value,
	 * so the call changes nothing. clearAutomatically empties the persistence context afterwards,
	 * so entities loaded later in the same context are read again instead of being served with the
	 * old assignee.
	 */
	@Modifying(clearAutomatically = true)
	@Query("UPDATE ImsCustomerQueries query SET query.assignedTo = "
			+ "CASE WHEN :assignedTo is null THEN query.assignedTo ELSE :assignedTo END "
			+ "WHERE query.qrySeqId in (:queryList) ")
	void updateQueryAssignee(@Param("queryList") List<String> queryList,@Param("assignedTo") String assignedTo);


}
