/*
 * Paging repository for ImsJiraIssueDetails that feeds issue-status summaries. It lists the
 * distinct non-null assignees and components as filter choices, and counts issues per status over
 * a date range, either overall or for one assignee or component. The date filter converts the
 * millisecond updated column with FROM_UNIXTIME(updated/1000) and compares it using BETWEEN, so
 * both bounds are inclusive.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IssueCountDTO;
import com.zenrevik.cadence.ims.model.ImsJiraIssueDetails;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsJiraIssueDetailsRepository extends PagingAndSortingRepository<ImsJiraIssueDetails, Integer> {

    /**
     * A status with no issues updated in range produces no row, so the list can be shorter than
     * the set of known statuses.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IssueCountDTO(issue.status, count(issue)) from "
            + "ImsJiraIssueDetails issue where  FROM_UNIXTIME(issue.updated/1000) BETWEEN :startDate and :endDate group by issue.status")
    List<IssueCountDTO> getAllIssueStatus(@Param("startDate") Date startDate, @Param("endDate") Date endDate);

    @Query("select distinct issue.assignee from ImsJiraIssueDetails issue where issue.assignee is not  NULL ")
    List<String> getAssignees();

    /**
     * Adds an exact assignee match to the same per-status count.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IssueCountDTO(issue.status, count(issue))  from "
            + "ImsJiraIssueDetails issue where issue.assignee =:assignee and  FROM_UNIXTIME(issue.updated/1000) BETWEEN :startDate and :endDate  group by issue.status")
    List<IssueCountDTO> getissuesByAssignee(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("assignee") String assignee);

    @Query("select distinct issue.component from ImsJiraIssueDetails issue where issue.component is not  NULL ")
    List<String> getComponents();

    /**
     * Adds an exact component match to the same per-status count.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IssueCountDTO(issue.status, count(issue))  from "
            + "ImsJiraIssueDetails issue where issue.component =:component and  FROM_UNIXTIME(issue.updated/1000) BETWEEN :startDate and :endDate group by issue.status")
    List<IssueCountDTO> getissuesByComponent(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("component") String component);

}
