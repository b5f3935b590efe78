/*
 * Tests the release endpoints end to end against a real file tree, the mail server and the console
 * database. Every test first calls catalog. On its first call, catalog creates the three shared
 * internal users; on every call, it builds a fresh product, node, project and flavour. create
 * writes the tarball into the central folder before registering it, so the server finds the file.
 * licensedCustomer stores contract and licence rows directly through repositories, and
 * enableAndApprove takes a customer release from enabled to approved. customerRelease reloads the
 * current row for each assertion, because objects already in hand go stale after each call.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMappingId;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;
import com.zenrevik.cadence.ims.repos.ImsContractMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersIpConfigRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.FileSystemUtils;

/**
 * The release job through the started program: a release engineer registers releases of a flavour
 * whose files lie in the central folder of the file server, a customer release is enabled and the
 * Contract Manager's approval links it into the customer's folder; then the rules of missing files,
 * versions, rejection, downloads seen by the Aspera console, delinking, partner releases, QA releases
 * and archiving.
 */
class ReleasesTest extends JobTestSupport {

	/**
	 * These fields are static so the users survive between test methods, which JUnit runs on fresh
	 * instances. catalog fills them once, so every test must call catalog before using them.
	 */
	private static User re, bd, cm;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private IMSAsperaUtils imsAsperaUtils;
	@Autowired
	private ImsIpProductsRepository products;
	@Autowired
	private ImsNodesRepository nodes;
	@Autowired
	private ImsIpProjectsRepository projects;
	@Autowired
	private ImsIpFlavorsRepository flavors;
	@Autowired
	private ImsIpReleaseDetailsRepository releases;
	@Autowired
	private ImsCustomerReleaseDetailsRepository customerReleases;
	@Autowired
	private ImsCustomersRepository customers;
	@Autowired
	private ImsRolesRepository roles;
	@Autowired
	private ImsUsersRepository users;
	@Autowired
	private ImsIpLicenseRepository licenses;
	@Autowired
	private ImsContractLicensesRepository contracts;
	@Autowired
	private ImsContractMappingRepository contractParties;
	@Autowired
	private ImsContractIpLicenseRepository ipLicenses;
	@Autowired
	private ImsCustomersIpConfigRepository ipConfigs;
	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	private ImsIpReleaseDetailsService releaseService;

	/**
	 * Parses response bodies so that JSON pointer lookups such as /0/errorMessage can read a field
	 * of the first conflict.
	 */
	private final ObjectMapper json = new ObjectMapper();

	/** A product, node, project and flavour made through /insert, and the paths the lists take. */
	record Ip(String u, String product, String node, String project, String flavor, String paths) {
	}

	@Test
	void releaseIsCreatedApprovedEnabledListedAndDisabled() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		// The readme is written beside the release, so readmeFilePath has content to return.
		Files.write(central(ip.u() + "/v1/README.txt"), "notes".getBytes());
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", ip.u() + "/v1/README.txt", false);

		// The returned path is where the approved release should appear in the customer's folder.
		Path link = enableAndApprove(release, customer);
		assertTrue(Files.isSymbolicLink(link));
		// Reading through the link gives the text that create wrote into the central tarball,
		// which shows the link points at that file.
		assertEquals("release 1.0", Files.readString(link));
		assertTrue(GreenMailUtil.getBody(awaitMail(customer.email(), "Releases Approved")).contains(release.getPrSeqId()));

		// The customer sees its licensed tarball names as a JSON array; here it holds the single
		// name that create gave.
		assertEquals("[\"sram_" + ip.u() + "\"]", call(customer, GET, "/releases/customerTaballs/" + ip.paths(), null, String.class).getBody());
		Sheet downloads = sheet(call(customer, GET, "/releases/customerDownloadList", null, byte[].class));
		// Row 1, the first row below row 0, lists the one approved release, and column 5 holds its
		// customer folder.
		assertEquals(ip.u() + "/v1", downloads.getRow(1).getCell(5).getStringCellValue());
		assertEquals("notes", call(customer, GET, "/releases/" + release.getPrSeqId() + "/readmeFilePath", null, String.class).getBody());

