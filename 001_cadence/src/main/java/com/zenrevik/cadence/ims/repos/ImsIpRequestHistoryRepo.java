/*
 * Paging repository for ImsIpRequestHistory that reads the comment trail of one request. Three
 * queries map rows into QueryHistoryDTO, turning filePath into a has-attachment flag and the
 * millisecond dateCreated into a timestamp. The first two name the author by taking user.userName
 * and falling back to cust.userName through coalesce. Both are left joins, so a row with only one
 * of the two still appears.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsIpRequestHistory;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpRequestHistoryRepo extends PagingAndSortingRepository<ImsIpRequestHistory, Integer> {

    /**
     * Filters on isInternal equal to flag as well as on isVisible, so a caller gets either
     * internal or external entries, never both. The newest reqHistoryId comes first.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.reqHistoryId, history.comments, history.filePath is not null,FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName)"
            + " from ImsIpRequestHistory history left join history.user user left join history.customer cust where history.ipRequestDetails.ipReqId=:ipReqId "
            + "  and history.isInternal=:flag  and history.isVisible=:isVisible order by history.reqHistoryId DESC")
    List<QueryHistoryDTO> getRequestHistoryList(@Param("ipReqId") Integer ipReqId, @Param("flag") boolean flag, @Param("isVisible") boolean isVisible);

    /**
     * Like getRequestHistoryList, but keeps internal and external entries together and passes
     * isInternal into the DTO so callers can tell them apart.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.reqHistoryId, history.comments, history.filePath is not null,FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName,history.isInternal)"
            + " from ImsIpRequestHistory history left join history.user user left join history.customer cust where history.ipRequestDetails.ipReqId=:ipReqId  and history.isVisible=:isVisible  "
            + " order by history.reqHistoryId DESC")
    List<QueryHistoryDTO> getAllRequestHistoryList(@Param("ipReqId") Integer ipReqId, @Param("isVisible") boolean isVisible);

    /**
     * Pageable variant that joins no user or customer and so carries no author name. It orders by
     * dateCreated rather than by reqHistoryId.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.QueryHistoryDTO(history.reqHistoryId, history.comments, history.filePath is not null,FROM_UNIXTIME(history.dateCreated/1000),history.fileName,history.isInternal) "
            + "from ImsIpRequestHistory history  where history.ipRequestDetails.ipReqId=:ipReqId"
            + "  and history.isVisible=:isVisible  "
            + "  order by history.dateCreated DESC")
    Page<QueryHistoryDTO> getRequestHisList(@Param("ipReqId") Integer ipReqId, @Param("isVisible") boolean isVisible, Pageable pageable);

    /**
     * Returns comments only when the request belongs to customerId, so a request id owned by
     * another customer yields an empty page.
     */
    @Query("select history.comments from ImsIpRequestHistory history "
            + " where history.ipRequestDetails.ipReqId=:ipReqId and "
            + "history.ipRequestDetails.imsCustomers.customerId =:customerId "
            + "order by history.reqHistoryId DESC")
    Page<String> getIpHistorybyRequestId(@Param("ipReqId") Integer ipReqId, @Param("customerId") Integer customerId, Pageable pageable);

}
