/*
 * Serves the contract-manager side of the release workflow over REST. It lists pending, approved,
 * rejected and delinked releases, streams those lists as Excel downloads, and records approvals,
 * rejections and delink decisions. Every handler reads userName from a request attribute set
 * earlier in the request pipeline, and most of them first resolve that name through
 * ImsUsersService. Filtering and persistence are handed to the customer-release, IP-release and
 * spreadsheet services. Results become status codes: 200 with a body when something was found, 204
 * when nothing was, 404 or 401 for an unknown user or the wrong role, and 409 or 424 when
 * approvals conflict.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ApproveReleasesDTO;
import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RejectReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ContractManagerController {

	/**
	 * Backs the customer-level queries: the BD-approved and CM-pending lists, CM rejected and
	 * approved pages, delinked pages, and the customer lookups used by the delink approval.
	 */
	@Autowired
	ImsCustomerReleaseDetailsService imsCustomerReleaseDetailsService;
	/**
	 * Used only by getDelinkedReleasesList, to resolve the customerName request parameter into a
	 * customer record.
	 */
	@Autowired
	ImsCustomersService imsCustomersService;

	/**
	 * Resolves the userName request attribute to a user record. A null result is treated as an
	 * unknown user, and the record's role name drives the role checks.
	 */
	@Autowired
	private ImsUsersService imsUsersService;

	/**
	 * Each export method receives the response stream and writes the sheet into it. The boolean it
	 * returns is the only signal the handlers use to choose between 200 and 204.
	 */
	@Autowired
	private XlSheetService xlSheetService;

	/**
	 * Handles IP-release level work: approving and rejecting releases, listing delink-pending
	 * releases and updating CM status on selected ids.
	 */
	@Autowired
	private ImsIpReleaseDetailsService releaseDetailsService;

	@Autowired
	static final Logger log = Logger.getLogger(ContractManagerController.class);

	/*
	 * Get pending releases; for the Contract Manager role only CM pending
	 * releases are requested.
	 */

	@RequestMapping(value = "/releases/pendingReleases", method = RequestMethod.GET)
	public ResponseEntity<?> getCompanytReleasesList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestAttribute String userRole,
			@RequestParam(required = false) String customerName,
			@RequestParam(required = false) boolean isPartnerRelease,
			@RequestParam(required = false) boolean isAutoRefreshReleases,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType) {
		// The role string comes from a request attribute and is compared ignoring case, so
		// "contract manager" also sets the flag. Every other role gets the full BD-approved list
		// rather than the CM-pending subset.
		boolean isCmPendingReleases = false;
		if (userRole.equalsIgnoreCase("Contract Manager")) {
			isCmPendingReleases = true;
		}
		List<BdApprovedReleasesDTO> approvedList = imsCustomerReleaseDetailsService.getBdApprovedList(company,
				customerName, isPartnerRelease, isAutoRefreshReleases, isCmPendingReleases, productPath, nodePath,
				projectPath, flavorId, viewType);
		// A null list and an empty list both produce 204 with no body.
		if (approvedList != null && approvedList.size() > 0) {
			return new ResponseEntity(approvedList, HttpStatus.OK);
		} else {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
	}

	/*
	 * CM Pending Releases list download
	 * 
	 */

	@RequestMapping(value = "/releases/downloadCMPendingReleases", method = RequestMethod.GET)
	public ResponseEntity<?> getCMPendingtReleasesList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestAttribute String userRole,
	@RequestParam Optional<String> customerName,
			@RequestParam(required = false) boolean isPartnerRelease,
			@RequestParam(required = false) boolean isAutoRefreshReleases,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, HttpServletResponse response) throws IOException {
		// The stream is opened and the attachment headers are set before the user is checked, so
		// the 204 and 404 replies below also carry the Excel content type and file name.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=CSS_CM_pending_releases.xls");
		log.info("getCMPendingtReleasesList method execution started.. and logged in user " + userName);
		// Unlike getCompanytReleasesList, the role here is read from the stored user record, not
		// from the userRole request attribute.
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			if (role.equalsIgnoreCase("Contract Manager")) {
				// The nested ternary turns an absent parameter and an empty string both into null,
				// so neither acts as a filter. A value such as "north" is passed through as is.
				// The CM-pending flag is hard-coded to true.
				if (xlSheetService.getAllCMPendingReleasesList(company, customerName.isPresent() ? customerName.get().isEmpty() ? null : customerName.get() : null, isPartnerRelease,
						isAutoRefreshReleases, true, productPath, nodePath, projectPath, flavorId, viewType, out)) {
					// The stream is flushed and closed only after the sheet service reports
					// success. On the false path the handler returns without closing it here.
					out.flush();
					out.close();
					log.info("The CM pending Releases  file has been downloaded successfully!");
					return new ResponseEntity(HttpStatus.OK);
				} else {
					return new ResponseEntity(HttpStatus.NO_CONTENT);
				}
			}
		} else {
			return new ResponseEntity(HttpStatus.NOT_FOUND);
		}
		// Reached when the user exists but is not a Contract Manager, so a wrong role and an empty
		// result look the same to the caller (204).
		return new ResponseEntity(HttpStatus.NO_CONTENT);
	}

	/*
	 * API to approve a release by contract manager
	 * 
	 */

	@PostMapping(value = "/releases/approveRelease")
	public ResponseEntity<?> approveReleases(@RequestAttribute String userName,
			@Valid @RequestBody ApproveReleasesDTO releases) {
		log.info("approveReleases method execution started.. and logged in user " + userName);
		// A null user stops the request with 404 before the service is called.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		} else {
			ApproveReleasesDTO conflicts = releaseDetailsService.approveReleases(imsUser, releases);
			// A null result or an empty conflict list counts as full success and returns 200
			// without a body.
			if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
				// Compares how many releases conflicted with how many were submitted. With 3
				// submitted and 3 in conflict the reply is 409; with 3 submitted and 1 in conflict
				// it is 424. In both cases the conflict DTO is the body.
				if (conflicts.getConflictReleases().size() == releases.getReleases().size()) {
					return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
				} else {
					return new ResponseEntity<>(conflicts, HttpStatus.FAILED_DEPENDENCY);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}

	}

	// API to reject release by contract manager
	@PostMapping(value = "/releases/rejectRelease")
	public ResponseEntity<?> rejectReleases(@RequestAttribute String userName,
			@Valid @RequestBody RejectReleasesDTO releases) {
		// Follows the same user check as approveReleases.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		} else {
			// The reject service returns an ApproveReleasesDTO, so the conflict handling below
			// matches approveReleases exactly.
			ApproveReleasesDTO conflicts = releaseDetailsService.rejectReleases(imsUser, releases);
			if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
				// The reply is 409 when every submitted release conflicted and 424 when only some
				// did, judged by comparing the two list sizes.
				if (conflicts.getConflictReleases().size() == releases.getReleases().size()) {
					return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
				} else {
					return new ResponseEntity<>(conflicts, HttpStatus.FAILED_DEPENDENCY);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
	}

	/*
	 * Cm created reject list
	 * 
	 */

	@GetMapping(value = "/releases/cm-rejectList")
	public ResponseEntity<?> getRejectedReleaseList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) boolean isPartnerRelease,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, Pageable pageable) {
		// Only the user's existence is checked; no role is required for this list.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			Page<BdApprovedReleasesDTO> rejectList = imsCustomerReleaseDetailsService.getCMRejectedRelList(company,
					customerName, isPartnerRelease, productPath, nodePath, projectPath, flavorId, viewType, pageable);
			// getNumberOfElements counts rows on the requested page only. With 25 matches and a
			// page size of 10, asking for page index 3 returns an empty page, which gives 204 even
			// though matches exist.
			if (rejectList != null && rejectList.getNumberOfElements() > 0) {
				return new ResponseEntity(rejectList, HttpStatus.OK);
			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity(HttpStatus.NOT_FOUND);
		}
	}

	/*
	 * CM Rejected releases download
	 * 
	 */

	@GetMapping(value = "/releases/downloadCMRejectList")
	public ResponseEntity<?> getdownloadCMRejectedReleaseList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) boolean isPartnerRelease,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, HttpServletResponse response) throws IOException {
		// As with the other downloads, the headers are fixed before any check, so every outcome is
		// labelled as an .xls attachment.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=Artisan_CM_rejected_releases.xls");
		log.info("getdownloadCMRejectedReleaseList method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			// The && short-circuits, so the sheet service runs only for the three accepted roles.
			// A wrong role and a sheet that reports failure both fall to 204.
			if ((role.equalsIgnoreCase("Contract Manager") || role.equalsIgnoreCase("Business Development")
					|| role.equalsIgnoreCase("Customer Engineer")) && xlSheetService.getRejectedReleaseList(company,
							customerName, isPartnerRelease, productPath, nodePath, projectPath, flavorId, viewType,
							out)) {
				// Flushing and closing happen only on the success path, after the service has
				// written the whole sheet.
				out.flush();
				out.close();
				log.info("The CM Rejected Releases  file has been downloaded successfully!");
				return new ResponseEntity(HttpStatus.OK);

			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity(HttpStatus.NOT_FOUND);
		}
	}
	
	
	/*
	 * CM created Approved List 
	 * 
	 * The isPartnerRelease flag identifies Partner Releases.
	 */

	@GetMapping(value = "/releases/cm-approvedList")
	public ResponseEntity<?> getApprovedReleaseList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, @RequestParam(required = false) Boolean isPartnerRelease,
			Pageable pageable) {
		// An unknown user gives 404; any known user may read the page regardless of role.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// The argument after viewType is the slot that getDelinkedReleasesList fills with true
			// and getCustomerDisableReleasesForRe fills with delinkFlag. Here it is null.
			Page<BdApprovedReleasesDTO> approvedList = imsCustomerReleaseDetailsService.getCMApprovedRelList(company,
					customerName, productPath, nodePath, projectPath, flavorId, isPartnerRelease, viewType, null,
					pageable);
			// The test uses the row count of the current page, so paging past the last row counts
			// as no content.
			if (approvedList != null && approvedList.getNumberOfElements() > 0) {
				return new ResponseEntity(approvedList, HttpStatus.OK);
			} else {
				// The page object is still handed to the response here, unlike the other list
				// endpoints, which send 204 with no body.
				return new ResponseEntity(approvedList, HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity(HttpStatus.NOT_FOUND);
		}

	}

	// Downloads all the available CM approved releases.
	@GetMapping(value = "/releases/downloadAllCMApprovedReleaseList")
	public ResponseEntity<?> downloadAllCMApprovedReleaseList(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, @RequestParam(required = false) Boolean isPartnerRelease,
			HttpServletResponse response) throws IOException {
		// The stream is obtained and the attachment headers are set before the user lookup.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=Artisan_CM_approved_releases.xls");
		log.info("downloadAllCMApprovedReleaseList method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName) != null) {
			// The role is read from the stored user record. Contract Manager and Release Engineer
			// are the accepted roles.
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			// The sheet service is called only after the role passes, and its boolean decides
			// between 200 and 204.
			if ((role.equalsIgnoreCase("Contract Manager") || role.equalsIgnoreCase("Release Engineer"))
					&& xlSheetService.getAllCMApprovedReleaseList(company, customerName, productPath, nodePath,
							projectPath, flavorId, isPartnerRelease, viewType, out)) {
				// The stream is closed only when the sheet was written.
				out.flush();
				out.close();
				log.info("The CM Approved Releases  file has been downloaded successfully!");
				return new ResponseEntity(HttpStatus.OK);

			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity(HttpStatus.NOT_FOUND);
		}
	}


	/*
	 * Download BD Approved Releases
	 * 
	 * Same endpoint usage for Customer Engineer
	 * 
	 */

	@GetMapping(value = "/releases/downloadBdApproved")
	public ResponseEntity<?> downloadBDReleases(@RequestAttribute String userName,
			@RequestAttribute String userRole, @RequestParam Optional<String> company,
			@RequestParam Optional<String> cusName,@RequestParam(required = false) String prodPath,@RequestParam(required = false) String nodePath,@RequestParam(required = false) String projPath,@RequestParam(required = false) Integer flavourId,
			Pageable pageable, HttpServletResponse response) throws IOException {
		// The headers are applied up front, as in the other download handlers.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=Artisan_bd-approved-releases.xls");
		// Unlike the other downloads, an unknown user yields 204 here rather than 404.
		if (imsUsersService.getUserInfo(userName) != null) {
			// The role comes from the userRole request attribute, not the stored record. Only
			// Business Development and Customer Engineer reach the sheet service. The Optional
			// company and customer parameters are passed to the service unwrapped.
			if ((userRole.equalsIgnoreCase("Business Development")
					|| userRole.equalsIgnoreCase("Customer Engineer")) && xlSheetService.getBDApprovedReleases(
							company, cusName,prodPath,nodePath,projPath,flavourId, out)) {
				// The stream is closed only when the BD-approved sheet was produced.
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	// Get delinked releases
	@GetMapping(value = { "/delinkedReleases", "/delinkedReleases/{company}" })
	public ResponseEntity<?> getDelinkedReleasesList(@RequestAttribute String userName,
			@PathVariable(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, Pageable pageable) throws IOException {
		// The company comes from the optional path segment, so both "/delinkedReleases" and
		// "/delinkedReleases/X" reach this method. A missing segment leaves company null.
		log.info("getDelinkedReleasesList method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsCustomers customer = imsCustomersService.getCustomer(customerName);
		// The request is rejected only when both the user and the customer are missing. A known
		// user with an unknown customer, or the reverse, still runs the query.
		if (imsUser == null && customer == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		} else {
			// The partner flag is passed as null and the delink flag as true, which makes this the
			// delinked view of the same query that getApprovedReleaseList uses.
			Page<BdApprovedReleasesDTO> approvedList = imsCustomerReleaseDetailsService.getCMApprovedRelList(company,
					customerName, productPath, nodePath, projectPath, flavorId, null, viewType, true, pageable);
			// getContent().size() counts only the current page, so an empty later page gives 204.
			if (approvedList != null && approvedList.getContent().size() > 0) {
				return new ResponseEntity(approvedList, HttpStatus.OK);
			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		}
	}

	/*
	 * To Get Delinked releases for RE with customer
	 * 
	 */

	@RequestMapping(value = "/releases/customerReleasesRE", method = RequestMethod.GET)
	public ResponseEntity<?> getCustomerDisableReleasesForRe(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, @RequestParam(required = false) Boolean delinkFlag,
			Pageable pageable) throws IOException {
		// No user lookup or role check happens before querying. userName is used only for logging.
		log.info("getCustomerDisableReleasesForRe method execution started.. and logged in user " + userName);

		// delinkFlag is forwarded exactly as received, including null when the parameter is
		// omitted.
		Page<BdApprovedReleasesDTO> approvedList = imsCustomerReleaseDetailsService.getCMApprovedRelList(company,
				customerName, productPath, nodePath, projectPath, flavorId, null, viewType, delinkFlag, pageable);
		// Both a null page and an empty page produce 204.
		if (approvedList != null && approvedList.getContent().size() > 0) {
			return new ResponseEntity(approvedList, HttpStatus.OK);
		} else {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
	}

	/*
	 * To download Customer disabled releases excel sheet (Completed ReLink)
	 * 
	 */

	@RequestMapping(value = "/releases/downloadCustomersDisabledReleases", method = RequestMethod.GET)
	public ResponseEntity<?> exportCustomersDisabledReleases(@RequestAttribute String userName,@RequestAttribute String userRole,
			@RequestParam(required = false) String company,@RequestParam(required = false) String customerName, @RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavourId, @RequestParam(required = false) String viewType,Pageable pageable,HttpServletResponse response) throws Exception {
		// The headers are set before the user check, so the 204 replies also carry the attachment
		// headers.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=download_relink_releases.xls");
		// Only the user's existence is checked. An unknown user and an empty export both yield
		// 204.
		if (imsUsersService.getUserInfo(userName) != null) {
			// This service takes customerName before company, the reverse of the order used by the
			// other sheet calls.
			if (xlSheetService.exportCustomersDisabledReleases( customerName,company, productPath, nodePath, projectPath, flavourId, viewType, out)) {
				out.flush();
				out.close();
				return new ResponseEntity(HttpStatus.OK);
			} else {
				return new ResponseEntity(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
	}
	
	/*
	 * 
	 * To get the CM delink pending releases
	 * 
	 */

	@RequestMapping(value = "/releases/delinkPendingReleases", method = RequestMethod.GET)
	public ResponseEntity<?> getCmPendingDelinkReleases(@RequestAttribute String userName, 
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipPdk ,@RequestParam(required = false) String ipVersion, Pageable pageable) {
		
		// The status filter is fixed to "CM_PENDING" and no user lookup precedes the query. The
		// list is returned whole and the Pageable argument is not used.
		List<IpReleaseDetailsDTO> approvedList = releaseDetailsService.getDelinkPendingReleases(productPath, nodePath, projectPath, flavorId, tarballName, ipPdk, ipVersion,"CM_PENDING");
		// A null or empty list gives 204.
		if (approvedList != null && approvedList.size() > 0) {
			return new ResponseEntity(approvedList, HttpStatus.OK);
		} else {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
	}
	
	/*
	 * 
	 * To update the CM delink approve releases
	 * 
	 * If IS_VISIBLE flag is false , Status Should be in Rejected 
	 */

	@PostMapping("/releases/delinkApprove")
	public ResponseEntity<?> delinkApproveReleases(@RequestAttribute String userName,
			@Valid @RequestBody IpReleaseDetailsDTO ipReleaseDto){
		// The user is resolved once for the role check. The role is read from the stored record
		// and compared ignoring case.
		log.info("delinkApproveReleases method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// A missing user and a user with any other role both get 401.
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
			// Only an explicit true approves. A null or false visibility flag takes the else
			// branch and marks the ids "CM_REJECTED" with a null reason.
			if(ipReleaseDto.getIsReleaseVisible() != null && ipReleaseDto.getIsReleaseVisible() == true) {
			// On approval the ids are marked "CM_APPROVED", and the external-disable reason from
			// the request is stored alongside them.
			releaseDetailsService.disabledIdsForCMStatusUpdate(userName, ipReleaseDto.getIds(), "CM_APPROVED",ipReleaseDto.getDisableExternalReason());
			// Customer-level delinking runs only when the request names at least one user. In that
			// case the customer release rows matching both the ids and those names are passed to
			// delinkReleasesReStatusUpdate, with the same reason and a final flag of true.
			if(ipReleaseDto.getUserNames().size() > 0 ) {
				imsCustomerReleaseDetailsService.delinkReleasesReStatusUpdate(imsUsersService.getUserInfo(userName),
						imsCustomerReleaseDetailsService.getDelinkReleasesByCustomers(ipReleaseDto.getIds(),ipReleaseDto.getUserNames()),null,ipReleaseDto.getDisableExternalReason(),true);

			}
			}else {
				// The rejection path touches only the IP release status. Customer releases are
				// left as they are.
				releaseDetailsService.disabledIdsForCMStatusUpdate(userName, ipReleaseDto.getIds(), "CM_REJECTED",null);
			}
			// The reply is 200 once the updates return, whichever branch ran.
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}

	}
	
	// Fetch list of customer names for the selected IPs
	@GetMapping(value="/releases/delinkReleaseCustomers")
	public ResponseEntity<?> delinkReleasesCustomers(@RequestAttribute String userName,@RequestParam List<Integer> ids) {
		log.info("delinkReleasesCustomers method execution started.. and logged in user " + userName);
		// Only a Contract Manager may list the customers linked to the selected IP ids. Anyone
		// else gets 401.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
			List<BdApprovedReleasesDTO> list = imsCustomerReleaseDetailsService.getDelinkReleasesCustomers(ids);
		// The list is used as the body in both cases, so an empty result is sent with 204.
		return new ResponseEntity<>(list,list.size() > 0 ? HttpStatus.OK : HttpStatus.NO_CONTENT);
		}else {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
	}

	/*
	 * 
	 * To update the IP status approval by the contract manager
	 * 
	 * 
	 */

	@PostMapping("/releases/updateIpStatusApproval")
	public ResponseEntity<?> updateIpStatusApproval(@RequestAttribute String userName,
			@Valid @RequestBody IpReleaseDetailsDTO ipReleaseDto) {
		log.info("updateIpStatusApproval method execution started.. and logged in user " + userName);
		// The role check matches delinkApproveReleases: a missing user or a non-Contract Manager
		// gets 401.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Contract Manager")) {
			// The service returns the releases it could not update.
			List<IpReleaseDetailsDTO> conflicts = releaseDetailsService.updateIpStatusApproval(imsUser,ipReleaseDto);
			// Unlike approveReleases, any conflict at all gives 409, with no partial-success 424
			// case. A null or empty list gives 200.
			if (conflicts != null && conflicts.size() != 0) {
				return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}

	}


}