		assertEquals(HttpStatus.OK, call(re, POST, "/releases/disable", Map.of("ids", List.of(release.getIpReleaseId()), "deleteReason", "old"), String.class).getStatusCode());
		// The disabled list is filtered by the first segment of paths only, which is the product's
		// part.
		assertTrue(call(re, GET, "/releases/disabledList?productPath=" + ip.paths().split("/")[0], null, String.class).getBody().contains(release.getPrSeqId()));
		// Disabling the same release again, this time without a reason, is answered with 208.
		assertEquals(HttpStatus.ALREADY_REPORTED, call(re, POST, "/releases/disable", Map.of("ids", List.of(release.getIpReleaseId())), String.class).getStatusCode());
	}

	/** The release file is looked for over SSH: a missing one is a conflict, in a request and in an uploaded workbook. */
	@Test
	void releaseWhoseFileIsMissingIsAConflict() throws Exception {
		Ip ip = catalog();
		ResponseEntity<String> missing = createReleases(ip, "NEW", "1.0", ip.u() + "/missing", null, false);
		assertEquals(HttpStatus.CONFLICT, missing.getStatusCode());
		// The conflict body is a JSON array with one entry per refused release; index 0 is this
		// release.
		assertEquals("Invalid Release Directory Path", json.readTree(missing.getBody()).at("/0/errorMessage").asText());
		// No release row was stored for the missing path.
		assertNull(releases.findByreleaseDirPath(ip.u() + "/missing/sram.tar.gz"));

		// Only the FE file of the workbook row is created, so the FB path is the one that cannot
		// be found.
		Files.write(central("S" + ip.u() + "/fe/ip.tar.gz"), "fe".getBytes());
		XSSFWorkbook upload = new XSSFWorkbook();
		// Row 0 is the header, with Technology in cell 1; the data row follows below it.
		upload.createSheet().createRow(0).createCell(1).setCellValue("Technology");
		XSSFRow row = upload.getSheetAt(0).createRow(1);
		// Index 0 stays empty and the loop skips it. Cells 7 and 8 hold the FE and FB paths under
		// the S-prefixed folder, and the row yields one release per path.
		String[] cells = { "", ip.node(), "", ip.project(), "S" + ip.u(), ip.flavor(), "2.0", "fe/ip.tar.gz", "fb/ip.tar.gz", "", "", "", ip.product(), "PDK1" };
		for (int i = 1; i < cells.length; i++) {
			row.createCell(i).setCellValue(cells[i]);
		}
		JsonNode conflicts = json.readTree(call(re, POST, "/releases/uploadRelease", form("attachment", xlsx(upload)), String.class).getBody());
		// The one workbook row gives two releases: the FE release is stored, and only the FB
		// release comes back as a conflict.
		assertEquals(1, conflicts.size());
		assertEquals("FB", conflicts.at("/0/releaseDetails/viewType").asText());
		assertEquals("Invalid Release Directory Path", conflicts.at("/0/errorMessage").asText());
		assertEquals("FE", releases.findByreleaseDirPath("S" + ip.u() + "/fe/ip.tar.gz").getViewType());
	}

	/** The same version twice is a conflict; an UPDATE of the tarball with a new version is a release of its own. */
	@Test
	void sameVersionIsAConflictAndANewVersionUpdatesTheTarball() throws Exception {
		Ip ip = catalog();
		create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		ResponseEntity<String> again = createReleases(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		JsonNode conflict = json.readTree(again.getBody()).get(0);
		assertEquals("Release has already been added", conflict.get("errorMessage").asText());
		// The conflict echoes the refused release's details, so its version can be read back.
		assertEquals("1.0", conflict.at("/releaseDetails/ipVersion").asText());

		ImsIpReleaseDetails update = create(ip, "UPDATE", "2.0", ip.u() + "/v2", null, false);
		// The update keeps the tarball name of the first release.
		assertEquals("sram_" + ip.u(), update.getIpTarBallName());
		// Versions are listed newest first.
		assertEquals("[\"2.0\",\"1.0\"]", call(re, GET, "/releases/ipVersionslist/" + ip.paths(), null, String.class).getBody());
		assertEquals(HttpStatus.OK, call(re, GET, "/releases/refreshList/" + ip.paths() + "?updateCustomers=true", null, String.class).getStatusCode());
	}

	/** The Contract Manager rejects a release enabled without an IP request, with the reason mailed to BD and the customer, once. */
	@Test
	void contractManagerRejectsAnEnabledRelease() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		enable(release, customer);
		// Rejection works on customer release ids, not release ids.
		Map<String, Object> reject = Map.of("releases", List.of(customerRelease(release, customer).getCrdId()), "reason", "licence pending");

		assertEquals(HttpStatus.OK, call(cm, POST, "/releases/rejectRelease", reject, String.class).getStatusCode());
		assertTrue(customerRelease(release, customer).getIsRejected());
		assertTrue(GreenMailUtil.getBody(awaitMail(customer.email(), "IP Releases Rejected")).contains("licence pending"));
		// BD's subject names the rejecting Contract Manager and the customer's company.
		assertTrue(GreenMailUtil.getBody(awaitMail(bd.email(), "Rejected by CM(" + cm.name() + ") - " + customer.company())).contains("licence pending"));
		assertTrue(call(cm, GET, "/releases/cm-rejectList?company=" + customer.company(), null, String.class).getBody().contains(release.getPrSeqId()));
		ResponseEntity<String> again = call(cm, POST, "/releases/rejectRelease", reject, String.class);
		// A second rejection of the same rows is a conflict carrying an Already Rejected message.
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertTrue(again.getBody().contains("Already Rejected"));

		// a newer request for the same release is the row that counts
		ImsCustomerReleaseDetails rejected = customerRelease(release, customer), newer = new ImsCustomerReleaseDetails();
		// Copies the customer and the release of the rejected row into a second row, so both rows
		// share the same pair.
		newer.setImsCustomers(rejected.getImsCustomers());
		newer.setImsIpReleaseDetails(rejected.getImsIpReleaseDetails());
		// One millisecond later is enough to make the new row the most recent, and
		// isCustReleaseExists is expected to return it as not rejected.
		newer.setDateUpdated(rejected.getDateUpdated() + 1);
		newer.setIsRejected(false);
		customerReleases.save(newer);
		assertFalse(releaseService.isCustReleaseExists(release.getIpReleaseId(), customer.name()).getIsRejected());
	}

	/**
	 * Only a completed download of the approved release, as the Aspera console records it, marks the
	 * release downloaded, with the time the download started.
	 */
	@Test
	void consoleDownloadMarksTheApprovedReleaseDownloaded() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		enableAndApprove(release, customer);
		// This is the path the console records for the download: the customer's folder plus the
		// release's folder and tarball, the same file the link points at.
		String file = imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH + customer.name() + "/" + ip.u() + "/v1/sram.tar.gz";
		try (Connection console = imsAsperaUtils.asperaDbConnector()) {
			// An upload of the right file does not count, and neither does a failed download of
			// it.
			consoleRow(console, customer.email(), "Upload", "completed", file);
			consoleRow(console, customer.email(), "Download", "failed", file);
			assertEquals(HttpStatus.OK, call(re, GET, "/files/updateDBLogs", null, String.class).getStatusCode());
			// Neither row marked the release as downloaded.
			assertFalse(customerRelease(release, customer).getIsDownloaded());

			// Only this row, a completed download, should mark the release.
			consoleRow(console, customer.email(), "Download", "completed", file);
		}
		assertEquals(HttpStatus.OK, call(re, GET, "/files/updateDBLogs", null, String.class).getStatusCode());
		ImsCustomerReleaseDetails marked = customerRelease(release, customer);
		assertTrue(marked.getIsDownloaded());
		// The expected start time is the fixed started_at that consoleRow writes, parsed into
		// epoch milliseconds in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-01 10:00:00").getTime(), marked.getDownloadStartDate());
	}

	/**
	 * Writes one transfer session, and one file row under it, into the console database;
	 * /files/updateDBLogs is expected to pick these rows up.
	 */
	private static void consoleRow(Connection console, String contact, String operation, String status, String path) throws Exception {
		try (PreparedStatement session = console.prepareStatement(
				"INSERT INTO rpt_transfer_sessions (contact, operation) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS);
				PreparedStatement file = console.prepareStatement("INSERT INTO rpt_transfer_session_files "
						+ "(transfer_session_id, file_fullpath, status, started_at) VALUES (?, ?, ?, '2024-05-01 10:00:00')")) {
			session.setString(1, contact);
			session.setString(2, operation);
			session.executeUpdate();
			// The session's generated key links the file row to its session; next() moves to the
			// single key row so it can be read.
			ResultSet key = session.getGeneratedKeys();
			key.next();
			file.setLong(1, key.getLong(1));
			file.setString(2, path);
			file.setString(3, status);
			file.executeUpdate();
		}
	}

	/** A licence enabled for the customer's project is active, and the same licence again is a conflict. */
	@Test
	void licenceIsEnabledOnce() throws Exception {
		Ip ip = catalog();
		User customer = customer("le" + ip.u() + "@customer.test");
		long now = System.currentTimeMillis();
		// 365L makes the year count in long arithmetic: 365 * 24 * 60 * 60 * 1000 is
		// 31,536,000,000 ms, beyond the int maximum of 2,147,483,647, so int arithmetic would
		// overflow.
		Map<String, Object> licence = Map.of("customerName", customer.name(), "productType", ip.product(), "nodeType", ip.node(),
				"projectType", ip.project(), "licenseType", "Enterprise License Agreement", "supportStartDate", now,
				"supportExpDate", now + 365L * 24 * 60 * 60 * 1000);
		assertEquals(HttpStatus.OK, call(bd, POST, "/customer/license/enable", licence, String.class).getStatusCode());
		// The active flag is read back from the customer's licence configuration, looked up by
		// customer id.
		assertTrue(ipConfigs.getCustomerLicenseDetails(customers.findByUserName(customer.name()).getCustomerId()).getIsActive());
		assertEquals(HttpStatus.CONFLICT, call(bd, POST, "/customer/license/enable", licence, String.class).getStatusCode());
	}

	/** After approval the customer may extend the period once, delink (the link goes) and relink once. */
	@Test
	void customerExtendsOnceDelinksAndRelinksOnce() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		Path link = enableAndApprove(release, customer);
		ImsCustomerReleaseDetails approved = customerRelease(release, customer);
		// One id list serves the extend, delink and relink calls, each of which takes the customer
		// release id.
		Map<String, List<Integer>> crd = Map.of("ids", List.of(approved.getCrdId()));

		assertEquals(HttpStatus.OK, call(customer, POST, "/releases/extendCustomerReleases", Map.of("releases", crd.get("ids")), String.class).getStatusCode());
		// One extension adds five minutes: 5 * 60 * 1000 = 300,000 ms on top of the disable date
		// read before.
		assertEquals(approved.getDisableDate() + 5 * 60 * 1000, customerRelease(release, customer).getDisableDate());
		// The second extension is refused as a conflict.
		assertEquals(HttpStatus.CONFLICT, call(customer, POST, "/releases/extendCustomerReleases", Map.of("releases", crd.get("ids")), String.class).getStatusCode());

		assertEquals(HttpStatus.OK, call(customer, POST, "/releases/delinkReleases", crd, String.class).getStatusCode());
		// NOFOLLOW_LINKS checks the link itself, so the assertion holds even if the target still
		// exists.
		assertFalse(Files.exists(link, LinkOption.NOFOLLOW_LINKS));
		assertTrue(customerRelease(release, customer).getIsReleaseDelink());
		// A delinked release drops out of the active tarball list, which then comes back empty as
		// 204.
		assertEquals(HttpStatus.NO_CONTENT, call(customer, GET, "/releases/customerTaballs/" + ip.paths() + "?isActive=true", null, String.class).getStatusCode());

		assertEquals(HttpStatus.OK, call(customer, POST, "/releases/customerRelink", crd, String.class).getStatusCode());
		assertTrue(Files.isSymbolicLink(link));
		// Delinks again so the relink below can be tried a second time; the status of this call is
		// not checked.
		call(customer, POST, "/releases/delinkReleases", crd, String.class);
		ResponseEntity<String> second = call(customer, POST, "/releases/customerRelink", crd, String.class);
		assertEquals(HttpStatus.CONFLICT, second.getStatusCode());
		assertTrue(second.getBody().contains("Only once you can enable the release"));
	}

	/** A release given to a partner's customer waits for Business Development, who sends it on to the Contract Manager. */
	@Test
	void partnerReleaseIsSentForCmApproval() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		// The licensed customer's company becomes a partner through a row keyed on its name id.
		ImsCustomers partner = customers.findByUserName(customer.name());
		jdbc.update("INSERT INTO ims_partner_companies (is_gfqa, name_id) VALUES (0, ?)", partner.getImsCustomerNameMapping().getNameId());
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);

		// -1 is an id that no customer has. The call answers with a conflict and names it under
		// invalidCustomers, while the valid customer's release still waits for BD.
		ResponseEntity<String> given = call(re, POST, "/releases/releaseToPartners",
				Map.of("company", customer.company(), "releaseIds", List.of(release.getIpReleaseId()), "customerIds", List.of(partner.getCustomerId(), -1)), String.class);
		assertEquals(HttpStatus.CONFLICT, given.getStatusCode());
		assertEquals("Invalid customer.", json.readTree(given.getBody()).at("/invalidCustomers/-1").asText());
		JsonNode pending = json.readTree(call(bd, GET, "/releases/partnerReleases?companyName=" + customer.company(), null, String.class).getBody()).at("/content/0");
		assertEquals(release.getPrSeqId(), pending.get("prSeqId").asText());

		// Each entry pairs the pending partner release with its release id.
		Map<String, Object> send = Map.of("partnerReleases", List.of(Map.of("partnerReleaseId", pending.get("partnerReleaseId").asInt(), "releaseId", release.getIpReleaseId())));
		assertEquals(HttpStatus.OK, call(bd, POST, "/releases/partnerReleases/sendForCmApproval", send, String.class).getStatusCode());
		assertTrue(call(cm, GET, "/releases/pendingReleases?isPartnerRelease=true&company=" + customer.company(), null, String.class).getBody().contains(release.getPrSeqId()));
		// Sending again is refused because the release is already enabled for the customer.
		ResponseEntity<String> again = call(bd, POST, "/releases/partnerReleases/sendForCmApproval", send, String.class);
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertTrue(again.getBody().contains("already enabled for this customer"));
		// Nothing is left pending for BD, so the list comes back as 204.
		assertEquals(HttpStatus.NO_CONTENT, call(bd, GET, "/releases/partnerReleases?companyName=" + customer.company(), null, String.class).getStatusCode());
	}

	/** A QA release stays internal until the release engineer approves it as standard. */
	@Test
	void qaReleaseIsInternalUntilApproved() throws Exception {
		Ip ip = catalog();
		// The last argument marks the release as a QA release.
		ImsIpReleaseDetails qa = create(ip, "NEW", "1.0", ip.u() + "/qa", null, true);
		assertTrue(call(re, GET, "/releases/list/" + ip.paths() + "?isStandardRelease=0", null, String.class).getBody().contains(qa.getPrSeqId()));
		// The release id list holds only the QA release, because it is the one release of this
		// fresh flavour.
		assertEquals("[\"" + qa.getPrSeqId() + "\"]", call(re, GET, "/releases/releaseIdsList/" + ip.paths(), null, String.class).getBody());

		assertEquals(HttpStatus.OK, call(re, POST, "/releases/approve", Map.of("ids", List.of(qa.getIpReleaseId())), String.class).getStatusCode());
		assertTrue(call(re, GET, "/releases/list/" + ip.paths() + "?isStandardRelease=1", null, String.class).getBody().contains(qa.getPrSeqId()));
		// Approving a release that is already standard is a conflict.
		ResponseEntity<String> again = call(re, POST, "/releases/approve", Map.of("ids", List.of(qa.getIpReleaseId())), String.class);
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertTrue(again.getBody().contains("Release has already standardised"));
	}

	/** Archiving delinks the customers; unarchiving needs the release's folder; an uploaded workbook archives by PR id. */
	@Test
	void releaseIsArchivedAndUnarchived() throws Exception {
		Ip ip = catalog();
		User customer = licensedCustomer(ip);
		ImsIpReleaseDetails release = create(ip, "NEW", "1.0", ip.u() + "/v1", null, false);
		Path link = enableAndApprove(release, customer);
		Map<String, List<Integer>> ids = Map.of("ids", List.of(release.getIpReleaseId()));

		assertEquals(HttpStatus.OK, call(re, POST, "/releases/archive", ids, String.class).getStatusCode());
		// Archiving removed the customer's link and flagged the customer release as delinked.
		assertFalse(Files.exists(link, LinkOption.NOFOLLOW_LINKS));
		assertTrue(customerRelease(release, customer).getIsReleaseDelink());
		// An archived release is still listed for the flavour.
		assertTrue(call(re, GET, "/releases/list/" + ip.paths(), null, String.class).getBody().contains(release.getPrSeqId()));
		ResponseEntity<String> again = call(re, POST, "/releases/archive", ids, String.class);
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertEquals("Release is already archived.", json.readTree(again.getBody()).at("/0/errorMessage").asText());

		assertEquals(HttpStatus.OK, call(re, POST, "/releases/unarchive", ids, String.class).getStatusCode());
		assertFalse(releases.findByIpReleaseId(release.getIpReleaseId()).getIsArchived());
		XSSFWorkbook upload = new XSSFWorkbook();
		// Header row 0 has Release Id in cell 1, and row 1 gives the PR sequence id in the same
		// column.
		upload.createSheet().createRow(0).createCell(1).setCellValue("Release Id");
		upload.getSheetAt(0).createRow(1).createCell(1).setCellValue(release.getPrSeqId());
		assertEquals(HttpStatus.OK, call(re, POST, "/releases/uploadArchiveReleases", form("attachment", xlsx(upload)), String.class).getStatusCode());
		assertTrue(releases.findByIpReleaseId(release.getIpReleaseId()).getIsArchived());

		// Deletes the release's folder, the parent of the tarball, so unarchiving finds nothing.
		FileSystemUtils.deleteRecursively(central(ip.u() + "/v1/sram.tar.gz").getParent());
		ResponseEntity<String> gone = call(re, POST, "/releases/unarchive", ids, String.class);
		assertEquals(HttpStatus.CONFLICT, gone.getStatusCode());
		assertEquals("Release does not exist", json.readTree(gone.getBody()).at("/0/errorMessage").asText());
	}

	/** A new flavour (with its product, node and project) made and enabled by the release engineer. */
	private Ip catalog() throws Exception {
		// The shared users are created on the first call only.
		if (re == null) {
			re = imsUser("Release Engineer", "IP_ADMIN");
			bd = imsUser("Business Development", "IMS_USER");
			cm = imsUser("Contract Manager", "IMS_USER");
		}
		String u = unique();
		// paths is left null here and filled in on the returned copy once the stored paths can be
		// read.
		Ip ip = new Ip(u, "Memory " + u, "N" + u, "SRAM " + u, "HD " + u, null);
		insert("/insert/ip-product", Map.of("type", ip.product(), "description", "memory", "path", "/m"), HttpStatus.CREATED);
		insert("/insert/ip-node", Map.of("type", ip.node(), "description", "node"), HttpStatus.CREATED);
		ImsIpProducts product = products.findByProductType(ip.product());
		Integer node = nodes.findByNodeType(ip.node()).getNodeId();
		insert("/insert/ip-project", Map.of("type", ip.project(), "projectMappingDTO", Map.of("productId", product.getProductId(), "nodeId", node)), HttpStatus.CREATED);
		Integer project = projects.findByProjectType(ip.project()).getIpProjectId();
		// After creation, the project is activated against its product and node.
		insert("/insert/update/ip-project", Map.of("projectId", project, "productId", product.getProductId(), "nodeId", node, "isActive", 1), HttpStatus.OK);
		insert("/insert/ip-flavor", Map.of("flavorType", ip.flavor(), "ipProject", ip.project(), "node", ip.node(), "sapCode", "S" + u), HttpStatus.CREATED);
		// The flavour is enabled as QUALIFIED under its product, with its id looked up by flavour
		// type.
		insert("/insert/" + flavors.findByFlavorType(ip.flavor()).getIpFlavorId() + "/enable?enable=true&productName=" + ip.product() + "&qualificationStatus=QUALIFIED", null, HttpStatus.OK);
		// paths joins the stored product, node and project paths with slashes, the form the list
		// endpoints take after their base path.
		return new Ip(u, ip.product(), ip.node(), ip.project(), ip.flavor(),
				product.getPath() + "/" + nodes.findByNodeType(ip.node()).getPath() + "/" + projects.findByProjectType(ip.project()).getPath());
	}

	private void insert(String path, Object body, HttpStatus status) {
		// Every catalog step runs as the release engineer and must return the given status.
		assertEquals(status, call(re, POST, path, body, String.class).getStatusCode());
	}

	/** A file of the central folder of the file server, its folders made. */
	private Path central(String path) throws Exception {
		// Resolves the path under the configured central root and creates its parent folders, but
		// not the file itself.
		Path file = Paths.get(imsGeneralUtils.FTP_CENTRAL_DB_PATH, path);
		Files.createDirectories(file.getParent());
		return file;
	}

	/** Registers one release of the flavour whose file dir/sram.tar.gz is written first; customers get it in dir too. */
	private ImsIpReleaseDetails create(Ip ip, String type, String version, String dir, String readme, boolean qa) throws Exception {
		// The tarball holds the word release plus the version, the text the customer later reads
		// through its link.
		Files.write(central(dir + "/sram.tar.gz"), ("release " + version).getBytes());
		assertEquals(HttpStatus.OK, createReleases(ip, type, version, dir, readme, qa).getStatusCode());
		// The new release is found by its directory path, which is dir plus the tarball name.
		return releases.findByreleaseDirPath(dir + "/sram.tar.gz");
	}

	private ResponseEntity<String> createReleases(Ip ip, String type, String version, String dir, String readme, boolean qa) {
		// Copied into a HashMap because Map.of is immutable and rejects nulls; readmeFilePath is
		// added only when one is given.
		Map<String, Object> release = new HashMap<>(Map.of("ipTarBallName", "sram_" + ip.u(), "categoryType", ip.flavor(),
				"ipReleaseDirPath", dir + "/sram.tar.gz", "ipCustomerDirPath", dir, "ipVersion", version, "viewType", "FE", "isQaRelease", qa, "releaseInfo", dir));
		if (readme != null) {
			release.put("readmeFilePath", readme);
		}
		// All releases of one request share the release type, node, product, project and PDK; the
		// single release goes in ipReleaseDetails.
		return call(re, POST, "/releases/createReleases", Map.of("releaseType", type, "nodeType", ip.node(), "productType", ip.product(),
				"projectType", ip.project(), "ipPdk", "PDK1", "ipReleaseDetails", List.of(release)), String.class);
	}

	/** A logged-in Licensed Customer whose company has an active NDA contract licensing the flavour's project. */
	private User licensedCustomer(Ip ip) throws Exception {
		User user = customer("lc" + ip.u() + "@customer.test");
		ImsCustomers customer = customers.findByUserName(user.name());
		// The customer's role is switched to Licensed Customer before the contract rows are
		// written.
		customer.setImsRoles(roles.findByRoleName("Licensed Customer"));
		customers.save(customer);
		// A year ahead, in long milliseconds; both the contract and the IP licence end at this
		// time.
		long future = System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000;
		ImsCompaniesLicense contract = new ImsCompaniesLicense();
		contract.setContractSeqId("CT-" + ip.u());
		contract.setContractOwner(cm.name());
		contract.setContractCreatedBy(users.findByUserName(cm.name()));
		contract.setImsCustomerNameMapping(customer.getImsCustomerNameMapping());
		contract.setIpLicense(licenses.findById(1).get()); // the seeded NDA licence
		// The contract is written as LT_APPROVED and active, with the Contract Manager as its
		// owner and creator.
		contract.setStatus("LT_APPROVED");
		contract.setIsActive(true);
		contract.setContractExpDate(future);
		contract = contracts.save(contract);
		ImsCompanyContractsMapping party = new ImsCompanyContractsMapping();
		// The composite id ties the saved contract's id to the company name id, recording the
		// company as a party. It needs the id that save returned.
		party.setId(new ImsCompanyContractsMappingId(contract.getContractId(), customer.getImsCustomerNameMapping().getNameId()));
		contractParties.save(party);
		ImsCompaniesIpLicense license = new ImsCompaniesIpLicense();
		license.setImsCompaniesLicense(contract);
		// The licence covers exactly the flavour's product, node and project.
		license.setImsIpProducts(products.findByProductType(ip.product()));
		license.setImsNodes(nodes.findByNodeType(ip.node()));
		license.setImsIpProjects(projects.findByProjectType(ip.project()));
		license.setLicenseEndDate(future);
		ipLicenses.save(license);
		return loggedIn(user);
	}

	/** The release engineer enables the release to the customer (no IP request behind it). */
	private void enable(ImsIpReleaseDetails release, User customer) {
		assertEquals(HttpStatus.OK, call(re, POST, "/releases/custReleaseEnable",
				Map.of("customerName", customer.name(), "releases", List.of(release.getIpReleaseId().toString())), String.class).getStatusCode());
	}

	/** The release engineer enables the release to the customer and the Contract Manager approves it; returns the link. */
	private Path enableAndApprove(ImsIpReleaseDetails release, User customer) {
		enable(release, customer);
		assertEquals(HttpStatus.OK, call(cm, POST, "/releases/approveRelease",
				Map.of("releases", List.of(customerRelease(release, customer).getCrdId()), "approveReason", "licensed"), String.class).getStatusCode());
		// Builds customers root / customer name / release's customer folder / sram.tar.gz, the
		// file that approval is expected to link.
		return Paths.get(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH, customer.name(), release.getCustomerDirPath(), "sram.tar.gz");
	}

	private ImsCustomerReleaseDetails customerRelease(ImsIpReleaseDetails release, User customer) {
		// Reloads both entities by id and by name, so the row reflects every change made through
		// the endpoints.
		return customerReleases.findByImsIpReleaseDetailsAndImsCustomers(releases.findByIpReleaseId(release.getIpReleaseId()),
				customers.findByUserName(customer.name()));
	}

	/** The workbook as an uploaded .xlsx file. */
	private static ByteArrayResource xlsx(XSSFWorkbook workbook) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		workbook.write(bytes);
		// Subclassed only to supply a file name, which a plain ByteArrayResource lacks, so the
		// multipart part is sent as an uploaded file.
		return new ByteArrayResource(bytes.toByteArray()) {
			@Override
			public String getFilename() {
				return "releases.xlsx";
			}
		};
	}

	private static Sheet sheet(ResponseEntity<byte[]> download) throws Exception {
		assertEquals(HttpStatus.OK, download.getStatusCode());
		// Checks that the download succeeded, then reads the bytes as a workbook and returns its
		// first sheet.
		return WorkbookFactory.create(new ByteArrayInputStream(download.getBody())).getSheetAt(0);
	}
}
