/*
 * Serves HTTP endpoints under /customer/datasheets/ for browsing a product, node, project and
 * flavor catalog, managing datasheet documents and their types, mapping datasheets to customers,
 * and streaming files or spreadsheet exports. Most handlers pass request values straight to
 * DatasheetService, ProductService or another injected service and wrap the result in a
 * ResponseEntity whose status reflects null, empty or false results. Several write and detail
 * handlers first look up the caller and answer 406 unless the role name equals "Document
 * Management", ignoring case. Download handlers set headers, write bytes to the servlet output
 * stream and close it before returning, and the two watermarked datasheet downloads also record a
 * DATASHEET_DOWNLOAD activity.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.CustomerDatasheetsDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.DocumentsDTO;
import com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO;
import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.dto.UsersConflictDto;
import com.zenrevik.cadence.ims.dto.WatermarkDTO;
import com.zenrevik.cadence.ims.enums.DocumentAccessLevelEnum;
import com.zenrevik.cadence.ims.enums.DocumentLicensesEnum;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;
import com.zenrevik.cadence.ims.model.ImsDocumentTypes;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.CustomerService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpDocumentsTypeService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.service.impl.DatasheetService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring creates one instance and shares it across all requests, so handlers keep per-request data
 * in locals and the fields hold only injected services.
 */
@RestController
@RequestMapping(value = "/customer/datasheets/")
public class DatasheetsRestController {

	/**
	 * Main collaborator: catalog lookups, document lookup, visibility checks, save, update, delete
	 * and approval all go through it.
	 */
	@Autowired
	private DatasheetService datasheetService;

	@Autowired
	private ImsCustomersService imsCustomersService;

	/**
	 * Used only by createDocument to turn the upload form into a document entity, including the
	 * stored file path.
	 */
	@Autowired
	private DatabaseUtils databaseUtils;

	@Autowired
	private FileStorageService fileStorageService;

	@Autowired
	private ProductService productService;

	@Autowired
	private CustomerService customerService;

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired 
	private XlSheetService xlSheetService;
	
	/**
	 * Stores the audit rows that imsDatabaseUtils builds in the two watermarked download handlers.
	 */
	@Autowired
	private ActivityService activityService; 
	
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;
	
	/**
	 * Used here only to serialize a WatermarkDTO into the JSON details of an activity row.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	
	@Autowired
	private ImsIpDocumentsTypeService imsIpDocumentsTypeService;
	
	/**
	 * Most handlers log their entry at debug level together with the calling user name.
	 */
	@Autowired 
	static final Logger log = Logger.getLogger(DatasheetsRestController.class);

	/**
	 * The /products and /allProducts pair, like /nodes and /allNodes, call separate service
	 * methods; which rows each returns is decided in DatasheetService.
	 */
	@GetMapping(value = "/products")
	public ResponseEntity<?> getProducts() {
		return new ResponseEntity<>(datasheetService.getProductList(), HttpStatus.OK);
	}

	@GetMapping(value = "/allProducts")
	public ResponseEntity<?> getAllProducts() {
		return new ResponseEntity<>(datasheetService.getAllProductList(), HttpStatus.OK);
	}

	@GetMapping(value = "/nodes")
	public ResponseEntity<?> getNodes() {
		return new ResponseEntity<>(datasheetService.getNodeList(), HttpStatus.OK);
	}

	@GetMapping(value = "/allNodes")
	public ResponseEntity<?> getAllNodes() {
		return new ResponseEntity<>(datasheetService.getAllNodeList(), HttpStatus.OK);
	}

