/*
 * Reads bulk email campaigns: a paged list projected into NewCampaignDTO for display, and the
 * campaigns of one status that have come due by a given time. Dates are stored as epoch
 * milliseconds.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface BulkEmailRepository extends PagingAndSortingRepository<ImsBulkEmail, Integer> {
	/**
	 * Dates are divided by 1000 before FROM_UNIXTIME, which takes seconds, so 1700000000000
	 * becomes 1700000000. A null status lists every campaign. A non-null status excludes that
	 * status, and by SQL rules rows whose status is null drop out too. Results are ordered newest
	 * created first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NewCampaignDTO(email.bulkEmailId, email.role, email.country, "
			+ "email.subject, email.fromName, email.fromEmail, FROM_UNIXTIME(email.createdDate/1000), email.createdBy.userName, "
			+ "email.status, email.totalCustomersCount, FROM_UNIXTIME(email.scheduledDate/1000)) from ImsBulkEmail email "
			+ "where (:status is null or email.status != :status) order by email.createdDate desc")
	Page<NewCampaignDTO> getCampaignsList(@Param("status") String status, Pageable pageable);

	/**
	 * The campaigns of the status whose scheduled time (epoch milliseconds) is at or before the given one.
	 */
	List<ImsBulkEmail> findByStatusAndScheduledDateLessThanEqual(String status, long scheduledDate);
}
