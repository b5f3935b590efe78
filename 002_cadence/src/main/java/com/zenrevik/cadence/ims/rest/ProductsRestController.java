/*
 * Spring REST controller under /customer that serves the product catalogue (products, nodes,
 * projects, their documents and download lists) and streams stored files to the caller. Most
 * handlers take the caller's userName from a request attribute and look it up in imsUsersService
 * or imsCustomersService; which lookup succeeds decides between full and standard lists, or
 * between serving and refusing. Catalogue queries are delegated to ProductService, while every
 * file read, length, upload and delete goes through FileStorageService using slash-prefixed
 * storage keys. File-download handlers write headers and bytes straight to the servlet response
 * and then return a bare status entity.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.BuildInfoDTO;
import com.zenrevik.cadence.ims.dto.CustomerFtpDetailsDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.ImsIpProjectMappingDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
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
@RequestMapping("/customer")
public class ProductsRestController {
	@Autowired
	private ProductService productServices;
	
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ImsCustomersService imsCustomersService;
	
	@Autowired
	private DatabaseUtils databaseUtils;
	
	@Autowired
	private ImsUsersService imsUsersService;
	
	/**
	 * Storage keys passed here are relative, with a folder prefix such as product_briefs/ or
	 * css_docs/; the handlers set Content-Length from this service before streaming, so the length
	 * and the download must refer to the same key.
	 */
	@Autowired
	private FileStorageService fileStorageService;
	
	/**
	 * Read only by getDownloadLogin, for the FTP_APP_URL setting.
	 */
	@Autowired
	private ImsSettingsService settingsService;

	/**
	 * enableAutoRefresh is a primitive boolean, so when the parameter is absent Spring binds false
	 * and the user-based branch runs.
	 */
	@GetMapping("/products")
	public ResponseEntity<?> getProducts(@RequestAttribute String userName, @RequestParam(required = false) boolean enableAutoRefresh) {
		List<ProductsDTO> products = null;
		// With auto-refresh the list is taken from the refresh-aware service call regardless of
		// who is asking; otherwise a caller with an ImsUsers record gets the full list and anyone
		// else the standard list.
		if (enableAutoRefresh) {
			products = productServices.getProductList(enableAutoRefresh);
		} else {
			ImsUsers imsUser= imsUsersService.getUserInfo(userName);
			if(imsUser != null) {
				products = productServices.getProductList();
			} else {
				products = productServices.getStandardProductList();
			}
		}
		return new ResponseEntity(products, HttpStatus.OK);
	}

	@GetMapping("/allProducts")
	public ResponseEntity<?> getAllProducts() {
		List<ProductsDTO> products = productServices.getAllProductList();
		return new ResponseEntity(products, HttpStatus.OK);
	}
	
	@GetMapping("/allNodes")
	public ResponseEntity<?> getAllNodes() {
		return new ResponseEntity(productServices.getAllNodeList(), HttpStatus.OK);
	}
	
	/**
	 * Same split as getProducts: a caller found by getUserInfo gets every node from getNodeList,
	 * any other caller the standard node list.
	 */
	@GetMapping("/nodes")
	public ResponseEntity<?> getNodes(@RequestAttribute String userName) {
		ImsUsers imsUser= imsUsersService.getUserInfo(userName);
		if(imsUser != null) {
			return new ResponseEntity(productServices.getNodeList(), HttpStatus.OK);
		}
		return new ResponseEntity(productServices.getStandardNodeList(), HttpStatus.OK);
	}

	@GetMapping("/catalog/{productPath}")
	public ResponseEntity<?> getNodesByProduct(@RequestAttribute String userName, @PathVariable String productPath) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// The flag is true exactly when the caller has no ImsUsers record; a null DTO from the
		// service becomes 404.
		ProductsDTO productsDTO = productServices.getNodesByProduct(productPath, imsUser == null);

		if (productsDTO != null) {
			return new ResponseEntity(productsDTO, HttpStatus.OK);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}

	/**
	 * Boolean wrappers stay null when the query parameters are absent and are passed on as null.
	 */
	@GetMapping("/catalog/{productPath}/{nodePath}")
	public ResponseEntity<?> getProjectsByNodes(@PathVariable String productPath, @PathVariable String nodePath,
			@RequestParam(required = false) Boolean enableAutoRefresh, @RequestParam(required = false) Boolean isOnlyIps) {
		List<ProductsMappingDTO> projectList = productServices.getProjectsByNodes(productPath, nodePath, enableAutoRefresh, isOnlyIps);
		return new ResponseEntity(projectList, HttpStatus.OK);
	}
	
	@GetMapping("/allCatalog/{productPath}/{nodePath}")
	public ResponseEntity<?> getAllProjectsByNodes(@PathVariable String productPath, @PathVariable String nodePath,
			@RequestParam(required = false) Boolean enableAutoRefresh, @RequestParam(required = false) Boolean isOnlyIps) {
		List<ProductsMappingDTO> projectList = productServices.getAllProjectsByNodes(productPath, nodePath, enableAutoRefresh, isOnlyIps);
		return new ResponseEntity(projectList, HttpStatus.OK);
	}
	
	@GetMapping("/downloads/{productPath}/{nodePath}")
	public ResponseEntity<?> getAllProjectsByNode(@PathVariable String productPath, @PathVariable String nodePath) {
		List<ProductsMappingDTO> projectList = productServices.getAllProjects(productPath, nodePath);
		return new ResponseEntity(projectList, HttpStatus.OK);
	}
	
	@GetMapping("/catalog/{productPath}/{nodePath}/list")
	public ResponseEntity<?> getCatalogProjectsByNodes(@PathVariable String productPath, @PathVariable String nodePath) {
		return new ResponseEntity(productServices.getCatalogProjectsByNodes(productPath, nodePath),
									HttpStatus.OK);
	}

	@GetMapping("/catalog/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<?> getProjectsList1(@PathVariable String productPath, @PathVariable String nodePath,
			@PathVariable String projectPath
	) {
		return new ResponseEntity(productServices.getProjectsMappping(productPath, nodePath, projectPath),
				HttpStatus.OK);
	}

	@GetMapping("/catalog/docs/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<?> getCustomerDocs(@RequestAttribute String userName, @PathVariable String productPath, @PathVariable String nodePath, @PathVariable String projectPath) {
		return new ResponseEntity(
				productServices.getCustomerdocs(userName, productPath, nodePath, projectPath), HttpStatus.OK);
	}
	
	@GetMapping("/catalog/docs/{productPath}/{nodePath}")
	public ResponseEntity<?> getCustomerDocuments(@RequestAttribute String userName, @PathVariable String productPath, @PathVariable String nodePath) {
		return new ResponseEntity(productServices.getCustomerdocs(userName, productPath, nodePath), HttpStatus.OK);
	}
	
	@GetMapping("/catalog/docs")
	public ResponseEntity<?> getAllDocumentsByTechnologySpecific(@RequestAttribute String userName) {
		return new ResponseEntity(productServices.getCustomerAlldocsByTechnology(userName), HttpStatus.OK);
	}
	
	/**
	 * The JSON body is read as untyped maps; "products" and "technologies" are cast unchecked to
	 * string lists, and a missing key yields null, which is handed to the service as is.
	 */
	@PostMapping("/catalog/getList")
	public ResponseEntity<?> getAllDocumentsByTechnologySpecific(@RequestAttribute String userName, @RequestBody HashMap<String, Object> requestJson) {
		List<String> products = (List)requestJson.get("products");
		List<String> technologies = (List)requestJson.get("technologies");
		return new ResponseEntity(productServices.getCustomerAlldocsByTechnology(userName, products, technologies), HttpStatus.OK);
	}

	@GetMapping("/catalog/{productPath}/{nodePath}/{projectPath}/{fileId}")
	public ResponseEntity<?> getProductDocument(@PathVariable String productPath, @PathVariable String nodePath,
			@PathVariable String projectPath, @PathVariable Integer fileId,
			HttpServletRequest request, HttpServletResponse response) throws IOException, SQLException {
		String filePath;
		String suffix = File.separator;

		// A null result (no document for this product/node/project/fileId combination) skips
		// straight to 404.
		ImsProductDocuments prodDoc = productServices.getProductMapppingDoc(productPath, nodePath, projectPath, fileId);

		if (prodDoc != null) {
			filePath = prodDoc.getFilePath();
			// When the record stores no path, the key is rebuilt from the URL segments and file
			// name, e.g. productPath "p", nodePath "n", projectPath "x", fileName "a.pdf" gives
			// p/n/x/a.pdf on a Unix host.
			if (filePath == null) {
				filePath = productPath + suffix + nodePath + suffix + projectPath + suffix + prodDoc.getFileName();
			}
			OutputStream out = response.getOutputStream();
			response.setContentType(prodDoc.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + prodDoc.getFileName() + "\"");
			// Both the length lookup and the download use the same product_briefs/ prefix, so the
			// header matches the streamed bytes.
			response.setHeader("Content-Length",String.valueOf(fileStorageService.getFileLength("product_briefs/" + filePath)));
			
			// If the storage download reports failure the method falls through to 404, even though
			// headers have already been set on the response.
			if (fileStorageService.downloadFile("product_briefs/" + filePath, out)) {
				out.flush();
				out.close();
				return new ResponseEntity(HttpStatus.OK);
			}
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/{nodePath}/flavors")
	public ResponseEntity<?> getIPCateoryList(@PathVariable String nodePath, @RequestParam String projectPath) {
		return new ResponseEntity(productServices.getCategoryList(nodePath, projectPath), HttpStatus.OK);
	}

	@GetMapping("/projects")
	public ResponseEntity<?> getProjects() {
		return new ResponseEntity(productServices.getProjectsList(), HttpStatus.OK);
	}

	/**
	 * Only callers that exist as customers get a list; everyone else receives 400 with no body.
	 */
	@GetMapping("/downloadList")
	public ResponseEntity<?> getDownloadsList(@RequestAttribute String userName, @RequestAttribute String password,
			@RequestParam(required = false) String productPath, @RequestParam(required = false) String nodePath,
			@RequestParam(required = false) String projectPath, @RequestParam(required = false) Integer flavourId,
			@RequestParam(required = false) String tarballName, @RequestParam(required = false) String ipVersion,
			@RequestParam(required = false) String ipPdk, @RequestParam(required = false) Long fromDate,
			@RequestParam(required = false) String ipStatus,
			@RequestParam(required = false) Long toDate, @RequestParam(required = false) Boolean isActive,
			@RequestParam(required = false) boolean isArchive, @RequestParam(required = false) Integer days, Pageable pageable)
			throws Exception {
		
		if (imsCustomersService.existsByUserName(userName)) {
			Long featureDays = null;
			// The current time is shifted by days units of Calendar.MINUTE and passed on as epoch
			// milliseconds; e.g. days = 3 at 10:00 gives the millis for 10:03. Without days,
			// featureDays stays null.
			if (days != null) {
				Calendar cal = Calendar.getInstance();
		        cal.setTime(new Date());
		        cal.add(Calendar.MINUTE, days);
		        featureDays = cal.getTimeInMillis();
			}
			
			// An empty or null ipStatus is normalised to null before reaching the service.
			return new ResponseEntity(productServices.getIpDownloadList(userName,
					productPath, nodePath, projectPath, flavourId, tarballName, ipVersion, ipPdk, (StringUtils.isNotEmpty(ipStatus)) ? ipStatus : null,
					fromDate, toDate, isActive, featureDays, isArchive, pageable), HttpStatus.OK);
		} else
			return new ResponseEntity(HttpStatus.BAD_REQUEST);

	}

	/**
	 * Returns the caller's name URL-encoded as UTF-8 together with the FTP_APP_URL setting;
	 * callers that are not customers get 400.
	 */
	@GetMapping("/ftpDetails")
	public ResponseEntity<?> getDownloadLogin(@RequestAttribute String userName) throws Exception {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			return new ResponseEntity(
					new CustomerFtpDetailsDTO(URLEncoder.encode(userName, "UTF-8"), settingsService.getSettingWithKey("FTP_APP_URL")),
					HttpStatus.OK);
		}
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}

	/**
	 * Only customers may fetch a guide; the userGuide value "ASPERA_USER_GUIDE" picks one fixed
	 * PDF and any other value picks the other one.
	 */
	@GetMapping("/ftpUserGuide")
	public ResponseEntity<?> getFtpUserGuide(@RequestAttribute String userName, @RequestParam String userGuide,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			OutputStream out = response.getOutputStream();
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "attachment; filename=ftpUserGuide.pdf");

			String filePath = null;
			if ("ASPERA_USER_GUIDE".equals(userGuide)) {
				filePath = "css_docs/IVCSW-Aspera-A1_UG.pdf";
			} else {
				filePath = "css_docs/IVCSW-Aspera-A1_DUG.pdf";
			}
			response.setHeader("Content-Length", String.valueOf(fileStorageService.getFileLength(filePath)));

			// A failed download, like a missing customer, ends in 404.
			if (fileStorageService.downloadFile(filePath, out)) {
				out.flush();
				out.close();
				return new ResponseEntity(HttpStatus.OK);
			}
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);

	}

	/**
	 * Two URL forms map here; releaseGuide is null on the short form.
	 */
	@GetMapping(value = { "/cssUserGuide", "/cssUserGuide/{releaseGuide}" })
	public ResponseEntity<?> getCssUserGuide(@RequestAttribute String userName, HttpServletRequest request,
			@PathVariable(required = false) String releaseGuide, HttpServletResponse response) throws IOException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		OutputStream out = response.getOutputStream();
		response.setContentType("application/pdf");
		String filePath = "css_docs/IVCSW-CSSPA1_UG.pdf";

		// When releaseGuide is given, a fixed file is served whatever the customer lookup
		// returned, and releaseGuide is used only as the download file name.
		if (releaseGuide != null) {
			response.setHeader("Content-Disposition", "attachment; filename=\"" + releaseGuide + "\"");
			response.setHeader("Content-Length",String.valueOf(fileStorageService.getFileLength("css_docs/UpcomingCSSPortalEnhancements.pdf")));
			filePath = "css_docs/UpcomingCSSPortalEnhancements.pdf";
		} else {
			// Without releaseGuide a customer record is required; otherwise the response is 404
			// before any bytes are written.
			if(imsCustomer == null){
				return new ResponseEntity(HttpStatus.NOT_FOUND);
			} else {
				response.setHeader("Content-Disposition", "attachment; filename=IVCSW-CSSPA1_UG.pdf");
				response.setHeader("Content-Length",String.valueOf(fileStorageService.getFileLength("css_docs/IVCSW-CSSPA1_UG.pdf")));
			}
		}

		if (fileStorageService.downloadFile(filePath, out)) {
			out.flush();
			out.close();
			return new ResponseEntity(HttpStatus.OK);
		}

		// Reached only when the storage download fails.
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}

	/**
	 * Status codes are tiered: no customer record gives 403, a customer whose memory flag is false
	 * gives 401, and a failed download gives 400.
	 */
	@GetMapping("/Artiscan")
	public ResponseEntity<?> getArtiscanDoc(@RequestAttribute String userName,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if(imsCustomer != null) {
			if(imsCustomer.getIsMemoryFlag()) {
				OutputStream out = response.getOutputStream();
				response.setContentType("application/pdf");
				String filePath = "artiscan_docs/Cadence-Artiscan-r7p0-05eac0.zip";
				response.setHeader("Content-Disposition", "attachment; filename=Cadence-Artiscan-r7p0-05eac0.zip");
				response.setHeader("Content-Length", String.valueOf(fileStorageService.getFileLength(filePath)));
				
				if (fileStorageService.downloadFile(filePath, out)) {
					out.flush();
					out.close();
					return new ResponseEntity(HttpStatus.OK);
				}
				
				return new ResponseEntity(HttpStatus.BAD_REQUEST);
			} else {
				return new ResponseEntity(HttpStatus.UNAUTHORIZED);
			}
		} else {
			return new ResponseEntity(HttpStatus.FORBIDDEN);
		}
		
	}

	/**
	 * Only callers with an ImsUsers record whose role name equals "Document Management" (ignoring
	 * case) may upload; all others get 406.
	 */
	@PostMapping("/document")
	public ResponseEntity<?> uploadDocument(@RequestAttribute String userName,
											@RequestParam Integer product,
											@RequestParam Integer node,
											@RequestParam Integer project,
											@RequestParam String displayName,
											@RequestParam(required = false) String docInfo,
											@RequestParam(required = false) MultipartFile attachment,
											HttpServletRequest request) throws IOException, SerialException, SQLException {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser == null || !imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
			return new ResponseEntity(HttpStatus.NOT_ACCEPTABLE);
		}
		
		// DatabaseUtils builds the document record, including the storage path later used for the
		// upload key.
		ImsProductDocuments document = databaseUtils.getProductInfo(userName, product, node, project, displayName, docInfo, attachment);
		
		// The file is stored first and the record is saved only after a successful upload, so a
		// failed upload leaves no database row and returns 409; on success the new docId is the
		// response body.
		if (fileStorageService.uploadFile("product_briefs/" + document.getFilePath(), attachment)) {
			productServices.saveProduct(document);
			return new ResponseEntity(document.getDocId(), HttpStatus.OK);
		}

		return new ResponseEntity(HttpStatus.CONFLICT);

	}
	
	@GetMapping(value = { "/productsLst/{nodePath}" })
	public ResponseEntity<?> getProjectsByList(@PathVariable String nodePath) {
        return  new ResponseEntity(productServices.getProjectsListByNodeMappping(nodePath),
					HttpStatus.OK);
	}
	
	/**
	 * role stays an empty string for callers that are not customers; the DTO pairs it with the
	 * CRONJOB_ENABLE setting value.
	 */
	@GetMapping(value = { "checkForUpdates" })
	public ResponseEntity<?> getCurrentStatus(@RequestAttribute String userName) {
		String role = "";
		if(imsCustomersService.existsByUserName(userName)) {
			role = imsCustomersService.getCustomerProfile(userName).getRoleName();
		}
		return new ResponseEntity(new BuildInfoDTO(imsGeneralUtils.getSettingValue("CRONJOB_ENABLE"), role), HttpStatus.OK);
	}
	
	/**
	 * Same Document Management role gate as uploadDocument, returning 406 when it fails.
	 */
	@GetMapping(value = { "products/{docId}" })
	public ResponseEntity<?> getProductBriefDetails(@RequestAttribute String userName,
													@PathVariable Integer docId) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser == null || !imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
			return new ResponseEntity(HttpStatus.NOT_ACCEPTABLE);
		}
		
		return new ResponseEntity(productServices.getProductDetailsById(docId), HttpStatus.OK);
	}

	@PostMapping(value = { "products/update" })
	public ResponseEntity<?> updateProductBriefDetails(@RequestAttribute String userName,
													   @Valid @RequestBody DatasheetsDocumentsDTO products) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser == null || !imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
			return new ResponseEntity(HttpStatus.NOT_ACCEPTABLE);
		}
		// Updates run only for an existing docId; an unknown one gives 404.
		if(productServices.isExistsByDocId(products.getDocId())) {
			return new ResponseEntity(productServices.updateProductBrief(products), HttpStatus.OK);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);	
	}
	
	@PostMapping(value = { "products/delete/{docId}" })
	public ResponseEntity<?> deleteProductBriefDetails(@RequestAttribute String userName,
													   @PathVariable Integer docId) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser == null || !imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
			return new ResponseEntity(HttpStatus.NOT_ACCEPTABLE);
		}
		if(productServices.isExistsByDocId(docId)) {
			// An existing document whose deletion the service reports as failed yields 403.
			return (productServices.deleteProductBrief(docId))? new ResponseEntity(HttpStatus.OK) : new ResponseEntity(HttpStatus.FORBIDDEN);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);	
	}
	
	/**
	 * Four URL forms let the caller narrow by product, then node, then project; absent trailing
	 * segments bind as null, and an empty result list becomes 204 with no body.
	 */
	@GetMapping(value = { "/getProdBriefs", "/getProdBriefs/{productID}", "/getProdBriefs/{productID}/{nodeId}", "/getProdBriefs/{productID}/{nodeId}/{projectId}"})
	public ResponseEntity<?> getDatasheetsWithfilter(@PathVariable(required = false) Integer productID, @PathVariable(required = false) Integer nodeId, 
			@PathVariable(required = false) Integer projectId, @RequestAttribute String userRole, @RequestParam(required = false) Boolean approvedStatus) {	
		List<DatasheetsDocumentsDTO> docs = productServices.getAllDocsWithFilter(productID, nodeId, projectId, approvedStatus, userRole);
		return (docs.size() > 0) ? new ResponseEntity(docs, HttpStatus.OK) : new ResponseEntity(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Only callers whose userType attribute is IMS_USER get the file, and only for paths that pass
	 * isRelativeStoragePath and exist in storage; the && chain stops before any storage lookup
	 * when an earlier check fails.
	 */
	@GetMapping(value = { "downloadFile" })
	public ResponseEntity<?> DownloadFile(@RequestAttribute UserType userType, @RequestParam String filePath, @RequestParam(required = false, defaultValue = "cssDownload.xlsx") String fileName, HttpServletResponse response) throws IOException {
		if(userType == UserType.IMS_USER && isRelativeStoragePath(filePath) && fileStorageService.exists(filePath)) {
			OutputStream out = response.getOutputStream();
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
			// The length comes from the watermarked variant because that variant, not the stored
			// original, is what downloadWatermarkDocumentFile writes.
			response.setHeader("Content-Length",String.valueOf(fileStorageService.getWatermarkedFileLength(filePath)));
			
			if (fileStorageService.downloadWatermarkDocumentFile(filePath, out)) {
				out.flush();
				out.close();
				return new ResponseEntity(HttpStatus.OK);
			}
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Uses the same three guards as DownloadFile; an existing file that deleteLocalFile fails to
	 * remove gives 403, and any failed guard gives 404.
	 */
	@GetMapping(value = { "deleteFile" })
	public ResponseEntity<?> deleteFile(@RequestAttribute UserType userType, @RequestParam String filePath) throws IOException {
		if(userType == UserType.IMS_USER && isRelativeStoragePath(filePath) && fileStorageService.exists(filePath)) {
			return new ResponseEntity((fileStorageService.deleteLocalFile(filePath))? HttpStatus.OK : HttpStatus.FORBIDDEN);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Accepts only paths that, after normalisation, have no root, are not absolute and do not
	 * begin with a parent step; e.g. "docs/a.pdf" passes, "/etc/x" fails on its root, and
	 * "a/../../x" normalises to "../x" and fails.
	 */
	private boolean isRelativeStoragePath(String filePath) {
		if (filePath == null) {
			return false;
		}
		try {
			Path path = Paths.get(filePath).normalize();
			return path.getRoot() == null && !path.isAbsolute() && !path.startsWith("..");
		} catch (InvalidPathException e) {
			return false;
		}
	}
	
	@PostMapping(value = { "/productBriefs/approve" })
	public ResponseEntity<?> ApproveInternalReleases(@RequestAttribute String userName,
			@RequestBody RejectDto approveDto) {
		// Requires an ImsUsers record and at least one id; otherwise 404.
		if (imsUsersService.getUserInfo(userName) != null && !approveDto.getIds().isEmpty()) {
			List<Integer> invalidDatasheets = productServices.aproveDocs(userName, approveDto);
			// The body is always the list of ids the service rejected; the status is 409 only when
			// every id was rejected, e.g. 3 ids with 3 rejected gives 409, while 3 ids with 1
			// rejected gives 200.
			return new ResponseEntity(invalidDatasheets, (invalidDatasheets.size() == approveDto.getIds().size()) ? HttpStatus.CONFLICT : HttpStatus.OK);
		} 
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/UserGuide/{userGuideType}")
	public ResponseEntity<?> uploadUserGuide(@PathVariable String userGuideType, @RequestParam MultipartFile attachment, @RequestAttribute String userName, @RequestAttribute String userRole)
			throws IOException, SerialException, SQLException {
		// The role check uses the userRole request attribute rather than the role on the looked-up
		// user; callers without an ImsUsers record get 404 and other roles get 406.
		if(imsUsersService.getUserInfo(userName) != null) {
			if(!userRole.equalsIgnoreCase("Document Management")) {
				return new ResponseEntity(HttpStatus.NOT_ACCEPTABLE);
			}
			// An unrecognised userGuideType keeps the uploaded file's original name under
			// css_docs/; each known type overwrites a fixed key, including the keys read by
			// getFtpUserGuide and getCssUserGuide.
			String filePath = "css_docs/" + attachment.getOriginalFilename();
			if(userGuideType.equals("CSS_USER_GUIDE")) {
				filePath = "css_docs/IVCSW-CSSPA1_UG.pdf"; 
			} else if(userGuideType.equals("ASPERA_USER_GUIDE")) {
				filePath = "css_docs/IVCSW-Aspera-A1_UG.pdf"; 
			} else if(userGuideType.equals("ASPERA_DESKTOP_USER_GUIDE")) {
				filePath = "css_docs/Aspera_Desktop_Client_User_Guide.pdf";
			} else if(userGuideType.equals("ST_NAMING_DOC")){
				filePath = "css_docs/STD_IP_NamingConvention.pdf";
			} else if (userGuideType.equals("MEMEORY_SELECTOR_USER_GUIDE")) {
				filePath = "css_docs/Memory_Selector_Guide.pdf";
			}
			
			// A failed upload returns 403.
			if (fileStorageService.uploadFile(filePath, attachment)) {
				return new ResponseEntity(HttpStatus.OK);
			}
			return new ResponseEntity(HttpStatus.FORBIDDEN);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Only callers with an ImsUsers record get the mapping; an empty list is returned as 204 and
	 * non-users get 404.
	 */
	@GetMapping(value = { "/list/projects-map/{productType}/{nodeType}" })
	public ResponseEntity<?> getProjectsListToUpdate(@RequestAttribute String userName, @PathVariable String productType, @PathVariable String nodeType) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			List<ImsIpProjectMappingDTO> projectsList = productServices.getProjectByProductNode(productType, nodeType);
			return (projectsList.size() > 0) ? new ResponseEntity(projectsList, HttpStatus.OK) : new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(HttpStatus.NOT_FOUND);
	}
}
