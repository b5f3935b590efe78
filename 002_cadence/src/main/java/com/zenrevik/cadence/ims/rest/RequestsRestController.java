/*
 * Serves the /requests HTTP API for IP requests: creating and editing requests, paged and filtered
 * listings, approval and rejection of single flavors or whole requests by role, the hand-off to
 * and decision from GF, comment history with attachments, spreadsheet export and import, assignee
 * and release-status changes, and metal stack options. Each handler reads the caller's identity
 * from the request attributes userName, userType and userRole, so these must be set before the
 * handler runs. Handlers that change a request usually save an activity record first, holding the
 * old state and a JSON snapshot of the old values, and only then change and save the entity. The
 * lifecycle checks run in this order: sendToGf needs state NEW, gfApproval needs gfStatus
 * GF_PENDING, and approveReq and rejectReq refuse BD-decided or GF-pending requests.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.ChangeRoleUsersDTO;
import com.zenrevik.cadence.ims.dto.GfApprovalDTO;
import com.zenrevik.cadence.ims.dto.GfRequestDetailsDTO;
import com.zenrevik.cadence.ims.dto.IPFlavourReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO;
import com.zenrevik.cadence.ims.dto.NewRequestCommentDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.dto.RequestDetailsDTO;
import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.model.ImsIpRequestHistory;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsIprActivityService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.service.impl.CssMetalStackService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.zenrevik.cadence.ims.utils.ImsIpRequestUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/requests")
@Transactional
public class RequestsRestController {

    /**
     * Used only by the product list endpoint, which chooses the product list variant from whether
     * the caller is a staff user.
     */
    @Autowired
    private ProductService productServices;

    @Autowired
    private ImsIpRequestService imsIpRequestService;

    @Autowired
    private ImsUsersService imsUsersService;

    @Autowired
    private ImsCustomersService imsCustomersService;

    /**
     * Builds new request entities from the incoming DTO and finds flavors that clash with the
     * customer's existing requests, for both create and update.
     */
    @Autowired
    private ImsIpRequestUtils imsIpRequestUtils;

    /**
     * Looks up the company's NDA records during whole-request approval. An empty result blocks
     * that approval.
     */
    @Autowired
    private ImsContractLicenseService contractRequestService;

    /**
     * Builds the comment-history rows for customers and staff, and builds the metal stack entities
     * used by the create and enable endpoints.
     */
    @Autowired
    private DatabaseUtils databaseUtils;

    /**
     * Gives the stored attachment's length for the Content-Length header and streams its bytes
     * into the servlet response.
     */
    @Autowired
    private FileStorageService fileStorageService;

    /**
     * Writes the spreadsheets for the export endpoints and processes the uploaded workbook on the
     * POST variant.
     */
    @Autowired
    private XlSheetService xlSheetService;

    /**
     * Persists the audit activity records that most state-changing handlers save before they
     * change the entity.
     */
    @Autowired
    private ImsIprActivityService imsIprActivityService;

    /**
     * Builds each activity record from the request, the actor id, a label, the previous state, a
     * customer flag and an optional JSON snapshot.
     */
    @Autowired
    private IMSDatabaseUtils imsDatabaseUtils;

    /**
     * Only convertObjectToJson is used here. It turns the partial ImsIpRequestDetails snapshots
     * into the JSON stored with each activity.
     */
    @Autowired
    private IMSJiraUtils imsJiraUtils;

    /**
     * Supplies the current time in millis, which the NDA lookup in whole-request approval compares
     * against.
     */
    @Autowired
    private IMSGeneralUtils imsGeneralUtils;

    /**
     * A static logger shared by every instance. Debug lines trace handler entry, while warn lines
     * mark each rejected path before its error status is returned.
     */
    @Autowired
    static final Logger log = Logger.getLogger(RequestsRestController.class);

    /**
     * Checks metal stack names for existence, inserts or rewrites metal stacks, and lists them by
     * node and project.
     */
    @Autowired
    private CssMetalStackService cssMetalStackService;

    /**
     * Creates an IP request. A customer creates it for themselves; a staff user (IMS_USER) must
     * name the customer in custUserName, or gets 204 with no body and nothing is saved.
     */
    @PostMapping("/create")
	public ResponseEntity<?> createNewRequest(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @RequestParam Optional<String> custUserName,
			@Valid @RequestBody NewIpRequestDTO newIpRequestDTO) throws NoSuchAlgorithmException {
		log.debug("createNewRequest method execution started.. and logged in user "+userName);

		if (userType.equals(UserType.IMS_USER)) {
			if (!custUserName.isPresent()) {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			}
			// The staff user's name is stored on the DTO before userName is replaced by the
			// customer's name. The request is then owned by the customer, while the staff name is
			// still at hand for the activity actor id below.
			newIpRequestDTO.setCreatedImsUser(userName);
			userName = custUserName.get();
		}

		// Passes 0 as the request id. The update handler passes the request's own id here instead.
		// A non-null map means some requested flavors clash, and the map is returned as the 409
		// body.
		Map<String, List<Map<String, String>>> duplicateRequestedFlavours = imsIpRequestUtils.getDuplicateRequests(userName,newIpRequestDTO,0);
		if (duplicateRequestedFlavours != null) {
			return new ResponseEntity<>(duplicateRequestedFlavours, HttpStatus.CONFLICT);
		}

		// createNewIpRequest builds the entity and saveNewRequest persists it. A null result is
		// treated as a failed save and answered with 304.
		ImsIpRequestDetails ipRequestDetails = imsIpRequestService
				.saveNewRequest(imsIpRequestUtils.createNewIpRequest(userName, newIpRequestDTO));
		if (ipRequestDetails != null) {
			// The activity's actor id is the staff user's id when staff created the request, and
			// the customer's id otherwise. The boolean passed to insertActivities is true only for
			// customer callers.
			Integer id = null;
			if (userType.equals(UserType.IMS_USER)) {
				ImsUsers imsUsers = imsUsersService.getUserInfo(newIpRequestDTO.getCreatedImsUser());
				id = imsUsers.getUserId();
			} else {
				ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
				id = imsCustomers.getCustomerId();
			}
			imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(ipRequestDetails, id, "IP Request Create", null, !userType.equals(UserType.IMS_USER), null));
			log.info("IP Request created successfully with Id = "+ipRequestDetails.getIpReqId());
			// On success the body is only the new request id, e.g. 42, which the client can use
			// for the details and history endpoints.
			return new ResponseEntity<>(ipRequestDetails.getIpReqId(), HttpStatus.OK);

		} else {
			log.warn("failed IP request create..");
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
	}

	/**
	 * Lists only the caller's own requests through the service, one page at a time. An empty page,
	 * including one past the last page, gives 204 rather than an empty 200.
	 */
	@GetMapping("/list")
	public ResponseEntity<?> getMyRequests(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getMyRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getMyIpRequests(userName, pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

    /**
     * Returns every request, paged. userName is used only in the debug log and does not filter the
     * result.
     */
    @GetMapping("/all")
    public ResponseEntity<?> getAllRequests(@RequestAttribute String userName, Pageable pageable) {
        log.debug("getAllRequests method execution started.. and logged in user "+userName);
        Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getAllIpRequests(pageable);
        if (requestsList != null && requestsList.getNumberOfElements() > 0) {
            return new ResponseEntity<>(requestsList, HttpStatus.OK);

        } else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

	/**
	 * Returns full request details. Customers may only see requests they own, while staff callers
	 * skip the ownership test.
	 */
	@GetMapping("/{ipReqId}/details")
	public ResponseEntity<?> getRequestDetails(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @PathVariable Integer ipReqId) {
		log.debug("getRequestDetails method execution started.. and logged in user "+userName);
		ImsIpRequestDetails ipReq = imsIpRequestService.findByIpRequestId(ipReqId);
		if (ipReq != null) {
			// The ownership comparison runs only for customer callers whose customer record is
			// found. It compares the request owner's userName with the caller's name exactly, and
			// a mismatch gives 401.
			if (userType == UserType.CUSTOMER) {
				ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
				if (imsCustomers != null && !ipReq.getImsCustomers().getUserName().equals(userName)) {
					log.warn("Unauthorized customer "+userName+" tried to see IP Request details of "+ipReq.getSeqId());
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
			}
			// The second argument is true only for customer callers, and the service builds the
			// DTO with that flag.
			RequestDetailsDTO detailsDTO = imsIpRequestService.getIpRequestDetails(ipReqId, userType == UserType.CUSTOMER);
			return new ResponseEntity<>(detailsDTO, HttpStatus.OK);
		} else {
			log.warn("IP Request is not found with id = "+ipReqId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Replaces a request's details with the DTO. The duplicate check uses the owning customer's
	 * name, not the caller's, and passes this request's id, unlike create, which passes 0.
	 */
	@PostMapping("/{ipReqId}/update")
	public ResponseEntity<?> updateRequestDetails(@PathVariable Integer ipReqId, @Valid @RequestBody NewIpRequestDTO detailsDTO,@RequestAttribute String userName) throws NoSuchAlgorithmException {
		log.debug("updateRequestDetails method execution started.. and logged in user "+userName);
		if (imsIpRequestService.existsByIpRequestId(ipReqId)) {
			ImsIpRequestDetails requestDetails = imsIpRequestService.findByIpRequestId(ipReqId);
			Map<String, List<Map<String, String>>> duplicateRequestedFlavours = imsIpRequestUtils.getDuplicateRequests(requestDetails.getImsCustomers().getUserName(),detailsDTO,ipReqId);
			if (duplicateRequestedFlavours != null) {
				return new ResponseEntity<>(duplicateRequestedFlavours, HttpStatus.CONFLICT);
			}
			// The old state and the JSON of the whole entity are captured before
			// updateIpRequestDetails changes it. Reversing these steps would store the new values
			// as the "before" snapshot.
			RequestState reStatus = requestDetails.getReqState();
			ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
			 imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(requestDetails,imsUsers.getUserId() , 
			    		"IP Request Update", reStatus.toString(), false, imsJiraUtils.convertObjectToJson(requestDetails)));
			imsIpRequestService.updateIpRequestDetails(requestDetails, detailsDTO);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("IP Request "+ipReqId+" is not exists to update..");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Lists requests in one state, with optional company, customer and sequence-id filters. state
	 * defaults to NEW and goes through RequestState.valueOf, which is case-sensitive and throws
	 * IllegalArgumentException for unknown names such as "new".
	 */
	@GetMapping("/open")
	public ResponseEntity<?> getAllOpenRequests(@RequestAttribute String userName,
			@RequestParam(defaultValue = "NEW") String state,	@RequestParam(value="company", required = false) String company,
			@RequestParam(value="customer", required = false) String customer,@RequestParam(value="seqId", required = false) String seqId, Pageable pageable) {
		log.debug("getAllOpenRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getIpReqeustsWithState(RequestState.valueOf(state),
				company, customer, seqId, pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			// Each item on the page triggers one more service call for its flavor details. A page
			// of 20 items therefore makes 21 service calls in total.
			for (IpRequestListItemDTO item : requestsList.getContent()) {
				Integer requestId = item.getRequestId();
				RequestDetailsDTO detailsDTO = imsIpRequestService.getIpFlavourRequestDetails(requestId);
				// Flavors are set only when the details hold a non-empty list. Otherwise the item
				// keeps whatever the listing query gave it.
				if (detailsDTO.getIpProductFlavorDetails() != null && !detailsDTO.getIpProductFlavorDetails().isEmpty()) {
					item.setIpProductsFlavours(detailsDTO.getIpProductFlavorDetails());
				}
			}
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Filtered listing where every filter is optional. state is converted by Spring, and dates
	 * must be written as yyyy-MM-dd, e.g. 2023-01-31.
	 */
	@GetMapping("/searchList")
	public ResponseEntity<?> getAllOpenFilterRequests(@RequestAttribute String userName,
			@RequestParam(required = false) RequestState state, @RequestParam(required = false) String company,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,Pageable pageable) {
		log.debug("getAllOpenFilterRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getIpReqeustsWithFilter(state,
				company, startDate, endDate, pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			for (IpRequestListItemDTO item : requestsList.getContent()) {
				Integer requestId = item.getRequestId();
				RequestDetailsDTO detailsDTO = imsIpRequestService.getIpFlavourRequestDetails(requestId);
				if (detailsDTO.getIpProductFlavorDetails() != null && !detailsDTO.getIpProductFlavorDetails().isEmpty()) {
					item.setIpProductsFlavours(detailsDTO.getIpProductFlavorDetails());
				}
			}
			// Returns a map instead of the Page. For page=2, size=20 and 45 matches, number is 2
			// (zero-based), totalElements is 45 and requestsList holds the last 5 items.
			// firstIprDate comes from the service.
			Map<String, Object> allRequests = new HashMap<>();
			allRequests.put("requestsList", requestsList.getContent());
			allRequests.put("totalElements", requestsList.getTotalElements());
			allRequests.put("number", requestsList.getNumber());
			allRequests.put("firstIprDate", imsIpRequestService.getFirstIprDate());
			return new ResponseEntity<>(allRequests, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	/**
	 * Returns all rejected requests, paged. The caller's name is only logged.
	 */
	@GetMapping("/rejected")
	public ResponseEntity<?> getAllRejectedRequests(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getAllRejectedRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getAllRejectedIpRequests(pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	/**
	 * Sets the state of one flavor from the caller's role name, compared case-insensitively:
	 * Business Development gives BD_APPROVED and Contract Manager gives CM_APPROVED.
	 */
	@PostMapping("/{flavorId}/approve")
	public ResponseEntity<?> approveIpRequest(@PathVariable String flavorId, @RequestAttribute String userName) {
		log.debug("approveIpRequest method execution started.. and logged in user "+userName);
		ImsIpRequestFlavorsMapping flavor = imsIpRequestService.getIpRequestFlavorMapping(flavorId);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (flavor != null && imsUser != null) {
			if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				flavor.setRequestState(RequestState.BD_APPROVED);
			} else if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
				flavor.setRequestState(RequestState.CM_APPROVED);
			}
			// These lines run for every role. A caller with any other role still gets updatedBy
			// and dateUpdated written, the state left unchanged, and a 200.
			flavor.setUpdatedBy(imsUser.getUserId());
			flavor.setDateUpdated(new Date().getTime());
			imsIpRequestService.saveIpRequestFlavorMapping(flavor);
			log.info(flavorId+" flavor has been updated it's state by "+userName);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("IP Flavor is not valid with id = "+flavorId+", or user is not exists with name = "+userName);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Rejects one flavor. The raw request body is stored as the reason for the caller's role, and
	 * a BD or CM rejection date is stored with it.
	 */
	@PostMapping("/{flavorId}/reject")
	public ResponseEntity<?> rejectIpRequest(@PathVariable String flavorId,
			@RequestAttribute String userName, @RequestBody String reason) {
		log.debug("rejectIpRequest method execution started.. and logged in user "+userName);
		ImsIpRequestFlavorsMapping flavor = imsIpRequestService.getIpRequestFlavorMapping(flavorId);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (flavor != null && imsUser != null) {
			if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				flavor.setRequestState(RequestState.BD_REJECTED);
				flavor.setBdRejectReason(reason);
                // The rejection date is kept as a String of epoch millis, while dateUpdated is
                // kept as a long. Both come from separate new Date() calls.
                flavor.setBdRejectedDate(String.valueOf(new Date().getTime()));
			} else if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
				flavor.setRequestState(RequestState.CM_REJECTED);
				flavor.setCmRejectReason(reason);
                flavor.setCmRejectedDate(String.valueOf(new Date().getTime()));
			}
			flavor.setUpdatedBy(imsUser.getUserId());
			flavor.setDateUpdated(new Date().getTime());
			imsIpRequestService.saveIpRequestFlavorMapping(flavor);
			log.info(flavorId+" flavor has been rejected by "+userName);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("IP Flavor is not valid with id = "+flavorId+", or user is not exists with name = "+userName);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}
	
	/**
	 * Uses the two-argument overload of getIpReqeustsWithState, so no company, customer or
	 * sequence-id filters apply.
	 */
	@GetMapping("/cmApproved")
	public ResponseEntity<?> getCmApprovedRequests(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getCmApprovedRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getIpReqeustsWithState(RequestState.CM_APPROVED, pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Same as the CM listing, but for requests in BD_APPROVED.
	 */
	@GetMapping("/bdApproved")
	public ResponseEntity<?> getBdApprovedRequests(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getBdApprovedRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getIpReqeustsWithState(RequestState.BD_APPROVED, pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	/**
	 * Returns every RequestState constant in declaration order. It never returns 204.
	 */
	@GetMapping("/states")
	public ResponseEntity<?> getAllRequestStates(@RequestAttribute String userName) {
		log.debug("getAllRequestStates method execution started.. and logged in user "+userName);
		return new ResponseEntity<>(Arrays.asList(RequestState.values()), HttpStatus.OK);
	}

	@PostMapping("/{historyId}/editHistory")
	public ResponseEntity<?> editHistoryRecord(@PathVariable Integer historyId, 
			@RequestAttribute String userName, @RequestAttribute UserType userType, @Valid NewRequestCommentDTO commentDTO)
			throws IOException, SerialException, SQLException {

		log.debug("editHistory method execution started.. and logged in user "+userName);
		ImsIpRequestHistory commentRecord = imsIpRequestService.getRequestHistoryWithId(historyId);
		if (commentRecord != null) {
			commentRecord.setComments(commentDTO.getComments());
			commentRecord.setDateUpdated(new Date().getTime());
			imsIpRequestService.saveUpdatedRecord(commentRecord);
			log.info("Comments has been updated for "+historyId);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Invalid Request history id == "+historyId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Soft-deletes a history entry by hiding it. The row stays in the store, and the history lists
	 * can leave it out through their visibility handling.
	 */
	@GetMapping("/{historyId}/deleteHistory")
	public ResponseEntity<?> deleteHistoryRecord(@PathVariable Integer historyId, 
			@RequestAttribute String userName, @RequestAttribute UserType userType)
			throws IOException, SerialException, SQLException {
		log.debug("deleteHistoryRecord method execution started.. and logged in user "+userName);
		ImsIpRequestHistory deleteRecord = imsIpRequestService.getRequestHistoryWithId(historyId);
		if (deleteRecord != null) {
			deleteRecord.setIsVisible(false);
			imsIpRequestService.saveUpdatedRecord(deleteRecord);
			log.info("IP Request history has been deleted with id = "+historyId);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Invalid Request history id == "+historyId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Adds a comment, with an optional attachment and an internal flag, to a request. Which
	 * history builder is used, and the customer flag on the activity, depend on userType.
	 */
	@PostMapping("/{ipReqId}/history")
	public ResponseEntity<?> createNewRequestHistoryRecord(@PathVariable Integer ipReqId,
			@RequestAttribute String userName, @RequestAttribute UserType userType,
			@Valid NewRequestCommentDTO commentDTO) throws IOException, SerialException, SQLException {
		log.debug("createNewRequestHistoryRecord method execution started.. and logged in user "+userName);
		ImsIpRequestDetails requestDetails = imsIpRequestService.findByIpRequestId(ipReqId);
		if (requestDetails != null) {
			RequestState reStatus = requestDetails.getReqState();
			// Customers may comment only on requests they own (otherwise 401), and get 404 if
			// their customer record is missing. Staff need an existing user record.
			switch (userType) {
				case CUSTOMER:
					ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
					if (imsCustomers != null) {
						if (requestDetails.getImsCustomers().getUserName().equals(userName)) {
							imsIpRequestService.insertNewRequestHistory(databaseUtils.getImsCsutomerRequestHistory(ipReqId,
									userName, commentDTO.getComments(), commentDTO.getAttachment(),
									commentDTO.getIsInternal()));
							imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(requestDetails,imsCustomers.getCustomerId() , 
									"IP Request Update", reStatus.toString(), true, null) );
							log.info("IP Request comments has been created by customer "+userName);
							return new ResponseEntity<>(HttpStatus.CREATED);
						} else {
							log.warn(userName+" customer doesn't have permission to comment for request.");
							return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
						}
					} else {
						return new ResponseEntity<>(HttpStatus.NOT_FOUND);
					}
                case IMS_USER:
                    ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
                    if (imsUsers != null) {
                        imsIpRequestService.insertNewRequestHistory(databaseUtils.getImsUserRequestHistory(ipReqId, userName,
                                commentDTO.getComments(), commentDTO.getAttachment(), commentDTO.getIsInternal()));
                        imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(requestDetails,imsUsers.getUserId() , 
        								"IP Request Update", reStatus.toString(), false, null));

                        log.info("IP Request comments has been created by user "+userName);
                        return new ResponseEntity<>(HttpStatus.CREATED);
                    } else {
                        log.warn("Invalid user "+userName);
                        return new ResponseEntity<>(HttpStatus.NOT_FOUND);
                    }
                // Any other userType leaves the switch and reaches the final 404, even though the
                // request exists.
                default:
                    break;
			}
		}
		log.warn("IP Request history details not found with id == "+ipReqId);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Returns the comment history. Customers are limited to their own requests in the same way as
	 * on the details endpoint.
	 */
	@GetMapping("/{ipReqId}/history")
	public ResponseEntity<?> getQueryHistory(@RequestAttribute String userName, @RequestAttribute UserType userType,@RequestAttribute String userRole,@PathVariable Integer ipReqId) {
		log.debug("getQueryHistory method execution started.. and logged in user "+userName);
		ImsIpRequestDetails ipReq = imsIpRequestService.findByIpRequestId(ipReqId);
		if (ipReq != null) {
			if (userType == UserType.CUSTOMER) {
				ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
				if (imsCustomers != null && !ipReq.getImsCustomers().getUserName().equals(userName)) {
					log.warn(userName+"customer doesn't have permission to see other customer request history.");
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
			}
			// The default list comes from getRequestHistoryList with the flags false and true.
			// Callers whose role is exactly "Business Development" or "Customer Engineer" get
			// getAllRequestHistoryList instead. This test is case-sensitive, unlike the
			// equalsIgnoreCase role checks elsewhere.
			List<QueryHistoryDTO> historyList = imsIpRequestService.getRequestHistoryList(ipReqId, false, true);
			if(userRole.equals("Business Development") || userRole.equals("Customer Engineer")) {
				historyList = imsIpRequestService.getAllRequestHistoryList(ipReqId, true);
			}
			// An empty or null list gives 204, while a missing request gives 404.
			if (historyList != null && historyList.size() > 0) {
				return new ResponseEntity<>(historyList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		} else {
			log.warn("Invalid request id to get the history.");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Streams a history attachment straight into the servlet response, with the stored content
	 * type, the file name and a Content-Length taken from the stored file.
	 */
	@GetMapping("/history/{historyId}/attachment")
	@ResponseBody
	public ResponseEntity<?> serveQueryHistoryAttachment(@RequestAttribute String userName,
			@PathVariable Integer historyId, HttpServletResponse response) throws IOException, SQLException {
		log.debug("serveQueryHistoryAttachment method execution started.. and logged in user "+userName);

		ImsIpRequestHistory history = imsIpRequestService.getRequestHistoryWithId(historyId);
		if (history != null) {
			// Headers are set before downloadFile writes any bytes, because headers can no longer
			// change once the response is committed.
			OutputStream out = response.getOutputStream();
			response.setContentType(history.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + history.getFileName() + "\"");
			response.setHeader("Content-Length", String.valueOf(fileStorageService.getFileLength(history.getFilePath())));
			fileStorageService.downloadFile(history.getFilePath(), out);
			// Flushing and closing the stream commits the response here, so the entity returned
			// below carries no body.
			out.flush();
			out.close();
            log.info("The attachement has been download..");
			return new ResponseEntity<>(HttpStatus.OK);
		}
		log.warn("Invalid request history id to download the attachement.");
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Records GF's decision for a whole request. It works only while gfStatus is GF_PENDING, and a
	 * null or any other status gives 208.
	 */
	@PostMapping("/{ipReqId}/gfApproval")
	public ResponseEntity<?> gfApproveIpRequest(@RequestAttribute String userName, @PathVariable Integer ipReqId,
			@RequestBody @Valid GfApprovalDTO gfApprovalDTO) throws NoSuchAlgorithmException {
		log.debug("gfApproveIpRequest method execution started.. and logged in user "+userName);

		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsIpRequestService.existsByIpRequestId(ipReqId)) {
			ImsIpRequestDetails ipRequestDetails = imsIpRequestService.findByIpRequestId(ipReqId);
			if (!RequestState.GF_PENDING.equals(ipRequestDetails.getGfStatus())) {
				log.warn("This request is already sent for GF approval..");
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
			RequestState reStatus = ipRequestDetails.getReqState();
			List<IpRequestListItemDTO> flavorList = imsIpRequestService.getFlavorListByIpreqId(ipReqId);
			// Every flavor returned by getFlavorListByIpreqId is set to GF_APPROVED or GF_REJECTED
			// according to isGfApproved. The whole request is not changed yet.
			for (IpRequestListItemDTO reqListtDto : flavorList) {
				ImsIpRequestFlavorsMapping flavor = imsIpRequestService
						.getIpRequestFlavorMapping(reqListtDto.getFlavorId().toString());
				flavor.setRequestState(gfApprovalDTO.getIsGfApproved() ? RequestState.GF_APPROVED : RequestState.GF_REJECTED);
				flavor.setDateUpdated(new Date().getTime());
				imsIpRequestService.saveIpRequestFlavorMapping(flavor);
				log.info("IP Request flavor status has been updated by GF.");
			}

			// The snapshot copies the request's GF fields, update time and state before
			// updateIpRequestGfDetails changes them, so the activity keeps the "before" values.
			ImsIpRequestDetails details = new ImsIpRequestDetails();
			details.setIsGfApproved(ipRequestDetails.getIsGfApproved());
			details.setGfComments(ipRequestDetails.getGfComments());
			details.setGfUser(ipRequestDetails.getGfUser());
			details.setDateUpdated(ipRequestDetails.getDateUpdated());
			details.setGfStatus(ipRequestDetails.getGfStatus());
			details.setReqState(ipRequestDetails.getReqState());

            imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(ipRequestDetails,imsUser.getUserId() , 
					gfApprovalDTO.getIsGfApproved() ? "IP Request GF Approved" : "IP Request GF Rejected", reStatus.toString(), false, imsJiraUtils.convertObjectToJson(details)));

			imsIpRequestService.updateIpRequestGfDetails(userName, ipRequestDetails, gfApprovalDTO);
			log.info("IP Request has been updated by "+userName);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Invalid IP Request with id == "+ipReqId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Sends a request to GF. It is accepted only in state NEW, and any other state gives 208.
	 */
	@PostMapping("/{ipReqId}/sendToGf")
	public ResponseEntity<?> sendGfApproveIpRequest(@RequestAttribute String userName,
			@PathVariable Integer ipReqId) throws NoSuchAlgorithmException {
		log.debug("sendGfApproveIpRequest method execution started.. and logged in user "+userName);

		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsIpRequestService.existsByIpRequestId(ipReqId)) {
			ImsIpRequestDetails ipRequestDetails = imsIpRequestService.findByIpRequestId(ipReqId);
			RequestState reStatus = ipRequestDetails.getReqState();
			if(!reStatus.equals(RequestState.NEW)) {
				log.warn("This request is already sent for GF..");
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
			List<IpRequestListItemDTO> flavorList = imsIpRequestService.getFlavorListByIpreqId(ipReqId);
			// Each flavor moves to GF_PENDING with the caller as updater. This is the state that
			// the GF decision endpoint later expects on the request's gfStatus.
			for (IpRequestListItemDTO reqListtDto : flavorList) {
				ImsIpRequestFlavorsMapping flavor = imsIpRequestService
						.getIpRequestFlavorMapping(reqListtDto.getFlavorId().toString());

				flavor.setRequestState(RequestState.GF_PENDING);
				flavor.setUpdatedBy(imsUser.getUserId());
				flavor.setDateUpdated(new Date().getTime());

				imsIpRequestService.saveIpRequestFlavorMapping(flavor);
			}

			// Snapshot of the GF verification flag, state, GF status and last update, taken before
			// updateIpRequestSendToGf changes the request.
			ImsIpRequestDetails details = new ImsIpRequestDetails();
			details.setIsGfVerification(ipRequestDetails.getIsGfVerification());
			details.setReqState(ipRequestDetails.getReqState());
			details.setGfStatus(ipRequestDetails.getGfStatus());
			details.setDateUpdated(ipRequestDetails.getDateUpdated());
			details.setUpdatedBy(ipRequestDetails.getUpdatedBy());

            imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(ipRequestDetails,imsUser.getUserId(),
					 "IP Request Status Change", reStatus.toString(), false, imsJiraUtils.convertObjectToJson(details)));

			imsIpRequestService.updateIpRequestSendToGf(userName,ipRequestDetails);
			log.info("IP Request has been updated by "+userName);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Invalid IP Request with id == "+ipReqId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Lists requests awaiting GF, paged. Unlike most listings, an empty page still gives 200, and
	 * only a null page gives 204.
	 */
	@GetMapping("/gf-open")
	public ResponseEntity<?> getAllGFApprovalOpenRequests(@RequestAttribute String userName, Pageable pageRequest) {
		log.debug("getAllGFApprovalOpenRequests method execution started.. and logged in user "+userName);
		Page<GfRequestDetailsDTO> requestsList = imsIpRequestService.getGfApprovalIpReqeustsList(pageRequest);
		if (requestsList != null) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	/**
	 * Lists all GF-related requests, paged. It uses the same rule that only a null page gives 204.
	 */
	@GetMapping("/gfList")
	public ResponseEntity<?> getAllGFApprovalRequests(@RequestAttribute String userName, Pageable pageRequest) {
		log.debug("getAllGFApprovalRequests method execution started.. and logged in user "+userName);
		Page<GfRequestDetailsDTO> requestsList = imsIpRequestService.getAllGfApprovalIpReqeustsList(pageRequest);
		if (requestsList != null) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	/**
	 * Whole-request approval with per-flavor decisions. It needs a staff caller and at least one
	 * NDA record for the customer's company, as returned by getCompanyNdaDetails for the current
	 * time. Otherwise it answers 405.
	 */
	@PostMapping("/{ipReqId}/approveReq")
	public ResponseEntity<?> approveIpRequestDetails(
			@PathVariable Integer ipReqId, @RequestAttribute String userName,
			@RequestBody LicenseDTO licenseDto) throws Exception {
		log.debug("approveIpRequestDetails method execution started.. and logged in user "+userName);
		ImsIpRequestDetails reqDetails = imsIpRequestService.findByIpRequestId(ipReqId);
		if (reqDetails == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		// reStatus and oldStatus start out equal. reStatus becomes the new state, while oldStatus
		// is kept for the activity record.
		RequestState reStatus = reqDetails.getReqState();
		RequestState oldStatus = reqDetails.getReqState();
		// A request already decided by BD, or waiting for GF, gives 208. A null gfStatus passes
		// this guard.
		if(oldStatus.equals(RequestState.BD_APPROVED) || oldStatus.equals(RequestState.BD_REJECTED)
				|| (reqDetails.getGfStatus() != null && reqDetails.getGfStatus().equals(RequestState.GF_PENDING))) {
			log.warn("This request is already approved!");
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
		}
		boolean isBDConfirmed = false;
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		List<NewContractRequestDTO> ndaDetails = contractRequestService.getCompanyNdaDetails(
				reqDetails.getImsCustomers().getImsCustomerNameMapping().getNameId(),
				null, null, imsGeneralUtils.getDateMillis());
		if (imsUser != null && ndaDetails.size() > 0) {
			if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				reStatus = RequestState.BD_APPROVED;
			} else if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
				reStatus = RequestState.CM_APPROVED;
			}
			// move approved registered or NDA signed customers to the "Licensed Customer" role
			if ((Objects.equals(reqDetails.getImsCustomers().getImsRoles().getRoleName(), "Registered Customer")
					|| Objects.equals(reqDetails.getImsCustomers().getImsRoles().getRoleName(), "NDA Signed Customer"))
					&& reqDetails.getImsCustomers().getStatus().equals(UserStatus.APPROVED)) {
				ChangeRoleUsersDTO usersDTO = new ChangeRoleUsersDTO();
				usersDTO.setRoleName("Licensed Customer");
				ArrayList<String> customersList = new ArrayList<>(1);
				customersList.add(reqDetails.getImsCustomers().getUserName());
				usersDTO.setCustomers(customersList);
				usersDTO.setDefaultProjects(new ArrayList<>());
				Map<String, String> failedUsers = imsCustomersService.updateUsersRole(userName, usersDTO);
				if (failedUsers != null && !failedUsers.isEmpty()) {
					return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
				}
			}
			// Per-flavor decisions apply only when the caller is Business Development and sent at
			// least one flavor. Flavors are looked up by flavorSeqId, and those not found are
			// skipped.
			if (licenseDto.getFlavorList().size() > 0
					&& imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				for (IpRequestListItemDTO flavorsList : licenseDto.getFlavorList()) {
					ImsIpRequestFlavorsMapping flavor = imsIpRequestService.getFlavorsByIpreqId(flavorsList.getFlavorSeqId());
					if (flavor != null) {
						flavor.setRequestState(flavorsList.getIsApprove() ? RequestState.BD_APPROVED : RequestState.BD_REJECTED);
						flavor.setUpdatedBy(imsUser.getUserId());
						flavor.setDateUpdated(new Date().getTime());
						imsIpRequestService.saveIpRequestFlavorMapping(flavor);
						if(flavorsList.getIsApprove()) {
							isBDConfirmed = true;
						}
					}
				}
			}
			// If no flavor was approved, the request becomes BD_REJECTED. For example, BD
			// approving 1 of 3 flavors gives BD_APPROVED and 200, while rejecting all 3 gives
			// BD_REJECTED and 416. A Contract Manager caller never sets isBDConfirmed, so it also
			// ends at BD_REJECTED and 416.
			if (!isBDConfirmed) {
				reStatus = RequestState.BD_REJECTED;
			}

			// Snapshot of state, reject reason and update fields, taken before these are
			// overwritten below.
			ImsIpRequestDetails details = new ImsIpRequestDetails();
			details.setReqState(reqDetails.getReqState());
            details.setRejectReason(reqDetails.getRejectReason());
			details.setDateUpdated(reqDetails.getDateUpdated());
			details.setUpdatedBy(reqDetails.getUpdatedBy());

            imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(reqDetails,imsUser.getUserId() , 
            		isBDConfirmed ? "IP Request BD Approved" : "IP Request BD Rejected", oldStatus.toString(), false, imsJiraUtils.convertObjectToJson(details)));

			reqDetails.setDateUpdated(new Date().getTime());
			reqDetails.setReqState(reStatus);
			// licenseDto's comments are stored in rejectReason on approval as well as rejection.
			reqDetails.setRejectReason(licenseDto.getComments());
			reqDetails.setUpdatedBy(imsUser.getUserId());
			imsIpRequestService.saveIpRequestDetails(reqDetails);
			log.info("IP Request has been approved by "+userName);
			if (isBDConfirmed) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE);
			}
		} else {
			log.warn("Invalid user or user doesn't have valid NDA..");
			return new ResponseEntity<>(HttpStatus.METHOD_NOT_ALLOWED);
		}
	}

    /**
     * Rejects a whole request, with the same guard as approval. The raw request body is the
     * reason.
     */
    @PostMapping("/{ipReqId}/rejectReq")
    public ResponseEntity<?> rejectIpRequestDetails(
            @PathVariable Integer ipReqId, @RequestAttribute String userName,@RequestBody String reason) {
        log.debug("rejectIpRequestDetails method execution started.. and logged in user "+userName);
        ImsIpRequestDetails reqDetails = imsIpRequestService.findByIpRequestId(ipReqId);
        if (reqDetails == null) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

        RequestState reStatus = reqDetails.getReqState();
		RequestState oldStatus = reqDetails.getReqState();
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(oldStatus.equals(RequestState.BD_APPROVED) || oldStatus.equals(RequestState.BD_REJECTED)
				|| (reqDetails.getGfStatus() != null && reqDetails.getGfStatus().equals(RequestState.GF_PENDING))) {
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
		}
		// The role maps to BD_REJECTED or CM_REJECTED. Any other role keeps the current state,
		// which is then written to every flavor.
		if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
			reStatus = RequestState.BD_REJECTED;
		} else if (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
			reStatus = RequestState.CM_REJECTED;
		}

		// getAllFlavorListByIpreqId is used here, while the GF handlers use
		// getFlavorListByIpreqId. Every flavor it returns gets the request's new state.
		List<IpRequestListItemDTO> flavorList = imsIpRequestService.getAllFlavorListByIpreqId(ipReqId);
		for (IpRequestListItemDTO reqListtDto : flavorList) {
			ImsIpRequestFlavorsMapping flavor = imsIpRequestService.getIpRequestFlavorMapping(reqListtDto.getFlavorId().toString());
			flavor.setRequestState(reStatus);
			flavor.setUpdatedBy(imsUser.getUserId());
			flavor.setDateUpdated(new Date().getTime());
			imsIpRequestService.saveIpRequestFlavorMapping(flavor);
		}

        ImsIpRequestDetails details = new ImsIpRequestDetails();
        details.setRejectReason(reqDetails.getRejectReason());
        details.setDateUpdated(reqDetails.getDateUpdated());
        details.setUpdatedBy(reqDetails.getUpdatedBy());
		details.setReqState(reqDetails.getReqState());

        // The activity label is always "IP Request BD Rejected", whatever the caller's role.
        imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(reqDetails,imsUser.getUserId() , 
        		"IP Request BD Rejected", oldStatus.toString(), false, imsJiraUtils.convertObjectToJson(details)));

        reqDetails.setDateUpdated(new Date().getTime());
		reqDetails.setReqState(reStatus);
        reqDetails.setUpdatedBy(imsUser.getUserId());
		reqDetails.setRejectReason(reason);
		imsIpRequestService.saveIpRequestDetails(reqDetails);
        log.info("IP Request "+reqDetails.getSeqId() +" has been rejected by "+userName);
        return new ResponseEntity<>(HttpStatus.OK);
    }

	/**
	 * Exports the filtered requests as an .xls attachment to staff whose role is Business
	 * Development or Customer Engineer, compared case-insensitively. A null attachment argument
	 * puts the sheet service in export mode.
	 */
	@GetMapping("/downloadipRequests")
	public ResponseEntity<?> downloadipRequests(
			@RequestAttribute String userName, @RequestAttribute String userRole, @RequestParam(required = false) RequestState status,
			@RequestParam(required = false) String company, @RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,HttpServletResponse response) throws IOException {

		log.debug("downloadipRequests method execution started.. and logged in user "+userName);
		// The stream is obtained and the headers are set before the role check, so these headers
		// are already on the response when the check fails.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=iprequests.xls");

		if (imsUsersService.getUserInfo(userName) != null
				&& (userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))) {
			xlSheetService.getRequestedIpList(company, status, out, startDate, endDate,null);
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Failed user login with username == "+userName+" or unauthorised user to download the IP Requests.");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Exports requests in state NEW, optionally filtered by company and customer, as an .xls file.
	 * It has the same role rule as the export above.
	 */
	@GetMapping("/pendingIpRequests")
	public ResponseEntity<?> downloadPendingIpRequests(@RequestAttribute String userName,@RequestAttribute String userRole,
								 @RequestParam(required = false) String company,@RequestParam(required = false) String customerName,
								 HttpServletResponse response) throws IOException {

		log.debug("downloadipRequests method execution started.. and logged in user "+userName);
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=penidng_iprequests.xls");

		if (imsUsersService.getUserInfo(userName) != null
				&& (userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))) {
			xlSheetService.getPendingRequestedIpList(company, RequestState.NEW, customerName,out,null);
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Failed user login with username == "+userName+" or unauthorised user to download the IP Requests.");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * POST on the export path takes an uploaded workbook and passes it to the same sheet service
	 * method used for export. The file name must contain ".xlsx", which is a case-sensitive
	 * substring test: "a.xlsx.bak" passes and "a.XLSX" does not.
	 */
	@PostMapping("/downloadipRequests")
	public ResponseEntity<?> uploadIpRequests(
			@RequestAttribute String userName, @RequestAttribute String userRole, @RequestParam(required = false) String company,
			@RequestParam(required = false) RequestState status,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,
			@RequestParam(required = true) MultipartFile attachment, HttpServletRequest request, HttpServletResponse response) throws IOException {
		log.debug("uploadIpRequests method execution started.. and logged in user "+userName);

		if (attachment.getOriginalFilename().contains(".xlsx") && imsUsersService.getUserInfo(userName) != null
				&& (userRole.equalsIgnoreCase("Business Development")
						|| userRole.equalsIgnoreCase("Customer Engineer"))) {
			// The response echoes the upload's content type and file name. The service writes into
			// the stream and returns a path; a null path gives 403.
			OutputStream out = response.getOutputStream();
			response.setContentType(attachment.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + attachment.getOriginalFilename() + "\"");
			String reqFilePath = xlSheetService.getRequestedIpList(company, status, out, startDate, endDate,attachment);
			out.flush();
			out.close();
			return new ResponseEntity<>(reqFilePath,
					reqFilePath != null ? HttpStatus.OK : HttpStatus.FORBIDDEN);
		} else {
			log.warn("Failed user login with username == "+userName+" or unauthorised user to download the IP Requests.");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Reassigns a request to a new assignee and customer engineer. All three users (caller,
	 * assignee and CE) must exist, or the result is 404.
	 */
	@PostMapping("/{ipReqId}/changeAssignee")
	public ResponseEntity<?> changeAssignee(@RequestAttribute String userName,
			@PathVariable Integer ipReqId, @RequestBody ChangeAssigneeDTO changeAssigneeDto) {
		log.debug("changeAssignee method execution started.. and logged in user "+userName);
		ImsIpRequestDetails reqDetails = imsIpRequestService.findByIpRequestId(ipReqId);
		if (reqDetails == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		RequestState reStatus = reqDetails.getReqState();
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsUsers assignedToUser = imsUsersService.getUserInfo(changeAssigneeDto.getAssignedTo());
		ImsUsers assignedCeUser = imsUsersService.getUserInfo(changeAssigneeDto.getAssignedCe());
		if (imsUser != null && assignedToUser != null && assignedCeUser != null) {
 
            // The snapshot holds the previous assignee, CE and commit date. Its dateUpdated is the
            // current time, not the stored one.
            ImsIpRequestDetails details = new ImsIpRequestDetails();
            details.setAssignedTo(reqDetails.getAssignedTo());
 			details.setAssignedCe(reqDetails.getAssignedCe());
 			details.setCommitDate(reqDetails.getCommitDate());
            details.setDateUpdated(new Date().getTime());

            imsIprActivityService.saveActivity(imsDatabaseUtils.insertActivities(reqDetails,imsUser.getUserId() , 
            		"IP Request Assign", reStatus.toString(), false, imsJiraUtils.convertObjectToJson(details)));
            
            reqDetails.setAssignedTo(assignedToUser);
 			reqDetails.setAssignedCe(assignedCeUser);
 			// The commit date is optional; when given it is stored as epoch millis via getTime().
 			// An absent date leaves the old commit date in place.
 			if (changeAssigneeDto.getCommitDate() != null) {
           reqDetails.setCommitDate(changeAssigneeDto.getCommitDate().getTime());
		}
		imsIpRequestService.saveIpRequestDetails(reqDetails);
		return new ResponseEntity<>(HttpStatus.OK);
		}
		log.warn("Failed user login with username == "+userName+" or assigned to user not found.");
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	/**
	 * Reassigns a flavor. The path ipReqId is not used: existence is checked with the DTO's
	 * ipReqID. The user looked up is the new assignee named in the DTO, not the caller.
	 */
	@PostMapping("/{ipReqId}/changeFlavorAssignee")
	public ResponseEntity<?> updateFlavorAssignee(@RequestAttribute String userName,
			@PathVariable Integer ipReqId, @RequestBody IPFlavourReleaseDetailsDTO flavourRelDetails) {
		log.debug("updateFlavorAssignee method execution started.. and logged in user "+userName);

		ImsUsers imsUser = imsUsersService.getUserInfo(flavourRelDetails.getAssignedTo());
		if (imsIpRequestService.existsByIpRequestId(flavourRelDetails.getIpReqID())&&  imsUser != null) {
			imsIpRequestService.updateFlavorAssigne(flavourRelDetails,imsUser);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		log.warn("Failed user login with username == "+userName+" or invalid IP request id "+flavourRelDetails.getIpReqID());
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Fetches the assignee details first, then returns them only to Business Development or
	 * Customer Engineer roles. Every other outcome, including a missing request, gives 404.
	 */
	@GetMapping("/{ipReqId}/assignee")
	public ResponseEntity<?> getIpRequestAssignee(@RequestAttribute String userName,@RequestAttribute String userRole,
								  @PathVariable Integer ipReqId) throws IOException {
		log.debug("getIpRequestAssignee method execution started.. and logged in user "+userName);
		ChangeAssigneeDTO assigneeDto = imsIpRequestService.getAssigneeDetails(ipReqId);

		if ((userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer")) && assigneeDto != null) {
			return new ResponseEntity<>(assigneeDto, HttpStatus.OK);
		} else {
			log.warn("Invalid request id "+ipReqId+" or unauthorised user to get assignee details.");
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Paged search by a request id string, using the single-filter overload of
	 * getIpReqeustsWithFilter.
	 */
	@GetMapping("/searchListById")
	public ResponseEntity<?> getAllFilterRequests(@RequestAttribute String userName, @RequestParam String iprId, Pageable pageable) {
		log.debug("getAllFilterRequests method execution started.. and logged in user "+userName);
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getIpReqeustsWithFilter(iprId,pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Lists BD-approved releases for one flavor of a request. A missing request and an empty list
	 * both give 204, and both log the invalid-id warning.
	 */
	@GetMapping("/flavourReleases")
	public ResponseEntity<?> getFlavorReleases(@RequestAttribute String userName,
			@RequestParam Integer ipReqId, @RequestParam Integer flavorId) {
		log.debug("getFlavorReleases method execution started.. and logged in user "+userName);
		if (imsIpRequestService.existsByIpRequestId(ipReqId)) {
			List<BdApprovedReleasesDTO> releases = imsIpRequestService.getFlavourReleases(ipReqId, flavorId);
			if (releases.size() > 0) {
				return new ResponseEntity<>(releases, HttpStatus.OK);
			}
		}
		log.warn("Invalid IP request id "+ipReqId);
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Callers with no staff record, such as customers, get getIPRProdutList(true); staff get
	 * getIPRProdutList(false).
	 */
	@GetMapping("/productList")
	public ResponseEntity<?> getAllIpsWithCategories(@RequestAttribute String userName) {
		log.debug("getAllIpsWithCategories method execution started.. and logged in user "+userName);
		ImsUsers imsUser =imsUsersService.getUserInfo(userName) ;
		if(imsUser == null) {
			return new ResponseEntity<>(productServices.getIPRProdutList(true), HttpStatus.OK);
		}
		return new ResponseEntity<>(productServices.getIPRProdutList(false), HttpStatus.OK);
    }
	
	/**
	 * Updates a flavor's release status for staff callers. The request is identified by the DTO's
	 * ipReqID, and a failure gives 204.
	 */
	@PostMapping("flavor/update")
	public ResponseEntity<?> updateFlavor(@RequestAttribute String userName, @RequestBody IPFlavourReleaseDetailsDTO flavourRelDetails) {
		log.debug("updateFlavor method execution started.. and logged in user "+userName);

		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsIpRequestService.existsByIpRequestId(flavourRelDetails.getIpReqID())&& imsUser != null) {
			imsIpRequestService.updateFlavorReleaseStatus(flavourRelDetails,imsUser);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Failed user login with username == "+userName+" or invalid IP request id "+flavourRelDetails.getIpReqID());
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/flavorStatusList")
	public ResponseEntity<?> getFlavorReleaseStatuses(@RequestAttribute String userName) {
		log.debug("getFlavorReleaseStatuses method execution started.. and logged in user "+userName);
		List<IpFlavorReleaseState> statusList = new ArrayList<>();
		// getEnumConstants returns the constants in declaration order. The 204 branch is taken
		// only if IpFlavorReleaseState declares no constants.
		for (IpFlavorReleaseState state : IpFlavorReleaseState.class.getEnumConstants()) {
            statusList.add(state);
        }
		if(statusList.isEmpty()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(statusList, HttpStatus.OK);
	}
	
	/**
	 * Updates a request's release status from the DTO, for callers with a staff record. The
	 * request id again comes from the DTO, and a failure gives 204.
	 */
	@PostMapping("ReleaseStatus/update")
	public ResponseEntity<?> updateIpRequestReleaseStatus(@RequestAttribute String userName,
			@RequestBody IPFlavourReleaseDetailsDTO flavourRelDetails) {
		log.debug("updateIpRequestReleaseStatus method execution started.. and logged in user "+userName);
		if (imsIpRequestService.existsByIpRequestId(flavourRelDetails.getIpReqID())
				&& (imsUsersService.getUserInfo(userName) != null)) {
			imsIpRequestService.updateReleaseStatus(flavourRelDetails);			
			log.info("IP Request status has been updated by "+userName);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			log.warn("Failed user login with username == "+userName+" or invalid IP request id "+flavourRelDetails.getIpReqID());
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Returns the request's pending-license details. The only precondition is that the request
	 * exists, and userType is not used.
	 */
	@GetMapping("/{ipReqId}/pendingLicenseDetails")
	public ResponseEntity<?> getRequestPendingLicenseDetails(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @PathVariable Integer ipReqId) {
		log.debug("getRequestPendingLicenseDetails method execution started.. and logged in user "+userName);
		ImsIpRequestDetails ipReq = imsIpRequestService.findByIpRequestId(ipReqId);
		if (ipReq != null) {
			RequestDetailsDTO detailsDTO = imsIpRequestService.getIpRequestPendingLicenses(ipReqId);
			return new ResponseEntity<>(detailsDTO, HttpStatus.OK);
		} else {
			log.warn("IP Request is not found with id = "+ipReqId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}
	
	/**
	 * Lists requests assigned to the calling staff user, filtered by the role's dashboard value
	 * plus optional id, company and state. Callers with no staff record get 404.
	 */
	@GetMapping("/assignedIPRequest")
	public ResponseEntity<?> getAllRequestsAssignedToUser(@RequestAttribute String userName,
																@RequestAttribute UserType userType,@RequestParam(required = false) Integer ipReqId,
																@RequestParam(required = false) String company,
															   @RequestParam(required = false) RequestState state,Pageable pageable) {
		log.debug("getAllRequestsAssignedToUser method execution started.. and logged in user "+userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser != null) {
		Page<IpRequestListItemDTO> requestsList = imsIpRequestService.getAllIpRequestsAssignedTo(imsUser.getUserId(),imsUser.getImsRoles().getRoleDashboard(),ipReqId,company,state,pageable);
		if (requestsList != null && requestsList.getNumberOfElements() > 0) {
			// Each item is enriched with its flavor details in the same way as the open-request
			// listing: one extra service call per item, and only non-empty lists overwrite the
			// item.
			for (IpRequestListItemDTO item : requestsList.getContent()) {
				Integer requestId = item.getRequestId();
				RequestDetailsDTO detailsDTO = imsIpRequestService.getIpFlavourRequestDetails(requestId);
				if (detailsDTO.getIpProductFlavorDetails() != null && !detailsDTO.getIpProductFlavorDetails().isEmpty()) {
					item.setIpProductsFlavours(detailsDTO.getIpProductFlavorDetails());
				}
			}
			return new ResponseEntity<>(requestsList, HttpStatus.OK);

		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		}
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Creates a metal stack option. It needs a staff caller (otherwise 404) and the exact,
	 * case-sensitive project "GPIO" (otherwise 417).
	 */
	@PostMapping("/createMetalStackOptions")
	public ResponseEntity<?> createMetalStackOptions(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @Valid @RequestBody MetalStackDetailsDTO metalStackDetailsDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
		    if (!metalStackDetailsDTO.getIpProject().equals("GPIO")) {
                return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
            }

            // Names must be unique: an existing name gives 409, and a new one is built with the
            // caller as creator and saved, giving 201.
            if (!cssMetalStackService.existsMetalStack(metalStackDetailsDTO.getMetalStackName())) {
                cssMetalStackService.insertNewMetalstack(databaseUtils.createNewMetalStack(metalStackDetailsDTO,imsUser));
                return new ResponseEntity<>(HttpStatus.CREATED);
            }
            return new ResponseEntity<>(HttpStatus.CONFLICT);
            }
        return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

    @GetMapping("/getMetalStackOptions")
    public ResponseEntity<?> getMetalStackOptions(@RequestAttribute String userName,
                                                  MetalStackDetailsDTO metalStackDetailsDTO) {
        List<MetalStackDetailsDTO> metalStackDetails = cssMetalStackService.getmetalStackDetails(metalStackDetailsDTO.getNode(),metalStackDetailsDTO.getIpProject());
        if (metalStackDetails != null && metalStackDetails.size() > 0) {
            return new ResponseEntity<>(metalStackDetails, HttpStatus.OK);
        }
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Rewrites an existing metal stack. Only callers whose userType equals "IP_ADMIN" may do this
     * (others get 401), and an unknown name gives 404.
     */
    @PostMapping("/metalstack/enable")
	public ResponseEntity<?> updateMetalstack(@RequestAttribute String userName,@Valid @RequestBody MetalStackDetailsDTO metalStackDetailsDTO) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
    	if (imsUser != null && imsUser.getUserType() != null && imsUser.getUserType().equals("IP_ADMIN")) {
             if (cssMetalStackService.existsMetalStack(metalStackDetailsDTO.getMetalStackName()) && imsUser !=null) {
             	// The entity from updateMetalStackDetails is saved through insertNewMetalstack,
             	// the same method the create endpoint uses.
             	cssMetalStackService.insertNewMetalstack(databaseUtils.updateMetalStackDetails(metalStackDetailsDTO,imsUser));
            	return new ResponseEntity<>(HttpStatus.OK);
            }
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
    	}
        return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
    }
}
