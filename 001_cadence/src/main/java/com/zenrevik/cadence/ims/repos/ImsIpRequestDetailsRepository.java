/*
 * Paging repository for ImsIpRequestDetails that serves lookups by ipReqId or seqId and a set of
 * JPQL projections for screens and reports. Most queries build DTOs through constructor
 * expressions and convert the millisecond dateCreated column to a timestamp with
 * FROM_UNIXTIME(value/1000). Some queries list requests in the verification flow tracked by
 * gfStatus, and some feed notifications since a login time. The rest back country and company
 * filters and per-state counts over a date range.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.GfRequestDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpRequestDetailsRepository extends PagingAndSortingRepository<ImsIpRequestDetails, Integer> {

    boolean existsByIpReqId(Integer id);

    boolean existsBySeqId(String seqId);

    ImsIpRequestDetails findByIpReqId(Integer ipReqId);

    ImsIpRequestDetails findBySeqId(String seqId);

    /**
     * Only rows with isGfVerification=1 and the given gfStatus are included, with the newest
     * ipReqId first. Example: a dateCreated of 1500000000000 ms becomes FROM_UNIXTIME(1500000000),
     * a value in seconds.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.GfRequestDetailsDTO (req.ipReqId,req.imsNodes.nodeType,req.imsCustomers.userName,req.imsCustomers.emailId, "
            + "FROM_UNIXTIME(req.dateCreated/1000),req.imsCustomers.imsCustomerNameMapping.customerName,req.gfStatus,req.seqId,req.gfComments,req.gfUser) "
            + "from  ImsIpRequestDetails req WHERE req.gfStatus = :gfStatus and req.isGfVerification=1  order by req.ipReqId desc")
    Page<GfRequestDetailsDTO> getRequestListByStatus(@Param("gfStatus") RequestState gfStatus, Pageable pageable);

    /**
     * Uses the same projection as getRequestListByStatus but without the gfStatus filter, so every
     * request flagged for verification is paged, newest ids first.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.GfRequestDetailsDTO (req.ipReqId,req.imsNodes.nodeType,req.imsCustomers.userName,req.imsCustomers.emailId, "
            + "FROM_UNIXTIME(req.dateCreated/1000),req.imsCustomers.imsCustomerNameMapping.customerName,req.gfStatus,req.seqId,req.gfComments,req.gfUser) "
            + "from  ImsIpRequestDetails req WHERE  req.isGfVerification=1  order by req.ipReqId desc")
    Page<GfRequestDetailsDTO> getAllGfRequestList(Pageable pageable);

    /**
     * loginDate must be in epoch milliseconds, the same unit as dateCreated, and only requests
     * created at or after it are listed. reqState is cast to a string to fit the DTO constructor.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO (req.ipReqId, req.imsCustomers.userName, cast(req.reqState as string),  "
            + "FROM_UNIXTIME(req.dateCreated/1000))  from  ImsIpRequestDetails req WHERE req.dateCreated >= :loginDate ")
    List<NotificationListDTO> getBdRequestList(@Param("loginDate") long loginDate);

    /**
     * Returns one aggregate row holding the label and the count of IN_PROGRESS requests that are
     * still GF_PENDING with isGfApproved 0. When none match, that row carries a count of 0 rather
     * than the list being empty.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO('Pending IP Requests', COUNT(*) ) FROM ImsIpRequestDetails ipReq where ipReq.reqState = 'IN_PROGRESS' AND ipReq.gfStatus = 'GF_PENDING' AND ipReq.isGfApproved = 0 ")
    List<NotificationListDTO> getAllGFRequestList();

    /**
     * Lists a customer's requests that have history entries with no customer set, isInternal 0 and
     * a dateCreated at or after loginDate (milliseconds). Because these conditions sit on the
     * joined history rows, requests without such entries are left out. distinct folds several
     * matching entries of one request into a single item.
     */
    @Query("SELECT distinct new com.zenrevik.cadence.ims.dto.NotificationListDTO (flavor.ipReqId, flavor.seqId, '',  FROM_UNIXTIME(flavor.dateCreated/1000)) FROM ImsIpRequestDetails flavor left join flavor.imsIpRequestHistories ipQueryHis  "
            + " WHERE flavor.imsCustomers.customerId= :custId and ipQueryHis.customer IS NULL and ipQueryHis.isInternal = 0 and ipQueryHis.dateCreated >= :loginDate order by flavor.dateUpdated desc ")
    List<NotificationListDTO> getRequestList(@Param("custId") Integer custId, @Param("loginDate") long loginDate);

    /**
     * The result is collected into a Set, so repeated country names from many requests appear
     * once.
     */
    @Query("select req.imsCustomers.imsAddress.state.country.countryName from ImsIpRequestDetails req ")
    Set<String> getIpRequestsCountriesList();

    /**
     * As with countries, the Set return folds repeated company names into one entry each.
     */
    @Query("select req.imsCustomers.imsCustomerNameMapping.customerName from ImsIpRequestDetails req ")
    Set<String> getIpRequestsCompaniesList();

    /**
     * Counts requests per reqState for one company whose converted creation time lies between
     * startDate and endDate, both bounds inclusive under BETWEEN. States with no requests in range
     * produce no row.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(req.reqState, count(req)) from ImsIpRequestDetails req WHERE req.imsCustomers.imsCustomerNameMapping.customerName = :company and FROM_UNIXTIME(req.dateCreated/1000) BETWEEN :startDate and :endDate group by req.reqState order by req.reqState desc")
    List<IpRequestListItemDTO> getIPRequestsByCompany(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("company") String company);

    /**
     * Gives the same per-state counts as getIPRequestsByCompany, but filtered by the country
     * reached through the customer's address, state and country.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(req.reqState, count(req)) from ImsIpRequestDetails req WHERE req.imsCustomers.imsAddress.state.country.countryName = :country and FROM_UNIXTIME(req.dateCreated/1000) BETWEEN :startDate and :endDate group by req.reqState order by req.reqState desc")
    List<IpRequestListItemDTO> getIPRequestsByCountry(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("country") String country);

}
