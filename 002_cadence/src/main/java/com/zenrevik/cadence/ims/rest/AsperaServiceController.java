/*
 * Serves the /files endpoints. These relay browse and download-setup requests to a file-transfer
 * server through imsAsperaUtils, check central release directories through servuDBUtils, and mark
 * customer releases as downloaded from the transfer server's own database. Browse and download
 * setup follow the same path: look up the customer by the request's userName, decrypt its stored
 * share secret with AESCryptService, and encode it with the user name into an auth header. They
 * then serialize a request DTO with the shared Gson instance and pass the server's reply through
 * parseAsperaResp. The class is @Transactional, so each endpoint call runs inside one transaction.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.constants.AsperaDbQueryConstants;
import com.zenrevik.cadence.ims.dto.BrowsePath;
import com.zenrevik.cadence.ims.dto.DownloadFile;
import com.zenrevik.cadence.ims.dto.DownloadTransferSpec;
import com.zenrevik.cadence.ims.dto.IprDownloadsDetailsDTO;
import com.zenrevik.cadence.ims.dto.TransferRequest;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
@RequestMapping("/files")
public class AsperaServiceController {

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private IMSAsperaUtils imsAsperaUtils;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ServuDBUtils servuDBUtils;
	
	@Autowired
	private ImsCustomerReleaseDetailsService imsCustomerReleaseDetailsService;

	/**
	 * A single Gson instance is shared by every request; Gson instances hold no per-call state.
	 */
	private Gson gson = new Gson();

	/**
	 * Service map for aspera download setup
	 * 
	 * @param userName
	 * @param downloads
	 * @return
	 * @throws Exception 
	 */
	@PostMapping("/downloadsetup")
	public ResponseEntity<?> downloadSetup(@RequestAttribute String userName, @RequestParam String[] downloads) throws Exception {
		// The customer found by userName must carry a share secret here, because it is decrypted
		// immediately to build the header.
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		// encoding username and decrypted share secret
		String authHeader = imsGeneralUtils.getEncodedUsernamePassword(userName, AESCryptService.decrypt(imsCustomer.getAsperaShareSecret()));
		List<DownloadFile> downloadFiles = new ArrayList<>();
		// Each requested path becomes one DownloadFile. All of them go into a single
		// TransferRequest, which is wrapped in the DownloadTransferSpec that is sent as JSON.
		for (String download : downloads) {
			DownloadFile file = new DownloadFile(download);
			downloadFiles.add(file);
		}
		TransferRequest transferRequest = new TransferRequest();
		transferRequest.setTransferRequest(downloadFiles);
		DownloadTransferSpec downloadTransferSpec = new DownloadTransferSpec();
		downloadTransferSpec.add(transferRequest);
		// A null header from getEncodedUsernamePassword yields 404 without contacting the transfer
		// server.
		if (authHeader != null) {
			String asperResp = imsAsperaUtils.getDownloadSetup(authHeader, gson.toJson(downloadTransferSpec));
			return parseAsperaResp(asperResp);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Services map to aspera browse path
	 * 
	 * @param userName
	 * @param filePath
	 * @return
	 * @throws Exception 
	 */
	@PostMapping("/browse")
	public ResponseEntity<?> browse(@RequestAttribute String userName, @RequestParam String filePath) throws Exception {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		// A customer with a null or empty secret gets one from generateAccessKey, stored on the
		// entity in encrypted form, so the decrypt below has a value to work on.
		if (imsCustomer.getAsperaShareSecret() == null || imsCustomer.getAsperaShareSecret().isEmpty()) {
			String asperaShareSecret = imsAsperaUtils.generateAccessKey(userName);
			imsCustomer.setAsperaShareSecret(AESCryptService.encrypt(asperaShareSecret));
		}
		// encoding username and sS(hash value)
		String authHeader = imsGeneralUtils.getEncodedUsernamePassword(userName, AESCryptService.decrypt(imsCustomer.getAsperaShareSecret()));
		// formatting browse path
		BrowsePath browsePath = new BrowsePath(filePath);
		if (authHeader != null) {
			// sending browse call to aspera
			String asperResp = imsAsperaUtils.browsePath(authHeader, gson.toJson(browsePath));
			return parseAsperaResp(asperResp);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}
	
	
	
	/**
	 * Marks release details as downloaded when the transfer server's database shows a download for
	 * the record's e-mail and release. With isAllTime true, every pending record is scanned;
	 * otherwise getIprDownloadHistory receives a cutoff one month before now, in epoch
	 * milliseconds. The method returns 404 when there is no connection or no records, 500 on
	 * SQLException, and 200 otherwise. The downloaded and not-downloaded counts are only printed.
	 */
	@GetMapping("/updateDBLogs")
	public ResponseEntity<?> updateDB(@RequestParam(defaultValue = "false") Boolean isAllTime) throws Exception {
		int downCount = 0;
		int unDownCount = 0;
		List<IprDownloadsDetailsDTO> iprList = null;
		// Try-with-resources closes the connection on every exit, including the early 404 returns.
		try (Connection connection = imsAsperaUtils.asperaDbConnector()) {
			if(connection == null) {
				System.out.println("Unable to connect to Aspera DB");
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			String startDate = new Date().toString();
			System.out.println("Start " + new Date().toString());
			if(isAllTime) {
				// getting all IPR downlloads
				iprList = imsCustomerReleaseDetailsService.getIprDownloadHistory(null);
			} else {
				// getting one month to older downloads based on the crd updated date
				Calendar cal = Calendar.getInstance();
				// Calendar.add keeps the time of day and clamps the day of month, so the 31st
				// moves to the last day of a shorter previous month.
				cal.add(Calendar.MONTH, -1);
				Date result = cal.getTime();
				iprList = imsCustomerReleaseDetailsService.getIprDownloadHistory(result.getTime());
			}
			if(iprList == null || iprList.isEmpty()) {
				System.out.println("No pending IPRs found");
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			for (IprDownloadsDetailsDTO ipr : iprList) {
				System.out.println("******" + new Date(ipr.getDateUpdated()).toString());
				// getResults returns one row as a column map, or null when nothing matches; null
				// counts as not downloaded.
				HashMap<String, Object> rs = imsAsperaUtils.getResults(connection, ipr.getEmailId(),	ipr.getReleaseInfo());
				if (rs != null) {
					Date downloadDate = null;
			        // A new formatter is built for each record. The text is read in the JVM's
			        // default time zone using the yyyy-MM-dd HH:mm:ss pattern.
			        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			        // The third entry of DOWNLOAD_DETIALS_COLUMNS names the column holding the
			        // download time as text.
			        String dateInString = (String) rs.get(AsperaDbQueryConstants.DOWNLOAD_DETIALS_COLUMNS[2]);
			        try {
			            // A ParseException is printed and leaves downloadDate null, so the record
			            // is counted as not downloaded.
			            downloadDate = formatter.parse(dateInString);
			        } catch (ParseException e) {
			            e.printStackTrace();
			        }
					if(downloadDate != null) {
						// The entity is reloaded by crdId, flagged as downloaded, and stamped with
						// the parsed time in epoch milliseconds.
						ImsCustomerReleaseDetails releaseDetails = imsCustomerReleaseDetailsService.getDetailsById(ipr.getCrdId());
						releaseDetails.setIsDownloaded(true);
						releaseDetails.setDownloadStartDate(downloadDate.getTime());
						imsCustomerReleaseDetailsService.save(releaseDetails);
						downCount = downCount + 1;
					} else {
						unDownCount = unDownCount + 1;
					}
				} else {
					unDownCount = unDownCount + 1;
				}
			}
			System.out.println("End " + startDate + "End " + new Date().toString());
			System.out.println("Downloaded :"+downCount + "  ,  Un Downloaded :"+unDownCount);
		} catch (SQLException e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return new ResponseEntity<>(HttpStatus.OK);
	}

	/**
	 * method to check response
	 * 
	 * @param asperaResp
	 * @return
	 */
	private ResponseEntity<?> parseAsperaResp(String asperaResp) {
		// A reply whose first character is 4 or 5 is taken as an HTTP status code and mirrored, so
		// "404" becomes NOT_FOUND. In that case the whole reply must be a numeric code, since
		// Integer.parseInt and HttpStatus.valueOf throw otherwise. Any other reply is returned
		// unchanged as the body of a 200.
		if (asperaResp.startsWith("4") || asperaResp.startsWith("5")) {
			return new ResponseEntity<>(HttpStatus.valueOf(Integer.parseInt(asperaResp)));
		} else {
			return new ResponseEntity<>(asperaResp, HttpStatus.OK);
		}
	}

	/**
	 * method to browse release directory path in CentralRepository
	 * 
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/releaseDirectoryBrowse")
	public ResponseEntity<?> releaseDirectoryBrowse(@RequestParam String filePath) throws Exception {
		// filePath is appended to FTP_CENTRAL_DB_PATH with no separator added, so any slash
		// between them must already be part of one of the two strings.
		List<String> asperResp = servuDBUtils.getReleaseDirectories(imsGeneralUtils.FTP_CENTRAL_DB_PATH + filePath);
		// A null or empty directory list yields 404 rather than an empty 200.
		if (asperResp != null && asperResp.size() > 0) {
			return new ResponseEntity<>(asperResp, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * method to check release directory path
	 * 
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/releaseDirectoryPathCheck")
	public ResponseEntity<?> releaseDirectoryPathCheck(@RequestParam String filePath) throws Exception {
		// An empty or null result from checkReleaseDirectoryPath yields 200. Any non-empty text
		// yields 417, and that text is not included in the response.
		String response = servuDBUtils.checkReleaseDirectoryPath(filePath);
		if (StringUtils.isEmpty(response)) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
	}
	
}
