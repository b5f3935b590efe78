/*
 * Serves the /documents REST endpoints that manage IC document types, IC names, IC types, uploaded
 * IC documents and their mappings to customers, and that stream stored documents to callers. Each
 * handler reads the caller's name, and for some handlers the user type, from request attributes,
 * looks the caller up through ImsUsersService where needed, and hands the persistence work to the
 * matching service. Creating or updating document types and documents requires the "IC Management"
 * role. Edits to names, types and documents first save the record's prior state as an activity and
 * then write the change. Downloads serve PDFs through a copy watermarked with the caller's name
 * and log an activity only after the bytes were written; results are reported mostly through HTTP
 * status codes, with 409 for duplicates and 204 for empty results.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.CustomerDatasheetsDTO;
import com.zenrevik.cadence.ims.dto.CustomerIcCatalogDTO;
import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.dto.IcTypesDTO;
import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.dto.WatermarkDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomerICsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerIcDocumentsMapping;
import com.zenrevik.cadence.ims.model.ImsIcDocumentTypes;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;
import com.zenrevik.cadence.ims.model.ImsIcTypes;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsIcDocumentsService;
import com.zenrevik.cadence.ims.service.base.ImsIcDocumentsTypeService;
import com.zenrevik.cadence.ims.service.base.ImsIcNameDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIcTypesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.DatasheetService;
import com.zenrevik.cadence.ims.service.impl.LoginService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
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

@RestController
@Transactional
@RequestMapping("/documents")
public class DocumentsRestController {
	
	@Autowired
	static final Logger log = Logger.getLogger(ReleasesRestController.class);
	
	@Autowired
	private ImsUsersService imsUsersService;
	
	@Autowired
	private ImsIcDocumentsTypeService imsIcDocumentsTypeService;
	
	@Autowired
	private ImsIcNameDetailsService imsIcNameDetailsService;
	
	@Autowired
	private DatabaseUtils databaseUtils;
	
	@Autowired
	private ActivityService activityService;
	
	@Autowired
	private FileStorageService fileStorageService;
	
	@Autowired
	private ImsIcDocumentsService imsIcDocumentsService;
	
	@Autowired
	private DatasheetService datasheetService;
	
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;
	
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	
	@Autowired
	private LoginService loginService;
	
	@Autowired
	private ImsIcTypesService imsIcTypesService;
	
	/**
	 * Creates a document type only for callers with the IC Management role. A name that already
	 * exists yields 409 instead of a second row.
	 */
	@PostMapping("/addIcDocumentType")
	public ResponseEntity<?> addIcDocumentType(@RequestAttribute String userName,
			@Valid @RequestBody ImsDocumentTypeDTO docTypeDto) {
		log.debug("addIcDocumentType method execution started.. and logged in user "+userName);
		ImsUsers user = imsUsersService.getUserInfo(userName);
		
		// An unknown caller and a caller with another role both get 401. The role name is compared
		// case-insensitively, so "ic management" also passes.
		if (user == null
				|| !user.getImsRoles().getRoleName().equalsIgnoreCase("IC Management"))
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		// The duplicate lookup uses the trimmed name, so " Datasheet " is treated as a clash with
		// an existing "Datasheet".
		ImsIcDocumentTypes docType = 
				imsIcDocumentsTypeService.findByDocType(docTypeDto.getDocType().trim());
		if (docType==null) {
			imsIcDocumentsTypeService.addDocType(user.getUserId(), docTypeDto);
			return new ResponseEntity<>(HttpStatus.CREATED);
		}
		return new ResponseEntity<>(HttpStatus.CONFLICT);
	}
	
	@GetMapping("/getIcDocumentTypes")
	public ResponseEntity<?> getIcDocumentTypes(@RequestAttribute String userName) {
		log.debug("getIcDocumentTypes method execution started.. and logged in user "+userName);
		return new ResponseEntity<>(imsIcDocumentsTypeService.getIcDocumentTypes(), HttpStatus.OK);
	}
	
	/**
	 * Unlike the add endpoint, an unknown caller gets 404 here, and a known caller without the
	 * role gets 401. A null result from the service, meaning it did not update the type, is
	 * reported as 417.
	 */
	@PostMapping("/updateIcDocumentType")
	public ResponseEntity<?> updateIcDocumentType(@RequestAttribute String userName,
			@Valid @RequestBody ImsDocumentTypeDTO docTypeDto) {
		log.debug("updateIcDocumentType method execution started.. and logged in user "+userName);
		ImsUsers user = imsUsersService.getUserInfo(userName);
		if (user != null) {
			if (!user.getImsRoles().getRoleName().equalsIgnoreCase("IC Management")) {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
			
			ImsIcDocumentTypes docType = imsIcDocumentsTypeService.updateIcDocumentType(user.getUserId(), docTypeDto);
			if (docType == null)
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Any known user may add an IC name; no role is checked. An existing name yields 409, and an
	 * unknown caller yields 404.
	 */
	@PostMapping("/addIcName")
	public ResponseEntity<?> insertICName(@RequestAttribute String userName,
			@Valid @RequestBody IcNameDetailsDTO icNameDetailsDTO) {
		log.debug("insertICName method execution started.. and logged in user "+userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
 		if (imsUser != null) {
			if (!imsIcNameDetailsService.existsByIcName(icNameDetailsDTO.getIcName())) {
				imsIcNameDetailsService.insertNewIcName(databaseUtils.getImsIcNameDetails(icNameDetailsDTO, imsUser));
				return new ResponseEntity<>(HttpStatus.CREATED);
			}
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
 		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@GetMapping("/getIcNames")
	public ResponseEntity<?> getIcNames(@RequestAttribute String userName) {
		log.debug("getIcNames method execution started.. and logged in user "+userName);
		// A null list and an empty list both produce 204 with no body.
		List<IcNameDetailsDTO> icNameDetails = imsIcNameDetailsService.getIcNameDetails();
		if (icNameDetails!=null && icNameDetails.size()>0)
			return new ResponseEntity<>(icNameDetails, HttpStatus.OK);
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Renames or toggles an IC name and logs the prior values as an activity before the entity is
	 * saved again.
	 */
	@PostMapping("/editIcName")
	public ResponseEntity<?> editIcNameDetails(@RequestAttribute String userName,
			@Valid @RequestBody IcNameDetailsDTO icNameDetailsDTO) {
		log.debug("editIcNameDetails method execution started.. and logged in user "+userName);
		ImsIcNameDetails icNameDetails = imsIcNameDetailsService.findByIcName(icNameDetailsDTO.getIcName());
		// This rejects a rename onto a name already held by another record. For example, record 5
		// renamed to a name owned by record 9 gets 417, while record 5 keeping its own name passes
		// because the ids match. The check runs before the caller is looked up.
		if (icNameDetails!=null && !icNameDetails.getIcId().equals(icNameDetailsDTO.getId()))
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsIcNameDetails icRecord = imsIcNameDetailsService.findByIcId(icNameDetailsDTO.getId());
		if (imsUser!=null && icRecord!=null) {
			// The history DTO is built from the stored record before any setter changes it, so the
			// activity holds the old name, description and enable flag.
			IcNameDetailsDTO icHisDto = new IcNameDetailsDTO(icRecord.getIcId(), icRecord.getIcName(), 
					icRecord.getDescription(), icRecord.isEnable());
			icNameDetailsDTO.setPrevIcName(icRecord.getIcName());
			icNameDetailsDTO.setPrevDesc(icRecord.getDescription());
			icNameDetailsDTO.setEnableState(icRecord.isEnable()?"true":"false");
			icRecord.setIcName(icNameDetailsDTO.getIcName());
			icRecord.setDescription(icNameDetailsDTO.getDescription());
			icRecord.setEnable(icNameDetailsDTO.isEnable());
			// The update time is stored as epoch milliseconds.
			icRecord.setDateUpdated(new Date().getTime());
			icRecord.setUpdatedBy(imsUser.getUserId());
			activityService.saveActivity(databaseUtils.insertIcUpdateActivity(imsUser.getUserId(), icHisDto));
			// insertNewIcName is given the already-loaded entity, with its existing id, to save
			// the edited values.
			imsIcNameDetailsService.insertNewIcName(icRecord);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/addIcDocument")
	public ResponseEntity<?> addIcDocument(@RequestAttribute String userName, IcDocumentsDTO icDocumentsDto) {
		log.debug("addIcDocument method execution started.. and logged in user "+userName);
		ImsUsers user = imsUsersService.getUserInfo(userName);
		if (user == null
				|| !user.getImsRoles().getRoleName().equalsIgnoreCase("IC Management")) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
		
		// The document entity, including the relative file path, is built before the upload so
		// that the same path is used for storing the file and for the database row.
		ImsIcDocuments document = databaseUtils.getIcDocumentInfo(userName, icDocumentsDto);
		// The file is written under ic_documents/ first. If the upload reports failure, nothing is
		// saved and the caller gets 409.
		if (fileStorageService.uploadFileToLocal(
				"ic_documents/" + document.getFilePath(), icDocumentsDto.getAttachment())) {
			imsIcDocumentsService.saveIcDocument(document);
			// The response body is the new document's id, read after the save.
			return new ResponseEntity<>(document.getIcDocId(), HttpStatus.CREATED);
		}
		return new ResponseEntity<>(HttpStatus.CONFLICT);
	}
	
	@GetMapping(value = "/icDocuments")
	public ResponseEntity<?> getIcDocuments(@RequestAttribute String userName,
			@RequestParam(required = false) Boolean isActive) {
		log.debug("getIcDocuments method execution started.. and logged in user "+userName);
		List<IcDocumentsDTO> icDocuments = imsIcDocumentsService.getIcDocuments(isActive);
		// An empty list is still returned as the body, together with status 204.
		return new ResponseEntity<>(icDocuments, icDocuments.size()>0 ? HttpStatus.OK : HttpStatus.NO_CONTENT );
	}
	
	@PostMapping("/updateIcDocument")
	public ResponseEntity<?> updateIcDocument(@RequestAttribute String userName,
			@RequestBody IcDocumentsDTO icDocumentsDto) {
		log.debug("updateIcDocument method execution started.. and logged in user "+userName);
		ImsUsers user = imsUsersService.getUserInfo(userName);
		// Only IC Management users may edit documents. Unknown callers and callers with another
		// role both get 401.
		if(user==null || !user.getImsRoles().getRoleName().equalsIgnoreCase("IC Management"))
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		ImsIcDocuments icDoc = imsIcDocumentsService.findByIcDocId(icDocumentsDto.getIcDocId());
		if(icDoc!=null){
			// Snapshot of the stored display name, info, version and visibility, taken before
			// updateIcDocument changes them, so the activity records the old values.
			IcDocumentsDTO icDocumentsDtoHist = new IcDocumentsDTO();
			icDocumentsDtoHist.setIcDocId(icDoc.getIcDocId());
			icDocumentsDtoHist.setDisplayName(icDoc.getDisplayName());
			icDocumentsDtoHist.setDocInfo(icDoc.getDocInfo());
			icDocumentsDtoHist.setDocVersion(icDoc.getDocVersion());
			icDocumentsDtoHist.setIsVisible(icDoc.getIsVisible());
			activityService.saveActivity(databaseUtils.insertIcDocUpdateActivity(user.getUserId(), icDocumentsDtoHist));
			imsIcDocumentsService.updateIcDocument(user.getUserId(), icDocumentsDto);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/mapIcDocuments")
	public ResponseEntity<?> mapIcDocuments(@RequestAttribute String userName,
			@RequestBody @Valid CustomerDatasheetsDTO customerDatasheetsDto){
		log.debug("mapIcDocuments method execution started.. and logged in user "+userName);
		// The service saves the mappings it can and returns a DTO whose isAllInserted flag reports
		// whether every one was stored.
		CustomerDatasheetsDTO duplicateIcDocs = datasheetService.saveAndGetIcDocuments(userName, customerDatasheetsDto);
		if(duplicateIcDocs!=null && duplicateIcDocs.getIsAllInserted())
			return new ResponseEntity<>(HttpStatus.OK);
		// Any other outcome, including a null result, is 409, with the service's DTO, possibly
		// null, as the body.
		return new ResponseEntity<>(duplicateIcDocs, HttpStatus.CONFLICT);
	}
	
	@GetMapping("/releasedIcDocuments")
	public ResponseEntity<?> getCustomersIcDocuments(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getCustomersIcDocuments method execution started.. and logged in user "+userName);
		Page<IcDocumentsDTO> icDocuments = imsIcDocumentsService.getReleasedIcDocuments(pageable);
		// Status depends only on the current page. A page number past the last page gives 204 even
		// when other pages hold documents.
		return new ResponseEntity<>(icDocuments,
				icDocuments.getContent().size() > 0 ? HttpStatus.OK : HttpStatus.NO_CONTENT);
	}
	
	@GetMapping("/customerIcDocuments")
	public ResponseEntity<?> customerIcDocuments(@RequestAttribute String userName,@RequestAttribute String userType){	
		log.debug("customerIcDocuments method execution started.. and logged in user "+userName);
		// Here userType arrives as a String, and the service uses it with the user name to build
		// that user's catalog.
		CustomerIcCatalogDTO icDocuments = imsIcDocumentsService.getCustomerIcDocs(userType, userName);
		// A catalog whose IC type collection is null is reported as 204 with no body.
		if(icDocuments.getIcTypes()!=null)
			return new ResponseEntity<>(icDocuments, HttpStatus.OK);
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping( "/downloadIcDoc/{docId}")
	public ResponseEntity<?> downloadIcDocument(@RequestAttribute String userName,
			@RequestAttribute UserType userType, @PathVariable Integer docId, HttpServletResponse response)
			throws IOException, SQLException {
		log.debug("downloadIcDocument method execution started.. and logged in user "+userName);
		Integer userId = null;
		boolean isCustomer = false;
		// IMS users are identified by their user id. Every other user type is treated as a
		// customer identified by customer id, and that choice is also stored in the download
		// activity.
		if (userType.equals(UserType.IMS_USER))
			userId = imsUsersService.getUserInfo(userName).getUserId();
		else {
			userId = loginService.getCustomersInfo(userName).getCustomerId();
			isCustomer = true;
		}
		ImsIcDocuments icDoc = imsIcDocumentsService.findByIcDocId(docId);
		boolean fileDownloaded = false;
		// A missing document or an empty file path gives 404. Customers also get 404 unless the
		// document is in their own catalog, while IMS users skip that check.
		if (icDoc!=null && !icDoc.getFilePath().isEmpty() && (!isCustomer || imsIcDocumentsService.isInCustomerIcCatalog(userName, docId))) {
			OutputStream out = response.getOutputStream();
			response.setContentType(icDoc.getContentType());
			// The stored file name is placed in a quoted Content-Disposition attachment header so
			// browsers save the file under that name.
			response.addHeader("Content-Disposition", "attachment; filename=\"" + icDoc.getFileName() + "\"");
			if(icDoc.getContentType().equals("application/pdf")) {
				// PDFs are served as a copy watermarked with the requesting user's name
				String icDocWatermarkPath = 
						fileStorageService.getWatermarkedIcDoc("ic_documents/"+icDoc.getFilePath(), userName);
				// Content-Length comes from the watermarked copy, not the original, because the
				// watermark changes the file size.
				response.setHeader("Content-Length", String.valueOf(fileStorageService.getWatermarkedFileLength(icDocWatermarkPath)));
				if(fileStorageService.downloadWatermarkDocumentFile(icDocWatermarkPath, out))
					fileDownloaded = true;
			}
			else {
				// Non-PDF files are streamed unchanged from the same ic_documents/ folder used for
				// uploads.
				if (fileStorageService.downloadLocalFile("ic_documents/" + icDoc.getFilePath(), out))
					fileDownloaded = true;
			}
			// The stream is flushed and closed, and the download is logged, only when the storage
			// service reports that writing succeeded; otherwise the response is 403.
			if (fileDownloaded) {
				out.flush();
				out.close();
				// The activity payload is JSON built from a WatermarkDTO holding the document id
				// and user name, tagged IC_DOCUMENT_DOWNLOAD.
				activityService.saveActivity(imsDatabaseUtils.insertCustActivities(
						"IC_DOCUMENT_DOWNLOAD",
						imsJiraUtils.convertObjectToJson(new WatermarkDTO(docId, userName)), userId, isCustomer,
						null));
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.FORBIDDEN);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
	
	}
	
	/**
	 * Follows the same rules as adding an IC name. Any known user may add a type, an existing type
	 * name gives 409, and an unknown caller gets 404.
	 */
	@PostMapping("/addIcType")
	public ResponseEntity<?> insertIcType(@RequestAttribute String userName,
			@Valid @RequestBody IcTypesDTO icTypesDTO) {
		log.debug("insertIcType method execution started.. and logged in user "+userName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser != null) {
			if (!imsIcTypesService.existsByIcType(icTypesDTO.getIcType())) {
				imsIcTypesService.insertNewIcType(databaseUtils.getImsIcTypeDetails(icTypesDTO, imsUser));
				return new ResponseEntity<>(HttpStatus.CREATED);
			}
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/editIcType")
	public ResponseEntity<?> editIcTypeDetails(@RequestAttribute String userName,
			@Valid @RequestBody IcTypesDTO icTypesDTO) {
		log.debug("editIcTypeDetails method execution started.. and logged in user "+userName);
		ImsIcTypes icType = imsIcTypesService.findByIcType(icTypesDTO.getIcType());
		// Same rename guard as for IC names. Another type already holding the requested name gives
		// 417, while an unchanged name passes because the ids match.
		if (icType!=null && !icType.getIcTypeId().equals(icTypesDTO.getTypeId()))
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsIcTypes icRecord = imsIcTypesService.findByIcTypeId(icTypesDTO.getTypeId());
		if (imsUser!=null && icRecord!=null) {
			// The snapshot, together with its previous type, description and enable state, is
			// taken from the stored record before the setters below overwrite it.
			IcTypesDTO icHisDto = new IcTypesDTO(icRecord.getIcTypeId(), icRecord.getIcType(), 
					icRecord.getDescription(), icRecord.isEnable());
			icHisDto.setPrevIcType(icRecord.getIcType());
			icHisDto.setPrevDesc(icRecord.getDescription());
			icHisDto.setEnableState(icRecord.isEnable()?"true":"false");
			icRecord.setIcType(icTypesDTO.getIcType());
			icRecord.setDescription(icTypesDTO.getDescription());
			icRecord.setEnable(icTypesDTO.isEnable());
			icRecord.setDateUpdated(new Date().getTime());
			icRecord.setUpdatedBy(imsUser.getUserId());
			activityService.saveActivity(databaseUtils.insertIcTypeUpdateActivity(imsUser.getUserId(), icHisDto));
			// insertNewIcType receives the loaded entity, with its id, and saves the edited
			// fields.
			imsIcTypesService.insertNewIcType(icRecord);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@GetMapping("/getIcTypes")
	public ResponseEntity<?> getIcTypes(@RequestAttribute String userName, @RequestParam(required = false) Boolean enable) {
		log.debug("getIcTypes method execution started.. and logged in user "+userName);
		List<IcTypesDTO> icTypes = imsIcTypesService.getIcTypesList(enable);
		if (icTypes!=null && icTypes.size()>0)
			return new ResponseEntity<>(icTypes, HttpStatus.OK);
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@PostMapping("/customerIcNamesMap")
	public ResponseEntity<?> mapIcNamesToCustomers(@RequestAttribute String userName,
			@RequestBody @Valid CustomerDatasheetsDTO customerDatasheetsDto) {
		log.debug("mapIcNamesToCustomers method execution started.. and logged in user "+userName);
		// Maps IC names to customers with the same all-or-409 reporting as the document mapping
		// endpoint.
		CustomerDatasheetsDTO duplicateIcDocs = datasheetService.saveAndGetIcNames(userName, customerDatasheetsDto);
		if (duplicateIcDocs != null && duplicateIcDocs.getIsAllInserted())
			return new ResponseEntity<>(HttpStatus.OK);
		return new ResponseEntity<>(duplicateIcDocs, HttpStatus.CONFLICT);
	}
	
	@GetMapping("/customerMappedIcs")
	public ResponseEntity<?> getCustomersIcNames(@RequestAttribute String userName, Pageable pageable) {
		log.debug("getCustomersIcNames method execution started.. and logged in user "+userName);
		Page<IcNameDetailsDTO> icDocuments = imsIcNameDetailsService.getMappedIcNames(pageable);
		// As with released documents, 204 reflects only an empty current page.
		return new ResponseEntity<>(icDocuments,
				icDocuments.getContent().size() > 0 ? HttpStatus.OK : HttpStatus.NO_CONTENT);
	}
	
	@PostMapping("/editCustomerIcMap")
	public ResponseEntity<?> editCustomerIcMap(@RequestAttribute String userName,
			@RequestBody IcNameDetailsDTO icNameDetailsDTO) {
		log.debug("editCustomerIcMap method execution started.. and logged in user "+userName);
		// The id in the DTO identifies a customer-to-IC mapping record, not an IC name.
		ImsCustomerICsMapping icNameMap = imsIcNameDetailsService.findIcNameMapById(icNameDetailsDTO.getId());
		if (icNameMap == null)
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		// A request whose enable flag equals the stored status would change nothing, so it gets
		// 417 and no update is made.
		if (icNameMap.getStatus() == icNameDetailsDTO.isEnable())
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			
		// The service receives the caller's name, the request and the loaded mapping, and applies
		// the status change.
		imsIcNameDetailsService.updateIcNameMap(userName, icNameDetailsDTO, icNameMap);
		return new ResponseEntity<>(HttpStatus.OK);
	}
	
	@PostMapping("/editReleasedIcDoc")
	public ResponseEntity<?> editReleasedIcDoc(@RequestAttribute String userName,
			@RequestBody IcDocumentsDTO icNameDetailsDTO) {
		log.debug("editReleasedIcDoc method execution started.. and logged in user "+userName);
		ImsCustomerIcDocumentsMapping customerIcDoc =
				imsIcDocumentsService.getCustomerIcDocMapping(icNameDetailsDTO.getIcDocId());
		if (customerIcDoc == null)
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);

		// The caller is looked up only when the visibility actually changes. A request that
		// matches the stored status gets 417 without touching the record.
		if (customerIcDoc.getStatus() != icNameDetailsDTO.getIsVisible()) {
			ImsUsers user = imsUsersService.getUserInfo(userName);
			if (user == null)
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			customerIcDoc.setStatus(icNameDetailsDTO.getIsVisible());
			customerIcDoc.setUpdatedBy(user.getUserId());
			// The mapping's update time is recorded as epoch milliseconds, alongside the updating
			// user's id.
			customerIcDoc.setUpdatedDate(new Date().getTime());
			imsIcDocumentsService.updateCustomerIcDocStatus(customerIcDoc);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
	}
	
}
