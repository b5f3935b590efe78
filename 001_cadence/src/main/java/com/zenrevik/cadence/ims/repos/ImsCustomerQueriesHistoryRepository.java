/*
 * Reads the reply and comment history of a customer query through Spring Data JPA. Each JPQL query
 * filters history rows by the parent query's qrySeqId. It left joins the staff user and the
 * customer, so an entry keeps its row when one side is missing, and builds QueryHistoryDTO rows
 * directly. The author name is coalesce(user.userName, cust.userName), so a staff author wins over
 * the customer, and the attachment flag is true whenever filePath is set. Stored dateCreated is
 * divided by 1000 before FROM_UNIXTIME, which takes seconds, so 1500000 becomes 1500.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerQueriesHistoryRepository extends PagingAndSortingRepository<ImsCustomerQueriesHistory, Integer> {


    public ImsCustomerQueriesHistory findByHistoryId(Integer historyId);

    /**
     * Paged history for one query, newest first by historyId. isInternal is passed as the seventh
     * constructor argument so callers can tell internal notes apart.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.historyId," +
            " history.comments, history.filePath is not null," +
            "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName , history.isInternal ) " +
            "from ImsCustomerQueriesHistory history " +
            "left join history.user user left join history.customer cust" +
            " where history.imsCustomerQueries.qrySeqId=:queryId   order by history.historyId DESC")
    public Page<QueryHistoryDTO> getQueryHistoryList(@Param("queryId") String queryId, Pageable pageable);


    /**
     * Unpaged list filtered on both isInternal and isVisible. It uses the six-argument
     * constructor, so the DTO is built without the internal flag.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.historyId," +
            " history.comments, history.filePath is not null," +
            "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName ) " +
            "from ImsCustomerQueriesHistory history " +
            "left join history.user user left join history.customer cust" +
            " where history.imsCustomerQueries.qrySeqId=:queryId  and history.isInternal=:flag and history.isVisible=:isVisible  order by history.historyId DESC")
    public List<QueryHistoryDTO> getQueryHistoryListDetails(@Param("queryId") String queryId,@Param("flag") boolean isInternal,@Param("isVisible")boolean isVisible);

    /**
     * Unpaged list restricted to one visibility value. It carries isInternal so internal and
     * external entries can be shown together.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.historyId," +
            " history.comments, history.filePath is not null," +
            "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName , history.isInternal ) " +
            "from ImsCustomerQueriesHistory history " +
            "left join history.user user left join history.customer cust" +
            " where history.imsCustomerQueries.qrySeqId=:queryId  and  history.isVisible=:isVisible  order by history.historyId DESC")
    public List<QueryHistoryDTO> getQueryHistoryListWithVisibility(@Param("queryId") String queryId,@Param("isVisible")boolean isVisible);

    /**
     * Sorts oldest first and keeps only entries with a staff user, so the first element of the
     * page is the earliest staff reply; a page size of one returns just that entry.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.historyId," +
            " history.comments, history.filePath is not null," +
            "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName ) " +
            "from ImsCustomerQueriesHistory history " +
            "left join history.user user left join history.customer cust" +
            " where history.imsCustomerQueries.qrySeqId=:queryId and history.user is not null order by history.historyId ASC")
    public Page<QueryHistoryDTO> getFirstHistoryRecord(@Param("queryId") String queryId, Pageable pageable);


     Boolean existsByHistoryId(Integer historyId);
}
