/*
 * Spring Data repository for ImsIpReleaseDetailsHistory with one JPQL query that returns max(hist)
 * over the history rows of a single release, grouped by its ipReleaseId.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIpReleaseDetailsHistory;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpReleaseDetailsHistoryRepository extends CrudRepository<ImsIpReleaseDetailsHistory, Integer> {
	/**
	 * Passing null as status turns off the cmIpStatus filter through the ':status is null' branch.
	 * Grouping on one release id gives at most one result, and null when no row matches.
	 */
	@Query("SELECT max(hist) FROM ImsIpReleaseDetailsHistory hist where hist.releaseDetails.ipReleaseId = :releaseId and (:status is null or hist.cmIpStatus = :status) group by hist.releaseDetails.ipReleaseId")
	ImsIpReleaseDetailsHistory findLatestHistoryRecord(@Param("releaseId") Integer releaseId, @Param("status") String status);
}