	@GetMapping(value = "/catalog/{productPath}")
	public ResponseEntity<?> getNodesByProduct(@PathVariable String productPath) {
		ProductsDTO productsDTO = datasheetService.getNodesByProduct(productPath);
		// A null from the service means the product path matched nothing, so the client gets 404
		// with no body.
		if (productsDTO != null) {
			return new ResponseEntity<>(productsDTO, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Both parameters are optional and reach the service as null when omitted; only a null list
	 * gives 404, while an empty list is returned as 200.
	 */
	@GetMapping(value = "/nodesList")
	public ResponseEntity<?> getNodesForFilter(@RequestParam(required = false) String productPath,
			@RequestParam(required = false) Boolean isAllNodes) {
		List<ProductsMappingDTO> nodes = datasheetService.getNodesByFilter(productPath, isAllNodes);
		if (nodes != null) {
			return new ResponseEntity<>(nodes, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Same service call as /projectsList; this form takes the values from the path, the other from
	 * optional query parameters.
	 */
	@GetMapping(value = "/catalog/{productPath}/{nodePath}")
	public ResponseEntity<?> getProjectsByNodes(@PathVariable(required = false) String productPath,
			@PathVariable(required = false) String nodePath) {
		return new ResponseEntity<>(datasheetService.getProjectsByNodes(productPath, nodePath), HttpStatus.OK);
	}

	@GetMapping(value = "/projectsList")
	public ResponseEntity<?> getProjectsForFilter(@RequestParam(required = false) String productPath,
			@RequestParam(required = false) String nodePath) {
		return new ResponseEntity<>(datasheetService.getProjectsByNodes(productPath, nodePath), HttpStatus.OK);
	}

	@GetMapping(value = "/catalog/{productPath}/{nodePath}/{projectPath}")
	public ResponseEntity<?> getProjectsList1(@PathVariable String productPath, @PathVariable String nodePath,
			@PathVariable String projectPath) {
		return new ResponseEntity<>(datasheetService.getProjectsMappping(productPath, nodePath, projectPath),
				HttpStatus.OK);
	}

	/**
	 * Customer download of one datasheet, watermarked with the caller's user name.
	 */
	@GetMapping(value = "/catalog/downloadDatasheet/{docId}")
	public ResponseEntity<?> getDatasheetDocument(@RequestAttribute String userName, @PathVariable Integer docId,
			HttpServletRequest request, HttpServletResponse response) throws IOException, SQLException {
		ImsDatasheetDocuments prodDoc = datasheetService.findByDocId(docId);
		
		// Short-circuit order matters: the file path is read only after prodDoc is known to be
		// non-null, and a document not enabled for this customer gets the same 404 as a missing
		// one.
		if (!datasheetService.isEnabledToCustomer(userName, docId) || prodDoc == null || prodDoc.getFilePath().isEmpty())  {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		ImsCustomers customer = imsCustomersService.getCustomerByUserName(userName);
		// The activity row is written before any streaming, so an attempt is recorded even when
		// the response ends in 403; the customer id is passed both as the actor and as the last
		// argument.
		activityService.saveActivity(imsDatabaseUtils.insertCustActivities("DATASHEET_DOWNLOAD",
						imsJiraUtils.convertObjectToJson(new WatermarkDTO(docId,null)), customer.getCustomerId(), true,customer.getCustomerId()));
		
		// Headers are set before any bytes are written, since a committed response ignores later
		// header changes.
		OutputStream out = response.getOutputStream();
		response.setContentType(prodDoc.getContentType());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + prodDoc.getFileName() + "\"");
		response.setHeader("Content-Length", String.valueOf(fileStorageService.
				getWatermarkedFileLength("documents/"+prodDoc.getFilePath())));
		// The second Content-Length call replaces the first, so the header sent carries the length
		// of the watermarked copy rather than the stored file.
		String waterMarkedFilePath = fileStorageService.getWatermarkedDoc("documents/"+prodDoc.getFilePath(),userName);
		response.setHeader("Content-Length", String.valueOf(fileStorageService.
				getWatermarkedFileLength(waterMarkedFilePath)));
		// A null watermarked path or a failed copy falls through to 403; on success the stream is
		// flushed and closed before the 200 is returned.
		if (waterMarkedFilePath != null && fileStorageService.downloadWatermarkDocumentFile(waterMarkedFilePath, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.FORBIDDEN);
	}

	/**
	 * Takes no user attribute and applies no watermark; the document must be of type "Product
	 * Briefs", marked visible, and published.
	 */
	@GetMapping(value = "/catalog/downloadProductBriefs/{docId}")
	public ResponseEntity<?> getProductDocument(@PathVariable Integer docId, HttpServletRequest request,
			HttpServletResponse response) throws IOException, SQLException {
		ImsDatasheetDocuments prodDoc = datasheetService.findByDocId(docId);
		// Boolean.TRUE.equals treats a null visibility flag as hidden, while the published flag is
		// used directly as a boolean.
		if (prodDoc == null || prodDoc.getFilePath().isEmpty() || !"Product Briefs".equals(prodDoc.getImsDocumentTypes().getDocType())
				|| !Boolean.TRUE.equals(prodDoc.getIsVisible()) || !prodDoc.getPublishedStatus()) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		OutputStream out = response.getOutputStream();
		response.setContentType(prodDoc.getContentType());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + prodDoc.getFileName() + "\"");
		response.setHeader("Content-Length", String.valueOf(fileStorageService.
				getWatermarkedFileLength("documents/"+prodDoc.getFilePath())));
		// Streams the stored file as is and records no activity; a failed copy gives 404 rather
		// than the 403 used by the watermarked downloads.
		if (fileStorageService.downloadLocalFile("documents/"+prodDoc.getFilePath(), out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}


	@GetMapping(value = "/{nodePath}/{projectPath}/flavors")
	public ResponseEntity<?> getIPCateoryList(@PathVariable String nodePath, @PathVariable String projectPath) {
		return new ResponseEntity<>(datasheetService.getCategoryList(nodePath, projectPath), HttpStatus.OK);
	}

	@GetMapping(value = "/projects")
	public ResponseEntity<?> getProjects() {
		return new ResponseEntity<>(datasheetService.getProjectsList(), HttpStatus.OK);
	}

	@PostMapping(value = "/document")
	public ResponseEntity<?> createDocument(@RequestAttribute String userName, DocumentsDTO documentsDto) {
		if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
			return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
		}
		ImsDatasheetDocuments document = databaseUtils.getDatasheetInfo(userName, documentsDto);

		// The file is written first and the row saved only when that succeeds, so a failed upload
		// leaves no database entry and returns 409; on success the body is the new document id.
		if (fileStorageService.uploadFileToLocal("documents/" + document.getFilePath(),
				documentsDto.getAttachment())) {
			datasheetService.saveProduct(document);
			return new ResponseEntity<>(document.getDocId(), HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}

	}

	@GetMapping(value = "/productsLst/{nodePath}")
	public ResponseEntity<?> getProjectsByList(@PathVariable String nodePath) {
		return new ResponseEntity<>(datasheetService.getProjectsListByNodeMappping(nodePath), HttpStatus.OK);
	}

	/**
	 * The service takes nodeId before projectId, the reverse of their order in the URL.
	 */
	@GetMapping(value = "/{projectId}/{nodeId}")
	public ResponseEntity<?> getflavours(@PathVariable Integer projectId, @PathVariable Integer nodeId) {
		return new ResponseEntity<>(productService.getFlavoursListByPTPMappping(nodeId, projectId), HttpStatus.OK);
	}

	/**
	 * Query-parameter form of the same lookup; either id may be omitted and then reaches the
	 * service as null.
	 */
	@GetMapping(value = "/flavorsList")
	public ResponseEntity<?> getFlavoursForFilter(@RequestParam(required = false) Integer projectId,
			@RequestParam(required = false) Integer nodeId) {
		return new ResponseEntity<>(productService.getFlavoursListByPTPMappping(nodeId, projectId), HttpStatus.OK);
	}

	@PostMapping(value = "/mapDatasheets")
	public ResponseEntity<?> mapDatasheets(@RequestAttribute String userName,
									@Valid @RequestBody CustomerDatasheetsDTO customerDatasheetsDto) {
		// The service saves the new mappings and returns a DTO describing datasheets that were
		// already mapped; 200 is sent only when it reports every item inserted, otherwise 409 with
		// that DTO, possibly null, as the body.
		CustomerDatasheetsDTO duplicateDatasheets = datasheetService.saveAndGetAlreadyAddedDatasheets(userName, customerDatasheetsDto);
		if(duplicateDatasheets!=null && duplicateDatasheets.getIsAllInserted()) 
			 return new ResponseEntity<>(HttpStatus.OK);
		else 
			return new ResponseEntity<>(duplicateDatasheets, HttpStatus.CONFLICT);
	}

	@GetMapping(value = "/enabledDatasheets/{customerName}")
	public ResponseEntity<?> getCustomerDatasheets(@PathVariable String customerName, Pageable pageable) {
		return new ResponseEntity<>(datasheetService.getcustomerDatasheets(customerName, pageable), HttpStatus.OK);
	}

	@GetMapping(value = "/allDatasheets")
	public ResponseEntity<?> getallDatasheets() {
		return new ResponseEntity<>(datasheetService.getAllDatasheets(), HttpStatus.OK);
	}

	// Rest end point for all Datasheets With Filter
	@GetMapping(value = "/getDatasheets")
	public ResponseEntity<?> getDatasheetsWithfilter(@RequestAttribute String userName, 
			@RequestAttribute String userRole,
	        DocumentsDTO document,
	        @RequestParam(required = false) Boolean publishedStatus,
	        @RequestParam(required = false) Boolean rejectStatus,
	        @RequestParam(required = false) Boolean allDocs,
	        Pageable pageable) {
		
	    log.debug("getDatasheetsWithfilter method execution started.. and logged in user "+userName);
		
		// Blank PDK or release versions are turned into null, so an empty string is treated the
		// same as an omitted parameter; the caller's role and the allDocs flag go to the service
		// along with the filters.
		List<DatasheetsDocumentsDTO> docs = datasheetService.getAllDatasheetsWithFilter(document.getDocTypeId(),
				document.getProductId(),
				document.getNodeId(),
				document.getProjectId(),
				document.getFlavourId(),
				StringUtils.isEmpty(document.getPdkVersion()) ? null : document.getPdkVersion(),
				StringUtils.isEmpty(document.getReleaseVersion()) ? null : document.getReleaseVersion(),
				publishedStatus,rejectStatus,userRole,allDocs);
		// An empty result gives 204 with no body rather than 200 with an empty list.
		return docs.size() > 0 ? new ResponseEntity<>(docs, HttpStatus.OK) : new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	 

	@GetMapping(value = "/getCustomers/{companyName}")
	public ResponseEntity<?> getCompanyCustomers(@PathVariable String companyName) {
		return new ResponseEntity<>(customerService.getByCompany(companyName), HttpStatus.OK);
	}

	  /**
	   * With the class prefix this matches /customer/datasheets/{docId}; literal paths such as
	   * /products are more specific and win over this single-variable pattern.
	   */
	  @GetMapping("{docId}")
	    public ResponseEntity<?> getProductBriefDetails(@RequestAttribute String userName,@PathVariable Integer docId) {
	    	if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
	    		return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
	    	}
	    	return new ResponseEntity<>(datasheetService.getProductDetailsById(docId), HttpStatus.OK);
	    }
	    
	  @PostMapping("updateDocuments")
	  public ResponseEntity<?> updateDocument(@RequestAttribute String userName,@Valid @RequestBody DatasheetsDocumentsDTO datasheet) {
		  	log.debug("updateDocument method execution started.. and logged in user "+userName);
		  	if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
	    		return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
	    	}
		  	// Answers 404 for an unknown docId before the update is attempted; otherwise the body
		  	// is whatever updateDatasheet returns.
		  	if(datasheetService.isExistsByDocId(datasheet.getDocId())) {
		  		return new ResponseEntity<>(datasheetService.updateDatasheet(datasheet), HttpStatus.OK);
		  	}
		    return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		  }
	  
	  /**
	   * Deletion goes over POST; a known document that the service refuses to delete gives 403, an
	   * unknown one 404.
	   */
	  @PostMapping("delete/{docId}")
		public ResponseEntity<?> deleteDocument(@RequestAttribute String userName, @PathVariable Integer docId) {
			log.debug("deleteDocument method execution started.. and logged in user "+userName);
			if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
	    		return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
	    	}
			if(datasheetService.isExistsByDocId(docId)) {
				return datasheetService.deleteDatasheet(docId)?new ResponseEntity<>(HttpStatus.OK):new ResponseEntity<>(HttpStatus.FORBIDDEN);
			}
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	  
		/**
		 * Optional parameters arrive as Optional.empty when absent, so the service never sees null
		 * for company or cusUserName; userName is only logged.
		 */
		@GetMapping(value = "/enabledDatasheets")
		public ResponseEntity<?> getEnabledDatasheets(@RequestAttribute String userName,
				@RequestParam Optional<String> company,
				@RequestParam Optional<String> cusUserName,
				Pageable pageable) { 
			log.debug("getEnabledDatasheets method execution started.. and logged in user "+userName);
			// hasContent is false for an empty page, which turns into 204.
			Page<ImsCustomerDocumentsMappingDTO> docs = datasheetService.getcustomersDatasheets(company, cusUserName, pageable);
			return docs.hasContent() ? new ResponseEntity<>(docs, HttpStatus.OK) : new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		
		@GetMapping(value = "/downloadEnabledDatasheets")
		public ResponseEntity<?> downloadEnabledDatasheets(@RequestAttribute String userName,
				@RequestAttribute String userRole,
				@RequestParam Optional<String> company,
				@RequestParam Optional<String> cusUserName,
				HttpServletResponse response) throws IOException{
			
			log.debug("downloadEnabledDatasheets method execution started.. and logged in user "+userName);
			// Content type and file name are set before the permission check, so they are already
			// on the response when a 404 is returned.
			OutputStream out = response.getOutputStream();
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment; filename=Enabled_datasheets.xls");
			
			// The spreadsheet is only generated after the user lookup succeeds and the role
			// attribute is "Business Development" or "Customer Engineer"; xlSheetService writes
			// the workbook into out and returns whether it succeeded.
			if(imsUsersService.getUserInfo(userName)!=null && (userRole.equalsIgnoreCase("Business Development")
					|| userRole.equalsIgnoreCase("Customer Engineer")) && xlSheetService.getEnabledDatasheets(company, cusUserName, out)) {
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			}
			
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		/**
		 * Download for internal users; any other userType gets 404 even when the document exists.
		 */
		@GetMapping(value = "/download/{docId}")
		public ResponseEntity<?> downloadDocument(@RequestAttribute String userName, 
													@RequestAttribute UserType userType,
													@PathVariable Integer docId, 
													@RequestParam(required = false) String company,
													@RequestParam(required = false) String customWaterMark, 
													HttpServletResponse response) throws IOException, SQLException {
			log.debug("downloadDocument method execution started.. and logged in user "+userName);
			ImsDatasheetDocuments  datasheet = datasheetService.findByDocId(docId);
			if (datasheet == null || datasheet.getFilePath().isEmpty() || !userType.equals(UserType.IMS_USER))
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			OutputStream out = response.getOutputStream();
			response.setContentType(datasheet.getContentType());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + datasheet.getFileName() + "\"");
			// A watermarked copy with a fixed text is built first and its length set, and it is
			// the file streamed when no company parameter is given.
			String waterMarkedFilePath = fileStorageService.getCustomWatermarkedDoc("documents/"+datasheet.getFilePath(),"ExampleCorp");
			response.setHeader("Content-Length", String.valueOf(fileStorageService.
					getWatermarkedFileLength(waterMarkedFilePath)));
			
			// Without a company the activity row is written only after a successful stream, unlike
			// the customer download, which logs before streaming.
			if(company == null) {
				if (fileStorageService.downloadWatermarkDocumentFile(waterMarkedFilePath, out)) {
					out.flush();
					out.close();
					activityService.saveActivity(imsDatabaseUtils.insertCustActivities("DATASHEET_DOWNLOAD",
							imsJiraUtils.convertObjectToJson(new WatermarkDTO(docId,company)), imsUsersService.getUserInfo(userName).getUserId(), false,null));
					return new ResponseEntity<>(HttpStatus.OK);
				}
			}else {
				// A custom watermark text, when given, replaces the company name
				String waterMark = company;
				// Example: company=A with customWaterMark empty watermarks with A; with
				// customWaterMark=B it watermarks with B, and the activity JSON records both B and
				// A.
				if(customWaterMark != null && !customWaterMark.isEmpty())
					waterMark = customWaterMark;
				
				// A second copy is built with the chosen text and Content-Length is set again to
				// that copy's length.
				waterMarkedFilePath = fileStorageService.getCustomWatermarkedDoc("documents/"+datasheet.getFilePath(),waterMark);
				response.setHeader("Content-Length", String.valueOf(fileStorageService.
						getWatermarkedFileLength(waterMarkedFilePath)));
				if (waterMarkedFilePath !=null && fileStorageService.downloadWatermarkDocumentFile(waterMarkedFilePath, out)) {
					out.flush();
					out.close();
					activityService.saveActivity(imsDatabaseUtils.insertCustActivities("DATASHEET_DOWNLOAD",
							imsJiraUtils.convertObjectToJson(new WatermarkDTO(docId,waterMark,company)), imsUsersService.getUserInfo(userName).getUserId(), false,null));
					return new ResponseEntity<>(HttpStatus.OK);
				}
				
			}

			// Reached when either branch fails to produce or stream its file.
			return new ResponseEntity<>(HttpStatus.FORBIDDEN);
		}
		
		@PostMapping(value = "/uploadUsers")
		public ResponseEntity<?> uploadUsers(@RequestAttribute String userName,
				@RequestParam MultipartFile attachment, HttpServletRequest request) throws IOException, SerialException, SQLException {
			log.debug("uploadUsers method execution started.. and logged in user "+userName);
			UsersConflictDto conflictReleases = null;
			// Only a non-empty upload whose original name contains ".xlsx" is parsed; anything
			// else falls through to 404 with a null body.
			if (attachment.getSize() > 0 && attachment.getOriginalFilename().contains(".xlsx")) {
				conflictReleases = xlSheetService.getValidCustomers(attachment);
				// 409 when the service reports any invalid customers, 200 otherwise, with the
				// result DTO as the body in both cases.
				if (conflictReleases != null)
					return new ResponseEntity<>(conflictReleases, (conflictReleases.getInvalidCustomers()!= null && !conflictReleases.getInvalidCustomers().isEmpty())
							? HttpStatus.CONFLICT : HttpStatus.OK);
			}
			return new ResponseEntity<>(conflictReleases, HttpStatus.NOT_FOUND);
		}
		
		@GetMapping(value = "/flavorsList/{projectId}/{nodeId}")
		public ResponseEntity<?> getflavoursList(@RequestAttribute String userName, @PathVariable Integer projectId, @PathVariable Integer nodeId) {
			log.debug("getflavoursList method execution started.. and logged in user "+userName);
			// Calls getflavoursList, a different service method from the other flavor endpoints,
			// again with nodeId before projectId.
			return new ResponseEntity<>(productService.getflavoursList(nodeId, projectId), HttpStatus.OK);
		}
		
		@PostMapping(value = "/approveOrReject")
		public ResponseEntity<?> publishDocuments(@RequestAttribute String userName,
				@RequestBody RejectDto approveDto) {
			log.debug("publishDocuments method execution started.. and logged in user "+userName);
			// Requires a known user and at least one id; the response is 200 with the ids the
			// service could not process, so partial failure is still 200.
			if (imsUsersService.getUserInfo(userName) != null && !approveDto.getIds().isEmpty()) {
				List<Integer> invalidDatasheets = datasheetService.aproveDatasheets(userName, approveDto);
				return new ResponseEntity<>(invalidDatasheets, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		@GetMapping(value = "/docLicenses")
		public ResponseEntity<?> getDocLicenses(@RequestAttribute String userName) {
			log.debug("getDocLicenses method execution started.. and logged in user "+userName);
			// Builds a key to label map on each call; if two constants shared a key, the later one
			// in declaration order would overwrite the earlier, and JSON serialization turns the
			// integer keys into strings.
			DocumentLicensesEnum[] documentLicenses = DocumentLicensesEnum.values();
			HashMap<Integer, String> docLicenses = new HashMap<>();
			for(DocumentLicensesEnum license : documentLicenses)
				docLicenses.put(license.getKey(), license.getValue());
			return new ResponseEntity<>(docLicenses, HttpStatus.OK);
		} 
		
		@GetMapping(value = "/docAccessLevels")
		public ResponseEntity<?> getDocAccessLevels(@RequestAttribute String userName) {
			log.debug("getDocAccessLevels method execution started.. and logged in user "+userName);
			// Same map construction for access levels; the local names are reused from the
			// licenses handler.
			DocumentAccessLevelEnum[] documentLicenses = DocumentAccessLevelEnum.values();
			HashMap<Integer, String> docLicenses = new HashMap<>();
			for(DocumentAccessLevelEnum license : documentLicenses)
				docLicenses.put(license.getKey(), license.getValue());
			return new ResponseEntity<>(docLicenses, HttpStatus.OK);
		} 
		
		@PostMapping("/addDocumentType")
		public ResponseEntity<?> addDocumentType(@RequestAttribute String userName,@Valid @RequestBody ImsDocumentTypeDTO docTypeDto) {
			log.debug("addDocumentType method execution started.. and logged in user "+userName);
			if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
				return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
			}
			// Document type names are unique by lookup: a new type is created with 201 only when
			// no type with that name exists, otherwise 409.
			ImsDocumentTypes docType = imsIpDocumentsTypeService.findByDocType(docTypeDto.getDocType());
			if(docType == null) {
				imsIpDocumentsTypeService.addDocType(userName, docTypeDto);
				return new ResponseEntity<>(HttpStatus.CREATED);
			}
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
		
		@GetMapping("/getDocumentTypes")
		public ResponseEntity<?> getDocumentTypes(@RequestAttribute String userName){
			log.debug("getDocumentTypes method execution started.. and logged in user "+userName);
			return new ResponseEntity<>(imsIpDocumentsTypeService.getAllDocumentTypes(), HttpStatus.OK);
		}
		
		@PostMapping("/updateDocumentType")
		public ResponseEntity<?> updateDocumentType(@RequestAttribute String userName,@Valid @RequestBody ImsDocumentTypeDTO docTypeDto) {
			log.debug("updateDocumentType method execution started.. and logged in user "+userName);
			if(!imsUsersService.getUserInfo(userName).getImsRoles().getRoleName().equalsIgnoreCase("Document Management")) {
				return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
			}
			// A null result from the service is reported as 417; the update rules live in the
			// service.
			ImsDocumentTypes docType = imsIpDocumentsTypeService.updateDocumentType(userName,docTypeDto);
			if(docType == null) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		/**
		 * Excel export of the filtered document list, using the same filters as /getDatasheets but
		 * without allDocs.
		 */
		@GetMapping(value = "/downloadDocuments")
		public ResponseEntity<?> downloadDocumentsList(@RequestAttribute String userName, @RequestAttribute String userRole,
				DocumentsDTO document,
		        @RequestParam(required = false) Boolean publishedStatus,
		        @RequestParam(required = false) Boolean rejectStatus,
		        HttpServletResponse response,Pageable pageable) throws IOException{
			
			log.debug("downloadDocumentsList method execution started.. and logged in user "+userName);
			OutputStream out = response.getOutputStream();
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment; filename=documents.xls");
			
			// Unlike the other Document Management checks, this one reads the role from the
			// request attribute rather than from the user record; blank versions are turned into
			// null as in the filtered listing.
			if(imsUsersService.getUserInfo(userName)!=null && userRole.equalsIgnoreCase("Document Management")
					&& xlSheetService.getAllDocuments(document.getDocTypeId(),
														document.getProductId(),
														document.getNodeId(),
														document.getProjectId(),
														document.getFlavourId(),
														StringUtils.isEmpty(document.getPdkVersion()) ? null : document.getPdkVersion(),
														StringUtils.isEmpty(document.getReleaseVersion()) ? null : document.getReleaseVersion(),
														publishedStatus,rejectStatus,userRole, out)) {
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
}
