/*
 * Declares the service contract for IP requests, covering creating and updating request details
 * and history, and listing requests by owner, state, filter, date range or assignee. It also
 * covers flavour and release mappings per request and the counts that fill GraphsDTO charts.
 * Listing methods come in Page forms that take a Spring Data Pageable and in List forms that
 * return every match. Several overloads share a name and are told apart only by their parameters.
 * No call order is fixed at the interface level.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.GfApprovalDTO;
import com.zenrevik.cadence.ims.dto.GfRequestDetailsDTO;
import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.IPFlavourReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.dto.RequestDetailsDTO;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestEngModelMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestHistory;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsIpRequestService {

	ImsIpRequestDetails saveNewRequest(ImsIpRequestDetails newIpRequest);

	ImsIpRequestHistory saveUpdatedRecord(ImsIpRequestHistory history);

	Page<IpRequestListItemDTO> getMyIpRequests(String userName, Pageable pageable);

	/**
	 * Overloaded: this form pages through results, while the no-argument form below returns them
	 * all as a List.
	 */
	Page<IpRequestListItemDTO> getAllIpRequests(Pageable pageable);

	List<IpRequestListItemDTO> getAllIpRequests();

	boolean existsByRequestFlavorId(String reqFlavorId);

	boolean existsByIpRequestId(Integer ipReqId);

	Page<IpRequestListItemDTO> getBdApprovedIpReqeusts(Pageable pageable);

	/**
	 * getIpReqeustsWithState is overloaded three ways. One form takes the state alone, one adds
	 * company, customer and seqId text filters, and the List form bounds the result by start and
	 * end Dates with no paging.
	 */
	Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState, Pageable pageable);

	Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState, String company, String customer, String seqId, Pageable pageable);

	List<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState,Date startDate, Date endDate);

	/**
	 * getIpReqeustsWithFilter is overloaded: this form filters by state, company and date range,
	 * while the other takes a single request id String.
	 */
	Page<IpRequestListItemDTO> getIpReqeustsWithFilter(RequestState requestState, String company,Date startDate,Date endDate, Pageable pageable);

	Page<IpRequestListItemDTO> getIpReqeustsWithFilter(String iprId, Pageable pageable);

	void saveIpRequestFlavorMapping(ImsIpRequestFlavorsMapping flavor);

	ImsIpRequestFlavorsMapping getIpRequestFlavorMapping(String flavorId);

	Page<IpRequestListItemDTO> getAllRejectedIpRequests(Pageable pageable);

	Page<IpRequestListItemDTO> getAllOpenIpRequests(Pageable pageable);

	RequestDetailsDTO getIpRequestDetails(Integer ipReqId, boolean isCustomer);

	RequestDetailsDTO getIpFlavourRequestDetails(Integer ipReqId);

	ImsIpRequestDetails findByIpRequestId(Integer ipReqId);

	ImsIpRequestHistory insertNewRequestHistory(ImsIpRequestHistory ipRequestHistory);

	/**
	 * Both flags are boxed Booleans, so null is allowed by the type.
	 */
	List<QueryHistoryDTO> getRequestHistoryList(Integer ipReqId, Boolean flag, Boolean isVisible);
	
	List<QueryHistoryDTO> getAllRequestHistoryList(Integer ipReqId, Boolean isVisible);

	Page<QueryHistoryDTO> getRequestHisList(Integer ipReqId, Boolean isVisible, Pageable pageRequest);

	ImsIpRequestHistory getRequestHistoryWithId(Integer historyId);

	/**
	 * The public modifier is redundant here, since interface methods are implicitly public; the
	 * date is a primitive long, as in getBDRequestList and getGFRequestList.
	 */
	public List<NotificationListDTO> getRequestList(int userId, long date);

	List<NotificationListDTO> getBDRequestList(long date);

	/**
	 * The update methods here and below declare the checked NoSuchAlgorithmException, which the
	 * standard security API throws when a requested algorithm is unavailable, so callers must
	 * handle it.
	 */
	void updateIpRequestDetails(ImsIpRequestDetails requestDetails, NewIpRequestDTO detailsDTO) throws NoSuchAlgorithmException;

	void updateIpRequestGfDetails(String userName, ImsIpRequestDetails ipRequestDetails, GfApprovalDTO gfApprovalDTO) throws NoSuchAlgorithmException;

	void updateIpRequestSendToGf(String userName, ImsIpRequestDetails ipRequestDetails);

	Page<GfRequestDetailsDTO> getGfApprovalIpReqeustsList(Pageable pageRequest);

	Page<GfRequestDetailsDTO> getAllGfApprovalIpReqeustsList(Pageable pageRequest);

	List<IpRequestListItemDTO> getFlavorListByIpreqId(Integer ipReqId);

	List<IpRequestListItemDTO> getApprovedFlavorListByIpreqId(Integer ipReqId);

	ImsIpRequestEngModelMapping getLicenseTypeByIpreqId(Integer ipReqId);

	void saveIpRequestDetails(ImsIpRequestDetails reqDetails);

	/**
	 * The ids come in the order product, project, node, while getIPRequestDetailsForIP below takes
	 * product, project and node as type Strings.
	 */
	IpRequestListItemDTO getIpRequestsDetailsForRelease(String userName, Integer productId, Integer projId, Integer nodeId, String flavor);

	List<Integer> getIPRequestDetailsForIP(String productType, String projectType, String nodeType);

	List<Integer> getIPRequestDetailsForFlavor(String productType, String projectType, String nodeType, String flavorType);

	ImsIpRequestFlavorsMapping getFlavorsByIpreqId(String flavorSeqId);

	List<IpRequestListItemDTO> getAllFlavorListByIpreqId(Integer ipReqId);

	List<NotificationListDTO> getGFRequestList(long date);

	Page<String> getIpRequestIdHistory(Integer ipReqId, Integer customerId, Pageable pageRequest);

	ChangeAssigneeDTO getAssigneeDetails(Integer ipReqId);

	List<BdApprovedReleasesDTO> getFlavourReleases(Integer ipReqId, Integer flavorId);

	/**
	 * Both update methods take the same DTO and acting user and report the outcome as a boolean.
	 */
	boolean updateFlavorReleaseStatus(IPFlavourReleaseDetailsDTO flavourRelDetails, ImsUsers imsUser);

	boolean updateFlavorAssigne(IPFlavourReleaseDetailsDTO flavourRelDetails, ImsUsers imsUser);

	ImsIpRequestDetails findBySeqId(String ipSeqId);

	boolean updateReleaseStatus(IPFlavourReleaseDetailsDTO reqDetails);

	/**
	 * Each graph method takes a GraphsDTO and returns one. Some also take a product or project
	 * name as an extra filter.
	 */
	GraphsDTO getIPRequestsProductsCount(GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsByNodes(GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsByProduct(String product, GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsByProject(String project, GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsByCompany(GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsByCountry(GraphsDTO graphsDTO);

	GraphsDTO getIPRequestsProjectsByCompany(GraphsDTO graphsDTO);

	/**
	 * The license types are passed as an array, so callers can filter by several at once.
	 */
	List<IpRequestListItemDTO> getApprovedIpFlavoursByCustomer(String customrName, String prodPath, String nodePath, String projPath, String[] licenseType);

	RequestDetailsDTO getIpRequestPendingLicenses(Integer ipReqId);

	/**
	 * Every filter here is a reference type, so the type system lets callers pass null for any of
	 * them.
	 */
	Page<IpRequestListItemDTO> getAllIpRequestsAssignedTo(Integer userId, String role, Integer ipRedId, String company, RequestState state, Pageable pageable);

	Date getFirstIprDate();
}
