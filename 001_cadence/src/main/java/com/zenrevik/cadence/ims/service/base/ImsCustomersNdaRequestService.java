package com.zenrevik.cadence.ims.service.base;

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

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Contract for NDA requests, their history entries and NDA details. Only signatures live here; all
 * behaviour is in the implementing class.
 */
public interface ImsCustomersNdaRequestService {
	public ImsCustomerNdaRequest saveNdaRequest(ImsCustomerNdaRequest customerNdaRequest);
	/**
	 * The id is a primitive int, so null cannot be passed, unlike the Integer-keyed lookups
	 * further down.
	 */
	public Page<NdaRequestDTO> getAllCustomerNdaRequests(int id,Pageable pageable);
	/**
	 * getAllNdaRequests has three overloads: this paged one, a full list filtered by internal
	 * status, and an unfiltered full list. The List forms are not paged.
	 */
	public Page<NdaRequestDTO> getAllNdaRequests(Pageable pageable);
	public List<NdaRequestDTO> getAllNdaRequests(NDARequestInternalStatus ndaRequestInternalStatus);
	public List<NdaRequestDTO> getAllNdaRequests();
	public Page<NdaRequestDTO> getAllLegalOpenNdaRequests(Pageable pageable);
	public Page<NdaRequestDTO> getAllOpenNdaRequests(Pageable pageable);
	public Page<NdaRequestDTO> getAllLegalApprovedNdaRequests(Pageable pageable);
	public NdaRequestDTO getNdaRequestWithId(Integer id);
	/**
	 * Both flags are boxed Booleans, so the compiler allows null. What null means is up to the
	 * implementation.
	 */
	public List<NdaRequestHistoryDTO> getNdaRequestHistoryList(Integer ndaRequestId,Boolean visibility,Boolean isCurrent);
	public List<NdaRequestHistoryDTO> getAllNdaRequestHistoryListWithVisibility(Integer ndaRequestId,Boolean visibility);
	public Boolean isNdaRequestWithIdExists(Integer id);
	public Boolean isNdaRequestHistoryWithIdExists(Integer id);
	public NdaRequestHistoryDTO getNdaRequestHistoryWithId(Integer id);
	public ImsCustomerNdaRequest getNdaRequestEntityWithId(Integer id);
	public ImsCustomerNdaRequestHistory saveNdaRequestHistory(ImsCustomerNdaRequestHistory ndaRequestHistory);
	public ImsCustomerNdaRequestHistory getNdaRequestHistoryEntityWithId(Integer id);
	public ImsCustomerNdaDetails saveCustomerNdaDetails(ImsCustomerNdaDetails ndaDetails);
	public ImsCustomerNdaDetails getCustomerNdaDetails (Integer nameMappingId);
	/**
	 * This overload selects by the mapping entity. The one above selects by the mapping's Integer
	 * id.
	 */
	public ImsCustomerNdaDetails getCustomerNdaDetails (ImsCustomerNameMapping customerNameMapping);
	public ImsCustomerNdaRequest getCustomerNdaReqDetails (ImsCustomerNameMapping customerNameMapping);
	public Page<ActiveNdaDetailsDTO> getAllActiveNdaDetails(Pageable pageable);
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomer(String companyName, long customerId);
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomerVarify(String companyName, long customerId);
	public ImsCustomerNdaRequest getNdaRequestById(Integer ndaReqId);
	public ImsCustomerNdaRequest getCustomerNdaReqDetails(String companyName);
	public Page<ActiveNdaDetailsDTO> getCustomerNdaDetailsByCompany (String companyName, Pageable pageable);
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyANDStatus(String companyName, NDARequestInternalStatus legalstatus, Pageable pageable);
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyORStatus(String companyName, NDARequestInternalStatus legalstatus, Pageable pageable);
	public ActiveNdaDetailsDTO getNdaDetailsWithReqId(Integer ndaReqId);
	public Page<NdaRequestDTO> getCustomerNdaRequestsByCompany(String companyName,Pageable pageable);
	/**
	 * This overload takes a long customer id and returns an unpaged notification list. A call with
	 * one int argument, such as getAllCustomerNdaRequests(5), widens to long and resolves here,
	 * not to the paged (int, Pageable) form.
	 */
	public List<NotificationListDTO> getAllCustomerNdaRequests(long customerId);
	public List<NotificationListDTO> getAllNDAPendingRequests(long customerId);
	public Page<ActiveNdaDetailsDTO> getCustomerPastNdaRequestsByCompany(Integer nameMappingId, Pageable pageable);
	public Page<NdaRequestHistoryDTO> getAllNdaRequestHistoryList(Integer ndaRequestId,Pageable pageable);
	public List<NdaRequestDTO> getAllNdaRequestDetails(GraphsDTO graphsDTO);
	public Boolean isNdaDetailsWithIdExists(Integer id);
	public ActiveNdaDetailsDTO getNdaDetailsEntityWithId(Integer id);
	public ImsCustomerNdaRequest getCustomerNdaRequest(String companyName);
	public ImsCustomerNdaDetails getNdaDetailsByCompany(String companyName);
	public List<ActivityDto> getNdaUpdatesHistory(Integer ndaId);
	/**
	 * These return a primitive boolean, so unlike the Boolean-returning exists checks above they
	 * cannot yield null.
	 */
	public boolean existByNdaRequestSeqId(String ndaRequestSeqId);
	public boolean existByNdaSeqId(String ndaSeqId);
}
