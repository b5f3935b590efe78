/*
 * Declares the service contract for customer NDA requests, the history entries recorded against
 * each request, and the NDA details records linked to them. Callers save model entities and read
 * them back either as entities or as DTOs. Most list reads take a Spring Data Pageable and return
 * a Page, while a few return a whole List. An Integer request id is the common key across the
 * request, history and details lookups.
 */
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

public interface ImsCustomersNdaRequestService {
	/**
	 * Takes an entity and returns one, so callers should keep working with the returned instance;
	 * the signature does not promise that the argument itself is updated.
	 */
	public ImsCustomerNdaRequest saveNdaRequest(ImsCustomerNdaRequest ndaRequest);
	public Page<NdaRequestDTO> getAllCustomerNdaRequests(int customerId,Pageable pageRequest);
	/**
	 * Paged overload; the next two overloads filter by internal status or return every request as
	 * a plain list.
	 */
	public Page<NdaRequestDTO> getAllNdaRequests(Pageable pageRequest);
	public List<NdaRequestDTO> getAllNdaRequests(NDARequestInternalStatus status);
	public List<NdaRequestDTO> getAllNdaRequests();
	public Page<NdaRequestDTO> getAllLegalOpenNdaRequests(Pageable pageRequest);
	public Page<NdaRequestDTO> getAllOpenNdaRequests(Pageable pageRequest);
	public Page<NdaRequestDTO> getAllLegalApprovedNdaRequests(Pageable pageRequest);
	public NdaRequestDTO getNdaRequestWithId(Integer ndaReqId);
	/**
	 * flag and isVisible are boxed Booleans, so null can be passed as well as true or false.
	 */
	public List<NdaRequestHistoryDTO> getNdaRequestHistoryList(Integer ndaReqId,Boolean flag,Boolean isVisible);
	public List<NdaRequestHistoryDTO> getAllNdaRequestHistoryListWithVisibility(Integer ndaReqId,Boolean isVisible);
	/**
	 * Returns a boxed Boolean, unlike the primitive boolean checks at the end of this contract.
	 */
	public Boolean isNdaRequestWithIdExists(Integer ndaReqId);
	public Boolean isNdaRequestHistoryWithIdExists(Integer historyId);
	public NdaRequestHistoryDTO getNdaRequestHistoryWithId(Integer historyId);
	public ImsCustomerNdaRequest getNdaRequestEntityWithId(Integer ndaReqId);
	public ImsCustomerNdaRequestHistory saveNdaRequestHistory(ImsCustomerNdaRequestHistory history);
	public ImsCustomerNdaRequestHistory getNdaRequestHistoryEntityWithId(Integer historyId);
	public ImsCustomerNdaDetails saveCustomerNdaDetails(ImsCustomerNdaDetails customerNdaDetails);
	/**
	 * Overloaded with a lookup by ImsCustomerNameMapping, which returns the same details type.
	 */
	public ImsCustomerNdaDetails getCustomerNdaDetails (Integer ndaReqId);
	public ImsCustomerNdaDetails getCustomerNdaDetails (ImsCustomerNameMapping imsCustomerNameMapping);
	public ImsCustomerNdaRequest getCustomerNdaReqDetails (ImsCustomerNameMapping imsCustomerNameMapping);
	public Page<ActiveNdaDetailsDTO> getAllActiveNdaDetails(Pageable pageable);
	/**
	 * endDate is passed as a long, so dates cross this contract as numbers rather than date
	 * objects; the Varify variant below has the same parameters.
	 */
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomer(String customerName, long endDate);
	public ImsCustomerNdaDetails getNdaRequessDetailsByCustomerVarify(String customerName, long endDate);
	public ImsCustomerNdaRequest getNdaRequestById(Integer ndaReqId);
	/**
	 * Overload of getCustomerNdaReqDetails that takes a plain customer name string instead of a
	 * name mapping entity.
	 */
	public ImsCustomerNdaRequest getCustomerNdaReqDetails(String CustomerName);
	public Page<ActiveNdaDetailsDTO> getCustomerNdaDetailsByCompany (String companyName, Pageable pageable);
	/**
	 * The ANDStatus and ORStatus variants take the same company, status and page arguments and
	 * differ only in how the two filters are combined.
	 */
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyANDStatus(String companyName, NDARequestInternalStatus status, Pageable pageable);
	public Page<NdaRequestDTO> getCustomerNdaDetailsByCompanyORStatus(String companyName, NDARequestInternalStatus status, Pageable pageable);
	public ActiveNdaDetailsDTO getNdaDetailsWithReqId(Integer reqId);
	public Page<NdaRequestDTO> getCustomerNdaRequestsByCompany(String companyName,Pageable pageable);
	/**
	 * loginDate is a long, and the result is a full notification list rather than a page.
	 */
	public List<NotificationListDTO> getAllCustomerNdaRequests(long loginDate);
	public List<NotificationListDTO> getAllNDAPendingRequests(long loginDate);
	public Page<ActiveNdaDetailsDTO> getCustomerPastNdaRequestsByCompany(Integer nameId, Pageable pageable);
	public Page<NdaRequestHistoryDTO> getAllNdaRequestHistoryList(Integer ndaReqId,Pageable pageable);
	public List<NdaRequestDTO> getAllNdaRequestDetails(GraphsDTO graphsDTO);
	public Boolean isNdaDetailsWithIdExists(Integer ndaId);
	public ActiveNdaDetailsDTO getNdaDetailsEntityWithId(Integer ndaId);
	public ImsCustomerNdaRequest getCustomerNdaRequest(String companyName);
	public ImsCustomerNdaDetails getNdaDetailsByCompany(String customerName);
	public List<ActivityDto> getNdaUpdatesHistory(Integer ndaRequest);
	/**
	 * Existence checks by sequence id strings that return primitive booleans, so the result is
	 * never null.
	 */
	public boolean existByNdaRequestSeqId(String ndaReqSeqId);
	public boolean existByNdaSeqId(String ndaSeqId);
}
