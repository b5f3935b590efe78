/*
 * Spring Data repository for NDA request history entries, whose queries all project into
 * NdaRequestHistoryDTO with the same column set and differ only in filtering and paging. The
 * author shown for an entry is the linked user's name when present and otherwise the linked
 * customer's, chosen by coalesce over two left joins that keep entries having only one of them.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequestHistory;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerNdaRequestHistoryRepository extends PagingAndSortingRepository<ImsCustomerNdaRequestHistory, Integer> {

	Boolean existsByHistoryId(Integer historyId);
	
	/**
	 * Returns only entries matching both the enable and visibility flags, newest id first;
	 * filePath is not null becomes a has-file flag, and the creation time is converted from
	 * milliseconds.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO(history.historyId, history.comments, history.filePath is not null,"
			+ "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName,history.isEnable) from ImsCustomerNdaRequestHistory history left join history.user user left join history.customer cust "
			+ "where history.imsCustomerNdaRequest.ndaReqId=:ndaReqId  and history.isEnable=:flag and history.isVisible=:isVisible order by history.historyId DESC")
	List<NdaRequestHistoryDTO> getNdaRequestHistoryList(@Param("ndaReqId")Integer ndaReqId,@Param("flag") boolean flag, @Param("isVisible")boolean isVisible);
	
	/**
	 * Paged and unfiltered, so enabled and disabled, visible and hidden entries all appear.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO(history.historyId, history.comments, history.filePath is not null"
			+ ",FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName,history.isEnable) from ImsCustomerNdaRequestHistory history left join history.user user left join history.customer cust "
			+ "where history.imsCustomerNdaRequest.ndaReqId=:ndaReqId  order by history.historyId DESC")
	Page<NdaRequestHistoryDTO> getAllNdaRequestHistoryList(@Param("ndaReqId")Integer ndaReqId,Pageable page);
	
	/**
	 * Filters on visibility only, so both enabled and disabled entries appear.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO(history.historyId, history.comments, history.filePath is not null,"
			+ "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName,history.isEnable) from ImsCustomerNdaRequestHistory history left join history.user user left join history.customer cust "
			+ "where history.imsCustomerNdaRequest.ndaReqId=:ndaReqId   and history.isVisible=:isVisible order by history.historyId DESC")
	List<NdaRequestHistoryDTO> getAllNdaRequestHistoryListWithVisibility(@Param("ndaReqId")Integer ndaReqId,@Param("isVisible")boolean isVisible);
	
	/**
	 * Returns null when no entry has that id.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO(history.historyId, history.comments, history.filePath is not null,"
			+ "FROM_UNIXTIME(history.dateCreated/1000), coalesce(user.userName, cust.userName),history.fileName,history.isEnable) from ImsCustomerNdaRequestHistory history left join history.user user left join history.customer cust "
			+ "where history.historyId=:historyId")
	NdaRequestHistoryDTO getNdaRequestHistoryWithId(@Param("historyId")Integer historyId);
	
}
