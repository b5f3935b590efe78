/*
 * Application service for IP requests: it answers list, detail, history and chart queries, and it
 * saves request, flavor-mapping and history changes. Almost every method is a single call passed
 * on to a repository. For detail views and field updates, this class loads the entity, hands it to
 * the injected request utilities, and saves the entity those utilities return. Release-status and
 * assignee updates load a flavor mapping, change one field, save it and then log an activity
 * record. Chart methods run one query per product, company or country and collect the rows into a
 * map on a new GraphsDTO.
 */
package com.zenrevik.cadence.ims.service.impl;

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
import com.zenrevik.cadence.ims.repos.ImsIpRequestDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestEngModelRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestHistoryRepo;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsIprActivityService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.ImsIpRequestUtils;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpRequestServiceImpl implements ImsIpRequestService {
    @Autowired
    private ImsIpRequestDetailsRepository reqDetailsRepo;

    @Autowired
    private ImsIpRequestFlavorsRepository flavorsRepository;

    @Autowired
    private ImsIpRequestHistoryRepo reqHistoryRepo;

    /**
     * Builds RequestDetailsDTO views from loaded entities and returns entities updated from
     * incoming DTOs; this class only saves what it hands back.
     */
    @Autowired
    private ImsIpRequestUtils ipRequestUtils;

    @Autowired
    private ImsIpRequestEngModelRepository modelRepo;

    @Autowired
    private ImsCustomerReleaseDetailsService custRelService;

    @Autowired
    private ImsIprActivityService imsIprActivityService;

    @Autowired
    private IMSDatabaseUtils imsDatabaseUtils;

    @Override
    public ImsIpRequestDetails saveNewRequest(ImsIpRequestDetails newIpRequest) {
        return reqDetailsRepo.save(newIpRequest);
    }

    @Override
    public ImsIpRequestHistory saveUpdatedRecord(ImsIpRequestHistory history) {
        return reqHistoryRepo.save(history);
    }

    @Override
    public Page<IpRequestListItemDTO> getMyIpRequests(String userName, Pageable pageable) {
        return flavorsRepository.getCustomerIpReqeustsWithState(userName, pageable);
    }

    @Override
    public Page<IpRequestListItemDTO> getAllIpRequests(Pageable pageable) {
        return flavorsRepository.getAllIpRequests( pageable);
    }

    @Override
    public List<IpRequestListItemDTO> getAllIpRequests() {
        return flavorsRepository.getAllIpRequests();
    }

    @Override
    public boolean existsByRequestFlavorId(String reqFlavorId) {
        // The id arrives as a string and is parsed first, so a null or non-numeric value throws
        // NumberFormatException before any query runs.
        return flavorsRepository.existsByFlavorId(Integer.parseInt(reqFlavorId));
    }

    @Override
    public boolean existsByIpRequestId(Integer ipReqId) {
        return reqDetailsRepo.existsByIpReqId(ipReqId);
    }

    @Override
    public Page<IpRequestListItemDTO> getBdApprovedIpReqeusts(Pageable pageable) {
        return flavorsRepository.getBdApprovedIpReqeusts(pageable);
    }

    @Override
    public Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState, Pageable pageable) {
        return flavorsRepository.getIpReqeustsWithState(requestState, pageable);
    }

    @Override
    public Page<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState, String company, String customer, String seqId, Pageable pageable) {
        return flavorsRepository.getIpReqeustsWithState(requestState, company, customer, seqId, pageable);
    }
    
    @Override
    public List<IpRequestListItemDTO> getIpReqeustsWithState(RequestState requestState, Date startDate, Date endDate) {
       // Both dates are turned into epoch milliseconds, so neither may be null; unlike the
       // filtered page query below, no day is added to endDate, so the range ends at its exact
       // instant.
       return flavorsRepository.getIpReqeustsWithState(requestState, startDate.getTime(), endDate.getTime());
    }

    @Override
    public Page<IpRequestListItemDTO> getIpReqeustsWithFilter( String iprId, Pageable pageable) {
       return flavorsRepository.getIpReqeustsWithSeqId(iprId, pageable);
    }

	@Override
	public Page<IpRequestListItemDTO> getIpReqeustsWithFilter(RequestState requestState, String company, Date startDate,
			Date endDate, Pageable pageable) {
		// Upper bound is the day after endDate so the end date itself is included
		DateTime nextDay = new DateTime(endDate).plusDays(1);
		// Branches are tried in order: state and company together, state alone, company alone,
		// then dates only. An empty company string counts as absent, so state BD_APPROVED with
		// company "" takes the state-only query. startDate is read in every filtering branch and
		// must be non-null there. For an endDate at midnight, nextDay lies 24 hours later in the
		// default time zone, so requests made at any time on the end day fall inside the range.
		if(requestState != null && StringUtils.isNotEmpty(company)) {
			return flavorsRepository.getIpReqeustsWithFilters(requestState, company, startDate.getTime(), nextDay.getMillis(), pageable);
		}else if(requestState != null) {
			return flavorsRepository.getIpReqeustsWithFilters(requestState, startDate.getTime(), nextDay.getMillis(), pageable);
		}else if(StringUtils.isNotEmpty(company)) {
			return flavorsRepository.getIpReqeustsWithFilters(company, startDate.getTime(), nextDay.getMillis(), pageable);
		}else if(startDate != null && nextDay != null) {
			return flavorsRepository.getAllIpRequests(startDate.getTime(), nextDay.getMillis(), pageable);
		}
		// Reached only when no state, no company and no startDate are given, and it returns every
		// request page by page.
		return flavorsRepository.getAllIpRequests(pageable);
	}
	

    
	@Override
	public Date getFirstIprDate() {
		return flavorsRepository.getFirstIprDate();
	}

	@Override
    public void saveIpRequestFlavorMapping(ImsIpRequestFlavorsMapping flavor){
         flavorsRepository.save(flavor);
    }

    @Override
    public ImsIpRequestFlavorsMapping getIpRequestFlavorMapping(String flavorId) {
        // Parsed like the existence check above, so the same input rules apply.
        return flavorsRepository.findByFlavorId(Integer.parseInt(flavorId));
    }
    @Override
    public Page<IpRequestListItemDTO> getAllRejectedIpRequests(Pageable pageable) {
        return flavorsRepository.getAllRejectedIpRequests(pageable);
    }

    @Override
    public Page<IpRequestListItemDTO> getAllOpenIpRequests(Pageable pageable) {
        return flavorsRepository.getAllOpenIpRequests(pageable);
    }

    @Override
    public RequestDetailsDTO getIpRequestDetails(Integer ipReqId, boolean isCustomer) {
        ImsIpRequestDetails requestDetails =  reqDetailsRepo.findByIpReqId(ipReqId);
        // isCustomer is passed on to the utilities, which shape the DTO for that audience; a
        // missing request is not checked here and is handed on as null.
        return ipRequestUtils.getIpRequestDetails(requestDetails, isCustomer);
    }

    @Override
    public RequestDetailsDTO getIpFlavourRequestDetails(Integer ipReqId) {
        ImsIpRequestDetails requestDetails =  reqDetailsRepo.findByIpReqId(ipReqId);
        return ipRequestUtils.getIpFlavourRequestDetails(requestDetails);
    }

    @Override
    public ImsIpRequestDetails findByIpRequestId(Integer ipReqId) {
        return reqDetailsRepo.findByIpReqId(ipReqId);
    }

    @Override
    public ImsIpRequestHistory insertNewRequestHistory(ImsIpRequestHistory ipRequestHistory) {
       return reqHistoryRepo.save(ipRequestHistory);
    }

    @Override
    public List<QueryHistoryDTO> getRequestHistoryList(Integer ipReqId, Boolean flag, Boolean isVisible) {

        return reqHistoryRepo.getRequestHistoryList(ipReqId, flag, isVisible);
    }

    @Override
    public List<QueryHistoryDTO> getAllRequestHistoryList(Integer ipReqId, Boolean isVisible) {
        return reqHistoryRepo.getAllRequestHistoryList(ipReqId, isVisible);
    }

    @Override
    public Page<QueryHistoryDTO> getRequestHisList(Integer ipReqId , Boolean isVisible, Pageable pageRequest) {
        return reqHistoryRepo.getRequestHisList(ipReqId, isVisible, pageRequest);
    }

    @Override
    public ImsIpRequestHistory getRequestHistoryWithId(Integer historyId) {
        // Unwraps the Optional, so an unknown history id yields null rather than an exception.
        return reqHistoryRepo.findById(historyId).orElse(null);
    }

    @Override
    public List<NotificationListDTO> getRequestList(int userId, long date) {
        return reqDetailsRepo.getRequestList(userId, date);
    }

    @Override
    public void updateIpRequestDetails(ImsIpRequestDetails requestDetails, NewIpRequestDTO detailsDTO) throws NoSuchAlgorithmException {
        // Saves the entity the utilities return after applying the DTO; NoSuchAlgorithmException
        // from the utilities propagates to the caller.
        reqDetailsRepo.save(ipRequestUtils.updateIpRequestDetails(detailsDTO, requestDetails));
    }

    @Override
    public void updateIpRequestGfDetails(String userName, ImsIpRequestDetails ipRequestDetails, GfApprovalDTO gfApprovalDTO) throws NoSuchAlgorithmException {
        // A null request is skipped, so nothing is saved and the caller gets no signal.
        if(ipRequestDetails != null){
            reqDetailsRepo.save(ipRequestUtils.updateIpRequestGfDetails(gfApprovalDTO, ipRequestDetails, userName));
        }
    }

    @Override
    public Page<GfRequestDetailsDTO> getGfApprovalIpReqeustsList(Pageable pageRequest) {
        // Lists only requests in the GF_PENDING state, one page at a time.
        return reqDetailsRepo.getRequestListByStatus(RequestState.GF_PENDING, pageRequest);
    }

    @Override
    public void updateIpRequestSendToGf(String userName, ImsIpRequestDetails ipRequestDetails) {
        // As with the GF details update, a null request means nothing is saved.
        if(ipRequestDetails != null){
            reqDetailsRepo.save(ipRequestUtils.updateIpRequestSendToGf(userName, ipRequestDetails));
        }
    }

    @Override
    public Page<GfRequestDetailsDTO> getAllGfApprovalIpReqeustsList(Pageable pageRequest) {
        return reqDetailsRepo.getAllGfRequestList(pageRequest);
    }

    @Override
    public List<NotificationListDTO> getBDRequestList(long date) {
        return reqDetailsRepo.getBdRequestList(date);
    }

    @Override
    public List<IpRequestListItemDTO> getFlavorListByIpreqId(Integer ipReqId) {
        return flavorsRepository.getAllFlovorListByReqId(ipReqId); 
    }
    
    @Override
	public List<IpRequestListItemDTO> getAllFlavorListByIpreqId(Integer ipReqId) {
    	return flavorsRepository.getAllFlovorListByReqId(ipReqId);
	}
    
	@Override
	public ImsIpRequestEngModelMapping getLicenseTypeByIpreqId(Integer ipReqId) {
        return modelRepo.findByIpRqId(ipReqId);
    }

    @Override
	public void saveIpRequestDetails(ImsIpRequestDetails reqDetails) {
        reqDetailsRepo.save(reqDetails);
	}
    
    @Override
	public IpRequestListItemDTO getIpRequestsDetailsForRelease(String userName, Integer productId , Integer projId , Integer nodeId, String flavor) {
    	List<IpRequestListItemDTO> requestsList = flavorsRepository.getRequestDetailsForRelease(userName, productId, projId, nodeId, flavor);
    	// The query may match several rows; only the first in the repository's order is used, and
    	// an empty result gives null.
    	if(requestsList.size()>0) {
    		return requestsList.get(0);
    	}
		return null;
	}
    
    @Override
	public List<Integer> getIPRequestDetailsForIP( String productType, String projectType, String nodeType) {
    	return flavorsRepository.getRequestDetailsForIP(productType, projectType, nodeType);
	}
    
    @Override
   	public List<Integer> getIPRequestDetailsForFlavor( String productType, String projectType, String nodeType, String flavorType) {
       	return flavorsRepository.getRequestDetailsForFlavour(productType, projectType, nodeType, flavorType);
   	}
    
    @Override
   	public ImsIpRequestFlavorsMapping getFlavorsByIpreqId(String flavorSeqId) {
    	// Looks up a single mapping by its flavor sequence id string.
    	return flavorsRepository.findByFlavorSeqId(flavorSeqId);
   	}

	@Override
	public List<IpRequestListItemDTO> getApprovedFlavorListByIpreqId(Integer ipReqId) {
		return flavorsRepository.getFlovorListByReqId(ipReqId);
	}

	@Override
	public List<NotificationListDTO> getGFRequestList(long date) {
		return reqDetailsRepo.getAllGFRequestList();
	}

	@Override
	public Page<String> getIpRequestIdHistory(Integer ipReqId ,Integer customerId ,  Pageable pageRequest) {
		return reqHistoryRepo.getIpHistorybyRequestId(ipReqId, customerId, pageRequest);
	}
	@Override
	public ChangeAssigneeDTO getAssigneeDetails( Integer ipReqId) {
		return flavorsRepository.getAssigneeDetails( ipReqId);
	}
	
	@Override
	public List<BdApprovedReleasesDTO> getFlavourReleases(Integer ipReqId, Integer flavorId) {
		// Both lookups must find rows, and every association read below must be set, or a
		// NullPointerException leaves the method. The request supplies the customer id, sequence
		// id and node type; the flavor mapping supplies the product type, project type and IP
		// flavor id.
		ImsIpRequestDetails requestDetails = reqDetailsRepo.findByIpReqId(ipReqId);
		ImsIpRequestFlavorsMapping flavourDetails = flavorsRepository.findByFlavorId(flavorId);	
		return custRelService.getCusReleases(requestDetails.getImsCustomers().getCustomerId(),requestDetails.getSeqId(), flavourDetails.getImsIpProducts().getProductType(), requestDetails.getImsNodes().getNodeType(), flavourDetails.getImsIpProjects().getProjectType(), flavourDetails.getImsIpFlavorDetails().getIpFlavorId());
	}
	
	@Override
	public boolean updateFlavorReleaseStatus(IPFlavourReleaseDetailsDTO flavourRelDetails, ImsUsers imsUser) {
		// Any exception, such as a missing mapping or a failed save or activity insert, is caught
		// and reported as false, so callers see only the boolean.
		try {
		ImsIpRequestFlavorsMapping flavourDetails = flavorsRepository.findByFlavorId(flavourRelDetails.getIpFlavorMappingID());
		flavourDetails.setReleaseStatus(flavourRelDetails.getReleaseState());
		// The mapping is saved before the activity entry, which carries the new release state as
		// text.
		flavorsRepository.save(flavourDetails);
		imsIprActivityService.saveActivity(imsDatabaseUtils.insertIpReleaseActivities(flavourRelDetails, imsUser.getUserId(), "IP Release Flavor Status Change", flavourRelDetails.getReleaseState().toString(), false));
		return true;
		}catch(Exception e) {
			return false;
		}
	}
	
	@Override
	public ImsIpRequestDetails findBySeqId(String ipSeqId) {
		return reqDetailsRepo.findBySeqId(ipSeqId);
	}
	
	@Override
	public boolean updateReleaseStatus(IPFlavourReleaseDetailsDTO reqDetails) {
		// Loads the request by id, sets its release status and saves it; any exception becomes
		// false, and no activity is logged here.
		try {
		ImsIpRequestDetails IPRequestDetails = findByIpRequestId(reqDetails.getIpReqID());
		IPRequestDetails.setReleaseStatus(reqDetails.getReleaseState());
		reqDetailsRepo.save(IPRequestDetails);
		return true;
		}catch(Exception e) {
			return false;
		}
	}
	
	@Override
	public GraphsDTO getIPRequestsProductsCount(GraphsDTO graphsDTO)
	{
		// Only the start and end dates of the incoming GraphsDTO are read, and the results go into
		// a new instance. One query runs per product type, so the cost grows with the number of
		// products, and products with no rows still get an empty list.
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		for (String productType : flavorsRepository.getProductList()) {
			queryList.put(productType, flavorsRepository.getIpReqeustsProductsCount(productType, graphsDTO.getStartDate(),
					graphsDTO.getEndDate()));
		}
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	@Override
	public GraphsDTO getIPRequestsByNodes(GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		// Same shape as the product count chart, but each product's rows come from the by-nodes
		// query.
		for (String productType : flavorsRepository.getProductList()) {
			queryList.put(productType, flavorsRepository.getIPRequestsByNodes(productType, graphsDTO.getStartDate(),
					graphsDTO.getEndDate()));
		}
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	@Override
	public GraphsDTO getIPRequestsByProduct(String product , GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		// The map holds a single entry, keyed by the given product name.
		queryList.put(product, flavorsRepository.getIPRequestsByProduct(product, graphsDTO.getStartDate(),
				graphsDTO.getEndDate()));
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	@Override
	public GraphsDTO getIPRequestsByProject(String project , GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		queryList.put(project, flavorsRepository.getIPRequestsByProject(project, graphsDTO.getStartDate(),
				graphsDTO.getEndDate()));
		// The map holds a single entry, keyed by the given project name.
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	
	@Override
	public GraphsDTO getIPRequestsByCompany(GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		// Keys are the company names known to the request table, with one query per company; empty
		// results are kept as empty lists.
		for (String company : reqDetailsRepo.getIpRequestsCompaniesList()) {
			queryList.put(company, reqDetailsRepo.getIPRequestsByCompany(graphsDTO.getStartDate(),
					graphsDTO.getEndDate(),company));
		}
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	@Override
	public GraphsDTO getIPRequestsByCountry(GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		// Same pattern as the company chart, keyed by country.
		for (String country : reqDetailsRepo.getIpRequestsCountriesList()) {
			queryList.put(country, reqDetailsRepo.getIPRequestsByCountry(graphsDTO.getStartDate(),
					graphsDTO.getEndDate(),country));
		}
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}
	
	@Override
	public GraphsDTO getIPRequestsProjectsByCompany(GraphsDTO graphsDTO)
	{
		GraphsDTO graphDto = new GraphsDTO();
		HashMap<String,List<IpRequestListItemDTO>> queryList = new HashMap<>();
		for (String company : reqDetailsRepo.getIpRequestsCompaniesList()) {
			List<IpRequestListItemDTO> requestList = flavorsRepository.getIPRequestsProjectsByCompany(graphsDTO.getStartDate(),
					graphsDTO.getEndDate(), company);
			// Unlike the other per-key charts, this one leaves out companies whose query returns
			// no rows.
			if(!requestList.isEmpty())
				queryList.put(company, requestList);
		}
		graphDto.setRequestChartList(queryList);
		return graphDto;
		
	}

	
	@Override
	public List<IpRequestListItemDTO> getApprovedIpFlavoursByCustomer(String customrName, String prodPath , String nodePath , String projPath, String[] licenseType) {
		// The query is fixed to BD_APPROVED requests. licenseType is wrapped as a fixed-size list
		// view of the array, so a null array throws NullPointerException.
		return flavorsRepository.getIPRequestsFloursByCustomer(RequestState.BD_APPROVED, customrName, prodPath, nodePath, projPath, Arrays.asList(licenseType));
	}

	@Override
	public RequestDetailsDTO getIpRequestPendingLicenses(Integer ipReqId) {
		ImsIpRequestDetails requestDetails =  reqDetailsRepo.findByIpReqId(ipReqId);
        return ipRequestUtils.getIpRequestPendingLicenses(requestDetails);
	}

	@Override
	public boolean updateFlavorAssigne(IPFlavourReleaseDetailsDTO flavourRelDetails, ImsUsers imsUser) {
		try {
			ImsIpRequestFlavorsMapping flavourDetails = flavorsRepository.findByFlavorId(flavourRelDetails.getIpFlavorMappingID());		
			// The acting user becomes the flavor's assignee, while the activity record takes its
			// text from the DTO's assignedTo value. Any exception is turned into false, as in the
			// status update.
			flavourDetails.setAssignedTo(imsUser);
			flavorsRepository.save(flavourDetails);
			imsIprActivityService.saveActivity(imsDatabaseUtils.insertIpReleaseActivities(flavourRelDetails, imsUser.getUserId(), "IP Release Flavor Status Change", flavourRelDetails.getAssignedTo(), false));
			return true;
			}catch(Exception e) {
				return false;
			}
	}

	@Override
	public Page<IpRequestListItemDTO> getAllIpRequestsAssignedTo(Integer userId, String role , Integer ipRedId , String company , RequestState state , Pageable pageable) {	
		return flavorsRepository.getAllIpRequestsAssignedToDetails( userId,  role , ipRedId , company , state , pageable);
	}
	
	
}
