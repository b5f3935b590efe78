/*
 * Serves the /bulkEmail endpoints for creating, listing, viewing, updating and re-statusing bulk
 * e-mail campaigns, and leaves storage and scheduling to BulkEmailService. Create and update run
 * the same validation sequence. The logged-in user must exist, and the body must be either
 * non-empty text or a non-empty file whose name contains ".html". Every uploaded file name must
 * pass isWithinFolder before FileStorageService writes it under bulk_email/template/ or
 * bulk_email/attachements/. The same folder check guards attachment downloads. Most endpoints take
 * userName as a request attribute and only log it or use it to load the ImsUsers record.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.enums.BulkEmailStatusEnum;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.BulkEmailService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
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
import org.springframework.web.multipart.MultipartFile;

@RestController
@Transactional
@RequestMapping("/bulkEmail")
public class BulkEmailRestController {
	static final Logger log = Logger.getLogger(BulkEmailRestController.class);

	@Autowired
	private ImsUsersService imsUsersService;
	
	@Autowired
	private BulkEmailService bulkEmailService;

	@Autowired
	private FileStorageService fileStorageService;
	/**
	 * Controller to create new campaign
	 * 
	 * @param newCampaignDto
	 * @return
	 */
	@PostMapping("/createCampaign")
	public ResponseEntity<?> createNewCampaign(@RequestAttribute String userName, @Valid NewCampaignDTO newCampaignDto) {
		// Checks return on the first failure, in this order: unknown user 404, empty text body
		// 409, empty body file 409, file name without ".html" 409, refused or unsaved body file
		// 400, refused or unsaved attachment 400.
		log.info("createNewCampaign method execution started.. and logged in user " + userName);
		//checking user valid or not
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		ImsBulkEmail bulkEmail = null;
		//checking email content should not be empty
		if(!newCampaignDto.getIsForFile()) {
			if (StringUtils.isEmpty(newCampaignDto.getEmailBody())) {
				return new ResponseEntity<>("Email content should not be empty", HttpStatus.CONFLICT);
			}
		}
	
		//checking valid file or not for respective email body
		if(newCampaignDto.getIsForFile()) {
			// Only a zero or negative size is rejected at this point.
			if(newCampaignDto.getBodyAsFile().getSize() <= 0) {
				return new ResponseEntity<>("Invalid file, file should not be empty and less than 16MB", HttpStatus.CONFLICT);
			}
		}
		
		//checking valid file type or not for respective email body
		if(newCampaignDto.getIsForFile()) {
			// The test is contains, not endsWith, so a name such as page.html.bak also passes.
			if(!newCampaignDto.getBodyAsFile().getOriginalFilename().contains(".html")){
				return new ResponseEntity<>("Email body should only consists with HTML file", HttpStatus.CONFLICT);
			}
		}
		
		//storing email body as file
		if(newCampaignDto.getIsForFile()) {
			// isWithinFolder runs first and the || short-circuits, so a name that leaves the
			// folder, such as ../x.html, is refused before uploadFileToLocal is called.
			if(!isWithinFolder("bulk_email/template/", newCampaignDto.getBodyAsFile().getOriginalFilename()) || !fileStorageService.uploadFileToLocal("bulk_email/template/" + newCampaignDto.getBodyAsFile().getOriginalFilename(), newCampaignDto.getBodyAsFile())) {
				return new ResponseEntity<>("Invalid attachments.", HttpStatus.BAD_REQUEST);
			}
		}
		
		//storing attachments in local
		if(newCampaignDto.getAttachments() != null && newCampaignDto.getAttachments().size() > 0) {
			// Attachments are stored one at a time. The first refused name or failed upload
			// returns 400 with no body, and the remaining files are not processed.
			for(MultipartFile file : newCampaignDto.getAttachments()) {
				//if its not stored in the local
				if(!isWithinFolder("bulk_email/attachements/", file.getOriginalFilename()) || !fileStorageService.uploadFileToLocal("bulk_email/attachements/" + file.getOriginalFilename(), file)) {
					return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
				}
			}
		}
		
		
		// Only the new campaign's id is returned, with 201.
		bulkEmail = bulkEmailService.createNewCampaign(imsUser, newCampaignDto);
		return new ResponseEntity<>(bulkEmail.getBulkEmailId(), HttpStatus.CREATED);
		
	}
	
	@GetMapping("/campaigns")
	public ResponseEntity<?> getCampaignsList(@RequestAttribute String userName, Pageable pageable) {
		log.info("createNewCampaign method execution started.. and logged in user " + userName);
		//checking user valid or not
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		// A user whose userType is exactly "ADMIN" (case-sensitive) gets the NEW status passed as
		// the filter. Every other user passes null to getCampaignsList.
		Page<NewCampaignDTO> campaignsList = bulkEmailService.getCampaignsList( (StringUtils.isNotEmpty(imsUser.getUserType()) && imsUser.getUserType().equals("ADMIN")) ? BulkEmailStatusEnum.NEW.toString() : null, pageable);
		
		// A null page or a page with no elements yields 204 instead of an empty page body.
		if (campaignsList == null || campaignsList.getNumberOfElements() == 0) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		
		return new ResponseEntity<>(campaignsList, HttpStatus.OK);
		
	}
	
	@GetMapping("/campaignDetails/{bulkEmailId}")
	public ResponseEntity<?> getCampaignDetails(@RequestAttribute String userName, 
			@PathVariable Integer bulkEmailId) {
		log.info("getCampaignDetails method execution started.. and logged in user " + userName);
		//checking campaign valid or not
		if(!bulkEmailService.existsCampaign(bulkEmailId)) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		NewCampaignDTO campaign = bulkEmailService.getCampaignDetails(bulkEmailId);
		return new ResponseEntity<>(campaign, HttpStatus.OK);
	}
	
	/**
	 * Calling from campaign view page, streams the stored attachment to the browser
	 * 
	 * @return
	 * @throws IOException
	 */
	@PostMapping("/campaign/downloadAttachment")
	public ResponseEntity<?> downloadAttachment(@RequestAttribute String userName, @RequestBody String contentUrl, HttpServletResponse response) throws IOException {
		// contentUrl is the raw request body, taken as a file name relative to
		// bulk_email/attachements/. Names like ../x are refused with 400 before the output stream
		// is opened or any header is set.
		if (!isWithinFolder("bulk_email/attachements/", contentUrl)) {
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		// creating output stream object for passing it as an arg to servlet
		OutputStream out = response.getOutputStream();
		// setting content
		response.setContentType("application/pdf");
		// formating file name
		response.setHeader("Content-Disposition", "attachment; filename=\"" + contentUrl + "\"");
		// setting content length
		response.setHeader("Content-Length", String.valueOf(fileStorageService.getWatermarkedFileLength("bulk_email/attachements/" + contentUrl)));
		// The stream is flushed and closed only after a successful write; a false result from
		// downloadLocalFile yields 404.
		if (fileStorageService.downloadLocalFile("bulk_email/attachements/" + contentUrl, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Checks that the given file name resolves to a location inside the given folder
	 * 
	 * @param baseDir
	 * @param fileName
	 * @return
	 */
	private static boolean isWithinFolder(String baseDir, String fileName) {
		// A null name is refused before Paths.get, which would otherwise throw.
		if (fileName == null) {
			return false;
		}
		try {
			// Normalizing removes . and .. segments. For the template folder, "a.html" resolves to
			// bulk_email/template/a.html and passes, while "../x.html" becomes bulk_email/x.html
			// and fails startsWith. Path.startsWith compares whole name elements, so
			// bulk_email/template2 does not count as inside bulk_email/template. An absolute name
			// replaces the base on resolve and fails the check as well.
			Path base = Paths.get(baseDir).normalize();
			Path target = base.resolve(fileName).normalize();
			// An empty name or "." resolves to the folder itself and is refused by the equals
			// test.
			return target.startsWith(base) && !target.equals(base);
		} catch (InvalidPathException e) {
			// Names the file system cannot form into a path, for example one containing a NUL
			// character, return false instead of throwing.
			return false;
		}
	}
	
	@GetMapping("/campaignTestEmail")
	public ResponseEntity<?> sendCampaignTestEmail(@RequestAttribute String userName, @RequestParam Integer bulkEmailId) {
		log.info("sendCampaignTestEmail method execution started.. and logged in user " + userName);
		//checking campaign valid or not
		if(!bulkEmailService.existsCampaign(bulkEmailId)) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
				
		return new ResponseEntity<>(HttpStatus.OK);
	}
	
	@PostMapping("/updateCampaignStatus")
	public ResponseEntity<?> campaignUpdateStatus(@RequestAttribute String userName, @Valid NewCampaignDTO campaignDTO) {
		log.info("campaignUpdateStatus method execution started.. and logged in user " + userName);
		//fetching logged in user
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		// getStatus must be non-null, because equals is called on it. Moving to SCHEDULED requires
		// a schedule date, time and timezone; if any is empty, 417 is returned before the service
		// is called.
		if(campaignDTO.getStatus().equals(BulkEmailStatusEnum.SCHEDULED.toString()) 
				&& (StringUtils.isEmpty(campaignDTO.getScheduleDate()) || StringUtils.isEmpty(campaignDTO.getScheduleTime())
						|| StringUtils.isEmpty(campaignDTO.getScheduleTimezone()))) {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		
		// A false result from campaignUpdateStatus is reported as 404.
		if(bulkEmailService.campaignUpdateStatus(imsUser.getUserId(), campaignDTO)) {
			return new ResponseEntity<>(HttpStatus.OK);
		}
					
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/updateCampaign")
	public ResponseEntity<?> updateCampaign(@RequestAttribute String userName, @Valid NewCampaignDTO newCampaignDto) {
		// Runs the same checks, in the same order and with the same status codes, as
		// createNewCampaign, then hands off to updateCampaign. On success it also returns 201 with
		// the campaign id.
		log.info("updateCampaign method execution started.. and logged in user " + userName);
		//checking user valid or not
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
				
		ImsBulkEmail bulkEmail = null;
		//checking email content should not be empty
		if(!newCampaignDto.getIsForFile()) {
			if (StringUtils.isEmpty(newCampaignDto.getEmailBody())) {
				return new ResponseEntity<>("Email content should not be empty", HttpStatus.CONFLICT);
			}
		}
			
		//checking valid file or not for respective email body
		if(newCampaignDto.getIsForFile()) {
			if(newCampaignDto.getBodyAsFile().getSize() <= 0) {
				return new ResponseEntity<>("Invalid file, file should not be empty and less than 16MB", HttpStatus.CONFLICT);
			}
		}
			
		//checking valid file type or not for respective email body
		if(newCampaignDto.getIsForFile()) {
			if(!newCampaignDto.getBodyAsFile().getOriginalFilename().contains(".html")){
				return new ResponseEntity<>("Email body should only consists with HTML file", HttpStatus.CONFLICT);
			}
		}
			
		//storing email body as file
		if(newCampaignDto.getIsForFile()) {
			if(!isWithinFolder("bulk_email/template/", newCampaignDto.getBodyAsFile().getOriginalFilename()) || !fileStorageService.uploadFileToLocal("bulk_email/template/" + newCampaignDto.getBodyAsFile().getOriginalFilename(), newCampaignDto.getBodyAsFile())) {
				return new ResponseEntity<>("Invalid attachments.", HttpStatus.BAD_REQUEST);
			}
		}
			
		//storing attachments in local
		if(newCampaignDto.getAttachments() != null && newCampaignDto.getAttachments().size() > 0) {
			for(MultipartFile file : newCampaignDto.getAttachments()) {
				//if its not stored in the local
				if(!isWithinFolder("bulk_email/attachements/", file.getOriginalFilename()) || !fileStorageService.uploadFileToLocal("bulk_email/attachements/" + file.getOriginalFilename(), file)) {
					return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
				}
			}
		}
			
			
		bulkEmail = bulkEmailService.updateCampaign(imsUser, newCampaignDto);
		return new ResponseEntity<>(bulkEmail.getBulkEmailId(), HttpStatus.CREATED);
	}
	
	@GetMapping("/timezones")
	public ResponseEntity<?> getTimeZones(@RequestAttribute String userName) {
		log.info("getTimeZones method execution started.. and logged in user " + userName);
		
		// Every time zone id known to the JVM is passed to parseToTimeZones, and the map it builds
		// is returned as the response body.
		String[] timeZoneIds = TimeZone.getAvailableIDs();
		
		Map<String, String> timezones = bulkEmailService.parseToTimeZones(timeZoneIds);
		
		return new ResponseEntity<>(timezones, HttpStatus.OK);
	}
	
	/**
	 * Method to get email body content
	 * @param userName
	 * @param bulkEmailId
	 * @return
	 */
	@GetMapping("/emailContent")
	public ResponseEntity<?> getEmailContent(@RequestAttribute String userName, @RequestParam Integer bulkEmailId) {
		log.info("getTimeZones method execution started.. and logged in user " + userName);
		
		// There is no existence check here. Whatever getEmailBodyContent returns for the id,
		// including null, is sent with 200.
		String emailBody = bulkEmailService.getEmailBodyContent(bulkEmailId);
		
		return new ResponseEntity<>(emailBody, HttpStatus.OK);
	}

}
