package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.GfApprovalDTO;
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

/**
 * Contract for IP request operations. Every implementation must supply each method listed here.
 */
public interface ImsIpRequestService {

	ImsIpRequestDetails saveNewRequest(ImsIpRequestDetails request);

	ImsIpRequestHistory saveUpdatedRecord(ImsIpRequestHistory newRecord);

	Page<IpRequestListItemDTO> getMyIpRequests(String userName, Pageable pageable);

	/**
	 * Paged form; the no-argument overload below returns a plain List with no paging.
	 */
	Page<IpRequestListItemDTO> getAllIpRequests(Pageable pageable);

	List<IpRequestListItemDTO> getAllIpRequests();

	boolean existsByRequestFlavorId(String requestFlavorId);

	boolean existsByIpRequestId(Integer ipRequestId);

	Page<IpRequestListItemDTO> getBdApprovedIpReqeusts(Pageable pageable);

	Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState name, Pageable pageable);

	/**
	 * Overload of getIpReqeustsWithState that adds product, node and project String filters. Their
	 * order is not checked by the compiler.
	 */
	Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState state, String productName, String nodeName, String projectName, Pageable pageable);

	/**
	 * This overload takes a date range and returns a List, not a Page.
	 */
	List<IpRequestListItemDTO> getIpReqeustsWithState(RequestState state,Date fromDate, Date toDate);

	Page<IpRequestListItemDTO> getIpReqeustsWithFilter(RequestState state, String name,Date startDate,Date endDate, Pageable pageable);

	/**
	 * Overload of getIpReqeustsWithFilter without state or date range.
	 */
	Page<IpRequestListItemDTO> getIpReqeustsWithFilter(String name, Pageable pageable);

	void saveIpRequestFlavorMapping(ImsIpRequestFlavorsMapping flavorMapping);

	ImsIpRequestFlavorsMapping getIpRequestFlavorMapping(String mappingId);

	Page<IpRequestListItemDTO> getAllRejectedIpRequests(Pageable pageable);

	Page<IpRequestListItemDTO> getAllOpenIpRequests(Pageable pageable);

	RequestDetailsDTO getIpRequestDetails(Integer ipRequestId, boolean isReleases);

	RequestDetailsDTO getIpFlavourRequestDetails(Integer requestFlavorId);

	ImsIpRequestDetails findByIpRequestId(Integer ipRequestId);

	ImsIpRequestHistory insertNewRequestHistory(ImsIpRequestHistory requestHistory);

	/**
	 * isPublic and isArchived are Boolean wrappers and can be passed as null.
	 */
	List<QueryHistoryDTO> getRequestHistoryList(Integer ipRequestId, Boolean isPublic, Boolean isArchived);
	
	List<QueryHistoryDTO> getAllRequestHistoryList(Integer ipRequestId, Boolean isPublic);

	Page<QueryHistoryDTO> getRequestHisList(Integer userId, Boolean isArchived, Pageable pageable);

	ImsIpRequestHistory getRequestHistoryWithId(Integer historyId);

	/**
	 * userId is an int and count a long, so neither can be null.
	 */
	public List<NotificationListDTO> getRequestList(int userId, long count);

	List<NotificationListDTO> getBDRequestList(long count);

	/**
	 * Declares the checked NoSuchAlgorithmException from java.security, so callers must handle it.
	 */
	void updateIpRequestDetails(ImsIpRequestDetails existRequest, NewIpRequestDTO request) throws NoSuchAlgorithmException;

	/**
	 * Also declares NoSuchAlgorithmException, unlike updateIpRequestSendToGf below.
	 */
	void updateIpRequestGfDetails(String userName, ImsIpRequestDetails existRequest, GfApprovalDTO gfApproval) throws NoSuchAlgorithmException;

	void updateIpRequestSendToGf(String userName, ImsIpRequestDetails existRequest);

	Page<ImsIpRequestDetails> getGfApprovalIpReqeustsList(Pageable pageable);

	Page<ImsIpRequestDetails> getAllGfApprovalIpReqeustsList(Pageable pageable);

	List<IpRequestListItemDTO> getFlavorListByIpreqId(Integer iprId);

	List<IpRequestListItemDTO> getApprovedFlavorListByIpreqId(Integer iprId);

	ImsIpRequestEngModelMapping getLicenseTypeByIpreqId(Integer ipreqid);

	void saveIpRequestDetails(ImsIpRequestDetails details);

	IpRequestListItemDTO getIpRequestsDetailsForRelease(String company, Integer ipNodeId, Integer ipProjectId, Integer ipVersionId, String version);

	List<Integer> getIPRequestDetailsForIP(String company, String nodes, String productName);

	List<Integer> getIPRequestDetailsForFlavor(String company, String nodes, String productName, String version);

	ImsIpRequestFlavorsMapping getFlavorsByIpreqId(String requestFlavorId);

	List<IpRequestListItemDTO> getAllFlavorListByIpreqId(Integer iprId);

	List<NotificationListDTO> getGFRequestList(long userId);

	Page<String> getIpRequestIdHistory(Integer userId, Integer requestId, Pageable pageable);

	ChangeAssigneeDTO getAssigneeDetails(Integer requestId);

	List<BdApprovedReleasesDTO> getFlavourReleases(Integer requestFlavorId, Integer requestId);

	boolean updateFlavorReleaseStatus(IPFlavourReleaseDetailsDTO flavourRelease, ImsUsers user);

	boolean updateFlavorAssigne(IPFlavourReleaseDetailsDTO flavourRelease, ImsUsers user);

	ImsIpRequestDetails findBySeqId(String ipRequestId);

	boolean updateReleaseStatus(IPFlavourReleaseDetailsDTO flavourRelease);

	GraphsDTO getIPRequestsProductsCount(GraphsDTO graphs);

	GraphsDTO getIPRequestsByNodes(GraphsDTO graphs);

	GraphsDTO getIPRequestsByProduct(String productName, GraphsDTO graphs);

	GraphsDTO getIPRequestsByProject(String projectName, GraphsDTO graphs);

	GraphsDTO getIPRequestsByCompany(GraphsDTO graphs);

	GraphsDTO getIPRequestsByCountry(GraphsDTO graphs);

	GraphsDTO getIPRequestsProjectsByCompany(GraphsDTO graphs);

	/**
	 * Version names are passed as a String array, after three String filters.
	 */
	List<IpRequestListItemDTO> getApprovedIpFlavoursByCustomer(String company, String productName, String nodes, String projectName, String[] versionNames);

	RequestDetailsDTO getIpRequestPendingLicenses(Integer ipRequestId);

	Page<IpRequestListItemDTO> getAllIpRequestsAssignedTo(Integer userId, String productName, Integer nodeId, String nodes, String projectName, Pageable pageable);

	Date getFirstIprDate();
}
