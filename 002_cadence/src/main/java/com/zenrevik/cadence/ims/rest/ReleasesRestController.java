/*
 * Serves the /releases REST endpoints for IP releases: listing and filtering them, creating and
 * editing them, enabling, disabling, approving, archiving, and linking or delinking them for
 * customers and partners, plus spreadsheet upload and download. Each handler reads the caller from
 * the userName request attribute, which is set before the controller runs. It checks the caller's
 * user or customer record and role name, calls one of the injected services or repositories, and
 * maps the result to an HTTP status. Most handlers map a null or empty result to 204 and a
 * non-empty conflict list to 409. Download handlers write to the servlet output stream themselves
 * and close it on success.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ApproveReleasesDTO;
import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.DownloadDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.IpViewTypesDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.dto.NodesDTO;
import com.zenrevik.cadence.ims.dto.PartnerReleaseDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.dto.ReleaseConflictDTO;
import com.zenrevik.cadence.ims.dto.ReleaseDTO;
import com.zenrevik.cadence.ims.dto.ReleaseEnableDTO;
import com.zenrevik.cadence.ims.dto.ReleaseWithIPRIdEnableDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto;
import com.zenrevik.cadence.ims.dto.UpdateReleasesDTO;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.ReleaseTypeEnum;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseNotifications;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestAltTechsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpFlavorService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.ReleaseService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.service.impl.DatasheetService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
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
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Transactional
@RequestMapping("/releases")
public class ReleasesRestController {

	@Autowired
	private DatabaseUtils databaseUtils;

	/**
	 * The main delegate for release queries and state changes (enable, disable, approve, archive,
	 * link). Most handlers below only translate its results into status codes.
	 */
	@Autowired
	private ImsIpReleaseDetailsService releaseDetailsService;

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private ImsCustomersService imsCustomersService;

	/**
	 * Used by the single-release create flow for the duplicate, tarball and QA-tag checks and the
	 * final insert, and for the view-type lookups.
	 */
	@Autowired
	private ReleaseService releasesServices;

	@Autowired
	private ImsCustomerReleaseDetailsService custRelService;

	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;

	@Autowired
	private ServuDBUtils servuDbUtils;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	/**
	 * Reads uploaded .xlsx sheets into release DTOs and writes filtered release lists as
	 * spreadsheets straight to a response stream. Its boolean result decides whether a download
	 * handler reports success.
	 */
	@Autowired
	private XlSheetService xlsheetService;

	@Autowired
	private FileStorageService fileStorageService;

	@Autowired
	private ImsIpFlavorService flavorService;

	@Autowired
	private DatasheetService datasheetService;

	@Autowired
	private ImsContractLicenseService contractRequestService;

	@Autowired
	private ImsContractIpLicenseService imsContractIpLicenseService;

	@Autowired
	private ImsIpRequestService reqService;

	@Autowired
	private ImsNodesRepository imsNodesRepository;

	@Autowired
	private ImsIpProductsRepository imsIpProductsRepository;

	@Autowired
	private ProductService productServices;

	@Autowired
    private ImsIpRequestAltTechsMappingRepository imsIpRequestAltTechsMappingRepository;

	@Autowired
	static final Logger log = Logger.getLogger(ReleasesRestController.class);

	/**
	 * Lists releases for any prefix of the product/node/project/flavour path hierarchy, so each of
	 * the five mappings fills in one more path variable and leaves the rest null. The releaseType
	 * enum is passed down as its name string, or null when absent.
	 */
	@GetMapping({ "/list", "/list/{productPath}", "/list/{productPath}/{nodePath}", "/list/{productPath}/{nodePath}/{projectPath}",
			"/list/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getReleasesList(@RequestAttribute String userName, Pageable pageRequest,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) ReleaseTypeEnum releaseType,
			@RequestParam(required = false) Integer isStandardRelease,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) String ipStatus,
			@RequestParam(required = false) String cmIpStatus,
			@RequestParam(required = false, defaultValue = "false") boolean updateCustomers,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date archivedDate) {

		log.debug("getReleasesList method execution started.. and logged in user " + userName);
		// The literal null, true and false arguments are fixed for this endpoint; the other
		// listing handlers reach different service methods instead of varying these flags.
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getIpReleasesList(productPath, nodePath, projectPath, flavourId,
				tarballName, ipVersion, ipPdk, viewType, ipStatus,
				(releaseType != null) ? releaseType.toString() : null,
				isStandardRelease, null, true, cmIpStatus, false, archivedDate, pageRequest);
		// The status comes from getTotalElements, not from the content of the requested page. For
		// example, with 12 matches and a page size of 10, asking for page 5 returns 200 with empty
		// content rather than 204.
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			log.info("Releases list :: ");
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping({ "/listAllOrLatestReleases", "/listAllOrLatestReleases/{productPath}",
		"/listAllOrLatestReleases/{productPath}/{nodePath}", "/listAllOrLatestReleases/{productPath}/{nodePath}/{projectPath}",
		"/listAllOrLatestReleases/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getLatestOrAllReleases(@RequestAttribute String userName, Pageable pageRequest,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) String ipStatus,
			@RequestParam(required = false) String cmIpStatus,
			@RequestParam(required = false) Boolean allReleases) {
		log.debug("getReleasesList method execution started.. and logged in user " + userName);
		// An empty ipStatus query value ("ipStatus=") becomes null, so it means no status filter
		// instead of matching an empty status. allReleases may be null and is passed down
		// unchanged.
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getLatestOrAllReleases(productPath, nodePath,
				projectPath, flavourId, viewType,
				StringUtils.isNotEmpty(ipStatus) ? ipStatus : null, allReleases, cmIpStatus, false, pageRequest);
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			log.info("Releases list :: ");
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping({ "/listCustLatestReleases", "/listCustLatestReleases/{productPath}",
			"/listCustLatestReleases/{productPath}/{nodePath}",
			"/listCustLatestReleases/{productPath}/{nodePath}/{projectPath}",
			"/listCustLatestReleases/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getListCustReleases(@RequestAttribute String userName, Pageable pageRequest,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) String ipStatus) {
		log.info("getListCustReleases method execution started.. and logged in user " + userName);
		// Precondition: the logged-in userName must resolve to a customer record, because the
		// customer id is read straight from getCustomer's result. The id then limits the
		// latest-release query to that customer.
		Integer customerId = imsCustomersService.getCustomer(userName).getCustomerId();
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getCustomerLatestReleases(productPath, nodePath, projectPath,
				flavourId, viewType, StringUtils.isNotEmpty(ipStatus) ? ipStatus : null, customerId, pageRequest);
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping({ "/refreshList", "/refreshList/{productPath}", "/refreshList/{productPath}/{nodePath}",
		"/refreshList/{productPath}/{nodePath}/{projectPath}", "/refreshList/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getAutoRefreshReleases(@RequestAttribute String userName, Pageable pageRequest,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false)	String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) ReleaseTypeEnum releaseType,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) Integer isStandardRelease,
			@RequestParam(required = false, defaultValue = "false") boolean updateCustomers) {
		log.debug("getAutoRefreshReleases method execution started.. and logged in user " + userName);
		// Same path-hierarchy filtering as the plain list, but reads from the auto-refresh query.
		// The query takes isStandardRelease and viewType in a different argument order than
		// getIpReleasesList.
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getAutoRefreshReleasesList(productPath, nodePath, projectPath, flavourId,
				tarballName, ipVersion, ipPdk,
				(releaseType != null) ? releaseType.toString() : null,
				isStandardRelease, viewType, pageRequest);
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			// When updateCustomers is true, the found page is passed through
			// getCustomerUpdateReleases and that page is returned instead. Emptiness is checked
			// only on the original page, so the transformed page is returned with 200 even if it
			// holds no rows.
			if (updateCustomers) {
				Page<IpReleaseDetailsDTO> releases = releaseDetailsService.getCustomerUpdateReleases(releasesList);
				log.info("get auto refresh Releases list with update customers :: " + releases);
				return new ResponseEntity<>(releases, HttpStatus.OK);
			} else {
				log.info("get auto refresh Releases list :: " + releasesList);
				return new ResponseEntity<>(releasesList, HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

	}

	/**
	 * Builds the list of releases that may still be offered to one customer of a company. It
	 * requires an active NDA for the company, walks every product × node × license combination,
	 * picks approved flavours by license code, and collects releases that the customer has not
	 * been given or that were rejected. The final status also encodes whether any unexpired
	 * license matched and whether the customer has the "Licensed Customer" role.
	 */
	@GetMapping("/custReleaseslist")
	public ResponseEntity<?> getCustomerReleasesList(
			@RequestParam String company,
			@RequestAttribute String userName,
			@RequestParam String customerName,
			@RequestParam(value = "prodName", required = false) String prodName,
			@RequestParam(value = "nodeName", required = false) String nodeName,
			@RequestParam(value = "projName", required = false) String projName,
			@RequestParam(value = "categoryName", required = false) String categoryName,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(value = "viewType", required = false) String viewType,
			Pageable pageRequest) throws ParseException {
		log.debug("getCustomerReleasesList method execution started.. and logged in user " + userName);
		// NDA gate: an empty result for the company with the NDA license type skips all the work
		// below and ends in 424 FAILED_DEPENDENCY.
		List<ImsCompaniesLicense> ndaContract = contractRequestService.getActiveNdaByCompany(company, ContractLicenseTypes.NDA.toString());

		if (!ndaContract.isEmpty()) {
			// Only the literal text "null" is turned into a real null; a blank value is kept as it
			// is and a real value is left unchanged. For example, "null" becomes null, "" stays ""
			// and "P1" stays "P1". The isBlank checks below then treat null and "" the same way.
			prodName = (StringUtils.isBlank(prodName) ? prodName
					: (StringUtils.equals(prodName, "null") ? null : prodName));
			nodeName = (StringUtils.isBlank(nodeName) ? nodeName
					: (StringUtils.equals(nodeName, "null") ? null : nodeName));

			ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerName);
			// An unknown customerName stops the request with 404 before any license or release
			// lookup.
			if(imsCustomer == null) {
				log.warn("selected customer is invalid with id == " + customerName);
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}

			// Starts true and becomes false once any matching license with a future end date is
			// found, and never goes back to true. It only matters when no release was collected,
			// where it chooses between 401 (no live license) and 204 (licensed, but nothing to
			// offer).
			Boolean licenseCheck = true;
			List<IpReleaseDetailsDTO> releaseList = new ArrayList<IpReleaseDetailsDTO>();
			List<ProductsDTO> productsList = new ArrayList<ProductsDTO>();
			// With no product filter, every product from the repository is walked. Otherwise
			// exactly one product is looked up by its product type, so prodName must name an
			// existing product type.
			if (StringUtils.isBlank(prodName)) {
				productsList = imsIpProductsRepository.getProductsList();
			} else {
				ImsIpProducts product = imsIpProductsRepository.findByProductType(prodName);
				productsList.add(new ProductsDTO(product.getProductId(), product.getPath(), product.getProductType()));
			}

			// Pre-filled with every node only when no node filter is given. With a named node the
			// list starts empty and is filled inside the product loop below.
			List<NodesDTO> nodesList = new ArrayList<NodesDTO>();
			if (StringUtils.isBlank(nodeName)) {
				nodesList = imsNodesRepository.getNodesList();
			}
			List<ContractIpLicensesDTO> companyLicense = imsContractIpLicenseService.getCompanyActiveLicenses(company);
			for (ProductsDTO productDto : productsList) {
				// Resolves a named node by scanning the nodes mapped to the current product for a
				// name match. The list must be empty for this to run, so once one product yields a
				// match, later products reuse that node entry without rescanning. For example,
				// with products A and B and node "n" mapped only under B, A adds nothing and B
				// adds "n".
				if (nodesList.isEmpty() && StringUtils.isNotBlank(nodeName)) {
					ProductsDTO productsDto = productServices.getNodesByProduct(productDto.getPath(), false);
					List<ProductsMappingDTO> productsMappingDto = productsDto.getNodesList();
					for (ProductsMappingDTO map : productsMappingDto) {
						if (StringUtils.equals(nodeName, map.getName()))
							nodesList.add(new NodesDTO(map.getNodeId(), map.getName()));
					}
				}
				// prodName and nodeName are overwritten with the values of the current loop, so
				// from here on they name the product and node being walked, not the request's
				// filters. After the loops they hold the last values walked.
				prodName = productDto.getName();
				for (NodesDTO nodeDto : nodesList) {
					nodeName = nodeDto.getNodeType();
					// Liveness check only: a license counts if it matches the company, node and
					// product, and also the project when projName is given. Its end date must be
					// strictly later than imsGeneralUtils.getDateMillis(), so a license ending at
					// exactly that millisecond counts as expired. The break leaves this license
					// loop only.
					for (ContractIpLicensesDTO custLicense : companyLicense) {
						if (custLicense.getCompanyName().equals(company) && custLicense.getNodeType().equals(nodeName)
								&& custLicense.getProductType().equals(prodName) && (projName == null
										|| custLicense.getProjectType().equals(projName))) {
							if (custLicense.getLicenseEndDate().getTime() > imsGeneralUtils.getDateMillis()) {
								licenseCheck = false;
								break;
							}
						}
					}
					// Collects releases from each license that fits the current product and node.
					// Unlike the loop above, this loop compares neither the company name nor the
					// end date.
					for (ContractIpLicensesDTO licenses : companyLicense) {
						// A null filter falls back to the license's own value, which makes that
						// comparison match itself. For example, with projName null, every license
						// matching the product and node passes, whatever its project is.
						String product = (prodName == null) ? licenses.getProductType() : prodName;
						String project = (projName == null) ? licenses.getProjectType() : projName;
						String node = (nodeName==null) ? licenses.getNodeType() : nodeName;
						if (project.equals(licenses.getProjectType()) && product.equals(licenses.getProductType()) && node.equals(licenses.getNodeType())) {
							List<IpRequestListItemDTO> flavorList = new ArrayList<IpRequestListItemDTO>();
							// The license code chooses the technology names used to find approved
							// flavours: "LA" asks for {"FB + FE", "FX"}, and any other code asks
							// for {"FE"}.
							String[] techNames = (licenses.getLicenseCode().equals("LA")) ? new String[] {"FB + FE", "FX"} : new String[]{"FE"};
							flavorList = reqService.getApprovedIpFlavoursByCustomer(customerName, product, node, project, techNames);
							for (IpRequestListItemDTO flavor : flavorList) {
								// With no categoryName, the latest release of each category group
								// is taken for every approved flavour and filtered by license code
								// and view type. With a categoryName, only the flavour of that
								// exact name is used, all of its releases are fetched, and no
								// view-type filter is applied.
								if (StringUtils.isEmpty(categoryName)) {
									List<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getLatestReleasesByCategoryGroup(
											product, node, project, flavor.getFlavorName(), tarballName, viewType);
									// Looked up once per flavour from its request id. Only the
									// "LA" branch reads it, to choose between FX releases and the
									// rest.
									String techName = imsIpRequestAltTechsMappingRepository.findByIpReqId(flavor.getRequestId());
									for (IpReleaseDetailsDTO release : releasesList) {
										// Sets the flavour's sequence id on every fetched release
										// DTO before filtering, so the ids are set even on
										// releases that are not kept.
										release.setIpRequestSeqId(flavor.getSeqId());
										// For "ELA", only view types "FE" and "ERRATA" are kept.
										// For "LA", a flavour whose alternate tech is "FX" keeps
										// only "FX" releases, and any other flavour keeps
										// everything except "FX". Any other license code adds
										// nothing in this branch. For example, an "LA" flavour
										// with techName null and releases of view types FE and FX
										// keeps only the FE one.
										if (licenses.getLicenseCode().equals("ELA") && (release.getViewType().equals("FE") || release.getViewType().equals("ERRATA"))) {
											ImsCustomerReleaseDetails custRelease =
													releaseDetailsService.isCustReleaseExists(release.getIpReleaseId(), customerName);
											// A release the customer has no record for, or whose
											// existing record is rejected, is offered again. A
											// record that is not rejected hides the release.
											// releaseList is a plain list, so a release reached
											// through two matching licenses or flavours is added
											// once for each path.
											if (custRelease == null || custRelease.getIsRejected()) {
												releaseList.add(release);
											}
										} else if (licenses.getLicenseCode().equals("LA")) {
											if (techName != null && techName.equals("FX")) {
												if (release.getViewType().equals("FX")) {
													ImsCustomerReleaseDetails custRelease = releaseDetailsService.isCustReleaseExists(
															release.getIpReleaseId(), customerName);
													if (custRelease == null || custRelease.getIsRejected()) {
														releaseList.add(release);
													}
												}
											} else {
												if (!release.getViewType().equals("FX")) {
													ImsCustomerReleaseDetails custRelease = releaseDetailsService.isCustReleaseExists(
															release.getIpReleaseId(), customerName);
													if (custRelease == null || custRelease.getIsRejected()) {
														releaseList.add(release);
													}
												}
											}
										}
									}
								} else {
									if (categoryName.equals(flavor.getFlavorName())) {
										List<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getCategoryReleasesList(
												product, node, project, flavor.getFlavorName(), tarballName, viewType);
										for (IpReleaseDetailsDTO release : releasesList) {
											release.setIpRequestSeqId(flavor.getSeqId());
											ImsCustomerReleaseDetails custRelease = releaseDetailsService.isCustReleaseExists(
													release.getIpReleaseId(), customerName);
											if (custRelease == null || custRelease.getIsRejected()) {
												releaseList.add(release);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Final mapping: releases found gives 200 for a "Licensed Customer" role (compared
			// case-insensitively) and 406 for any other role. Nothing found gives 401 when no
			// unexpired license matched, and 204 when one did.
			if (!releaseList.isEmpty()) {
				// Non-licensed customers still receive the full list as the body; only the status
				// differs.
				if(imsCustomersService.getCustomer(customerName).getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) {
					return new ResponseEntity<List<IpReleaseDetailsDTO>>(releaseList, HttpStatus.OK);
				}else {
					return new ResponseEntity<List<IpReleaseDetailsDTO>>(releaseList, HttpStatus.NOT_ACCEPTABLE);
				}
			} else if (licenseCheck) {
				log.warn("There is no license for company " + company);
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			} else {
				return new ResponseEntity<List<IpReleaseDetailsDTO>>(releaseList, HttpStatus.NO_CONTENT);
			}
		} else {
			log.warn("There's no NDA or it's expired.");
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
	}

	@GetMapping("/projectReleases")
	public ResponseEntity<?> getReleasesForProject(@RequestAttribute String userName,
			@RequestParam String productPath,
			@RequestParam String nodePath,
			@RequestParam String projectPath,
			Pageable pageRequest) {
		log.debug("getReleasesForProject method execution started.. and logged in user " + userName);
		// All three path parts are required here, unlike the list endpoints that accept a partial
		// path.
		Page<IpReleaseDto> releasesList = releaseDetailsService.getIpProjectReleasesList(productPath, nodePath, projectPath, pageRequest);
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@PostMapping("/getReleasePreviousVersions")
	public ResponseEntity<?> getPreviousVersionDetails(@RequestAttribute String userName, @RequestBody IpReleaseDetailsDTO releaseDTO) {
		log.info("getPreviousVersionDetails method execution started.. and logged in user " + userName);
		// Only the ids field of the request body is used. The result is returned with 200 even
		// when it is empty.
		List<String> confirmReleases = releaseDetailsService.getPreviousVersionIsLatest(releaseDTO.getIds());
		return new ResponseEntity<List<String>>(confirmReleases, HttpStatus.OK);
	}

	@PostMapping("/{releaseId}/enable")
	public ResponseEntity<?> enableReleaseToUser(@PathVariable Integer releaseId, @RequestParam String customerUserName,
			@RequestAttribute String userName) {
		log.debug("enableReleaseToUser method execution started.. and logged in user " + userName);
		// The release must exist, the target customer user must exist, and the caller must be a
		// known IMS user. If any check fails, or getCustomer then returns null, control falls
		// through to the 404 at the end.
		if (releaseDetailsService.existsByReleaseId(releaseId) && imsCustomersService.existsByUserName(customerUserName)
				&& imsUsersService.existsByUserName(userName)) {
			ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
			if(imsCustomer != null) {
				// The customer must have NDA details under its name mapping; without them the
				// answer is 417 EXPECTATION_FAILED.
				ImsCustomerNdaDetails ndaDetails = ndaRequestService.getCustomerNdaDetails(imsCustomer.getImsCustomerNameMapping());
				if (ndaDetails != null) {
					// A release already enabled for this customer user gives 409. Otherwise the
					// enable call's boolean result picks between 200 and 424.
					if (!releaseDetailsService.isReleaseEnabled(releaseId, customerUserName)) {
						//TODO HAVE TO CHECK IS CURRENT USER HAS THE ACCESS TO GIVE ENABLE TO THE USER  FOR CURRENT PROJECT
						if (releaseDetailsService.enableReleaseToCustomer(releaseId, customerUserName, userName, true, false, null, "")) {
							return new ResponseEntity<>(HttpStatus.OK);
						} else {
							return new ResponseEntity<Object>(HttpStatus.FAILED_DEPENDENCY);
						}
					}else {
						return new ResponseEntity<Object>(HttpStatus.CONFLICT);
					}
				}else {
					return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
				}
			}
		}
		log.warn("failed customer login with id == " + userName);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/create")
	public ResponseEntity<?> createRelease(@RequestAttribute String userName,
			@RequestBody @Valid NewReleaseDTO releaseDTO)
			throws SerialException, SQLException, IOException {
		log.debug("createRelease method execution started.. and logged in user " + userName);
		// Runs first, before any database check: the customer directory path, under a fixed
		// directory prefix, must be creatable on the file server, or the request ends with 424 and
		// a message. A request rejected by a later check has therefore already run this directory
		// creation.
		if (!servuDbUtils.createDirectoriesOnFtpServer(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH,
				"servuTestingDir/" + releaseDTO.getIpCustomerDirPath())) {
			log.warn("Invalid customer release directory path or it contains string PDK or CHANNEL for customer directory path =="
					+ releaseDTO.getIpCustomerDirPath());
			return new ResponseEntity<>(
					"Invalid customer release directory path or it contains string PDK or CHANNEL",
					HttpStatus.FAILED_DEPENDENCY);
		}
		// The checks run in a fixed order and each one returns its own message with 409: the
		// release already exists, then the readme path has an error or conflict, then the tarball
		// is invalid, then the QA tag is invalid. Only a request that passes all of them reaches
		// the path check and the insert.
		if (releasesServices.isReleaseExistsInDb(releaseDTO)) {
			log.warn(releaseDTO.getIpReleaseDirPath() + "Release has already been added");
			return new ResponseEntity<>("Release has already been added", HttpStatus.CONFLICT);
		}
		// A non-null string from the readme validation is the error text and is sent back as the
		// 409 body.
		String readmeFileError = databaseUtils.validateAndConflictofReleaseNotesPath(releaseDTO);
		if (readmeFileError != null) {
			log.warn(readmeFileError + " for " + releaseDTO.getReadmeFilePath());
			return new ResponseEntity<>(readmeFileError, HttpStatus.CONFLICT);
		}
		// For an invalid tarball, the release type chooses the message. NEW means the tarball
		// already exists. PATCH without a parent PDK or parent version means those fields are
		// mandatory. Any other case, including a PATCH that has both parent fields, is reported as
		// the tarball not existing in the database.
		if (!releasesServices.isValidTarballName(releaseDTO)) {
			if (releaseDTO.getReleaseType().equals(ReleaseTypeEnum.NEW.toString())) {
				log.warn(
						"IP Tarball has already been added, if you want update the release select release type as update for "
								+ releaseDTO.getReleaseType());
				return new ResponseEntity<>(
						"IP Tarball has already been added, if you want update the release select release type as update",
						HttpStatus.CONFLICT);
			} else if (releaseDTO.getReleaseType().equals(ReleaseTypeEnum.PATCH.toString())
					&& (releaseDTO.getParentIpPdk() == null || releaseDTO.getParentIpVersion() == null)) {
				log.warn("Parent ipVersion and parent ipPdk is mandatory for " + releaseDTO.getReleaseType());
				return new ResponseEntity<>("Parent ipVersion and parent ipPdk is mandatory", HttpStatus.CONFLICT);

			} else {
				log.warn("Given Ip Tarball not exists in the database for " + releaseDTO.getReleaseType());
				return new ResponseEntity<>("Given Ip Tarball not exists in the database", HttpStatus.CONFLICT);
			}
		}
		// The QA tag is checked only when isQaRelease is true and a QA sequence id is given. The
		// id must exist as a PR sequence id and must not already be used as another release's QA
		// sequence id.
		if (releaseDTO.getIsQaRelease() != null && releaseDTO.getIsQaRelease() && !StringUtils.isEmpty(releaseDTO.getQaReleaseSeqId())) {
			if (releasesServices.existsByPrSeqId(releaseDTO.getQaReleaseSeqId())) {
				if (releasesServices.existsByQaReleseSeqId(releaseDTO.getQaReleaseSeqId())) {
					log.warn(releaseDTO.getQaReleaseSeqId() + "Given Tagged Qa release is already tagged to anoter rel QA Release");
					return new ResponseEntity<>("Given Tagged Qa release is already tagged to anoter rel QA Release", HttpStatus.CONFLICT);
				}
			}else {
				log.warn(releaseDTO.getQaReleaseSeqId() + "Given Tagged Qa release not found");
				return new ResponseEntity<>("Given Tagged Qa release not found", HttpStatus.CONFLICT);
			}
		}
		// If the release paths are valid, the DTO is converted into an entity stamped with the
		// caller and inserted, and the new release id is the 200 body. Invalid paths give 404 with
		// a message.
		if (databaseUtils.isReleaseDetailsValid(releaseDTO)) {
			ImsIpReleaseDetails releaseDetails = releasesServices
					.insertReleaseInfo(databaseUtils.getReleaseFromDTO(userName, releaseDTO));
			log.trace("IP Release is created.. and release id is = " + releaseDetails.getIpReleaseId());
			return new ResponseEntity<Object>(releaseDetails.getIpReleaseId(), HttpStatus.OK);
		}
		log.warn("Invalid release directory path");
		return new ResponseEntity<>("Invalid release directory path", HttpStatus.NOT_FOUND);
	}

	@PostMapping("/createReleases")
	public ResponseEntity<?> createReleases(@RequestAttribute String userName, @RequestBody @Valid ReleaseDTO releaseDTO)
			throws SerialException, SQLException, IOException {
		log.debug("createReleases method execution started.. and logged in user " + userName);
		List<ReleaseConflictDTO> conflictReleases = new ArrayList<ReleaseConflictDTO>();
		// Expands the one request body into a list of NewReleaseDTO entries. When that list is
		// empty nothing is saved and the handler still answers 200 with the success message.
		List<NewReleaseDTO> releases = databaseUtils.getNewReleaseDTO(releaseDTO);
		if (releases.size() > 0) {
			// Saving and conflict detection happen in one call; any returned conflicts are sent
			// back as a 409 body.
			conflictReleases = databaseUtils.saveAndGetConflictReleases(userName, releases);
		}
		if (conflictReleases.size() > 0) {
			log.info("Coflicts found while upload the file.. " + conflictReleases);
			return new ResponseEntity<List<ReleaseConflictDTO>>(conflictReleases, HttpStatus.CONFLICT);
		} else {
			log.warn("Releases added sucessfully.. " + releases);
			return new ResponseEntity<>("Release has been uploaded successfully", HttpStatus.OK);
		}
	}

	@PostMapping("/editReleases")
	public ResponseEntity<?> editReleases(@RequestAttribute String userName, @RequestAttribute String userRole,
			@RequestBody ReleaseDTO releaseDTO) throws SerialException, SQLException, IOException {
		log.info("editReleases method execution started.. and logged in user " + userName);
		List<IpReleaseDetailsDTO> conflictReleases = new ArrayList<IpReleaseDetailsDTO>();
		ImsUsers user = imsUsersService.getUserInfo(userName);
		// Precondition: getIpReleaseDetails must hold at least one entry, because only the first
		// one is read; any further entries are ignored. The caller's ImsUsers record is passed so
		// the edit is made as that user.
		conflictReleases = databaseUtils.editReleasesIpStatus(user, releaseDTO.getIpReleaseDetails().get(0));
		if (conflictReleases.size() > 0) {
			log.info("Coflicts found while edit the release .. " + conflictReleases);
			return new ResponseEntity<List<IpReleaseDetailsDTO>>(conflictReleases, HttpStatus.CONFLICT);
		}else {
			return new ResponseEntity<>(HttpStatus.OK);
		}
	}

	@PostMapping("/uploadRelease")
	public ResponseEntity<?> uploadReleases(@RequestAttribute String userName,
			@RequestParam MultipartFile attachment,
			HttpServletRequest request)
			throws IOException, SerialException, SQLException {
		log.debug("uploadReleases method execution started.. and logged in user " + userName);
		List<ReleaseConflictDTO> conflictReleases = new ArrayList<ReleaseConflictDTO>();
		List<NewReleaseDTO> releases = new ArrayList<NewReleaseDTO>();
		// Only a non-empty file whose original name contains ".xlsx" anywhere is parsed. The check
		// is case-sensitive, so "a.XLSX" is skipped and "a.xlsx.bak" is parsed. A skipped file
		// still gets the 200 success message.
		if (attachment.getSize() > 0 && attachment.getOriginalFilename().contains(".xlsx")) {
			releases = xlsheetService.getReleasesFromFromExcelFile(attachment);
			conflictReleases = databaseUtils.saveAndGetConflictReleases(userName, releases);
		}
		// Conflicts from an upload are answered with 201 CREATED and the conflict list. The JSON
		// batch endpoint answers the same situation with 409.
		if (!conflictReleases.isEmpty()) {
			log.info("Coflicts found while upload the file.. " + conflictReleases);
			return new ResponseEntity<List<ReleaseConflictDTO>>(conflictReleases, HttpStatus.CREATED);
		} else {
			log.warn("Releases uploaded sucessfully.. " + releases);
			return new ResponseEntity<>("Release has been uploaded successfully", HttpStatus.OK);
		}
	}

	@GetMapping("/{releaseId}/readmeFilePath")
	public ResponseEntity<?> getReadmeFilePathDetails(@RequestAttribute String userName,
			@RequestAttribute UserType userType,
			@PathVariable String releaseId,
			HttpServletResponse response) throws IOException {
		log.debug("getReadmeFilePathDetails method execution started.. and logged in user " + userName);
		// The path value is a PR id string. The access check below uses the numeric release id
		// stored on the loaded entity.
		ImsIpReleaseDetails details = releaseDetailsService.getIpReleaseDatailsByPR(releaseId);
		if (details != null && details.getReadmeFilePath() != null && !details.getReadmeFilePath().isEmpty()) {
			// IMS users may always fetch the readme. Anyone else needs the release enabled for
			// their user name, or gets 401.
			if(userType.equals(UserType.IMS_USER) || releaseDetailsService.isReleaseEnabled(details.getIpReleaseId(), userName)) {
				// The output stream is taken and the headers, including a Content-Length equal to
				// the watermarked file length, are set before the download is tried. If the
				// download then fails, the handler returns 403 after those headers were already
				// set.
				OutputStream out = response.getOutputStream();
				response.setContentType("application/text");
				response.setHeader("Content-Disposition", "attachment; filename=\"" + imsGeneralUtils.getFileName(details.getReadmeFilePath()) + "\"");
				// Both the length lookup and the download use the stored path with the
				// "readme_files/" prefix, so the declared length and the streamed bytes refer to
				// the same file.
				response.setHeader("Content-Length", String.valueOf(fileStorageService.getWatermarkedFileLength("readme_files/" + details.getReadmeFilePath())));
				if (fileStorageService.downloadWatermarkDocumentFile("readme_files/" + details.getReadmeFilePath(), out)) {
					out.flush();
					out.close();
					return new ResponseEntity<>(HttpStatus.OK);
				} else {
					log.warn("read me file not exists in the Artisan IP Download Portal of release id " + releaseId);
					return new ResponseEntity<>(HttpStatus.FORBIDDEN);
				}
			}else {
				log.warn("Unauthorized user " + userName + " tried to download readme file for release id == " +releaseId);
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		} else {
			log.warn("Thers is no file path for release id == " + releaseId);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/{releaseId}/details")
	public ResponseEntity<?> getReleaseDetails(@RequestAttribute String userName, @PathVariable String releaseId) {
		log.debug("getReleaseDetails method execution started.. and logged in user " + userName);
		// Returns the service result with 200 without checking it; an unknown id gives whatever
		// the service returns for it.
		return new ResponseEntity<>(releaseDetailsService.getIpReleaseDatails(releaseId), HttpStatus.OK);
	}

	@GetMapping("/approvedList")
	public ResponseEntity<?> getApprovedReleaseDetails(@RequestAttribute String userName,
			@RequestParam Optional<String> company,
			@RequestParam Optional<String> cusName,
			@RequestParam(required = false) String prodPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projPath,
			@RequestParam(required = false) Integer flavourId,
			Pageable pageable) {
		log.debug("getApprovedReleaseDetails method execution started.. and logged in user " + userName);
		// The Optional filters are passed through unchanged; the status comes only from the total
		// element count of the page.
		Page<BdApprovedReleasesDTO> releasesList = custRelService.getBdApprovedRelList(company, cusName, prodPath, nodePath, projPath, flavourId, pageable);
		return new ResponseEntity<>(releasesList, (releasesList.getTotalElements() > 0) ? HttpStatus.OK : HttpStatus.NO_CONTENT);
	}

	@PostMapping("/custReleaseEnable")
	public ResponseEntity<?> enableCustomerReleases(@RequestAttribute String userName, @RequestBody @Valid ReleaseWithIPRIdEnableDTO custRelDTO) {
		log.debug("enableCustomerReleases method execution started.. and logged in user " + userName);
		// Checked first, on the target customer and not the caller: a role other than "Licensed
		// Customer" (case-insensitive) gives 406 before the caller is even checked. customerName
		// must resolve to a customer record.
		if(!imsCustomersService.getCustomer(custRelDTO.getCustomerName()).getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) {
			log.warn("There is no access to enable release for non Licensed customers.");
			return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
		}
		// The caller must be an IMS user, otherwise 404. Any conflict releases from the approval
		// are returned as a 409 body.
		if (imsUsersService.getUserInfo(userName) != null) {
			ReleaseEnableDTO conflicts = releaseDetailsService.approveCustomerReleases(userName, custRelDTO);
			log.info("Enable customer releases conflicts " + conflicts);
			if (conflicts.getConflictReleases().size() > 0) {
				return new ResponseEntity<>(conflicts.getConflictReleases(), HttpStatus.CONFLICT);
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		log.warn("Failed user login with username == " + userName);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/{releaseId}/customerList/{companyName}")
	public ResponseEntity<?> getEligibleCustomerList(@RequestAttribute String userName,
			@PathVariable Integer releaseId, @PathVariable String companyName) {
		log.debug("getEligibleCustomerList method execution started.. and logged in user " + userName);
		// The release's product, node, project and flavour ids form the query key. The release
		// must exist and must have all four associations set.
		ImsIpReleaseDetails relInfo = releaseDetailsService.findByReleaseId(releaseId);
		return new ResponseEntity<>(custRelService.getApprovedCustomerList(relInfo.getImsIpProducts().getProductId(),
				relInfo.getImsNodes().getNodeId(), relInfo.getImsIpProjects().getIpProjectId(),
				relInfo.getImsIpFlavorDetails().getIpFlavorId(), companyName), HttpStatus.OK);
	}

	@GetMapping("/{releaseId}/companyList")
	public ResponseEntity<?> getEligibleCompanyList(@RequestAttribute String userName, @PathVariable Integer releaseId) {
		log.debug("getEligibleCompanyList method execution started.. and logged in user " + userName);
		ImsIpReleaseDetails relInfo = releaseDetailsService.findByReleaseId(releaseId);
		return new ResponseEntity<>(custRelService.getApprovedCompanyList(relInfo.getImsIpProducts().getProductId(),
				relInfo.getImsNodes().getNodeId(), relInfo.getImsIpProjects().getIpProjectId(),
				relInfo.getImsIpFlavorDetails().getIpFlavorId()), HttpStatus.OK);
	}

	@GetMapping("/downloadAllReleases")
	public ResponseEntity<?> downloadAllReleases(@RequestAttribute String userName, @RequestAttribute UserType userType,
			@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) String ipStatus,
			@RequestParam(required = false) Integer isStandardRelease,
			@RequestParam(required = false) Boolean allReleases,
			@RequestParam(required = false) String cmIpStatus,
			@RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date archivedDate,
			HttpServletResponse response)
			throws IOException {
		log.debug("downloadAllReleases method execution started.. and logged in user " + userName);
		// The output stream is opened and the content type set before any checks. The file name
		// depends on isStandardRelease: null gives archive-releases.xls, 1 gives
		// standard-releases.xls, 0 gives internal-releases.xls. Any other value sets no
		// Content-Disposition header.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		if (isStandardRelease == null) {
			response.setHeader("Content-Disposition", "attachment; filename=archive-releases.xls");
		} else if (isStandardRelease == 1) {
			response.setHeader("Content-Disposition", "attachment; filename=standard-releases.xls");
		} else if (isStandardRelease == 0) {
			response.setHeader("Content-Disposition", "attachment; filename=internal-releases.xls");
		}
		// Short-circuit order matters: the spreadsheet is generated only for a known caller whose
		// userType is IMS_USER. Any failed check, or a false result from the generator, gives 204.
		if (imsUsersService.getUserInfo(userName) != null && userType.equals(UserType.IMS_USER)
				&& xlsheetService.getAllReleases(out, productPath, nodePath, projectPath, flavourId, tarballName,
						ipVersion, ipPdk, viewType, ipStatus, isStandardRelease, allReleases, cmIpStatus, archivedDate)) {
			out.flush();
			out.close();
			log.info("The request file has been downloaded successfully!");
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping("/downloadCustLatestRel")
	public ResponseEntity<?> downloadCustomerLatestReleses(@RequestAttribute String userName,
			@RequestAttribute UserType userType,
			@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) String ipStatus,
			HttpServletResponse response) throws IOException {
		log.debug("downloadCustomerLatestReleses method execution started.. and logged in user " + userName);
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=releases.xls");
		ImsCustomers customer = imsCustomersService.getCustomer(userName);
		// Only a CUSTOMER user type with a customer record is served, and the spreadsheet is
		// limited to that customer's id. Any other caller gets 204.
		if (customer != null && userType.equals(UserType.CUSTOMER) && xlsheetService
				.getCustomerLatestReleases(out, productPath, nodePath, projectPath, flavourId, tarballName, ipVersion,
						ipPdk, viewType, ipStatus, customer.getCustomerId())) {
			out.flush();
			out.close();
			log.info("The request file has been downloaded successfully!");
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping("/disable")
	public ResponseEntity<?> disableRelease(@RequestAttribute String userName,
			@RequestBody @Valid IpReleaseDetailsDTO ipReleaseDto) {
		log.debug("disableRelease method execution started.. and logged in user " + userName);
		// Only a "Release Engineer" (case-insensitive) may disable releases, and the caller must
		// have a user record because its role is read directly.
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			List<Integer> invalidReleases = releaseDetailsService.disableReleases(userName, ipReleaseDto);
			log.info((invalidReleases != null) ? "Invalid releases are " + ipReleaseDto.getIds().toString()
					: "No invalid releases.");
			// The returned list holds the ids that could not be disabled. If all of them failed
			// the answer is 208 ALREADY_REPORTED; some failed gives 409 with the list; null or
			// empty gives 200. For example, ids [1,2,3] with result [2] gives 409 [2], and result
			// [1,2,3] gives 208.
			if (invalidReleases != null && invalidReleases.size() == ipReleaseDto.getIds().size()) {
				return new ResponseEntity<Object>(HttpStatus.ALREADY_REPORTED);
			} else {
				return new ResponseEntity<List<Integer>>(invalidReleases,
						(invalidReleases == null || invalidReleases.size() <= 0) ? HttpStatus.OK : HttpStatus.CONFLICT);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/disableAndDelink")
	public ResponseEntity<?> disableAndDelinkReleases(@RequestAttribute String userName,
			@RequestBody @Valid IpReleaseDetailsDTO ipReleaseDto) {
		log.info("disableAndDelinkReleases method execution started.. and logged in user " + userName);
		// Same role gate and status mapping as /disable. The ids that were disabled are also sent
		// on for a CM status update.
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			List<Integer> invalidReleases = releaseDetailsService.disableReleases(userName, ipReleaseDto);
			log.info((invalidReleases != null) ? "Invalid releases are " + ipReleaseDto.getIds().toString()
					: "No invalid releases.");
			// copy so the requested ids stay intact for the comparison below
			List<Integer> disabledIds = new ArrayList<Integer>(ipReleaseDto.getIds());
			// removeAll drops every occurrence of an invalid id. For example, requested [4,5,6]
			// with invalid [5] leaves [4,6], and only those are moved to "CM_PENDING".
			if (invalidReleases != null)
				disabledIds.removeAll(invalidReleases);
			if (disabledIds != null && disabledIds.size() > 0)
				releaseDetailsService.disabledIdsForCMStatusUpdate(userName, disabledIds, "CM_PENDING", null);
			if (invalidReleases != null && invalidReleases.size() == ipReleaseDto.getIds().size()) {
				return new ResponseEntity<Object>(HttpStatus.ALREADY_REPORTED);
			} else {
				return new ResponseEntity<List<Integer>>(invalidReleases,
						(invalidReleases == null || invalidReleases.size() <= 0) ? HttpStatus.OK : HttpStatus.CONFLICT);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/delete")
	public ResponseEntity<?> deleteReleases(@RequestAttribute String userName,
			@RequestBody @Valid IpReleaseDetailsDTO ipReleaseDto) {
		log.debug("deleteReleases method execution started.. and logged in user " + userName);
		// Role is checked after a null guard on the user record; an unknown caller or any other
		// role gives 404. A non-empty conflict list from the delete gives 409, otherwise 200.
		if (imsUsersService.getUserInfo(userName) == null
				|| !imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			log.warn("failed user login with id == " + userName);
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		List<IpReleaseDto> conflicts = releaseDetailsService.deleteReleaseAndConflicts(userName, ipReleaseDto);
		log.info((conflicts.size() > 0) ? conflicts.toString() + " releases are deleted..!" : "No releases are deleted..!");
		return new ResponseEntity<>(conflicts, (conflicts.size() > 0) ? HttpStatus.CONFLICT : HttpStatus.OK);
	}

	@GetMapping("/ipViewTypes")
	public ResponseEntity<?> getViewTypes(@RequestAttribute String userName) {
		log.debug("getViewTypes method execution started.. and logged in user " + userName);
		List<IpViewTypesDTO> viewTypeList = releasesServices.getIpViewTypesList();
		return new ResponseEntity<>(viewTypeList, HttpStatus.OK);
	}

	@GetMapping({ "/disabledList", "/disabledList/{productPath}", "/disabledList/{productPath}/{nodePath}",
		"/disabledList/{productPath}/{nodePath}/{projectPath}", "/disabledList/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getDisabledReleases(@RequestAttribute String userName, Pageable pageRequest,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false, defaultValue = "true") boolean isStandardRelease,
			@RequestParam(required = false) String viewType) {
		log.debug("getDisabledReleases method execution started.. and logged in user " + userName);
		// isStandardRelease is a primitive boolean that defaults to true, whereas the other list
		// endpoints use a nullable Integer for it.
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getDisabledReleasesList(productPath, nodePath,
				projectPath, flavourId, tarballName, ipVersion, ipPdk, viewType, isStandardRelease, pageRequest);
		if (releasesList != null && releasesList.getTotalElements() > 0) {
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@PostMapping("/update")
	public ResponseEntity<?> updateRelease(@RequestAttribute String userName, @RequestBody IpReleaseDto releaseDTO)
			throws SerialException, SQLException, IOException {
		log.debug("updateRelease method execution started.. and logged in user " + userName);
		// The stored entity is loaded by the body's release id and handed to updateRelease
		// together with the DTO. The handler answers 200 whenever no exception is thrown.
		ImsIpReleaseDetails ipReleaseDetails = releaseDetailsService.findByReleaseId(releaseDTO.getReleaseId());
		releaseDetailsService.updateRelease(userName, releaseDTO, ipReleaseDetails);
		log.trace(releaseDTO.getReleaseId() + " release has been updated successfully!");
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@GetMapping("/releaseTypes")
	public ResponseEntity<?> getReleaseTypes(@RequestAttribute String userName) {
		log.debug("getReleaseTypes method execution started.. and logged in user " + userName);
		return new ResponseEntity<>(releaseDetailsService.getReleaseTypes(), HttpStatus.OK);
	}

	@GetMapping("/downloadDetails")
	public ResponseEntity<?> getCustomerDownloadDetails(
			@RequestParam(value = "company", required = false) String company,
			@RequestParam(value = "userName", required = false) String userName,
			@RequestParam(value = "iprId", required = false) Integer iprId) {
		log.debug("getCustomerDownloadDetails method execution started.. and logged in user " + userName);
		// Here userName is a request parameter naming the customer to report on, not the logged-in
		// caller. The filters are tried in order userName, company, iprId, and only the first one
		// present is used. An unknown userName gives 204 without trying company or iprId.
		if (userName != null) {
			if (imsCustomersService.existsByUserName(userName)) {
				List<DownloadDetailsDTO> list = releaseDetailsService.getDownloadHistoryByUsername(userName);
				return new ResponseEntity<List<DownloadDetailsDTO>>(list, HttpStatus.OK);
			}

		} else if (company != null) {
			if (imsCustomersService.existsByCustomerName(company)) {
				List<DownloadDetailsDTO> list = releaseDetailsService.getDownloadHistoryByCompany(company);
				return new ResponseEntity<List<DownloadDetailsDTO>>(list, HttpStatus.OK);
			}
		} else if (iprId != null) {
			List<DownloadDetailsDTO> list = releaseDetailsService.getDownloadHistoryByIprId(iprId);
			return new ResponseEntity<List<DownloadDetailsDTO>>(list, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping("/approve")
	public ResponseEntity<?> approveInternalReleases(@RequestAttribute String userName,
			@RequestBody RejectDto approveDto) {
		log.debug("approveInternalReleases method execution started.. and logged in user " + userName);
		// Requires the "Release Engineer" role and a non-empty id list, otherwise 404. When every
		// requested id comes back invalid the answer is 409; when only some do it is 417 with the
		// invalid releases.
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")
				&& !approveDto.getIds().isEmpty()) {
			List<IpReleaseDetailsDTO> invalidReleases = releaseDetailsService.aproveReleases(userName, approveDto);
			if (invalidReleases.isEmpty()) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<List<IpReleaseDetailsDTO>>(invalidReleases,
						(invalidReleases.size() == approveDto.getIds().size()) ? HttpStatus.CONFLICT
								: HttpStatus.EXPECTATION_FAILED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/enable")
	public ResponseEntity<?> enableReleases(@RequestAttribute String userName,
			@RequestBody @Valid IpReleaseDetailsDTO ipReleaseDto) {
		log.debug("enableReleases method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			// Status mapping runs in this order: null gives 200, all ids invalid gives 208, some
			// invalid gives 409 with the count of invalid ids as the body, none invalid gives 200.
			// Because the size comparison comes first, an empty id list with an empty result (0 ==
			// 0) gives 208.
			List<Integer> invalidReleases = releaseDetailsService.enableReleases(userName, ipReleaseDto);
			log.info((invalidReleases != null && invalidReleases.size() > 0) ? invalidReleases + " releases are already not enabled!"
					: ipReleaseDto.getIds() + "releases are enabled.");
			if (invalidReleases == null) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else if (invalidReleases.size() == ipReleaseDto.getIds().size()) {
				return new ResponseEntity<Object>(HttpStatus.ALREADY_REPORTED);
			} else if (invalidReleases.size() > 0) {
				return new ResponseEntity<Object>(invalidReleases.size(), HttpStatus.CONFLICT);
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/ipTarballNameslist/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getIpTarballNamesList(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "pdk", required = false) String pdk,
			@RequestParam(value = "version", required = false) String version, Pageable pageRequest)
			throws ParseException {
		log.debug("getIpTarballNamesList method execution started.. and logged in user " + userName);
		// These lookup endpoints return 204 for a null or empty list. The product/node/project
		// path is required, and the query filters narrow it further when given.
		List<String> ipTarballNames = releaseDetailsService.getIpTarballNames(productPath, nodePath, projectPath,
				flavorId, pdk, version);
		if (ipTarballNames != null && ipTarballNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipTarballNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/ipPdkslist/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getipPdkList(@RequestAttribute String userName, @PathVariable String productPath,
			@PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(value = "version", required = false) String version,
			@RequestParam(value = "releaseType", required = false) ReleaseTypeEnum releaseType, Pageable pageRequest)
			throws ParseException {
		log.debug("getipPdkList method execution started.. and logged in user " + userName);
		List<String> ipPdkNames = releaseDetailsService.getIpPdkNames(productPath, nodePath, projectPath, flavorId,
				tarballName, version, releaseType);
		if (ipPdkNames != null && ipPdkNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipPdkNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/ipVersionslist/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getipVersionList(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "viewType", required = false) String viewType,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "pdk", required = false) String pdk,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(value = "releaseType", required = false) ReleaseTypeEnum releaseType, Pageable pageRequest)
			throws ParseException {
		log.debug("getipVersionList method execution started.. and logged in user " + userName);
		// The values are filtered by viewType, PDK, tarball and flavour.
		List<String> ipVersionNames = releaseDetailsService.getIpVersionNamesByViewType(productPath, nodePath,
				projectPath, flavorId, pdk, tarballName, viewType);
		if (ipVersionNames != null && ipVersionNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipVersionNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/releaseIdsList/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getReleasePrIds(@PathVariable String productPath, @PathVariable String nodePath,
			@PathVariable String projectPath, @RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "pdk", required = false) String pdk,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(value = "version", required = false) String version, Pageable pageRequest)
			throws ParseException {
		// Unlike its neighbours, this lookup takes no userName attribute.
		List<String> ipVersionNames = releaseDetailsService.getIpReleaseIds(productPath, nodePath, projectPath, flavorId,
				pdk, tarballName, version);
		if (ipVersionNames != null && ipVersionNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipVersionNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@PostMapping("/releaseToPartners")
	public ResponseEntity<?> approveReleaseToPartners(
			@RequestAttribute String userName,
			@RequestBody @Valid PartnerReleaseDTO releaseDto) throws ParseException {
		log.debug("approveReleaseToPartners method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Requires a user record with the "Release Engineer" role, otherwise 404. The result DTO
		// is always sent back as the body; the status is 200 only when both its release conflicts
		// and its invalid customers are empty, and 409 otherwise.
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			PartnerReleaseDTO invalidRelease = releaseDetailsService.approvePartnerReleases(imsUser, releaseDto);
			log.warn(invalidRelease + " releases are not approved to customers.");
			return new ResponseEntity<Object>(invalidRelease,
					(invalidRelease.getReleaseConflicts().size() <= 0 && invalidRelease.getInvalidCustomers().size() <= 0) ? HttpStatus.OK
							: HttpStatus.CONFLICT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/partnerReleases")
	public ResponseEntity<?> partnerReleases(@RequestAttribute String userName, @RequestParam(required = false) Optional<String> companyName,
			@RequestParam(required = false) Optional<String> customerName, Pageable pageRequest) {
		log.debug("partnerReleases method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// String.matches needs the whole role name to match one of the two alternatives,
			// case-sensitively, unlike the equalsIgnoreCase checks elsewhere. For example,
			// "Customer Engineer" passes and "customer engineer" gets 403.
			if (!imsUser.getImsRoles().getRoleName().matches("Business Development|Customer Engineer")) {
				return new ResponseEntity<>(HttpStatus.FORBIDDEN);
			}
			// An absent parameter and an empty string both become null, so "companyName=" means no
			// company filter.
			Page<PartnerReleaseDTO> partnerReleases = releaseDetailsService.partnerReleases(
					(companyName.isPresent() ? (companyName.get().isEmpty() ? null : companyName.get()) : null),
					(customerName.isPresent() ? (customerName.get().isEmpty() ? null : customerName.get()) : null), pageRequest);
			return new ResponseEntity<>(partnerReleases, (partnerReleases.getTotalElements() > 0) ? HttpStatus.OK : HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/partnerReleasesList")
	public ResponseEntity<?> getRePartnerReleasesList(@RequestAttribute String userName,
			@RequestParam(required = false) String companyName, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, Pageable pageRequest) {
		log.debug("partnerReleases method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			// This check is an exact, case-sensitive match on "Release Engineer".
			if (!imsUser.getImsRoles().getRoleName().matches("Release Engineer")) {
				return new ResponseEntity<>(HttpStatus.FORBIDDEN);
			}
			List<PartnerReleaseDTO> partnerReleases = releaseDetailsService.getPartnerReleasesList(companyName, customerName,
					productPath, nodePath, projectPath, flavorId, viewType);
			return new ResponseEntity<>(partnerReleases, (partnerReleases.size() > 0) ? HttpStatus.OK : HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/downloadAllPartnerReleases")
	public ResponseEntity<?> downloadAllPartnerReleases(@RequestAttribute String userName,
			@RequestParam(required = false) String companyName, @RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType, HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=CSS_partner_releases.xls");
		log.debug("downloadAllPartnerReleases method execution started.. and logged in user " + userName);
		// A known caller without the "Release Engineer" role, or a failed spreadsheet write, gives
		// 204. An unknown caller gives 404.
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			if (role.equalsIgnoreCase("Release Engineer")) {
				if (xlsheetService.getAllPartnerReleases(companyName, customerName, productPath, nodePath, projectPath,
						flavorId, viewType, out)) {
					out.flush();
					out.close();
					log.info("The partner releases file has been downloaded successfully!");
					return new ResponseEntity<>(HttpStatus.OK);
				}
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/partnerReleases/sendForCmApproval")
	public ResponseEntity<?> partnerReleaseSendForCM(@RequestAttribute String userName,
			@RequestBody PartnerReleaseDTO releaseDto) {
		log.debug("partnerReleaseSendForCM method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName) != null) {
			// Uses the approvePartnerReleases overload that takes a user name and returns a list
			// of conflicting releases, not the one taking an ImsUsers used by /releaseToPartners.
			List<IpReleaseDetailsDTO> conflicts = releaseDetailsService.approvePartnerReleases(userName, releaseDto);
			if (conflicts.size() > 0) {
				return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
			} else {
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/updateCustomers/{releaseId}")
	public ResponseEntity<?> getReleseUpdateCustomres(@RequestAttribute String userName,
			@RequestAttribute UserType userType,
			@PathVariable Integer releaseId) throws IOException, ParseException {
		log.debug("getReleseUpdateCustomres method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Needs a known caller and an existing release. The customer list is returned with 204
		// when empty and 200 otherwise.
		if (imsUser != null && releaseDetailsService.existsByReleaseId(releaseId)) {
			List<UpdateReleaseCustomerDto> customers = releaseDetailsService.getReleaseUpdateCustomers(releaseId);
			return new ResponseEntity<Object>(customers, (customers.isEmpty()) ? HttpStatus.NO_CONTENT : HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/update/customerReleases")
	public ResponseEntity<?> updateCustomerReleases(@RequestAttribute String userName,
			@RequestAttribute UserType userType,
			@RequestBody UpdateReleasesDTO updateReleaseDto,@RequestParam boolean isApprove) {
		log.debug("updateCustomerReleases method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Needs a known caller and non-empty release and customer lists, otherwise 404. isApprove
		// chooses between approving and rejecting, and the trailing true is passed unchanged.
		if(imsUser != null && !updateReleaseDto.getReleaseIds().isEmpty() && !updateReleaseDto.getCustomers().isEmpty()) {
			UpdateReleasesDTO conflicts = releaseDetailsService.approveCustomerUpdates(userName, updateReleaseDto,isApprove,true);
			return new ResponseEntity<>(conflicts.getFailedReleases(),
					(conflicts.getFailedReleases().size() > 0) ? HttpStatus.CONFLICT : HttpStatus.OK);
			}
		log.warn("failed user login with id == " + userName);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/pendingReleases/approve")
	public ResponseEntity<?> approveReleases(@RequestAttribute String userName,
			@RequestBody @Valid ApproveReleasesDTO releases) {
		log.debug("approveReleases method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		// A null result or no conflicts gives 200. If every submitted release conflicts the answer
		// is 409, and a partial conflict gives 424, both carrying the conflict DTO.
		ApproveReleasesDTO conflicts = releaseDetailsService.approvePendingReleases(imsUser, releases);
		if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
			if (conflicts.getConflictReleases().size() == releases.getReleases().size())
				return new ResponseEntity<Object>(conflicts, HttpStatus.CONFLICT);
			else
				return new ResponseEntity<Object>(conflicts, HttpStatus.FAILED_DEPENDENCY);
		}
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@GetMapping("/releasePrSeqIdsList/{product}/{node}/{project}")
	public ResponseEntity<List<String>> getQAReleasePrSeqIds(
			@RequestAttribute String userName,
			@PathVariable String product,
			@PathVariable String node,
			@PathVariable String project,
			@RequestParam String flavorName)
			throws ParseException {
		log.debug("getQAReleasePrSeqIds method execution started.. and logged in user " + userName);
		// Returns the QA release id list for the given flavour name, or 204 when it is null or
		// empty.
		List<String> ipVersionNames = releaseDetailsService.getQAIpReleaseIds(product, node, project, flavorName);
		if (ipVersionNames != null && ipVersionNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipVersionNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping({ "/refreshReleaseUpdates", "/refreshReleaseUpdates/{productPath}","/refreshReleaseUpdates/{productPath}/{nodePath}",
		"/refreshReleaseUpdates/{productPath}/{nodePath}/{projectPath}", "/refreshReleaseUpdates/{productPath}/{nodePath}/{projectPath}/{flavourId}" })
	public ResponseEntity<?> getAutoRefreshReleaseUpdates(@RequestAttribute String userName,
			@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath,
			@PathVariable(required = false) String projectPath,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false) ReleaseTypeEnum releaseType) {
		
		log.debug("getAutoRefreshReleaseUpdates method execution started.. and logged in user " + userName);
		
		// An empty viewType becomes null, and the releaseType enum becomes its name string.
		List<IpAutoRefreshReleasesDTO> releasesList = releaseDetailsService.getAutoRefreshReleaseUpdatesList(productPath, nodePath, projectPath, flavourId,
				(StringUtils.isEmpty(viewType) ? null : viewType),
				(releaseType != null) ? releaseType.toString() : null);
		if (releasesList != null && releasesList.size() > 0) {
			log.info("get auto refresh Releases list :: " + releasesList);
			return new ResponseEntity<>(releasesList, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/refreshRelease/customers/{productType}/{flavourId}")
	public ResponseEntity<?> getReleseRefreshCustomres(@RequestAttribute String userName,
			@RequestAttribute UserType userType,
			@PathVariable Integer flavourId,
			@PathVariable String productType,
			@RequestParam String viewType,
			@RequestParam ReleaseTypeEnum releaseType,
			@RequestParam String releaseId) {
		log.debug("getReleseRefreshCustomres method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsIpFlavorDetails flavourDetails = flavorService.getFlavourById(flavourId);
		// The flavour must exist by id and releaseId must be non-empty. The result maps a string
		// key to customer lists, and an empty map gives 204.
		if (imsUser != null && flavourDetails != null && !StringUtils.isEmpty(releaseId)) {
			Map<String, List<UpdateReleaseCustomerDto>> customers = releaseDetailsService.getReleasesUpdateCustomers(
					productType, flavourDetails, viewType, releaseType, releaseId);
			return new ResponseEntity<Object>(customers, (customers.isEmpty()) ? HttpStatus.NO_CONTENT : HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/downloadAutoPendingReleases")
	public ResponseEntity<?> downloadAllAutoPendingReleases(@RequestAttribute String userName, @RequestAttribute String userRole,
			@RequestParam(required = false) String companyName,
			@RequestParam(required = false) String customerName,
			@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavorId,
			@RequestParam(required = false) String viewType,
			HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=CSS_autorefresh-pending-releases.xls");
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			// A known caller whose role is not "Business Development" or "Customer Engineer" gets
			// 204, and the spreadsheet is only generated once the role passes. The headers are set
			// before this check in every case.
			if ((!role.equalsIgnoreCase("Business Development") && !role.equalsIgnoreCase("Customer Engineer"))
					|| !xlsheetService.getAllAutoRefreshPendingReleases(companyName, customerName, productPath, nodePath,
							projectPath, flavorId, viewType, out)) {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			} else {
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping({ "/getPdkVersions", "/getPdkVersions/{productId}/{nodeId}/{projectId}/{flavourId}" })
	public ResponseEntity<?> getPdkVersions(@RequestAttribute String userName,
			@PathVariable(required = false) Integer productId,
			@PathVariable(required = false) Integer nodeId,
			@PathVariable(required = false) Integer projectId,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) Integer docId) {
		log.debug("getPdkVersions method execution started.. and logged in user " + userName);
		// A docId takes priority over the path: the datasheet's product, node, project and flavour
		// ids replace any path values. For example, "/getPdkVersions?docId=7" queries with all
		// four ids from datasheet 7; without docId the bare path passes four nulls.
		if(docId != null) {
			ImsDatasheetDocuments datasheet = datasheetService.findByDocId(docId);
			productId = datasheet.getImsIpProducts().getProductId();
			nodeId = datasheet.getImsNodes().getNodeId();
			projectId = datasheet.getImsIpProjects().getIpProjectId();
			flavourId = datasheet.getImsIpFlavour().getIpFlavorId();
		}
		List<String> pdkVersions = releaseDetailsService.getPdkVersions(productId, nodeId, projectId, flavourId);
		return new ResponseEntity<>(pdkVersions, pdkVersions.size() > 0 ? HttpStatus.OK : HttpStatus.NO_CONTENT);
	}

	@GetMapping({ "/getReleaseVersions", "/getReleaseVersions/{productId}/{nodeId}/{projectId}/{flavourId}" })
	public ResponseEntity<?> getReleaseVersions(@RequestAttribute String userName,
			@PathVariable(required = false) Integer productId,
			@PathVariable(required = false) Integer nodeId,
			@PathVariable(required = false) Integer projectId,
			@PathVariable(required = false) Integer flavourId,
			@RequestParam(required = false) Integer docId) {
		log.debug("getReleaseVersions method execution started.. and logged in user " + userName);
		// Same docId override as getPdkVersions, here for release versions.
		if(docId != null) {
			ImsDatasheetDocuments datasheet = datasheetService.findByDocId(docId);
			productId = datasheet.getImsIpProducts().getProductId();
			nodeId = datasheet.getImsNodes().getNodeId();
			projectId = datasheet.getImsIpProjects().getIpProjectId();
			flavourId = datasheet.getImsIpFlavour().getIpFlavorId();
		}
		List<String> relVersions = releaseDetailsService.getReleaseVersions(productId, nodeId, projectId, flavourId);
		return new ResponseEntity<>(relVersions, relVersions.size() > 0 ? HttpStatus.OK : HttpStatus.NO_CONTENT);
	}

	@GetMapping("/downloadAllDisabledReleases")
	public ResponseEntity<?> downloadAllDisabledReleases(@RequestAttribute String userName,
			@RequestAttribute String userRole,
			@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName, @RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) String viewType,
			@RequestParam(required = false, defaultValue = "true") boolean isStandardRelease,
			HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=CSS_disabled-releases.xls");
		log.debug("downloadAllDisabledReleases method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			// Four roles may download disabled releases. Any other role, or a failed write, gives
			// 204; an unknown caller gives 404.
			if ((!role.equalsIgnoreCase("Business Development") && !role.equalsIgnoreCase("Release Engineer")
					&& !role.equalsIgnoreCase("Customer Engineer") && !role.equalsIgnoreCase("Contract Manager"))
					|| !xlsheetService.getAllDisabledReleases(productPath, nodePath, projectPath, flavourId, tarballName,
							ipVersion, ipPdk, viewType, isStandardRelease, out)) {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			} else {
				out.flush();
				out.close();
				log.info("The disabled releases file has been downloaded successfully!");
				return new ResponseEntity<>(HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/notifyCompanyList")
	public ResponseEntity<?> getNotificationCompanyList(@RequestAttribute String userName) {
		log.debug("getNotificationCompanyList method execution started.. and logged in user " + userName);
		// Both notification reads return 200 with whatever the service returns; no user check is
		// made.
		return new ResponseEntity<>(custRelService.getRelNotificationCompanies(), HttpStatus.OK);
	}

	@GetMapping("/notificationDetails")
	public ResponseEntity<?> getCustomerNotificationDetails(@RequestAttribute String userName,
			@RequestParam(required = false) String company, Pageable pageRequest) {
		log.debug("getCustomerNotificationDetails method execution started.. and logged in user " + userName);
		return new ResponseEntity<>(custRelService.getRelNotificationDetails(company, pageRequest), HttpStatus.OK);
	}

	@PostMapping("/updateCustomerNotification")
	public ResponseEntity<?> updateCustomerNotificationList(@RequestAttribute String userName,
			@RequestBody CustomerReleasesDTO notifyList) {
		log.debug("addCustomerNotificationList method execution started.. and logged in user " + userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Only a known IMS user may change notifications, otherwise 403. A null from
		// createNotification, meaning no notification was built from the body, gives 404 and
		// nothing is saved.
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.FORBIDDEN);
		}
		ImsCustomerReleaseNotifications addNotification = imsGeneralUtils.createNotification(notifyList);
		if (addNotification != null) {
			custRelService.saveNotification(addNotification);
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/autoRefresh/viewTypes")
	public ResponseEntity<?> getAutoRefreshViewTypes(@RequestAttribute String userName) {
		log.debug("getViewTypes method execution started.. and logged in user " + userName);
		List<IpViewTypesDTO> viewTypeList = releasesServices.getAutoRefreshViewTypesList();
		return new ResponseEntity<>(viewTypeList, HttpStatus.OK);
	}

	@GetMapping({ "/foundaryPending" })
	public ResponseEntity<?> getFoundaryPendingReleases(@RequestAttribute String userName, HttpServletResponse response) throws IOException {
		log.debug("getFoundaryPendingReleases method execution started.. and logged in user " + userName);
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=FoundaryPending_Releases.xls");
		if (imsUsersService.getUserInfo(userName) != null) {
			String role = imsUsersService.getUserInfo(userName).getImsRoles().getRoleName();
			// Same four-role gate as the disabled-release download; the foundry pending report
			// takes no filters.
			if ((!role.equalsIgnoreCase("Business Development") && !role.equalsIgnoreCase("Release Engineer")
					&& !role.equalsIgnoreCase("Customer Engineer") && !role.equalsIgnoreCase("Contract Manager"))
					|| !xlsheetService.getFoundaryPendingReleases(out)) {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			} else {
				out.flush();
				out.close();
				log.info("The foundary pending releases file has been downloaded successfully!");
				return new ResponseEntity<>(HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/relinkReleasesByRE")
	public ResponseEntity<?> relinkCustomerReleasesByRe(@RequestAttribute String userName,
			@RequestBody @Valid CustomerReleasesDTO releaseList) {
		log.info("relinkCustomerReleasesByRe method execution started.. and logged in user " + userName);
		// No caller check is made here. Conflicts covering every submitted id give 409, a partial
		// conflict gives 424, and otherwise 200.
		ApproveReleasesDTO conflicts = releaseDetailsService.relinkCustReleasesByRe(userName, releaseList);
		if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
			if (conflicts.getConflictReleases().size() == releaseList.getIds().size())
				return new ResponseEntity<Object>(conflicts, HttpStatus.CONFLICT);
			else
				return new ResponseEntity<Object>(conflicts, HttpStatus.FAILED_DEPENDENCY);
		}
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping("/extendCustomerReleases")
	public ResponseEntity<?> customerExtendReleases(@RequestAttribute String userName,
			@RequestBody ApproveReleasesDTO releases) {
		log.debug("customerExtendReleases method execution started.. and logged in user " + userName);
		// The caller must be a customer, looked up by user name. Any conflict releases in the
		// result give 409.
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		if (imsCustomer == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		ApproveReleasesDTO conflicts = releaseDetailsService.extendCustomerReleases(imsCustomer, releases);
		if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
			return new ResponseEntity<Object>(conflicts, HttpStatus.CONFLICT);
		}
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping("/delinkReleases")
	public ResponseEntity<?> delinkCustomerReleases(@RequestAttribute String userName,
			@RequestBody CustomerReleasesDTO releaseList) throws InterruptedException {
		log.debug("delinkCustomerReleases method execution started.. and logged in user " + userName);
		// Only checks that the caller is a customer; the handler answers 200 whatever the delink
		// call does, as long as it does not throw.
		if (imsCustomersService.existsByUserName(userName)) {
			releaseDetailsService.delinkCustomerReleases(userName, releaseList);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/customerRelink")
	public ResponseEntity<?> customerRelinkReleases(@RequestAttribute String userName,
			@RequestBody @Valid CustomerReleasesDTO releaseList) {
		log.debug("customerRelinkReleases method execution started.. and logged in user " + userName);
		if (!imsCustomersService.existsByUserName(userName)) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}else {
			// The conflict DTO is the body in both branches, so a 200 may also carry a result,
			// possibly null.
			ApproveReleasesDTO conflicts = releaseDetailsService.customerRelinkReleases(userName, releaseList);
			if (conflicts != null && conflicts.getConflictReleases().size() != 0) {
				return new ResponseEntity<Object>(conflicts, HttpStatus.CONFLICT);
			}else {
				return new ResponseEntity<Object>(conflicts, HttpStatus.OK);
			}
		}
	}

	@PostMapping("/delinkReleasesByRE")
	public ResponseEntity<?> delinkCustomerReleasesByRe(@RequestAttribute String userName,
			@RequestBody CustomerReleasesDTO releaseList) throws InterruptedException {
		log.debug("delinkCustomerReleasesByRe method execution started.. and logged in user " + userName);
		if (imsUsersService.existsByUserName(userName)) {
			// Delinks on behalf of an IMS user, passing the internal and external reasons from the
			// body; the trailing true is passed unchanged.
			custRelService.delinkReleasesReStatusUpdate(imsUsersService.getUserInfo(userName),
					releaseList.getIds(), releaseList.getReason(), releaseList.getExternalReason(), true);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/uploadArchiveReleases")
	public ResponseEntity<?> uploadArchiveReleases(@RequestAttribute String userName, @RequestParam MultipartFile attachment,
			HttpServletRequest request)
			throws InterruptedException, IOException {
		log.debug("uploadArchiveReleases method execution started.. and logged in user " + userName);
		// This role check uses case-sensitive equals, unlike equalsIgnoreCase in /archive and
		// /unarchive. It also needs a user record for the caller.
		if (!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equals("Release Engineer")) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		List<ReleaseConflictDTO> conflictReleases = new ArrayList<ReleaseConflictDTO>();
		List<String> releases = new ArrayList<String>();
		// Statuses in order: a file that is empty or not named ".xlsx" gives 400; no names read
		// from the sheet gives 204; no matching releases gives 204; conflicts give 409; otherwise
		// 200.
		if (attachment.getSize() > 0 && attachment.getOriginalFilename().contains(".xlsx")) {
			releases = xlsheetService.getArchiveReleasesFromlFile(attachment);
			if (releases.size() > 0) {
				// The names read from the sheet are PR sequence ids and are resolved to release
				// entities before archiving; ids with no release are dropped at this step.
				List<ImsIpReleaseDetails> releasesList = releaseDetailsService.findAllByPrSeqId(releases);
				if(releasesList.size() > 0) {
					conflictReleases = releaseDetailsService.saveAndGetConflictArchiveReleases(userName, releasesList);
					if (conflictReleases.size() > 0) {
						log.info("Coflicts found while upload the archive releases file.. " + conflictReleases);
						return new ResponseEntity<List<ReleaseConflictDTO>>(conflictReleases, HttpStatus.CONFLICT);
					}
					log.info("Releases archived sucessfully.. " + releases);
					return new ResponseEntity<>(HttpStatus.OK);
				}else {
					return new ResponseEntity<>(HttpStatus.NO_CONTENT);
				}
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	@PostMapping("/unarchive")
	public ResponseEntity<?> unarchiveReleases(@RequestAttribute String userName, @RequestBody RejectDto archiveDto) {
		log.info("unarchiveReleases method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			// An empty id list skips the work and falls through to 404, the same answer as a wrong
			// role.
			if (!archiveDto.getIds().isEmpty()) {
				List<IpReleaseDetailsDTO> invalidReleases = releaseDetailsService.unarchiveReleases(userName, archiveDto);
				if (invalidReleases.isEmpty())
					return new ResponseEntity<>(HttpStatus.OK);
				else
					return new ResponseEntity<List<IpReleaseDetailsDTO>>(invalidReleases, HttpStatus.CONFLICT);
				}
			}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/customerDownloadList")
	public ResponseEntity<?> getcustomerDownloadsList(@RequestAttribute String userName,
			@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath,
			@RequestParam(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName,
			@RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk,
			@RequestParam(required = false) String ipStatus,
			@RequestParam(required = false) Long fromDate,
			@RequestParam(required = false) Long toDate,
			@RequestParam(required = false) Boolean isActive,
			@RequestParam(required = false) boolean isArchive,
			Pageable pageable,
			HttpServletResponse response) throws Exception {
		// isArchive is a primitive boolean, so Spring binds a missing value as false, while
		// isActive stays null when absent. The spreadsheet is written only for a caller with a
		// customer record.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=Artisan_download_releases.xls");
		if (imsCustomersService.getCustomer(userName) != null && xlsheetService.getCustomerIpDownloadList(userName, productPath, nodePath, projectPath,
				flavourId, tarballName, ipVersion, ipPdk, ipStatus, fromDate, toDate, isActive, isArchive, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@PostMapping("/archive")
	public ResponseEntity<?> archiveReleases(@RequestAttribute String userName, @RequestBody RejectDto archiveDto)
			throws InterruptedException {
		log.info("archiveReleases method execution started.. and logged in user " + userName);
		if (imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Release Engineer")) {
			if (!archiveDto.getIds().isEmpty()) {
				List<ReleaseConflictDTO> conflictReleases = new ArrayList<ReleaseConflictDTO>();
				// The ids are loaded as release entities and archived through the same method as
				// the spreadsheet upload. No found releases gives 204, and an empty id list gives
				// 404.
				List<ImsIpReleaseDetails> releasesList = releaseDetailsService.getReleaseInfo(archiveDto.getIds());
				if(releasesList.size() > 0) {
					conflictReleases = releaseDetailsService.saveAndGetConflictArchiveReleases(userName, releasesList);
					if (conflictReleases.isEmpty()) {
						return new ResponseEntity<>(HttpStatus.OK);
					}
					return new ResponseEntity<List<ReleaseConflictDTO>>(conflictReleases, HttpStatus.CONFLICT);
				}else {
					return new ResponseEntity<>(HttpStatus.NO_CONTENT);
				}
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/customerProducts")
	public ResponseEntity<?> getCustomerProducts(@RequestAttribute String userName,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {
		log.info("getCustomerProducts method execution started.. and logged in user " + userName);
		// These customer lookups narrow the caller's own releases step by step: products, nodes,
		// projects, flavours, tarballs, PDKs, versions and statuses. Each takes isArchive (false
		// when absent) and isActive (null when absent).
		List<ProductsDTO> ipProducts = custRelService.getCustomerIpProducts(userName, isArchive, isActive);
		return new ResponseEntity<>(ipProducts, HttpStatus.OK);
	}

	@GetMapping("/customerNodes/{productPath}")
	public ResponseEntity<?> getCustomerNodes(@RequestAttribute String userName, @PathVariable String productPath,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {
		log.info("getCustomerNodes method execution started.. and logged in user " + userName);
		List<ProductsMappingDTO> nodes = custRelService.getCustomerNodes(userName, productPath, isArchive, isActive);
		// A null result gives 404; an empty list still gives 200.
		if (nodes != null) {
			return new ResponseEntity<>(nodes, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/customerProjects/{productPath}/{nodePath}")
	public ResponseEntity<?> getCustomerProjects(@RequestAttribute String userName, @PathVariable String productPath,
			@PathVariable String nodePath,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {
		log.info("getCustomerProjects method execution started.. and logged in user " + userName);
		List<ProductsMappingDTO> projectList = custRelService.getCustomerProjects(userName, productPath, nodePath,
				isArchive, isActive);
		return new ResponseEntity<>(projectList, HttpStatus.OK);
	}

	@GetMapping("/customerFlavors")
	public ResponseEntity<?> getCustomerFlavors(@RequestAttribute String userName, @RequestParam String nodeType,
			@RequestParam String projectType,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {
		log.info("getCustomerFlavors method execution started.. and logged in user " + userName);
		return new ResponseEntity<>(custRelService.getCustomerFlavors(userName, nodeType, projectType, isArchive, isActive), HttpStatus.OK);
	}

	@GetMapping("/customerTaballs/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getCustomerIpTarballs(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {

		log.info("getCustomerIpTarballs method execution started.. and logged in user " + userName);
		List<String> ipTarballNames = custRelService.getCustomerIpTarballs(userName, productPath, nodePath, projectPath,
				flavorId, isArchive, isActive);
		// A null or empty tarball list gives 204.
		if (ipTarballNames != null && ipTarballNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipTarballNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/customerPdks/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getCustomerPdks(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {
		log.info("getCustomerPdks method execution started.. and logged in user " + userName);
		List<String> ipPdkNames = custRelService.getCustomerIpPdks(userName, productPath, nodePath, projectPath, flavorId,
				tarballName, isArchive, isActive);
		if (ipPdkNames != null && ipPdkNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipPdkNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/customerIpVersions/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getCustomerIpVersions(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "pdk", required = false) String pdk,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {

		log.info("getCustomerIpVersions method execution started.. and logged in user " + userName);
		List<String> ipVersionNames = custRelService.getCustomerIpVersions(userName, productPath, nodePath, projectPath,
				flavorId, pdk, tarballName, isArchive, isActive);
		if (ipVersionNames != null && ipVersionNames.size() > 0) {
			return new ResponseEntity<List<String>>(ipVersionNames, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@GetMapping("/customerIpStatusList/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getCustomerIpStatusList(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId,
			@RequestParam(value = "pdk", required = false) String pdk,
			@RequestParam(value = "tarballName", required = false) String tarballName,
			@RequestParam(value = "ipVersion", required = false) String ipVersion,
			@RequestParam(required = false) boolean isArchive,
			@RequestParam(required = false) Boolean isActive) {

		log.info("getCustomerIpStatusList method execution started.. and logged in user " + userName);
		List<String> ipStatusList = custRelService.getCustomerIpStatusList(userName, productPath, nodePath, projectPath,
				flavorId, pdk, tarballName, ipVersion, isArchive, isActive);
		// The status list is returned with 200 even if it is empty or null.
		return new ResponseEntity<>(ipStatusList, HttpStatus.OK);

	}

	@GetMapping("/products")
	public ResponseEntity<?> getIpProducts(@RequestAttribute String userName) {
		log.info("getIpProducts method execution started.. and logged in user " + userName);
		// The IMS-side lookups mirror the customer ones but read release data through
		// releaseDetailsService, without the archive or active flags.
		List<ProductsDTO> ipProducts = releaseDetailsService.getIpReleasesProducts(userName);
		return new ResponseEntity<>(ipProducts, HttpStatus.OK);
	}

	@GetMapping("/nodes/{productPath}")
	public ResponseEntity<?> getIpNodes(@RequestAttribute String userName, @PathVariable String productPath) {
		log.info("getIpNodes method execution started.. and logged in user " + userName);
		List<ProductsMappingDTO> nodes = releaseDetailsService.getIpReleasesNodes(userName, productPath);
		if (nodes != null) {
			return new ResponseEntity<>(nodes, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/projects/{productPath}/{nodePath}")
	public ResponseEntity<?> getIpProjects(@RequestAttribute String userName, @PathVariable String productPath,
			@PathVariable String nodePath) {
		log.info("getIpProjects method execution started.. and logged in user " + userName);
		List<ProductsMappingDTO> projectList = releaseDetailsService.getIpReleasesProjects(userName, productPath, nodePath);
		return new ResponseEntity<>(projectList, HttpStatus.OK);
	}

	@GetMapping("/flavors")
	public ResponseEntity<?> getIpFlavors(@RequestAttribute String userName, @RequestParam String nodeType,
			@RequestParam String projectType) {
		log.info("getIpFlavors method execution started.. and logged in user " + userName);
		return new ResponseEntity<>(releaseDetailsService.getIpReleasesFlavors(userName, nodeType, projectType), HttpStatus.OK);
	}

	@GetMapping("/ipStatusList/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<List<String>> getIpStatusList(@RequestAttribute String userName,
			@PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath,
			@RequestParam(value = "flavorId", required = false) Integer flavorId) {
		log.info("getIpStatusList method execution started.. and logged in user " + userName);

		List<String> ipStatusList = releaseDetailsService.getIpReleasesStatus(userName, productPath, nodePath, projectPath, flavorId);
		// Only a null list gives 404; an empty list still gives 200.
		return new ResponseEntity<>(ipStatusList, ((ipStatusList != null) ? HttpStatus.OK : HttpStatus.NOT_FOUND));
	}

	@GetMapping("/downloadRelinkDelinkHistory")
	public ResponseEntity<?> downloadRelinkDelinkHistory(@RequestAttribute String userName,
			@RequestAttribute String userRole,
			@RequestParam(required = false) String company,
			@RequestParam(required = false) String cusName,
			@RequestParam(required = false) String prodPath,
			@RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projPath,
			@RequestParam(required = false) Integer flavourId,
			Pageable pageable, HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=relink-delink-history.xls");
		// The role is read from the userRole request attribute, not from the stored user record as
		// in the other downloads. Only "Business Development" or "Customer Engineer" with a known
		// user and a successful write get 200.
		if (imsUsersService.getUserInfo(userName) != null
				&& (userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))
				&& xlsheetService.getRelinkDelinkHistory(company, cusName, prodPath, nodePath, projPath, flavourId, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
}
