/*
 * Manages IP release records and the per-customer grants that expose them, mostly by forwarding
 * filters to repository queries and by running batch workflows over lists of ids. Each workflow
 * method checks every item in turn (existence, visibility, approval or delink flags, active NDA,
 * IP licence expiry) and records a conflict entry instead of throwing. Only for items that pass
 * does it create or remove links on the file server through servuDbUtils and save the grant.
 * Approving a patch delinks the customer's grant of the parent release, and archiving a release
 * delinks its grants, so the approval, delink and archive paths call into one another. Two listing
 * methods run their per-row eligibility checks on a thread pool and filter a synchronized list,
 * and several workflows end by calling servuDbUtils.disconnectFtpServer once after their loop.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ApproveReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.DownloadDetailsDTO;
import com.zenrevik.cadence.ims.dto.IPFlavourReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.PartnerReleaseDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.dto.ReleaseConflictDTO;
import com.zenrevik.cadence.ims.dto.ReleaseEnableDTO;
import com.zenrevik.cadence.ims.dto.ReleaseWithIPRIdEnableDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto;
import com.zenrevik.cadence.ims.dto.UpdateReleasesDTO;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.enums.ReleaseTypeEnum;
import com.zenrevik.cadence.ims.jira.model.dto.RejectReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetailsHistory;
import com.zenrevik.cadence.ims.model.ImsPartnerCompanies;
import com.zenrevik.cadence.ims.model.ImsPartnerReleases;
import com.zenrevik.cadence.ims.model.ImsReleaseTypes;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsPartnerReleasesRepository;
import com.zenrevik.cadence.ims.repos.ImsReleaseTypeRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsIprActivityService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.ReleaseHistoryService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpReleaseDetailsServiceImpl implements ImsIpReleaseDetailsService {

	@Autowired
	private ImsIpReleaseDetailsRepository imsIpReleaseDetailsRepo;

	@Autowired
	private ImsReleaseTypeRepository ImsReleaseTypeRepo;

	@Autowired
	private ImsCustomerReleaseDetailsRepository imsCustomerReleaseDetailsRepo;

	@Autowired
	private ImsCustomersRepository imsCustomersRepo;

	@Autowired
	private ImsCustomerReleaseDetailsService imsCustomerReleaseDetailsService;

	@Autowired
	private ServuDBUtils servuDbUtils;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsIprActivityService imsIprActivityService;

	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	@Autowired
	private ActivityService activityService;

	@Autowired
	private ImsPartnerReleasesRepository partnerReleasesRepository;

	@Autowired
	private ImsContractLicenseService imsContractLicenseService;

	@Autowired
	private ImsContractIpLicenseRepository imsContractIpLicenseRepository;

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private ImsIpRequestService imsIpRequestService;

	@Autowired
	private ReleaseHistoryService releaseHistoryService;
	/**
	 * Status written by approvePartnerQARelease to a release whose foundary status is still empty
	 * when the release is first linked for a GFQA partner customer.
	 */
	private String FOUNDARY_STATUS_PENDING = "PENDING";

	@Autowired
	final static Logger log = Logger.getLogger(ImsIpReleaseDetailsServiceImpl.class);

	@Override
	public Page<IpReleaseDto> getAllIpReleases(Pageable pageRequest) {
		return imsIpReleaseDetailsRepo.getReleasesList(pageRequest);
	}

	@Override
	public List<NotificationListDTO> getTop2IpReleases(long loginDate) {
		return imsIpReleaseDetailsRepo.getTop2ReleasesList(loginDate);
	}

	@Override
	public Long getCountOfIpReleases() {
		return imsIpReleaseDetailsRepo.count();
	}

	@Override
	public Page<IpReleaseDetailsDTO> getIpReleasesList(Pageable pageRequest) {
		return imsIpReleaseDetailsRepo.getIpReleasesList(pageRequest);
	}

	@Override
	public Page<IpReleaseDetailsDTO> getAutoRefreshReleasesList(String productPath, String nodePath,
			String projectPath, Integer flavourId, String tarballName, String ipVersion, String ipPdk,
			String releasetype, Integer standardReleases, String viewType, Pageable pageRequest) {
		// standardReleases arrives as an integer flag and is turned into a Boolean for the query:
		// null stays null, 1 becomes true, and any other value, for example 0 or 2, becomes false.
		return imsIpReleaseDetailsRepo.getAutoRefreshReleasesList(productPath, nodePath, projectPath, flavourId,
				tarballName, ipVersion, ipPdk,releasetype, standardReleases == null ? null : standardReleases == 1, viewType, pageRequest);
	}

	@Override
	public Page<IpReleaseDto> getIpProjectReleasesList(String productPath, String nodePath, String projectPath,
			Pageable pageRequest) {
		return imsIpReleaseDetailsRepo.getReleasesListWithCriteria(productPath, nodePath, projectPath, pageRequest);
	}

	@Override
	public List<String> getPreviousVersionIsLatest(List<Integer> releaseIds) {
		return imsIpReleaseDetailsRepo.getPreviousVersionIsLatest(releaseIds);
	}

	@Override
	public boolean existsByReleaseId(Integer releaseId) {
		return imsIpReleaseDetailsRepo.existsByIpReleaseId(releaseId);
	}

	/**
	 * Builds the grant entity with imsDatabaseUtils.createCustomerRelease and saves it; no link is
	 * made on the file server here. It returns true on every normal return, so a caller testing
	 * the result, as approveCustomerUpdates does, sees a failure only as an exception from the
	 * save.
	 */
	@Override
	public boolean enableReleaseToCustomer(Integer releaseId, String customerUserName, String imsUserName,
			boolean isApprove, boolean isAutoRefresh, UpdateReleasesDTO updateReleaseDto, String iprId) {
		imsCustomerReleaseDetailsRepo.save(imsDatabaseUtils.createCustomerRelease(releaseId, customerUserName,
				imsUserName, isApprove, isAutoRefresh, updateReleaseDto, iprId));
		return true;
	}

	/**
	 * Makes a release visible to one customer by asking servuDbUtils to create a soft link from
	 * the release directory under FTP_CENTRAL_DB_PATH into the customer's folder under
	 * FTP_SERVER_CUSTOMERS_DB_PATH, and returns whether that succeeded. The folder is the
	 * customer's user name followed by the release's customer dir path. When isPartnerRelease is
	 * set and the customer's company has a partner record with isGFQA true, the current date as
	 * MM_dd_yyyy takes the place of the customer dir path. No grant row is written here; callers
	 * save or update the grant only after a true result.
	 */
	@Override
	public boolean approveReleaseToCustomer(Integer releaseId, ImsCustomers imsCustomers, String imsUserName,
			boolean isPartnerRelease) {
		// The release id must exist, since its paths are read right away without a null check.
		ImsIpReleaseDetails ipReleaseDetails = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
		String releaseDirPath = ipReleaseDetails.getReleaseDirPath();
		String parentDirPath = ipReleaseDetails.getCustomerDirPath();

		ImsPartnerCompanies partnerComp = partnerReleasesRepository.findByCompany(
				imsCustomers.getImsCustomerNameMapping().getCustomerName());
		if (isPartnerRelease && partnerComp != null && partnerComp.getIsGFQA()) {
			// delinkReleaseTocustomers rebuilds this date folder from the grant's dateUpdated, so
			// it finds the link again only while dateUpdated falls on the same day the link was
			// created.
			parentDirPath = new SimpleDateFormat("MM_dd_yyyy").format(new Date());
		}
		System.out.println("Release Dir : " + releaseDirPath + " Parent Dir : " + parentDirPath);
		String[] releaseDir = releaseDirPath.split("/");
		// Start time for the log line; integer division reports whole seconds, so 2500 ms is
		// logged as 2 sec.
		long t = System.currentTimeMillis();
		// The arguments are the absolute source directory, the customers root and the relative
		// target folder; for example, user cust01 with customer dir path lib/v1 gives
		// cust01/lib/v1 under the customers root.
		if (servuDbUtils.createSoftLink(imsGeneralUtils.FTP_CENTRAL_DB_PATH + releaseDirPath,
				imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH, imsCustomers.getUserName() + "/" + parentDirPath)) {
			log.info("created sublinks in servu " + imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH
					+ imsCustomers.getUserName() + "/" + parentDirPath + "\n Time taken for above release is "
					+ (System.currentTimeMillis() - t) / 1000 + " sec.");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ImsIpReleaseDetails findByReleaseId(Integer releaseId) {
		return imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
	}

	/**
	 * Sets the CM delink status and the update time on every release found for the ids and saves
	 * them in one saveAll. It then records a single RELEASES_CM_STATUS_UPDATE activity for the
	 * whole batch, carrying the ids, the status and the external reason. Ids with no release are
	 * not returned by findAllById and are skipped silently, but they still appear in the activity.
	 * The acting user must resolve through imsUsersService.getUserInfo, whose user id is read
	 * without a null check.
	 */
	@Override
	public void disabledIdsForCMStatusUpdate(String userName, List<Integer> ids, String delinkStatus,
			String externalReason) {
		Iterable<ImsIpReleaseDetails> iterable = imsIpReleaseDetailsRepo.findAllById(ids);
		Iterator<ImsIpReleaseDetails> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			ImsIpReleaseDetails release = iterator.next();
			release.setCmDelinkStatus(delinkStatus);
			release.setDateUpdated(new Date().getTime());
		}

		imsIpReleaseDetailsRepo.saveAll(iterable);
		activityService.saveActivity(imsDatabaseUtils.insertReleasesCmStatusUpdate(
				imsUsersService.getUserInfo(userName).getUserId(), new IpReleaseDetailsDTO(ids, delinkStatus, externalReason), "RELEASES_CM_STATUS_UPDATE", false));
	}

	@Override
	public IpReleaseDetailsDTO getIpReleaseDatails(String releaseId) {
		return imsIpReleaseDetailsRepo.getReleaseDetails(releaseId);
	}

	/**
	 * True whenever any grant row links this release to this customer, whatever its approved,
	 * rejected or delinked flags. As a result, approvePartnerReleases and approveCustomerUpdates
	 * report a delinked or rejected grant as already enabled.
	 */
	@Override
	public boolean isReleaseEnabled(Integer releaseId, String customerUserName) {
		return imsCustomerReleaseDetailsRepo.existsByImsIpReleaseDetailsAndImsCustomers(
				imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId), imsCustomersRepo.findByUserName(customerUserName));
	}

	@Override
	public List<IpReleaseDetailsDTO> getCategoryReleasesList(String productPath, String nodePath, String projectPath,
			String flavorPath, String tarballName, String viewType) {
		return imsIpReleaseDetailsRepo.getReleasesListByCategory(productPath, nodePath, projectPath, flavorPath,
				tarballName, viewType);
	}

	@Override
	public List<IpReleaseDetailsDTO> getLatestReleasesByCategoryGroup(String productPath, String nodePath,
			String projectPath, String flavorPath, String tarballName, String viewType) {
		return imsIpReleaseDetailsRepo.getLatestReleasesByCategoryGroup(productPath, nodePath, projectPath, flavorPath,
				tarballName, viewType);
	}

	@Override
	public boolean isCustReleaseEnabled(Integer releaseId, String customerUserName) {
		// The query returns an object or null; any non-null result counts as enabled.
		return imsCustomerReleaseDetailsRepo.existsByCustRelease(releaseId, customerUserName) != null ? true : false;
	}

	@Override
	public List<ImsReleaseTypes> getReleaseTypes() {
		return ImsReleaseTypeRepo.getReleaseTypes();
	}

	@Override
	public List<ImsIpReleaseDetails> getReleaseInfo(List<Integer> releaseIds) {
		return imsIpReleaseDetailsRepo.findByIpReleaseIds(releaseIds);
	}

	/**
	 * Approves pending grants; the ids are customer-release (crd) ids, not release ids. Each grant
	 * is checked for existence, an earlier approval, an active NDA for the customer's company and
	 * a valid IP licence for its product, node and project, and is then linked into the customer's
	 * folder. Only after the link succeeds is it marked approved and the matching IP request
	 * flavour set to RELEASED. Every failing grant becomes a conflict entry, and the returned
	 * object carries those conflicts and the approve reason.
	 */
	@Override
	public ApproveReleasesDTO approveReleases(ImsUsers imsUser, ApproveReleasesDTO releases) {
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		
		// Caches, per company name, whether an active NDA exists, so the NDA query runs once per
		// company in a batch; the entry is written on the first grant of each company that reaches
		// the check.
		Map<String, Boolean> ndaCustomers = new HashMap<String, Boolean>();
		for (Integer releaseDetailsId : releases.getReleases()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService
					.getDetailsById(releaseDetailsId);
			if(details == null) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseDetailsId);
				dto.setReason("Release not found");
				conflicts.add(dto);
				continue;
			} else if (details != null && details.getIsApproved()) {
				addReleaseConflict(conflicts, details, "Already Approved");
				continue;
			} else if (ndaCustomers.get(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName()) == null) {
				List<ImsCompaniesLicense> customerNda = imsContractLicenseService.getActiveNdaByCompany(
						details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
						ContractLicenseTypes.NDA.toString());
				if (customerNda.size() == 0) {
					addReleaseConflict(conflicts, details, "No Active Nda for the customer");
					ndaCustomers.put(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(), false);
					continue;
				}
				ndaCustomers.put(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(), true);
			}
			// The map has an entry for the company here, put just above or by an earlier grant of
			// the same company, so unboxing the Boolean does not meet null.
			if (details != null && ndaCustomers.get(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName())) {
				long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
						details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
						details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
						details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
						details.getImsIpReleaseDetails().getImsIpProjects().getProjectType());
				// The licence value is read as an expiry time in milliseconds: 0 means no licence
				// for this product, node and project, and a value below
				// imsGeneralUtils.getDateMillis() means expired. For example, with getDateMillis()
				// at 2000, a value of 1500 gives the expired message and 0 gives the no-licence
				// message naming the three types.
				if (ipLicense == 0 || (ipLicense < imsGeneralUtils.getDateMillis())) {
					addReleaseConflict(conflicts, details, ipLicense == 0
							? String.format("Customer does not have IP License for %s - %s - %s",
									details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
									details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
									details.getImsIpReleaseDetails().getImsIpProjects().getProjectType())
							: "Customer IP License has been expired.");
					continue;
				}
				// Passing isPartnerRelease as false keeps the target folder at the release's
				// customer dir path, even for partner companies.
				if (details != null && approveReleaseToCustomer(details.getImsIpReleaseDetails().getIpReleaseId(),
						details.getImsCustomers(), imsUser.getUserName(), false)) {
					// When a patch is approved, the grant ids that getDelinkReleasesByCustomers
					// returns for the parent release (found by the patch's parentPrSeqId) and this
					// customer are delinked on the file server. They are then marked with the
					// reason PATCH RELEASE IS GIVEN.
					if (details.getImsIpReleaseDetails().getReleaseType().getReleaseTypeName()
							.equals(ReleaseTypeEnum.PATCH.toString())) {
						String parentPrSeqID = details.getImsIpReleaseDetails().getParentPrSeqId();
						if(parentPrSeqID != null && !parentPrSeqID.isEmpty()) {
							ImsIpReleaseDetails parentRelease = imsIpReleaseDetailsRepo.findByPrSeqId(parentPrSeqID);
							if(parentRelease != null) {
								List<Integer> releaseIds = Collections.singletonList(parentRelease.getIpReleaseId());
								List<String> userNames = Collections.singletonList(details.getImsCustomers().getUserName());
								List<Integer> parentCustomerReleaseIds = imsCustomerReleaseDetailsService
										.getDelinkReleasesByCustomers(releaseIds, userNames);
								if(parentCustomerReleaseIds != null && parentCustomerReleaseIds.size() > 0) {
									try {
										delinkReleaseTocustomers(parentCustomerReleaseIds, imsUser.getUserName(), false);
									} catch (InterruptedException e) {
										// Wrapping the checked interruption in an unchecked
										// exception ends the batch and, under the class-level
										// transaction, rolls back the database changes of this
										// call.
										throw new RuntimeException(e);
									}
									imsCustomerReleaseDetailsService.delinkReleasesReStatusUpdate(imsUser, parentCustomerReleaseIds, "PATCH RELEASE IS GIVEN", "", true);
								}
							}
						}
					}
					// The grant is marked approved only now, after the link and any parent delink
					// have happened; the batch reason is passed along.
					imsCustomerReleaseDetailsService.approveRelease(imsUser, details, releases.getApproveReason());
					// fetch quote request
					IpRequestListItemDTO ipFlavor = imsIpRequestService.getIpRequestsDetailsForRelease(
							details.getImsCustomers().getUserName(),
							details.getImsIpReleaseDetails().getImsIpProducts().getProductId(),
							details.getImsIpReleaseDetails().getImsIpProjects().getIpProjectId(),
							details.getImsIpReleaseDetails().getImsNodes().getNodeId(),
							details.getImsIpReleaseDetails().getImsIpFlavorDetails().getFlavorType());
					// update flavour status to Released (a release enabled without an IP request has none)
					if (ipFlavor != null)
						imsIpRequestService.updateFlavorReleaseStatus(new IPFlavourReleaseDetailsDTO(ipFlavor.getRequestId(), ipFlavor.getFlavorId(), IpFlavorReleaseState.RELEASED, null), imsUser);
				} else if (details != null) {
					// A false from approveReleaseToCustomer leaves the grant unapproved and
					// reports it.
					addReleaseConflict(conflicts, details, "Unable to Create softlinks in customer directory");
				}
			}
		}
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		conflictReleases.setApproveReason(releases.getApproveReason());
		conflictReleases.setConflictReleases(conflicts);
		// Runs once after the loop, even when no link was attempted.
		servuDbUtils.disconnectFtpServer();
		return conflictReleases;
	}

	/**
	 * Builds a conflict row from a grant's release, project, flavour, node and customer; the sixth
	 * constructor argument is passed as null. Every nested entity read here must be present, so
	 * callers use it only after the grant has loaded, and use a bare DTO holding just the id and
	 * reason when the grant is missing.
	 */
	private void addReleaseConflict(List<CustomerReleasesDTO> conflicts, ImsCustomerReleaseDetails details, String reason) {
        conflicts.add(new CustomerReleasesDTO(details.getCrdId(),
				details.getImsIpReleaseDetails().getPrSeqId(),
				details.getImsIpReleaseDetails().getImsIpProjects()
						.getProjectType(),
				details.getImsIpReleaseDetails()
						.getIpTarBallName(),
				details.getImsIpReleaseDetails()
						.getReleaseInfo(),
				null,
				details.getImsIpReleaseDetails()
						.getImsIpFlavorDetails()
						.getFlavorType(),
				details.getImsIpReleaseDetails()
						.getImsNodes().getNodeType(),
				details.getImsIpReleaseDetails()
						.getIpVersion(),
				details.getImsCustomers()
						.getImsCustomerNameMapping()
						.getCustomerName(),
				reason));
    }

	/**
	 * Rejects pending grants by crd id. Missing, already approved and already rejected grants
	 * become conflicts and stay unchanged; the checks run in that order, so a grant flagged both
	 * approved and rejected reports Already Approved. Other grants are rejected with the given
	 * reason, and a quote activity is saved only when the grant carries a request id. No file
	 * server link is touched, and the result holds only the conflicts.
	 */
	@Override
	public ApproveReleasesDTO rejectReleases(ImsUsers imsUser, RejectReleasesDTO releases) {
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		for (Integer releaseDetailsId : releases.getReleases()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService
					.getDetailsById(releaseDetailsId);
			if(details == null) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseDetailsId);
				dto.setReason("Release not found");
				conflicts.add(dto);
				continue;
			} else if (details != null && details.getIsApproved()) {
				addReleaseConflict(conflicts, details, "Already Approved");
				continue;
			} else if (details != null && details.getIsRejected()) {
				addReleaseConflict(conflicts, details, "Already Rejected");
				continue;
			} else if (details != null) {
				imsCustomerReleaseDetailsService.rejectRelease(imsUser, details, releases.getReason());
				//save entry into quote activity (a release enabled without an IP request has none)
				if (details.getRequestId() != null)
					imsIprActivityService
						.saveActivity(imsDatabaseUtils.insertReleaseActivities(details, imsUser.getUserId(),
								"Release Rejected", "RELEASE_REJECTED", false, releases.getReason()));
			}
		}
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		conflictReleases.setConflictReleases(conflicts);
		return conflictReleases;
	}

	/**
	 * Enables releases for one customer from entries of the form id or id,IPR. Extra comma parts
	 * are ignored, so 5,A,B gives release 5 and IPR A, while a non-numeric first part throws
	 * NumberFormatException. A release with no grant for the customer gets a new grant created
	 * with isApprove true, isAutoRefresh false and the parsed IPR id, or an empty string when
	 * absent. A rejected grant is reopened. Any other existing grant, an unknown release or an
	 * unknown customer becomes a conflict.
	 */
	@Override
	public ReleaseEnableDTO approveCustomerReleases(String userName, ReleaseWithIPRIdEnableDTO custRelDTO) {
		List<CustomerReleasesDTO> cusDtoList = new ArrayList<>();
		List<String> list = custRelDTO.getReleases();
		for (int i = 0; i < list.size(); i++) {
			String releaseWithIPR = list.get(i); // e.g., "12345,IPR67890" or just "12345"
			String[] parts = releaseWithIPR.split(",");

			Integer releaseId = Integer.parseInt(parts[0]); // always present
			String iprid = parts.length > 1 ? parts[1] : ""; // handle missing IPR

			ImsIpReleaseDetails details = findByReleaseId(releaseId);
			// When the release is missing, this test fails and the next branch reports it by id;
			// when the release exists but the customer user name does not, the last branch reports
			// the release's details.
			if (existsByReleaseId(releaseId)
					&& imsCustomersService.existsByUserName(custRelDTO.getCustomerName())) {
				ImsCustomerReleaseDetails release = imsCustomerReleaseDetailsRepo
						.findByImsIpReleaseDetailsAndImsCustomers(details,
								imsCustomersRepo.findByUserName(custRelDTO.getCustomerName()));

				if (release == null) {
					if (details.getReleaseType().getReleaseTypeName().equals(ReleaseTypeEnum.PATCH.toString())) {
						enableReleaseToCustomer(releaseId, custRelDTO.getCustomerName(), userName, true, false,
								null, iprid);
					} else if (!details.getReleaseType().getReleaseTypeName()
							.equals(ReleaseTypeEnum.PATCH.toString())) {
						enableReleaseToCustomer(releaseId, custRelDTO.getCustomerName(), userName, true, false,
								null, iprid);
					}
				} else if (release != null && release.getIsRejected()) {
					release.setIsRejected(false);
					ImsUsers imsUser = imsUsersService.getUserInfo(userName);
					release.setUpdatedBy(imsUser);
					release.setDateUpdated(new Date().getTime());
					activityService.saveActivity(
							imsDatabaseUtils.insertCmRejectReleaseToPending(imsUser.getUserId(), releaseId));
					imsCustomerReleaseDetailsRepo.save(release);
				} else {
					cusDtoList.add(new CustomerReleasesDTO(details.getPrSeqId(),
							details.getImsIpProjects().getProjectType(), details.getIpTarBallName(),
							details.getReleaseInfo(), details.getImsIpFlavorDetails().getFlavorType(),
							details.getImsNodes().getNodeType(), "Release is not enabled!"));
				}
			} else if (details == null) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseId);
				dto.setReason("This release is not exists for this customer!");
				cusDtoList.add(dto);
			} else {
				cusDtoList.add(new CustomerReleasesDTO(details.getPrSeqId(),
						details.getImsIpProjects().getProjectType(), details.getIpTarBallName(),
						details.getReleaseInfo(), details.getImsIpFlavorDetails().getFlavorType(),
						details.getImsNodes().getNodeType(), "This release is not exists for this customer!"));
			}
		}

		ReleaseEnableDTO conflicts = new ReleaseEnableDTO();
		conflicts.setConflictReleases(cusDtoList);
		return conflicts;
	}

	@Override
	public ImsCustomerReleaseDetails isCustReleaseExists(Integer ipReleaseId, String userName) {
		// The latest row, as a customer can have several for one release
		List<ImsCustomerReleaseDetails> custReleases = imsCustomerReleaseDetailsRepo.existsByCustAndRelease(ipReleaseId, userName);
		// An empty result yields null, so callers test for null rather than for an empty list.
		return custReleases.isEmpty() ? null : custReleases.get(0);
	}

	/**
	 * With standardReleases null, the archived query is used, filtered to the day of archivedDate
	 * when one is given. Otherwise the release list query receives standardReleases == 1 as a
	 * Boolean, so 0 means false. isVisible and isArchive reach only the second query, and fromDate
	 * and toDate only the first.
	 */
	@Override
	public Page<IpReleaseDetailsDTO> getIpReleasesList(String productPath, String nodePath, String projectPath,
			Integer flavourId, String tarballName, String ipVersion, String ipPdk, String viewType, String ipStatus,
			String releasetype, Integer standardReleases, Boolean allReleases, Boolean isVisible, String cmIpStatus,
			Boolean isArchive, Date archivedDate, Pageable pageRequest) {
		if (standardReleases == null) {
			Long fromDate = null, toDate = null;
			// The window starts at archivedDate and ends one calendar day later. For an
			// archivedDate at midnight the window covers that day; because Calendar.DATE adds a
			// calendar day, the span across a daylight saving change is 23 or 25 hours rather than
			// 24.
			if (archivedDate != null) {
				fromDate = archivedDate.getTime();
				Calendar cal = Calendar.getInstance();
				cal.setTime(archivedDate);
				cal.add(Calendar.DATE, 1);
				toDate = cal.getTimeInMillis();
			}
			return imsIpReleaseDetailsRepo.getArchivedReleases(productPath, nodePath, projectPath, flavourId,
					tarballName, ipVersion, ipPdk, viewType, ipStatus, releasetype, allReleases, cmIpStatus, fromDate,
					toDate, pageRequest);
		} else {
			return imsIpReleaseDetailsRepo.getIpReleasesList(productPath, nodePath, projectPath, flavourId, tarballName,
					ipVersion, ipPdk, viewType, ipStatus, releasetype, standardReleases == 1, allReleases, isVisible, cmIpStatus, isArchive, pageRequest);
		}
	}

	/**
	 * Loads a page of releases and overlays each row with data from its newest history record; the
	 * DTOs in the page are changed in place and the same page is returned. For the CM_PENDING
	 * view, the newest record of any CM status supplies the status, notes, latest flag, upcoming
	 * date and the user who made the change. For every other view, the newest CM_APPROVED record
	 * supplies only the approver and the approval date.
	 */
	@Override
	public Page<IpReleaseDetailsDTO> getLatestOrAllReleases(String productPath, String nodePath, String projectPath,
			Integer flavourId, String viewType, String ipStatus, Boolean allReleases, String cmIpStatus, Boolean isArchive, Pageable pageRequest) {
		Page<IpReleaseDetailsDTO> relList = imsIpReleaseDetailsRepo.getAllOrLatestReleasesList(productPath, nodePath,
				projectPath, flavourId, viewType, ipStatus, allReleases, cmIpStatus, isArchive, pageRequest);
		
		if (cmIpStatus != null && cmIpStatus.equals("CM_PENDING")) {
			for (IpReleaseDetailsDTO release : relList.getContent()) {
				ImsIpReleaseDetailsHistory history = releaseHistoryService
						.findLatestHistoryRecord(release.getIpReleaseId(), null);
				if (history != null) {
					release.setIpStatus(history.getIpStatus() != null ? history.getIpStatus() : release.getIpStatus());
					release.setStatusNotes(
							history.getStatusNotes() != null ? history.getStatusNotes() : release.getStatusNotes());
					release.setLatest(history.isLatest());
					// An upcoming date of 0 in history means none was set, so the row keeps its
					// own date; the history's creator must be present, since its user name is read
					// directly.
					release.setUpcomingVersionDate(history.getUpcomingVersionDate() != 0
							? new Date(history.getUpcomingVersionDate())
							: release.getUpcomingVersionDate());
					release.setUpdatedUser(history.getCreatedBy().getUserName());
				}
			}
		} else {
			for (IpReleaseDetailsDTO release : relList.getContent()) {
				ImsIpReleaseDetailsHistory history = releaseHistoryService
						.findLatestHistoryRecord(release.getIpReleaseId(), "CM_APPROVED");
				if (history != null) {
					release.setUpdatedUser(history.getCreatedBy().getUserName());
					release.setUpdateDate(new Date(history.getDateCreated()));
				}
			}
		}
		return relList;
	}

	@Override
	public Page<IpReleaseDetailsDTO> getCustomerLatestReleases(String productPath, String nodePath, String projectPath,
			Integer flavourId, String viewType, String ipStatus, Integer customerId, Pageable pageRequest) {
		Page<IpReleaseDetailsDTO> relList = imsIpReleaseDetailsRepo.getCustLatestReleasesList(productPath, nodePath,
				projectPath, flavourId, viewType, ipStatus, customerId, pageRequest);
		 
		return relList;
	}

	/**
	 * Hides each visible release and records who hid it, when and why; the activity is built from
	 * the release before its fields change. Ids with no release, or whose release is already
	 * hidden, are returned so the caller can report them. Customer grants and file server links
	 * are not touched.
	 */
	@Override
	public List<Integer> disableReleases(String userName, IpReleaseDetailsDTO ipReleaseDto) {
		List<Integer> invalidReleases = new ArrayList<>();
		for (Integer releaseId : ipReleaseDto.getIds()) {
			ImsIpReleaseDetails release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			if (release != null && release.getIsVisible()) {
				activityService.saveActivity(
						imsDatabaseUtils.insertReleaseActivities(userName, "DISABLED_RELEASE", release));
				release.setIsVisible(false);
				release.setDeleteReason(ipReleaseDto.getDeleteReason());
				release.setDateUpdated(new Date().getTime());
				release.setUpdateUser(userName);

				imsIpReleaseDetailsRepo.save(release);
			} else {
				invalidReleases.add(releaseId);
			}
		}
		return invalidReleases;
	}

	/**
	 * Deletes each release that has no customer grant at all, logging a DELETED_RELEASE activity
	 * first because the activity is built from the row about to go. Releases still granted to any
	 * customer are kept and returned as conflicts carrying their product, project, technology,
	 * version, pdk, creation date, tarball, info, category and view type.
	 */
	@Override
	public List<IpReleaseDto> deleteReleaseAndConflicts(String userName, IpReleaseDetailsDTO ipReleaseDto) {
		List<IpReleaseDto> conflicts = new ArrayList<>();
		for (Integer releaseId : ipReleaseDto.getIds()) {
			if (!imsCustomerReleaseDetailsService.existsByImsIpReleaseDetailsIpReleaseId(releaseId)) {
				activityService.saveActivity(imsDatabaseUtils.insertReleaseActivities(userName, "DELETED_RELEASE",
						imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId)));
				imsIpReleaseDetailsRepo.deleteById(releaseId);
			} else {
				IpReleaseDto details = imsIpReleaseDetailsRepo.getReleaseDetailsByReleaseId(releaseId);
				if (existsByReleaseId(releaseId)) {
					conflicts.add(new IpReleaseDto(details.getProductName(), details.getProjectName(),
							details.getTechnology(), details.getReleaseVersion(), details.getPdk(),
							details.getDateCreated(), details.getIpTarBallName(), details.getReleaseInfo(),
							details.getCategoryName(), details.getViewType()));
				}
			}
		}
		return conflicts;
	}

	/**
	 * Mirror of disableReleases: makes hidden releases visible again, stores the given reason in
	 * the delete reason field, and returns the ids that are missing or already visible.
	 */
	@Override
	public List<Integer> enableReleases(String userName, IpReleaseDetailsDTO ipReleaseDto) {
		List<Integer> invalidReleases = new ArrayList<>();
		for (Integer releaseId : ipReleaseDto.getIds()) {
			ImsIpReleaseDetails release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			if (release != null && !release.getIsVisible()) {
				activityService.saveActivity(
						imsDatabaseUtils.insertReleaseActivities(userName, "ENABLED_RELEASE", release));
				release.setIsVisible(true);
				release.setDeleteReason(ipReleaseDto.getDeleteReason());
				release.setDateUpdated(new Date().getTime());
				release.setUpdateUser(userName);
				imsIpReleaseDetailsRepo.save(release);
			} else {
				invalidReleases.add(releaseId);
			}
		}

		return invalidReleases;
	}

	/**
	 * Maps the release's readme path from the central tree into the customer tree and splits it
	 * into file name and directory. For example, releaseDirPath a/b/rel1, readmeFilePath
	 * a/b/rel1/docs/README.txt and customerDirPath cust/x give dirPathFolder /rel1 and the
	 * remainder /docs/README.txt. The resulting path cust/x/rel1/docs/README.txt is returned as
	 * README.txt in cust/x/rel1/docs. A release dir path without a slash instead puts the readme
	 * path straight under the customer dir path.
	 */
	@Override
	public DatasheetsDocumentsDTO readmeFilePathDetails(ImsIpReleaseDetails details) {
		String filePath = details.getReadmeFilePath();
		if (details.getReleaseDirPath().contains("/")) {
			String dirPathFolder = details.getReleaseDirPath()
					.substring(details.getReleaseDirPath().lastIndexOf("/"));
			filePath = details.getCustomerDirPath() + dirPathFolder
					+ filePath.replace(details.getReleaseDirPath(), "");
		} else {
			filePath = details.getCustomerDirPath() + "/" + filePath;
		}

		// Joining the pieces can produce runs of slashes such as cust/x//rel1, which are collapsed
		// to one. Both branches above insert a slash, so the lastIndexOf below never returns -1.
		filePath = filePath.replaceAll("/+", "/");
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		int index = filePath.lastIndexOf('/');
		filePath = filePath.substring(0, index);

		return new DatasheetsDocumentsDTO(fileName, filePath);
	}

	@Override
	public Page<IpReleaseDetailsDTO> getDisabledReleasesList(String productPath, String nodePath, String projectPath,
			Integer flavourId, String tarballName, String ipVersion, String ipPdk, String viewType,
			boolean isStandardRelease, Pageable pageRequest) {
		return imsIpReleaseDetailsRepo.getDisabledReleasesList(productPath, nodePath, projectPath, flavourId,
				tarballName, ipVersion, ipPdk, viewType, isStandardRelease, pageRequest);
	}

	/**
	 * The QA release id, foundary status and qualification status are copied as given, so a null
	 * in the DTO clears them; the release info is kept when the DTO's value is null.
	 */
	@Override
	public void updateRelease(String userName, IpReleaseDto releaseDTO, ImsIpReleaseDetails ipReleaseDetails) {
		ipReleaseDetails.setQaReleaseSeqId(releaseDTO.getQaReleaseSeqId());
		ipReleaseDetails.setFoundaryStatus(releaseDTO.getFoundaryStatus());
		ipReleaseDetails.setQualificationStatus(releaseDTO.getQualificationStatus());
		ipReleaseDetails.setReleaseInfo(
				releaseDTO.getReleaseInfo() != null ? releaseDTO.getReleaseInfo() : ipReleaseDetails.getReleaseInfo());
		ipReleaseDetails.setUpdateUser(userName);
		ipReleaseDetails.setDateUpdated(new Date().getTime());
		imsIpReleaseDetailsRepo.save(ipReleaseDetails);
	}

	@Override
	public List<DownloadDetailsDTO> getDownloadHistoryByUsername(String userName) {
		return imsCustomerReleaseDetailsRepo.getDownloadesByUsername(userName);
	}

	/**
	 * Runs one download query per user of the company and concatenates the results in the order
	 * the users are returned.
	 */
	@Override
	public List<DownloadDetailsDTO> getDownloadHistoryByCompany(String company) {

		List<DownloadDetailsDTO> details = new ArrayList<DownloadDetailsDTO>();
		List<CustomerGroupsDTO> list = imsCustomersRepo.getUsersByCompany(company);
		for (CustomerGroupsDTO dto : list) {
			details.addAll(imsCustomerReleaseDetailsRepo.getDownloadesByUsername(dto.getUserName()));
		}

		return details;
	}

	@Override
	public List<DownloadDetailsDTO> getDownloadHistoryByIprId(int iprId) {
		return imsCustomerReleaseDetailsRepo.getDownloadsByIprId(iprId);
	}

	@Override
	public ImsIpReleaseDetails getIpReleaseDatailsByPR(String PrId) {
		return imsIpReleaseDetailsRepo.getReleaseDetailsByPrSeqId(PrId);
	}

	/**
	 * Marks non-standard releases as standard. For an UPDATE release, every other standard release
	 * with the same product, node, project, flavour and tarball is hidden. In every case, the
	 * release named by the QA release id is also hidden if it is still visible. Missing ids are
	 * skipped without a conflict. A release that is already standard is returned as a conflict
	 * whose message is always Release has already standardised, since that branch is reached only
	 * for standard releases.
	 */
	@Override
	public List<IpReleaseDetailsDTO> aproveReleases(String userName, RejectDto approveDto) {
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<IpReleaseDetailsDTO>();
		String errorMessage = "";
		for (Integer releaseId : approveDto.getIds()) {
			ImsIpReleaseDetails release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			if (release != null && !release.getIsStandardRelease()) {
				release.setIsStandardRelease(true);
				release.setDateUpdated(System.currentTimeMillis());
				release.setUpdateUser(userName);
				imsIpReleaseDetailsRepo.save(release);
				if (release.getReleaseType().getReleaseTypeName().equals(ReleaseTypeEnum.UPDATE.toString())) {
					List<ImsIpReleaseDetails> prevReleases = imsIpReleaseDetailsRepo.getReleasesByTarball(
							release.getImsIpProducts().getProductType(), release.getImsNodes().getNodeType(),
							release.getImsIpProjects().getProjectType(),
							release.getImsIpFlavorDetails().getFlavorType(), release.getIpTarBallName(), true);
					for (ImsIpReleaseDetails prevRelease : prevReleases) {
						// Ids are compared as int values because comparing two Integer objects
						// with != would test identity, and values outside the small cached range
						// would then never be equal.
						if (prevRelease.getIpReleaseId().intValue() != release.getIpReleaseId().intValue()
								&& prevRelease.getIsStandardRelease()) {
							prevRelease.setIsVisible(false);
							prevRelease.setDateUpdated(System.currentTimeMillis());
							prevRelease.setUpdateUser(userName);
							imsIpReleaseDetailsRepo.save(prevRelease);
						}
					}
				}
				if (release.getQaReleaseSeqId() != null) {
					ImsIpReleaseDetails taggingRelease = imsIpReleaseDetailsRepo
							.findByPrSeqId(release.getQaReleaseSeqId());
					if (taggingRelease != null && taggingRelease.getIsVisible()) {
						taggingRelease.setIsVisible(false);
						taggingRelease.setDateUpdated(System.currentTimeMillis());
						taggingRelease.setUpdateUser(userName);
						imsIpReleaseDetailsRepo.save(taggingRelease);
					}
				}
			} else if (release == null) {
				continue;
			} else {
				if (release.getIsStandardRelease()) {
					errorMessage = "Release has already standardised";
				}
				conflicts.add(new IpReleaseDetailsDTO(release.getIpReleaseId(), release.getPrSeqId(),
						release.getImsIpProducts().getProductType(), release.getImsNodes().getNodeType(),
						release.getImsIpProjects().getProjectType(), release.getImsIpFlavorDetails().getFlavorType(),
						release.getIpTarBallName(),
						errorMessage));
			}

		}

		return conflicts;
	}

	@Override
	public List<String> getIpTarballNames(String productPath, String nodePath, String projectPath, Integer flavorId,
			String pdk, String version) {
		return imsIpReleaseDetailsRepo.getIpTarballNamesList(productPath, nodePath, projectPath, flavorId, pdk,
				version);
	}

	/**
	 * The release type enum is passed to the query by its name, or as null when absent;
	 * getIpVersionNames does the same.
	 */
	@Override
	public List<String> getIpPdkNames(String productPath, String nodePath, String projectPath, Integer flavorId,
			String tarballName, String version, ReleaseTypeEnum releaseType) {
		return imsIpReleaseDetailsRepo.getIpPdkList(productPath, nodePath, projectPath, flavorId, tarballName, version,
				releaseType != null ? releaseType.toString() : null);
	}

	@Override
	public List<String> getIpVersionNames(String productPath, String nodePath, String projectPath, Integer flavorId,
			String pdk, String tarballName, ReleaseTypeEnum releaseType) {
		return imsIpReleaseDetailsRepo.getIpVersionList(productPath, nodePath, projectPath, flavorId, pdk, tarballName,
				releaseType != null ? releaseType.toString() : null);
	}

	@Override
	public List<String> getIpVersionNamesByViewType(String productPath, String nodePath, String projectPath,
			Integer flavorId, String pdk, String tarballName, String viewType) {
		return imsIpReleaseDetailsRepo.getIpVersionNamesByViewType(productPath, nodePath, projectPath, flavorId, pdk,
				tarballName, viewType);
	}

	@Override
	public List<String> getIpReleaseIds(String productPath, String nodePath, String projectPath, Integer flavorId,
			String pdk, String tarballName, String version) {
		return imsIpReleaseDetailsRepo.getPrIdsList(productPath, nodePath, projectPath, flavorId, pdk, tarballName,
				version);
	}

	/**
	 * Records partner grants for each customer against each release. A customer that is missing,
	 * or whose role is not Licensed Customer (case-insensitive), is reported once in
	 * invalidCustomers keyed by its id, and no release is tried for it. For each visible release,
	 * the partner company named in the DTO decides the path. With isGFQA, approvePartnerQARelease
	 * links and grants the release straight away. Otherwise NDA and licence messages are computed,
	 * and a new ImsPartnerReleases row, active with releaseStatus false, is saved when the
	 * customer has neither a partner grant nor a customer grant for it.
	 */
	@Override
	public PartnerReleaseDTO approvePartnerReleases(ImsUsers imsUser, PartnerReleaseDTO releaseDto) throws ParseException {
		PartnerReleaseDTO invalidPartner = new PartnerReleaseDTO();
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<IpReleaseDetailsDTO>();
		Map<String, String> invalidCustomers = new HashMap<String, String>();
		for (Integer customerId : releaseDto.getCustomerIds()) {
			ImsCustomers imsCustomer = imsCustomersService.findByCustomerId(customerId);
			if (imsCustomer == null) {
				invalidCustomers.put(customerId.toString(), "Invalid customer.");
				continue;
			}
			if (!imsCustomer.getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) {
				invalidCustomers.put(customerId.toString(), "This customer is not Licensed Customer..");
				continue;
			}
			for (Integer releaseId : releaseDto.getReleaseIds()) {
				ImsIpReleaseDetails release = findByReleaseId(releaseId);
				String errorMsg = null;
				// The company is looked up for each release and must have a partner record, since
				// isGFQA is read on it for every visible release.
				ImsPartnerCompanies partnerComp = partnerReleasesRepository.findByCompany(releaseDto.getCompany());
				if (release != null && release.getIsVisible()) {
					if (!partnerComp.getIsGFQA()) {
						List<ImsCompaniesLicense> customerNda = imsContractLicenseService.getActiveNdaByCompany(
								imsCustomer.getImsCustomerNameMapping().getCustomerName(),
								ContractLicenseTypes.NDA.toString());
						long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
								imsCustomer.getImsCustomerNameMapping().getCustomerName(),
								release.getImsIpProducts().getProductType(),
								release.getImsNodes().getNodeType(),
								release.getImsIpProjects().getProjectType());
						// The NDA is checked first, so a company with neither an NDA nor a licence
						// reports only the NDA message.
						if (customerNda.size() == 0) {
							errorMsg = "Customer company does not have NDA.";
						} else if (ipLicense == 0 || (ipLicense < imsGeneralUtils.getDateMillis())) {
							errorMsg = ipLicense == 0
									? String.format("Customer does not have IP License for %s - %s - %s",
											release.getImsIpProducts().getProductType(),
											release.getImsNodes().getNodeType(),
											release.getImsIpProjects().getProjectType())
									: "Customer IP License has been expired.";
						}
					}
					if (partnerComp.getIsGFQA()) {
						errorMsg = approvePartnerQARelease(release, imsCustomer, imsUser, errorMsg);
					} else {
						ImsPartnerReleases partnerRelease = partnerReleasesRepository
								.findByImsCustomersAndReleaseDetails(imsCustomer, release);
						ImsCustomerReleaseDetails custRelease = imsCustomerReleaseDetailsRepo
								.findByImsIpReleaseDetailsAndImsCustomers(release, imsCustomer);
						if (partnerRelease == null && custRelease == null) {
							partnerRelease = new ImsPartnerReleases();
							partnerRelease.setImsCustomers(imsCustomer);
							partnerRelease.setReleaseDetails(release);
							partnerRelease.setCreatedBy(imsUser.getUserId());
							partnerRelease.setDateCreated(new Date().getTime());
							partnerRelease.setIsActive(true);
							partnerRelease.setReleaseStatus(false);
							partnerReleasesRepository.save(partnerRelease);
						} else {
							errorMsg = "This release is already given to " + imsCustomer.getUserName() + " customer";
						}
					}
				}
				// StringUtils.isEmpty treats null and the empty string alike, so the "" returned
				// by approvePartnerQARelease on success adds no conflict. Releases that are
				// missing or hidden never set errorMsg and are not reported.
				if (!StringUtils.isEmpty(errorMsg)) {
					conflicts.add(new IpReleaseDetailsDTO(release.getIpReleaseId(), release.getPrSeqId(),
							release.getImsIpProducts().getProductType(), release.getImsNodes().getNodeType(),
							release.getImsIpProjects().getProjectType(), null, release.getIpTarBallName(), errorMsg));
				}
			}

		}

		invalidPartner.setInvalidCustomers(invalidCustomers);
		invalidPartner.setReleaseConflicts(conflicts);
		return invalidPartner;
	}

	/**
	 * Links a release for a customer of a GFQA partner and saves its grant in one step, returning
	 * an empty string on success or the message to report. An approved grant reports who enabled
	 * it. When no grant exists, the release is linked in the dated partner folder, a grant built
	 * by createPartnerQARelease is saved, and the release's foundary status is set to PENDING if
	 * empty. Any other case, an unapproved grant already present or a failed link, disconnects
	 * from the server and reports the link failure message.
	 */
	private String approvePartnerQARelease(ImsIpReleaseDetails release, ImsCustomers imsCustomer, ImsUsers imsUser,
			String errorMsg) {
		ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsRepo
				.findByImsIpReleaseDetailsAndImsCustomers(release, imsCustomer);
		if (details != null && details.getIsApproved()) {
			return "Release is already enabled by " + details.getUpdatedBy().getUserName();
		} else if (details == null
				&& approveReleaseToCustomer(release.getIpReleaseId(), imsCustomer, imsUser.getUserName(), true)) {
			details = imsCustomerReleaseDetailsRepo.save(imsDatabaseUtils.createPartnerQARelease(release, imsCustomer, imsUser));
			if (StringUtils.isEmpty(release.getFoundaryStatus())) {
				release.setFoundaryStatus(FOUNDARY_STATUS_PENDING);
				imsIpReleaseDetailsRepo.save(release);
			}
		} else {
			servuDbUtils.disconnectFtpServer();
			return "Unable to Create softlinks in customer directory";
		}
		return "";
	}

	@Override
	public Page<PartnerReleaseDTO> partnerReleases(String companyName, String customerName, Pageable pageRequest) {
		return partnerReleasesRepository.getPartnerReleases(companyName, customerName, pageRequest);
	}

	/**
	 * Second stage for partner grants: turns each pending ImsPartnerReleases row into a customer
	 * grant and sets its releaseStatus to true. The release must exist and be visible, the partner
	 * row must exist, and the customer must hold the Licensed Customer role and a licence that has
	 * not expired. When the customer already has any grant for the release, the partner row is
	 * still marked released and a message is reported. A missing release adds no conflict, since
	 * the conflict row needs its details.
	 */
	@Override
	public List<IpReleaseDetailsDTO> approvePartnerReleases(String userName, PartnerReleaseDTO releaseDto) {
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<IpReleaseDetailsDTO>();

		for (PartnerReleaseDTO.PartnerReleaseIds partnerRelease : releaseDto.getPartnerReleases()) {
			String errorMessage = null;
			ImsIpReleaseDetails details = findByReleaseId(partnerRelease.getReleaseId());
			ImsPartnerReleases imsPartnerReleases = partnerReleasesRepository
					.findByPartnerReleaseId(partnerRelease.getPartnerReleaseId());
			if (details != null && details.getIsVisible() && imsPartnerReleases != null) {
				if (!isReleaseEnabled(partnerRelease.getReleaseId(),
						imsPartnerReleases.getImsCustomers().getUserName())) {
					if (imsPartnerReleases.getImsCustomers().getImsRoles().getRoleName()
							.equalsIgnoreCase("Licensed Customer")) {
						long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
								imsPartnerReleases.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
								details.getImsIpProducts().getProductType(),
								details.getImsNodes().getNodeType(),
								details.getImsIpProjects().getProjectType());
						if (ipLicense == 0 || (ipLicense < imsGeneralUtils.getDateMillis())) {
							errorMessage = ipLicense == 0
									? String.format("Customer does not have IP License for %s - %s - %s",
											details.getImsIpProducts().getProductType(),
											details.getImsNodes().getNodeType(),
											details.getImsIpProjects().getProjectType())
									: "Customer IP License has been expired.";
						} else {
							imsCustomerReleaseDetailsRepo
									.save(imsDatabaseUtils.createPartnerRelease(partnerRelease.getReleaseId(),
											imsPartnerReleases, imsPartnerReleases.getImsCustomers().getUserName(),
											userName));
							imsPartnerReleases.setReleaseStatus(true);
							partnerReleasesRepository.save(imsPartnerReleases);
						}
					} else {
						errorMessage = "This customer is not Licensed Customer..";
					}
				} else {
					errorMessage = "This release is already enabled for this customer through IPR.";
					imsPartnerReleases.setReleaseStatus(true);
					partnerReleasesRepository.save(imsPartnerReleases);
				}
			} else if (details != null) {
				errorMessage = "This Release is not exists or not authorised to approve";
			}
			if (errorMessage != null) {
				conflicts.add(new IpReleaseDetailsDTO(details.getIpReleaseId(), details.getPrSeqId(),
						details.getImsIpProducts().getProductType(), details.getImsNodes().getNodeType(),
						details.getImsIpProjects().getProjectType(), null, details.getIpTarBallName(), errorMessage));
			}
		}

		return conflicts;
	}

	/**
	 * Loads the release, which must exist, and for a PATCH passes its parent PR seq id to the
	 * query; other types pass null. The licence cutoff passed along is
	 * imsGeneralUtils.getDateMillis().
	 */
	@Override
	public List<UpdateReleaseCustomerDto> getReleaseUpdateCustomers(Integer releaseId) throws ParseException {
		ImsIpReleaseDetails release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
		String patchParentId = null;
		if (release.getReleaseType().getReleaseTypeName().equals(ReleaseTypeEnum.PATCH.toString())) {
			patchParentId = release.getParentPrSeqId();
		}
		return imsCustomerReleaseDetailsRepo.getReleaseUpdateCustomers(releaseId, release.getViewType(),
				imsGeneralUtils.getDateMillis(), patchParentId);
	}

	/**
	 * Enables update releases, given by PR seq id, for a list of customers, and returns only the
	 * customers with errors. Errors are collected per customer in a map keyed by PR seq id, with
	 * customer-level errors under the empty key. A release must exist, be standard and visible,
	 * and not already be granted to the customer, and the company must hold an unexpired licence.
	 * A PATCH is enabled only for customers the update query lists as eligible for this patch and
	 * its parent. Passing grants are saved through enableReleaseToCustomer with the caller's flags
	 * and an empty IPR id.
	 */
	@Override
	public UpdateReleasesDTO approveCustomerUpdates(String userName, UpdateReleasesDTO updateReleaseDto,
			boolean isApprove, boolean isAutoRefresh) {
		ImsIpReleaseDetails newReleaseDetails = null;
		UpdateReleasesDTO conflictReleases = new UpdateReleasesDTO();
		List<UpdateReleasesDTO.Release> failedReleases = new ArrayList<>();
		for (String customerName : updateReleaseDto.getCustomers()) {
			UpdateReleasesDTO.Release failedRelease = new UpdateReleasesDTO.Release();
			HashMap<String, String> customerErrors = new HashMap<String, String>();
			ImsCustomers customer = imsCustomersService.getCustomerByUserName(customerName);
			if(customer == null) {
				customerErrors.put("", "Invalid customer.");
			} else if (!customer.getImsRoles().getRoleName().equals("Licensed Customer")) {
				customerErrors.put("", "This customer is not Licensed Customer..");
			} else {
				for (String release : updateReleaseDto.getReleaseIds()) {
					newReleaseDetails = getIpReleaseDatailsByPR(release);
					if (newReleaseDetails == null || !newReleaseDetails.getIsStandardRelease()
							|| !newReleaseDetails.getIsVisible()) {
						customerErrors.put(release, "Release does not exist");
						continue;
					}
					if (isReleaseEnabled(newReleaseDetails.getIpReleaseId(), customerName)) {
						customerErrors.put(release, "Already approved");
						continue;
					}
					long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
							customer.getImsCustomerNameMapping().getCustomerName(),
							newReleaseDetails.getImsIpProducts().getProductType(),
							newReleaseDetails.getImsNodes().getNodeType(),
							newReleaseDetails.getImsIpProjects().getProjectType());
					// Both a missing licence (0) and one below getDateMillis() end in the expired
					// message here.
					if (ipLicense != 0 && ipLicense >= imsGeneralUtils.getDateMillis()) {
						if (newReleaseDetails.getReleaseType().getReleaseTypeName()
								.equals(ReleaseTypeEnum.PATCH.toString())) {
							List<String> patchsList = new ArrayList<>();
							List<String> releaseList = new ArrayList<>();
							releaseList.add(newReleaseDetails.getPrSeqId());
							patchsList.add(newReleaseDetails.getParentPrSeqId());
							List<UpdateReleaseCustomerDto> customersList = imsCustomerReleaseDetailsRepo
									.getReleaseUpdatesCustomers(newReleaseDetails.getImsIpProducts().getProductType(),
											newReleaseDetails.getImsNodes().getNodeType(),
											newReleaseDetails.getImsIpProjects().getProjectType(),
											newReleaseDetails.getImsIpFlavorDetails().getFlavorType(),
											newReleaseDetails.getViewType(), releaseList, releaseList.size(),
											imsGeneralUtils.getDateMillis(), patchsList, true);

							// Eligibility is decided by comparing each returned customer name
							// exactly with the customer entry from the request.
							List<String> customers = customersList.stream().map(dto -> dto.getCustomerName())
									.collect(Collectors.toList());
							if (!customers.contains(customerName)) {
								customerErrors.put(release, "This release can't be enabled to this customer.");
								continue;
							}
						}
						if (!enableReleaseToCustomer(newReleaseDetails.getIpReleaseId(), customerName, userName, isApprove,
								isAutoRefresh, updateReleaseDto, "")) {
							customerErrors.put(release, "Failed to approve release");
						}
					} else {
						customerErrors.put(release, "Customer IP License has been expired.");
					}
				}
			}
			if (!customerErrors.isEmpty()) {
				failedRelease.setCustomer(customerName);
				failedRelease.setErrormessages(customerErrors);
				failedReleases.add(failedRelease);
			}
		}
		conflictReleases.setFailedReleases(failedReleases);
		return conflictReleases;
	}

	/**
	 * Fills each row with its update customers. A failure for one row, such as a ParseException,
	 * is printed and leaves that row with an empty list, so the rest of the batch still gets
	 * filled. Rows are changed in place and the same list is returned.
	 */
	@Override
	public List<IpReleaseDetailsDTO> addReleaseUpdateCustomers(List<IpReleaseDetailsDTO> releasesList) {
		for (IpReleaseDetailsDTO release : new ArrayList<>(releasesList)) {
			try {
				release.setUpdateReleaseCustomers(getReleaseUpdateCustomers(release.getIpReleaseId()));
			} catch (Exception e) {
				release.setUpdateReleaseCustomers(new ArrayList<>());
				e.printStackTrace();
			}
		}
		return releasesList;
	}

	/**
	 * Sets the BD approval flag and date on grants by crd id. The company must have NDA details in
	 * LT_APPROVED status valid at imsGeneralUtils.getDateMillis(). That check runs before the
	 * already-approved check, so a company without an NDA reports only the NDA conflict. Every id
	 * must resolve to a grant, because its customer is read before any null check.
	 */
	@Override
	public ApproveReleasesDTO approvePendingReleases(ImsUsers imsUser, ApproveReleasesDTO releases) {
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		for (Integer releaseDetailsId : releases.getReleases()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService.getDetailsById(releaseDetailsId);
			List<NewContractRequestDTO> customerNda = imsContractLicenseService
					.getCompanyNdaDetails(details.getImsCustomers().getImsCustomerNameMapping().getNameId(), NDARequestInternalStatus.LT_APPROVED.toString(), null, imsGeneralUtils.getDateMillis());
			if (customerNda.size() == 0) {
				addReleaseConflict(conflicts, details, "No Active Nda to the customer Company");
				continue;
			} else if (details.getIsBdApproved()) {
				addReleaseConflict(conflicts, details, "Already Approved");
				continue;
			} else {
				details.setIsBdApproved(true);
				details.setBdApprovedDate(System.currentTimeMillis());
				imsCustomerReleaseDetailsRepo.save(details);
			}
		}
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		conflictReleases.setConflictReleases(conflicts);
		return conflictReleases;
	}

	@Override
	public List<String> getQAIpReleaseIds(String product, String node, String project, String flavorName) {
		return imsIpReleaseDetailsRepo.getQAPrIdsList(product, node, project, flavorName);
	}

	/**
	 * Returns only the auto-refresh release groups for which at least one customer is eligible for
	 * an update. Each group is checked on a fixed pool with one thread per available processor,
	 * created for each call. A check that finds no eligible customer removes its group from the
	 * synchronized list, while the loop walks a copy so the removals do not disturb it. The
	 * repository calls run on pool threads, outside the caller's thread-bound transaction.
	 */
	@Override
	public List<IpAutoRefreshReleasesDTO> getAutoRefreshReleaseUpdatesList(String productPath, String nodePath,
			String projectPath, Integer flavourId, String viewType, String releaseType) {

		List<IpAutoRefreshReleasesDTO> updateReleases = Collections.synchronizedList(imsIpReleaseDetailsRepo.getAutoRefreshReleaseUpdatesList(
				productPath, nodePath, projectPath, flavourId, viewType, releaseType));
		ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

		for (IpAutoRefreshReleasesDTO updateRelease : new ArrayList<>(updateReleases)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					List<String> patchReleaseIds = null;
					List<String> releaseIds = imsIpReleaseDetailsRepo.getAutoRefreshReleaseIds(
							updateRelease.getProductPath(), updateRelease.getNodePath(), updateRelease.getProjectPath(),
							updateRelease.getFlavorId(), updateRelease.getReleaseType(), updateRelease.getViewType());
					// For a PATCH group, each patch id is tried with its own parent as the patch
					// list, stopping at the first that yields a customer; a group with no release
					// ids stays marked empty and is removed.
					if (updateRelease.getReleaseType() != null
							&& updateRelease.getReleaseType().equals(ReleaseTypeEnum.PATCH.toString())) {
						boolean isEmpty = true;
						for (String patchReleaseId : releaseIds) {
							patchReleaseIds = new ArrayList<>();
							// Every id returned must have a release row, since its parent id is
							// read directly.
							patchReleaseIds.add(imsIpReleaseDetailsRepo.findByPrSeqId(patchReleaseId).getParentPrSeqId());
							if (imsCustomerReleaseDetailsRepo.getReleaseUpdatesCustomers(updateRelease.getProductName(),
									updateRelease.getNodeName(), updateRelease.getProjectName(),
									updateRelease.getFlavorName(), updateRelease.getViewType(), releaseIds,
									releaseIds.size(), imsGeneralUtils.getDateMillis(), patchReleaseIds, true)
									.size() > 0) {
								isEmpty = false;
								break;
							}
						}
						if (isEmpty) {
							updateReleases.remove(updateRelease);
						}
					} else {
						// Non-patch groups pass a null patch list with isPatch false, and are
						// removed when the query over all their release ids finds no customer.
						if (imsCustomerReleaseDetailsRepo.getReleaseUpdatesCustomers(updateRelease.getProductName(),
								updateRelease.getNodeName(), updateRelease.getProjectName(),
								updateRelease.getFlavorName(), updateRelease.getViewType(), releaseIds, releaseIds.size(),
								imsGeneralUtils.getDateMillis(), patchReleaseIds, false).size() == 0) {

							updateReleases.remove(updateRelease);
						}
					}

				}
			};

			executor.execute(runnable);

		}
		executor.shutdown();
		// the list is read only once every check has removed its release
		awaitTermination(executor);
		return updateReleases;
	}

	/**
	 * Blocks until every submitted check has finished, logging once per minute of waiting with no
	 * overall limit. If the waiting thread is interrupted, it restores the interrupt flag and
	 * returns without waiting further.
	 */
	private void awaitTermination(ExecutorService executor) {
		try {
			while (!executor.awaitTermination(1, TimeUnit.MINUTES)) {
				log.info("Waiting for release checks to complete");
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * releaseId is a comma-separated list of PR seq ids; for example, A,B gives a two-item list
	 * and a count of 2 for the query. For a PATCH, each id must name an existing release, and the
	 * parents are gathered in the same order, one per id; other types pass a null parent list. The
	 * query result is then grouped by imsGeneralUtils.updateCustomersByGroup.
	 */
	@Override
	public Map<String, List<UpdateReleaseCustomerDto>> getReleasesUpdateCustomers(String productType,
			ImsIpFlavorDetails flavourDetails, String viewType, ReleaseTypeEnum releaseType, String releaseId) {
		String patchParentId = null;
		List<String> patchParents = null;
		ImsIpReleaseDetails release = null;
		List<String> releasesList = Arrays.asList(releaseId.split(","));
		boolean isPatch = false;
		if (releaseType == ReleaseTypeEnum.PATCH) {
			isPatch = true;
			patchParents = new ArrayList<>();
			for (String rel : releasesList) {
				release = imsIpReleaseDetailsRepo.findByPrSeqId(rel);
				patchParentId = release.getParentPrSeqId();
				patchParents.add(patchParentId);
			}
		}
		return imsGeneralUtils.updateCustomersByGroup(imsCustomerReleaseDetailsRepo.getReleaseUpdatesCustomers(
				productType, flavourDetails.getImsNodes().getNodeType(),
				flavourDetails.getImsIpProjects().getProjectType(), flavourDetails.getFlavorType(), viewType,
				releasesList, releasesList.size(), imsGeneralUtils.getDateMillis(), patchParents, isPatch));
	}

	@Override
	public List<NotificationListDTO> getAutoRefreshCount() {
		return imsIpReleaseDetailsRepo.getAutoRefreshReleasesList();
	}

	/**
	 * Filters one page of releases down to those with at least one customer eligible for an
	 * update. Rows are checked in parallel as in getAutoRefreshReleaseUpdatesList, and failing
	 * rows are removed by equals from a synchronized copy of the content. Each row's release type
	 * must be present. The new page keeps the original pageable and total count, so its content
	 * can be shorter than the page size while the total still counts unfiltered rows.
	 */
	@Override
	public Page<IpReleaseDetailsDTO> getCustomerUpdateReleases(Page<IpReleaseDetailsDTO> releases) {

		List<IpReleaseDetailsDTO> releasesList = Collections.synchronizedList(new ArrayList<>());
		releasesList.addAll(releases.getContent());
		ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
		for (IpReleaseDetailsDTO releaseDto : new ArrayList<>(releases.getContent())) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					List<String> releasesIds = new ArrayList<>();
					List<String> pathReleaseIds = null;
					boolean isPatch = false;
					if (releaseDto.getReleaseType().equals(ReleaseTypeEnum.PATCH.toString())) {
						isPatch = true;
						pathReleaseIds = new ArrayList<>();
						pathReleaseIds.add(releaseDto.getParentPrSeqId());
					}
					releasesIds.add(releaseDto.getPrSeqId());
					if (imsCustomerReleaseDetailsRepo.getReleaseUpdatesCustomers(releaseDto.getProductName(),
							releaseDto.getNodeName(), releaseDto.getProjectName(), releaseDto.getFlavorName(),
							releaseDto.getViewType(), releasesIds, releasesIds.size(), imsGeneralUtils.getDateMillis(),
							pathReleaseIds, isPatch).size() == 0) {
						releasesList.remove(releaseDto);
					}

				}
			};
			executor.execute(runnable);
		}
		executor.shutdown();
		// the list is read only once every check has removed its release
		awaitTermination(executor);

		return new PageImpl<IpReleaseDetailsDTO>(releasesList, releases.getPageable(), releases.getTotalElements());
	}

	/**
	 * With no company name, both the normal and the QA partner lists are returned, one after the
	 * other. With a name, the company's isGFQA flag picks one of them, and a company without a
	 * partner record gets the normal list.
	 */
	@Override
	public List<PartnerReleaseDTO> getPartnerReleasesList(String companyName, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, String viewType) {
		List<PartnerReleaseDTO> releasesList = new ArrayList<>();
		if (StringUtils.isEmpty(companyName)) {
			releasesList = partnerReleasesRepository.getPartnerReleasesList(companyName, customerName, productPath,
					nodePath, projectPath, flavorId, viewType);
			// Inserting at index size appends, so the QA rows follow the normal ones.
			releasesList.addAll(releasesList.size(),
					partnerReleasesRepository.getQAPartnerReleasesList(companyName, customerName, productPath, nodePath,
							projectPath, flavorId, viewType));
			return releasesList;
		}
		ImsPartnerCompanies partnerComp = partnerReleasesRepository.findByCompany(companyName);
		if (partnerComp != null && partnerComp.getIsGFQA()) {
			return partnerReleasesRepository.getQAPartnerReleasesList(companyName, customerName, productPath, nodePath,
					projectPath, flavorId, viewType);
		}
		return partnerReleasesRepository.getPartnerReleasesList(companyName, customerName, productPath, nodePath,
				projectPath, flavorId, viewType);
	}

	@Override
	public List<String> getPdkVersions(Integer productId, Integer nodeId, Integer projectId, Integer flavourId) {
		return imsIpReleaseDetailsRepo.getPdkVersions(productId, nodeId, projectId, flavourId);
	}

	@Override
	public List<String> getReleaseVersions(Integer productId, Integer nodeId, Integer projectId, Integer flavourId) {
		return imsIpReleaseDetailsRepo.getReleaseVersions(productId, nodeId, projectId, flavourId);
	}

	@Override
	public List<IpReleaseDetailsDTO> unlinkReleaseList(String customerUserName) {
		return imsCustomerReleaseDetailsRepo.getSegregatedReleaseList(customerUserName);
	}

	/**
	 * Removes customer grants from the file server and marks them delinked. For each grant the
	 * link path is rebuilt from the customers root, the user name, the customer dir path (or, for
	 * a GFQA partner, the MM_dd_yyyy folder of the grant's dateUpdated) and the last segment of
	 * the release dir. For example, user u1, customer dir lib/x and release dir p/q/rel7 give
	 * u1/lib/x/rel7 under the root. Grants already delinked are skipped. A null result from
	 * deleteSymbolicLinks leaves the grant unchanged, while true or false both lead to the grant
	 * being marked delinked and logged.
	 */
	@Override
	public void delinkReleaseTocustomers(List<Integer> crdIds, String userName, Boolean isCustomer) throws InterruptedException {
		Iterable<ImsCustomerReleaseDetails> releases = imsCustomerReleaseDetailsRepo.findAllById(crdIds);
		String cusDirPath = null;
		String path = "";
		for(ImsCustomerReleaseDetails release: releases) {
			cusDirPath = release.getImsIpReleaseDetails().getCustomerDirPath();
			ImsPartnerCompanies isPartnerCompany = partnerReleasesRepository.findByCompany(release.getImsCustomers().getImsCustomerNameMapping().getCustomerName());
			if (isPartnerCompany != null && isPartnerCompany.getIsGFQA()) {
				cusDirPath = new SimpleDateFormat("MM_dd_yyyy").format(new Date(release.getDateUpdated()));
			}

			String[] releaseDir = release.getImsIpReleaseDetails().getReleaseDirPath().split("/");
			path = imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH + release.getImsCustomers().getUserName()	+ "/" + cusDirPath + "/" + releaseDir[releaseDir.length - 1];
			String[] cusReleaseDir = path.split("/");
			
			if(!release.getIsReleaseDelink()) {
				Boolean isdeleted = servuDbUtils.deleteSymbolicLinks(path);
				if(isdeleted != null) {
					if (isdeleted) {
						int i = 1;
						// The first pass (i == 1) deletes the release folder itself without
						// checking its content. Each later pass trims the last segment and deletes
						// the parent only while it lists no directories and the delete succeeds.
						// With path R/u1/lib/x/rel7, it removes rel7, then x if empty, then lib,
						// and so on. It stops at a non-empty folder, a failed delete, or when i
						// reaches the segment count.
						if (cusReleaseDir.length > 0) {
							// remove the release directory, then its parents while they are empty
							while ((i == 1 || servuDbUtils.getReleaseDirectories(path).size() == 0)
									&& servuDbUtils.deleteDirectoryPath(path)) {
								path = path.replace("/" + cusReleaseDir[cusReleaseDir.length - i], "");
								if (i == cusReleaseDir.length) {
									break;
								}
								i++;
							}
						}
					}

					release.setIsReleaseDelink(true);
					release.setDisableDate(System.currentTimeMillis());
					release.setIsCustomerDisabled(isCustomer);
					CustomerReleasesDTO dto = new CustomerReleasesDTO();
					// A null isCustomer leaves disabledBy empty on both the grant and the
					// activity, while true or false records the given user name; approveReleases
					// and the archive path pass false, and delinkCustomerReleases passes true.
					if (isCustomer == null) {
						release.setDisabledBy(null);
						dto.setDisabledBy(null);
					} else {
						release.setDisabledBy(userName);
						dto.setDisabledBy(userName);
					}
					List<Integer> custRelId = new ArrayList<>();
					custRelId.add(release.getCrdId());
					dto.setIds(custRelId);
					dto.setReleaseDelink(true);
					dto.setUserName(release.getImsCustomers().getUserName());
					dto.setReleaseSeqId(release.getImsIpReleaseDetails().getPrSeqId());
					dto.setReason(release.getReason());
					dto.setExternalReason(release.getExternalReason());
					// The activity is saved with a null user id and the isCustomer flag as given.
					activityService.saveActivity(imsDatabaseUtils.insertReleasesRelinkDelink(null, dto,
							"RELEASES_RELINK_DELINK", isCustomer));
					imsCustomerReleaseDetailsRepo.save(release);
				}
			}
		}
	}

	/**
	 * Lets a customer push back the disable date of its own grants once: the grant must belong to
	 * the customer, must not have been extended before, and must not have been relinked by the
	 * customer. The extension adds 5 minutes, so a disable date T becomes T + 300000 ms, and the
	 * extend flag blocks a second request.
	 */
	@Override
	public ApproveReleasesDTO extendCustomerReleases(ImsCustomers imsCustomer, ApproveReleasesDTO releases) {
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		for (Integer releaseDetailsId : releases.getReleases()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService.getDetailsById(releaseDetailsId);
			if (details == null || !belongsToCustomer(details, imsCustomer)) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseDetailsId);
				dto.setReason("Release not found");
				conflicts.add(dto);
				continue;
			} else if (details.getIsCustomerExtend()) {
				addReleaseConflict(conflicts, details,
						"You have already extended so cannot extend again!");
				continue;
			} else if (details.isCustomerRelinked()) {
				addReleaseConflict(conflicts, details,
						"The disable date of libraries re-enabled from Disabled Releases page cannot be extended.");
				continue;
			} else {
				details.setIsCustomerExtend(true);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(details.getDisableDate());
				cal.add(Calendar.MINUTE, 5);
				details.setDisableDate(cal.getTime().getTime());
				imsCustomerReleaseDetailsRepo.save(details);
			}
		}
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		conflictReleases.setConflictReleases(conflicts);
		return conflictReleases;
	}

	/**
	 * Objects.equals compares the two Integer customer ids by value; a null customer on either
	 * side gives false.
	 */
	private boolean belongsToCustomer(ImsCustomerReleaseDetails details, ImsCustomers imsCustomer) {
		return imsCustomer != null && details.getImsCustomers() != null
				&& Objects.equals(details.getImsCustomers().getCustomerId(), imsCustomer.getCustomerId());
	}

	/**
	 * Re-links delinked grants on behalf of a release engineer. A grant must exist and its release
	 * must be visible. Approved grants are checked for an active NDA once per company, with GFQA
	 * partners exempt. Grants not yet approved skip that check, and pass the TRUE test below only
	 * when an earlier approved grant of the same company cached true. The licence conflict is
	 * raised only when the company has a partner record with isGFQA false. On a successful link,
	 * the grant gets a disable date 8 minutes ahead, the engineer as disabledBy, a cleared delink
	 * flag and a relink activity.
	 */
	@Override
	public ApproveReleasesDTO relinkCustReleasesByRe(String userName, CustomerReleasesDTO custRelList) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		Map<String, Boolean> ndaCustomers = new HashMap<String, Boolean>();
		for (Integer releaseDetailsId : custRelList.getIds()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService.getDetailsById(releaseDetailsId);
			if (details == null) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseDetailsId);
				dto.setReason("Release not found");
				conflicts.add(dto);
				continue;
			} else if (!details.getImsIpReleaseDetails().getIsVisible()) {
				addReleaseConflict(conflicts, details,
						"Disabled release can not relink to customer.");
				continue;
			} else if (details != null && details.getIsApproved()
					&& ndaCustomers.get(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName()) == null) {
				List<ImsCompaniesLicense> customerNda = imsContractLicenseService.getActiveNdaByCompany(
						details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
						ContractLicenseTypes.NDA.toString());
				if (customerNda.size() == 0) {
					ImsPartnerCompanies imsPartnerCompany = partnerReleasesRepository.findByCompany(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName());
					if(imsPartnerCompany == null || !imsPartnerCompany.getIsGFQA()) {
						addReleaseConflict(conflicts, details, "No Active Nda for the customer");
						ndaCustomers.put(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(), false);
						continue;
					}
				}
				ndaCustomers.put(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(), true);
			}			
			// Boolean.TRUE.equals tolerates a missing map entry and treats it like false.
			if (details != null && Boolean.TRUE.equals(ndaCustomers.get(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName()))) {				
				long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
						details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
						details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
						details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
						details.getImsIpReleaseDetails().getImsIpProjects().getProjectType());
				ImsPartnerCompanies imsPartnerCompany = partnerReleasesRepository.findByCompany(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName());
				if ((ipLicense == 0 || ipLicense < imsGeneralUtils.getDateMillis()) && imsPartnerCompany != null && !imsPartnerCompany.getIsGFQA()) {
					addReleaseConflict(conflicts, details, ipLicense == 0
							? String.format("Customer does not have IP License for %s - %s - %s",
									details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
									details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
									details.getImsIpReleaseDetails().getImsIpProjects().getProjectType())
							: "Customer IP License has been expired.");
					continue;
				}
				// Passing isPartnerRelease as true sends the grants of GFQA partners to a folder
				// named after the current date.
				if (details != null && approveReleaseToCustomer(details.getImsIpReleaseDetails().getIpReleaseId(),
						details.getImsCustomers(), imsUser.getUserName(), true)) {
					details.setReason(details.getReason());
					Calendar cal = Calendar.getInstance();
					cal.setTime(new Date());
					cal.add(Calendar.MINUTE, 8);
					details.setDisableDate(cal.getTime().getTime());
					details.setDateUpdated(System.currentTimeMillis());
					details.setDisabledBy(imsUser.getUserName());
					details.setIsReleaseDelink(false);
					imsCustomerReleaseDetailsService.save(details);
					
					CustomerReleasesDTO dto = new CustomerReleasesDTO();
					List<Integer> custRelId = new ArrayList<>();
					custRelId.add(details.getCrdId());
					dto.setIds(custRelId);
					dto.setDisabledBy(userName);
					dto.setDisabledBy(userName);
					dto.setReleaseDelink(false);
					dto.setUserName(details.getImsCustomers().getUserName());
					dto.setReleaseSeqId(details.getImsIpReleaseDetails().getPrSeqId());
					dto.setReason(details.getReason());
					dto.setExternalReason(details.getExternalReason());
					activityService.saveActivity(imsDatabaseUtils.insertReleasesRelinkDelink(imsUser.getUserId(), dto,
							"RELEASES_RELINK_DELINK", false));
				} else if (details != null) {
					addReleaseConflict(conflicts, details, "Unable to Create softlinks in customer directory");
				}
			}
		}
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		conflictReleases.setConflictReleases(conflicts);
		servuDbUtils.disconnectFtpServer();
		return conflictReleases;
	}

	/**
	 * Customer self-service re-enable of delinked grants. The company's active NDA is checked once
	 * before the loop; without one, and unless the company is a GFQA partner, a single conflict
	 * holding only the reason is returned at once. Each grant must belong to the customer, be
	 * delinked, have a visible release, and not have been relinked by the customer before;
	 * customerRelinked is set on success, which allows only one relink. Relinked grants get a
	 * disable date 10 minutes ahead, and their crd ids are collected in the result's releases set
	 * next to the conflicts.
	 */
	@Override
	public ApproveReleasesDTO customerRelinkReleases(String userName, CustomerReleasesDTO custRelList) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		List<CustomerReleasesDTO> conflicts = new ArrayList<CustomerReleasesDTO>();
		ApproveReleasesDTO conflictReleases = new ApproveReleasesDTO();
		List<ImsCompaniesLicense> customerNda = imsContractLicenseService.getActiveNdaByCompany(
				imsCustomer.getImsCustomerNameMapping().getCustomerName(),
				ContractLicenseTypes.NDA.toString());

		if (customerNda.size() == 0) {
			ImsPartnerCompanies partnerComp = partnerReleasesRepository.findByCompany(imsCustomer.getImsCustomerNameMapping().getCustomerName());
			if(partnerComp == null || !partnerComp.getIsGFQA()) {
				CustomerReleasesDTO releaseDto = new CustomerReleasesDTO();
				releaseDto.setReason("No Active Nda for you to enable the releases.");
				conflicts.add(releaseDto);
				conflictReleases.setConflictReleases(conflicts);
				return conflictReleases;
			}
		}
		
		for (Integer releaseDetailsId : custRelList.getIds()) {
			ImsCustomerReleaseDetails details = imsCustomerReleaseDetailsService.getDetailsById(releaseDetailsId);
			if (details == null || !belongsToCustomer(details, imsCustomer)) {
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				dto.setIpReleaseId(releaseDetailsId);
				dto.setReason("Release not found");
				conflicts.add(dto);
				continue;
			} else if (!details.getIsReleaseDelink()) {
				addReleaseConflict(conflicts, details,
						"Release is already enabled");
				continue;
			} else if (!details.getImsIpReleaseDetails().getIsVisible()) {
				addReleaseConflict(conflicts, details,
						"This release is disabled by Release Engineer so can't enable again.");
				continue;
			} else if(details.isCustomerRelinked()) {
				addReleaseConflict(conflicts, details,
						"Only once you can enable the release if still required, raise a query.");
				continue;
			}
			long ipLicense = imsContractIpLicenseRepository.getCompanyLicenseByGroup(
					details.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
					details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
					details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
					details.getImsIpReleaseDetails().getImsIpProjects().getProjectType());
			ImsPartnerCompanies imsPartnerCompany = partnerReleasesRepository.findByCompany(details.getImsCustomers().getImsCustomerNameMapping().getCustomerName());
			// As in relinkCustReleasesByRe, licence conflicts are raised only for companies with a
			// partner record whose isGFQA is false.
			if ((ipLicense == 0 || ipLicense < imsGeneralUtils.getDateMillis()) && imsPartnerCompany != null && !imsPartnerCompany.getIsGFQA()) {
				addReleaseConflict(conflicts, details, ipLicense == 0
						? String.format("Customer does not have IP License for %s - %s - %s",
								details.getImsIpReleaseDetails().getImsIpProducts().getProductType(),
								details.getImsIpReleaseDetails().getImsNodes().getNodeType(),
								details.getImsIpReleaseDetails().getImsIpProjects().getProjectType())
						: "Customer IP License has been expired.");
				continue;
			} 
			if (details != null && approveReleaseToCustomer(details.getImsIpReleaseDetails().getIpReleaseId(),
					details.getImsCustomers(), null, true)) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.add(Calendar.MINUTE, 10);
				details.setDisableDate(cal.getTime().getTime());
				details.setDisabledBy(userName);
				details.setDateUpdated(System.currentTimeMillis());
				details.setIsReleaseDelink(false);
				details.setCustomerRelinked(true);
				imsCustomerReleaseDetailsService.save(details);
				
				CustomerReleasesDTO dto = new CustomerReleasesDTO();
				List<Integer> custRelId = new ArrayList<>();
				custRelId.add(details.getCrdId());
				dto.setIds(custRelId);
				dto.setDisabledBy(userName);
				dto.setReleaseDelink(false);
				dto.setUserName(details.getImsCustomers().getUserName());
				dto.setReleaseSeqId(details.getImsIpReleaseDetails().getPrSeqId());
				dto.setReason(details.getReason());
				dto.setExternalReason(details.getExternalReason());
				activityService.saveActivity(imsDatabaseUtils.insertReleasesRelinkDelink(imsCustomer.getCustomerId(),
						dto, "RELEASES_RELINK_DELINK", true));
				// The releases set is created lazily, so it stays null when no grant was relinked.
				if(conflictReleases.getReleases() == null) {					
					conflictReleases.setReleases(new HashSet<>());
				}
				conflictReleases.getReleases().add(releaseDetailsId);
			} else if (details != null) {
				addReleaseConflict(conflicts, details, "Unable to Create softlinks in customer directory");
			}
		}
		conflictReleases.setConflictReleases(conflicts);
		servuDbUtils.disconnectFtpServer();
		return conflictReleases;
	}

	@Override
	public List<IpReleaseDetailsDTO> getDelinkPendingReleases(String productPath, String nodePath, String projectPath,
			Integer flavorId, String tarballName, String ipPdk, String ipVersion, String delinkStatus) {
		return imsIpReleaseDetailsRepo.getDelinkPendingReleases(productPath, nodePath, projectPath, flavorId, tarballName, 
				ipPdk, ipVersion, delinkStatus);
	}

	@Override
	public List<IpReleaseDetailsDTO> getDisableDelinkReleases(List<Integer> releaseIds) {
		return imsIpReleaseDetailsRepo.getDisableDelinkReleases(releaseIds);
	}

	/**
	 * Applies or rejects the CM decision on pending status changes, which are kept as CM_PENDING
	 * history records. Approval fails for a release with no pending record or one already
	 * CM_APPROVED, and rejection fails without a pending record; both failures return a conflict
	 * with the current status. Otherwise approval copies status, notes, upcoming date and latest
	 * flag from the pending record onto the release, while rejection only sets CM_REJECTED. In
	 * both cases a new history record copies the pending values with the new CM status and the
	 * acting user. Every id must exist, and getStatusApproved must be non-null.
	 */
	@Override
	public List<IpReleaseDetailsDTO> updateIpStatusApproval(ImsUsers imsUser, IpReleaseDetailsDTO releases) {
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<IpReleaseDetailsDTO>();
		for (Integer releaseId : releases.getIds()) {
			ImsIpReleaseDetailsHistory ipRelHis = new ImsIpReleaseDetailsHistory();
			ImsIpReleaseDetails details = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			ImsIpReleaseDetailsHistory history = releaseHistoryService
					.findLatestHistoryRecord(releaseId, "CM_PENDING");
			if (releases.getStatusApproved()) {
				if (history == null || details.getCmIpStatus().equals("CM_APPROVED")) {
					IpReleaseDetailsDTO dto = new IpReleaseDetailsDTO();
					dto.setIpReleaseId(releaseId);
					dto.setIpStatus(details.getIpStatus());
					if (history != null) {
						dto.setStatusNotes(history.getStatusNotes());
						dto.setUpcomingVersionDate(new Date(history.getUpcomingVersionDate()));
						dto.setCmIpStatus(history.getCmIpStatus());
					}
					conflicts.add(dto);
					continue;
				} else {
					// Empty status or notes in the pending record keep the release's values, and
					// an upcoming date of 0 keeps its date.
					if (StringUtils.isNotEmpty(history.getIpStatus())) {
						details.setIpStatus(history.getIpStatus());
					}
					if (StringUtils.isNotEmpty(history.getStatusNotes())) {
						details.setStatusNotes(history.getStatusNotes());
					}
					details.setUpcomingVersionDate(history.getUpcomingVersionDate() != 0
							? history.getUpcomingVersionDate()
							: details.getUpcomingVersionDate());
					details.setIsLatest(history.isLatest());
					details.setCmIpStatus("CM_APPROVED");
					details.setDateUpdated(new Date().getTime());
					
					ipRelHis.setCmIpStatus("CM_APPROVED");	
				}				
			} else {
				if (history == null) {
					IpReleaseDetailsDTO dto = new IpReleaseDetailsDTO();
					dto.setIpReleaseId(releaseId);
					dto.setIpStatus(details.getIpStatus());
					conflicts.add(dto);
					continue;
				}
				details.setCmIpStatus("CM_REJECTED");
				details.setDateUpdated(new Date().getTime());
				
				ipRelHis.setCmIpStatus("CM_REJECTED");
			}
			imsIpReleaseDetailsRepo.save(details);
			
			ipRelHis.setReleaseDetails(details);
			ipRelHis.setCreatedBy(imsUser);
			ipRelHis.setDateCreated(new Date().getTime());
			ipRelHis.setIpStatus(history.getIpStatus());
			ipRelHis.setStatusNotes(history.getStatusNotes());
			ipRelHis.setUpcomingVersionDate(history.getUpcomingVersionDate());
			ipRelHis.setLatest(history.isLatest());
			releaseHistoryService.saveReleaseHistory(ipRelHis);
		}

		return conflicts;
	}

	/**
	 * Delinks the customer's own grants; null or empty ids do nothing. After the delink,
	 * disabledBy and isCustomerDisabled are set again for all the ids, including grants the delink
	 * skipped because they were already delinked or their link deletion returned null.
	 */
	@Override
	public void delinkCustomerReleases(String userName, CustomerReleasesDTO releaseList) throws InterruptedException {
		List<Integer> ids;
		if(releaseList.getIds() != null && releaseList.getIds().size() > 0) {
			ids = releaseList.getIds();
			delinkReleaseTocustomers(releaseList.getIds(), userName, true);
			delinkReleasesStatusUpdate(userName, ids, true);
		}
	}

	/**
	 * A null userName or isCustomer leaves that field as it is.
	 */
	private void delinkReleasesStatusUpdate(String userName, List<Integer> ids, Boolean isCustomer) {
		Iterable<ImsCustomerReleaseDetails> iterable = imsCustomerReleaseDetailsRepo.findAllById(ids);
		Iterator<ImsCustomerReleaseDetails> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			ImsCustomerReleaseDetails release = iterator.next();
			if(userName != null) {
				release.setDisabledBy(userName);
			}
			if(isCustomer != null) {
				release.setIsCustomerDisabled(isCustomer);
			}
		}

		imsCustomerReleaseDetailsRepo.saveAll(iterable);
	}

	@Override
	public List<ImsIpReleaseDetails> findAllByPrSeqId(List<String> PrIds) {
		return imsIpReleaseDetailsRepo.findAllByPrSeqId(PrIds);
	}

	/**
	 * Archives releases and delinks their customer grants. Already archived releases become
	 * conflicts with rowNumber set to their 0-based position in the given list, and are removed
	 * from that list. The caller's list must therefore support removal, and it ends up holding
	 * only the newly archived releases. For example, [archived, new, archived] gives conflicts for
	 * rows 0 and 2 and leaves one release. The grants found for the remaining releases are then
	 * delinked with isCustomer false.
	 */
	@Override
	public List<ReleaseConflictDTO> saveAndGetConflictArchiveReleases(String userName, List<ImsIpReleaseDetails> releasesList) throws InterruptedException {
		Iterator<ImsIpReleaseDetails> iterator = releasesList.iterator();
		List<ReleaseConflictDTO> conflictReleases = new ArrayList<ReleaseConflictDTO>();
		if (releasesList.size() > 0) {
			int i = -1;
			while (iterator.hasNext()) {
				ImsIpReleaseDetails release = iterator.next();
				ReleaseConflictDTO conflict = new ReleaseConflictDTO();
				i++;
				conflict.setRowNumber(i);
				if (release.getIsArchived()) {
					conflict.setErrorMessage("Release is already archived.");
					conflict.setStatus(false);
					conflict.setReleaseId(release.getIpReleaseId());
					conflictReleases.add(conflict);
					iterator.remove();
				} else {
					release.setIsArchived(true);
					release.setDateUpdated(System.currentTimeMillis());
					imsIpReleaseDetailsRepo.save(release);
				}
			}
			
			if(releasesList.size() > 0) {
				List<CustomerReleasesDTO> custReleases = imsCustomerReleaseDetailsRepo.getCustomerDisabledReleasesByIps(releasesList.stream().map(n->n.getIpReleaseId()).collect(Collectors.toList()));
				if (custReleases.size() > 0) {
					// The ids read through getIpReleaseId from each row are passed to
					// delinkReleaseTocustomers, which looks them up as customer-release ids.
					delinkReleaseTocustomers(custReleases.stream().map(n->n.getIpReleaseId()).collect(Collectors.toList()), userName, false);
				}	
			}
		}

		return conflictReleases;
	}

	/**
	 * Unarchives a release only when its directory still exists under FTP_CENTRAL_DB_PATH;
	 * otherwise the release is reported as not existing and stays archived. A release that is not
	 * archived is reported with Release has already unarchived, the only message that branch can
	 * set. Ids without a release are not returned by findAllById and are skipped.
	 */
	@Override
	public List<IpReleaseDetailsDTO> unarchiveReleases(String userName, RejectDto rejectDto) {
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<IpReleaseDetailsDTO>();
		String errorMessage = "";
		for (ImsIpReleaseDetails release : imsIpReleaseDetailsRepo.findAllById(rejectDto.getIds())) {
			if (release != null && release.getIsArchived()) {
				
				if(servuDbUtils.isDirectoryExists(imsGeneralUtils.FTP_CENTRAL_DB_PATH + release.getReleaseDirPath())) {
					release.setIsArchived(false);
					release.setDateUpdated(System.currentTimeMillis());
					release.setUpdateUser(userName);
					imsIpReleaseDetailsRepo.save(release);
				} else {
					conflicts.add(new IpReleaseDetailsDTO(release.getIpReleaseId(), release.getPrSeqId(),
							release.getImsIpProducts().getProductType(), release.getImsNodes().getNodeType(),
							release.getImsIpProjects().getProjectType(), release.getImsIpFlavorDetails().getFlavorType(),
							release.getIpTarBallName(),
							"Release does not exist"));
				}
			} else if (release == null) {
				continue;
			} else {
				if (!release.getIsArchived()) {
					errorMessage = "Release has already unarchived";
				}
				conflicts.add(new IpReleaseDetailsDTO(release.getIpReleaseId(), release.getPrSeqId(),
						release.getImsIpProducts().getProductType(), release.getImsNodes().getNodeType(),
						release.getImsIpProjects().getProjectType(), release.getImsIpFlavorDetails().getFlavorType(),
						release.getIpTarBallName(),
						errorMessage));
			}
		}
		servuDbUtils.disconnectFtpServer();
		return conflicts;
	}

	@Override
	public List<ProductsDTO> getIpReleasesProducts(String userName) {
		return imsIpReleaseDetailsRepo.getIpReleasesProducts(userName);
	}

	@Override
	public List<ProductsMappingDTO> getIpReleasesNodes(String userName, String productPath) {
		return imsIpReleaseDetailsRepo.getIpReleasesNodes(userName, productPath);
	}

	@Override
	public List<ProductsMappingDTO> getIpReleasesProjects(String userName, String productPath, String nodePath) {
		return imsIpReleaseDetailsRepo.getIpReleasesProjects(userName, productPath, nodePath);
	}

	@Override
	public List<IpFlavorsDTO> getIpReleasesFlavors(String userName, String nodeType, String projectType) {
		return imsIpReleaseDetailsRepo.getIpReleasesFlavors(userName, nodeType, projectType);
	}

	@Override
	public List<String> getIpReleasesStatus(String userName, String productPath, String nodePath, String projectPath,
			Integer flavorId) {
		return imsIpReleaseDetailsRepo.getIpReleasesStatus(userName, productPath, nodePath, projectPath, flavorId);
	}
}
