/*
 * Serves NDA requests, their history entries and the resulting NDA details by handing each call to
 * one of three Spring Data repositories, mostly passing arguments and results through unchanged.
 * Read methods return either entities or projection DTOs, paged whenever a Pageable is given, and
 * lookups by id return null rather than throwing when nothing matches. Where a query asks which
 * NDAs are active, the cut-off instant comes from imsGeneralUtils.getDateMillis() unless the
 * caller supplies one. Saves return the instance the repository hands back, which callers should
 * use in place of their argument.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO;
import com.zenrevik.cadence.ims.dto.ActivityDto;
import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequest;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequestHistory;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaRequestHistoryRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaRequestRepository;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsCustomersNdaRequestServiceImpl implements ImsCustomersNdaRequestService {

	@Autowired
	private ImsCustomerNdaRequestRepository ndaRequestRepo;

	@Autowired
	private ImsCustomerNdaRequestHistoryRepository ndaRequestHistRepo;

	@Autowired
	private ImsCustomerNdaDetailsRepository ndaDetailsRepo;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	@Override
	public ImsCustomerNdaRequest saveNdaRequest(ImsCustomerNdaRequest ndaRequest) {
		return ndaRequestRepo.save(ndaRequest);
	}

	/**
	 * Only customerId narrows the rows; sort order and page size come wholly from pageRequest.
	 */
	@Override
	public Page<NdaRequestDTO> getAllCustomerNdaRequests(int customerId, Pageable pageRequest) {
		return ndaRequestRepo.getAllCustomerNdaRequests(customerId, pageRequest);
	}

	@Override
	public Page<NdaRequestDTO> getAllNdaRequests(Pageable pageRequest) {
		return ndaRequestRepo.getAllNdaRequests(pageRequest);
	}

	@Override
	public List<NdaRequestDTO> getAllNdaRequests() {
		return ndaRequestRepo.getAllNdaRequests();
	}

	/**
	 * This unpaged overload filters by internal status and loads the whole matching set into
	 * memory at once.
	 */
	@Override
	public List<NdaRequestDTO> getAllNdaRequests(NDARequestInternalStatus status) {
		return ndaRequestRepo.getAllNdaRequests(status);
	}

	/**
	 * The two legal queries differ only in the status constant passed: LT_PENDING for open
	 * requests, LT_APPROVED for approved ones.
	 */
	@Override
	public Page<NdaRequestDTO> getAllLegalOpenNdaRequests(Pageable pageRequest) {
		return ndaRequestRepo.getNdaRequestsWithStatus(NDARequestInternalStatus.LT_PENDING, pageRequest);
	}

	@Override
	public Page<NdaRequestDTO> getAllLegalApprovedNdaRequests(Pageable pageRequest) {
		return ndaRequestRepo.getNdaRequestsWithStatus(NDARequestInternalStatus.LT_APPROVED, pageRequest);
	}

	@Override
	public NdaRequestDTO getNdaRequestWithId(Integer ndaReqId) {
		return ndaRequestRepo.getNdaRequestWithId(ndaReqId);
	}

	/**
	 * flag and isVisible go to the query as given, so a null for either is not checked here and is
	 * left to the query.
	 */
	@Override
	public List<NdaRequestHistoryDTO> getNdaRequestHistoryList(Integer ndaReqId,Boolean flag,Boolean isVisible) {
		return ndaRequestHistRepo.getNdaRequestHistoryList(ndaReqId, flag,isVisible);
	}

	@Override
	public Boolean isNdaRequestWithIdExists(Integer ndaReqId) {
		return ndaRequestRepo.existsByNdaReqId(ndaReqId);
	}

	@Override
	public Boolean isNdaRequestHistoryWithIdExists(Integer historyId) {
		return ndaRequestHistRepo.existsByHistoryId(historyId);
	}

	@Override
	public NdaRequestHistoryDTO getNdaRequestHistoryWithId(Integer historyId) {
		return ndaRequestHistRepo.getNdaRequestHistoryWithId(historyId);
	}

	/**
	 * findById yields an Optional, and orElse(null) turns a missing row into null, so callers must
	 * null-check before using the entity.
	 */
	@Override
	public ImsCustomerNdaRequest getNdaRequestEntityWithId(Integer ndaReqId) {
		return ndaRequestRepo.findById(ndaReqId).orElse(null);
	}

	@Override
	public ImsCustomerNdaRequestHistory saveNdaRequestHistory(ImsCustomerNdaRequestHistory history) {
		return ndaRequestHistRepo.save(history);
	}
	
	@Override
	public ImsCustomerNdaRequestHistory getNdaRequestHistoryEntityWithId(Integer historyId) {
		return ndaRequestHistRepo.findById(historyId).orElse(null);
	}

	/**
	 * Details are tied to a request: getCustomerNdaDetails(Integer) finds them again through the
	 * request's ndaReqId.
	 */
	@Override
	public ImsCustomerNdaDetails saveCustomerNdaDetails(ImsCustomerNdaDetails customerNdaDetails) {
		
		return ndaDetailsRepo.save(customerNdaDetails);
	}

	@Override
	public ImsCustomerNdaDetails getCustomerNdaDetails(Integer ndaReqId) {
		return ndaDetailsRepo.findByNdaRequestNdaReqId(ndaReqId);
	}

	/**
	 * Uses the mapped customer name and the current millisecond as the query's cut-off. A null
	 * mapping throws NullPointerException before any query runs.
	 */
	@Override
	public ImsCustomerNdaDetails getCustomerNdaDetails(ImsCustomerNameMapping imsCustomerNameMapping) {
		
		return ndaDetailsRepo.getActiveNdaDetailsForCustomer(imsCustomerNameMapping.getCustomerName(), imsGeneralUtils.getDateMillis());
	}

	/**
	 * Looks up by customer name alone, through a different repository query from the String
	 * overload of getCustomerNdaReqDetails.
	 */
	@Override
	public ImsCustomerNdaRequest getCustomerNdaReqDetails(ImsCustomerNameMapping imsCustomerNameMapping) {
		return ndaRequestRepo.getAllRequestDetailsByCompany(imsCustomerNameMapping.getCustomerName());
	}

	@Override
	public ImsCustomerNdaRequest getCustomerNdaRequest(String companyName) {
		return ndaRequestRepo.getCustomerNdaRequestByCompany(companyName);
	}

	/**
	 * Paged list of details judged active now, using the same clock source as the single-customer
	 * lookup above.
	 */
	@Override
	public Page<ActiveNdaDetailsDTO> getAllActiveNdaDetails(Pageable pageable) {
		return ndaDetailsRepo.getAllActiveNdaDetails(imsGeneralUtils.getDateMillis(), pageable);
	}

	@Override
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomer(String customerName, long endDate) {
		return ndaDetailsRepo.getActiveNdaDetailsCustomer(customerName, imsGeneralUtils.getDateMillis());
	}
	/**
	 * Uses the caller's endDate as the cut-off, so passing tomorrow's millis asks the query about
	 * tomorrow rather than about now.
	 */
	@Override
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomerVarify(String customerName, long endDate) {
		return ndaDetailsRepo.getActiveNdaDetailsCustomer(customerName, endDate);
	}

	@Override
	public ImsCustomerNdaRequest getNdaRequestById(Integer ndaReqId) {
		return ndaRequestRepo.findByNdaReqId(ndaReqId);
	}

	@Override
	public ImsCustomerNdaRequest getCustomerNdaReqDetails(String CustomerName) {
		return ndaRequestRepo.getRequestDetailsByCompany(CustomerName);
	}

	@Override
	public Page<ActiveNdaDetailsDTO> getCustomerNdaDetailsByCompany(String companyName, Pageable pageable) {
		return ndaDetailsRepo.getNDADetailsByCompany(companyName,pageable);
	}
  
	/**
	 * The ANDStatus, plain and ORStatus variants all read from the details repository but return
	 * request DTOs. They differ only in which repository query receives companyName and status.
	 */
	@Override
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyANDStatus(String companyName,NDARequestInternalStatus status,Pageable pageable) {
		return ndaDetailsRepo.getNdaDetailsForCustomer(companyName, status,pageable);
	}

	@Override
	public Page<NdaRequestDTO> getCustomerNdaRequestsByCompany(String companyName, Pageable pageable) {
		return ndaDetailsRepo.getNdaDetailsForCustomer(companyName,pageable);
	}

	@Override
	public ActiveNdaDetailsDTO getNdaDetailsWithReqId(Integer reqId) {
		return ndaDetailsRepo.getNDADetailsByNdaRequest(reqId);
	}
	
	@Override
	public List<NotificationListDTO> getAllCustomerNdaRequests(long loginDate) {
		return ndaRequestRepo.getAllCustomerNdaRequestList();
	}

	@Override
	public List<NotificationListDTO> getAllNDAPendingRequests(long loginDate) {
		return ndaRequestRepo.getAllPendingRequests();
	}

	@Override
	public Page<ActiveNdaDetailsDTO> getCustomerPastNdaRequestsByCompany(Integer nameId, Pageable pageable) {
		return ndaDetailsRepo.getAllNdaDetailsForCustomer(nameId, pageable);
	}

	@Override
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyORStatus(String companyName, NDARequestInternalStatus status,
			Pageable pageable) {
		return ndaDetailsRepo.getNdaDetailsForCustomerByFilter(companyName, status,pageable);
	}

	/**
	 * Open requests on this side use IN_PROGRESS and the BD-prefixed query, which is separate from
	 * the query behind the legal lists.
	 */
	@Override
	public Page<NdaRequestDTO> getAllOpenNdaRequests(Pageable pageRequest) {
		return ndaRequestRepo.getBDNdaRequestsWithStatus(NDARequestInternalStatus.IN_PROGRESS, pageRequest);
	}

	/**
	 * Paged history for one request; the list variant below instead filters by isVisible and loads
	 * every match.
	 */
	@Override
	public Page<NdaRequestHistoryDTO> getAllNdaRequestHistoryList(Integer ndaReqId, Pageable pageable) {
		return ndaRequestHistRepo.getAllNdaRequestHistoryList(ndaReqId, pageable);
	}

	@Override
	public List<NdaRequestHistoryDTO> getAllNdaRequestHistoryListWithVisibility(Integer ndaReqId, Boolean isVisible) {
		return ndaRequestHistRepo.getAllNdaRequestHistoryListWithVisibility(ndaReqId, isVisible);
	}

	/**
	 * The date range comes from graphsDTO's start and end, passed in that order. A null graphsDTO
	 * throws NullPointerException.
	 */
	@Override
	public List<NdaRequestDTO> getAllNdaRequestDetails(GraphsDTO graphsDTO) {
		
		return ndaRequestRepo.getAllNdaDetails(graphsDTO.getStartDate(), graphsDTO.getEndDate());
	}
	
	@Override
	public Boolean isNdaDetailsWithIdExists(Integer ndaId) {
		return ndaDetailsRepo.existsByNdaId(ndaId);
	}

	/**
	 * Returns the ActiveNdaDetailsDTO projection, not an ImsCustomerNdaDetails entity.
	 * isNdaDetailsWithIdExists tells a missing id apart beforehand.
	 */
	@Override
	public ActiveNdaDetailsDTO getNdaDetailsEntityWithId(Integer ndaId) {
		return ndaDetailsRepo.getNdaDetailsEntityWithId(ndaId);
	}

	@Override
	public ImsCustomerNdaDetails getNdaDetailsByCompany(String customerName) {
		return null;
	}

	@Override
	public List<ActivityDto> getNdaUpdatesHistory(Integer ndaRequest) {
		return ndaRequestRepo.getNdaUpdatesHistory(ndaRequest);
	}

	/**
	 * Each sequence-id check queries only its own repository, so a string present among details
	 * does not make the request check return true.
	 */
	@Override
	public boolean existByNdaRequestSeqId(String ndaReqSeqId) {
		return ndaRequestRepo.existsByNdaReqSeqId(ndaReqSeqId);
	}

	@Override
	public boolean existByNdaSeqId(String ndaSeqId) {
		return ndaDetailsRepo.existsByNdaSeqId(ndaSeqId);
	}
}
