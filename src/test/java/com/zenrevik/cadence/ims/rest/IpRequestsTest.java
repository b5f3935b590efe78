/*
 * Runs IP requests through their states over HTTP with bearer tokens. One @BeforeAll step makes
 * the shared node, product, project and two flavours and enables them, and each test then builds a
 * company through company(). A test creates a request with create, picks a flavour mapping by name
 * through flavours, and checks status codes against repository rows, awaited mails, spreadsheets
 * and, once, the activity history read over JDBC. Everything runs against one database, so the
 * tests rely on fresh companies and the run suffix to tell their rows apart. The local call sends
 * a String body as plain text, which is how the flavour reject reason is passed.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * IP requests through the started program. The node, product, project and its two flavours are
 * made once through the master-data endpoints; each test makes its own company (BD, CE, a
 * licensed customer and an NDA) through the repositories. The customer is already licensed, so a
 * BD approval doesn't move it to the Licensed Customer role (that step needs the Aspera and Jira
 * services).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class IpRequestsTest extends CompanyTestSupport {

	@Autowired private ImsContractLicensesRepository contracts;
	@Autowired private ImsIpLicenseRepository licenses;
	@Autowired private ImsNodesRepository nodes;
	@Autowired private ImsIpProductsRepository products;
	@Autowired private ImsIpFlavorsRepository flavors;
	@Autowired private ImsIpRequestDetailsRepository requests;
	@Autowired private ImsIpRequestFlavorsRepository requestFlavors;
	/**
	 * Used only to read the request's activity history joined with the activity type names.
	 */
	@Autowired private JdbcTemplate jdbc;

	/**
	 * The master-data names all end in the same run value, and create and flavours look rows up by
	 * them.
	 */
	private final String node = "N" + run, product = "Mem" + run, project = "SRAM" + run, hd = "HD" + run, hs = "HS" + run;

	/**
	 * The customer together with the BD and CE users that company() makes for it.
	 */
	private record Company(ImsCustomers customer, ImsUsers bd, ImsUsers ce) {
	}

	@BeforeAll
	void masterData() throws Exception {
		String admin = loginImsUser("admin@localhost", PASSWORD);
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-node", Map.of("type", node, "description", node)).getStatusCode());
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-product", Map.of("type", product, "description", product, "path", product)).getStatusCode());
		// The insert endpoints return only a status, so the node and product ids are read back
		// from the repositories to map the project.
		int nodeId = nodes.findByNodeType(node).getNodeId();
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-project", Map.of("type", project, "projectMappingDTO",
				Map.of("productId", products.findByProductType(product).getProductId(), "nodeId", nodeId))).getStatusCode());
		// Enabling flavours and the node is done by a separate user with the Administrator role
		// and IP_ADMIN type, not by the admin account that inserted them.
		String ipAdmin = loginImsUser(user("Administrator", "IP_ADMIN").getEmailId(), PASSWORD);
		for (String flavour : List.of(hd, hs)) {
			assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-flavor",
					Map.of("flavorType", flavour, "ipProject", project, "node", node, "sapCode", flavour)).getStatusCode());
			// Each flavour is enabled by its repository id, with QA qualification and the product
			// name given as query parameters.
			assertEquals(HttpStatus.OK, call(ipAdmin, HttpMethod.POST, "/insert/" + flavors.findByFlavorType(flavour).getIpFlavorId()
					+ "/enable?enable=true&qualificationStatus=QA&productName=" + product, null).getStatusCode());
		}
		assertEquals(HttpStatus.OK, call(ipAdmin, HttpMethod.POST, "/insert/" + nodeId + "/enableNode?enable=true", null).getStatusCode());
	}

	@Test
	void requestIsCreatedFlavourApprovedSentToGfApprovedByGfAndApproved() throws Exception {
		Company co = company(true);
		String customer = loginCustomer(co.customer().getEmailId(), PASSWORD), bd = loginImsUser(co.bd().getEmailId(), PASSWORD);
		ImsUsers gfUser = user("GF Team", "IMS_USER");
		String gf = loginImsUser(gfUser.getEmailId(), PASSWORD);

		// The create response body is the new request's numeric id as text; the sequence id shown
		// in mails is read from the saved row.
		int id = Integer.parseInt(create(customer, hd, hs).getBody());
		String seqId = requests.findByIpReqId(id).getSeqId();
		awaitMail(co.customer().getEmailId(), "New IP Request " + seqId);
		awaitMail(co.bd().getEmailId(), "New IP Request " + seqId);
		// A second request for a flavour already in an open request returns 409 CONFLICT.
		assertEquals(HttpStatus.CONFLICT, create(customer, hd).getStatusCode());

		// Approving one flavour uses the flavour mapping id in the path and sets only that mapping
		// to BD_APPROVED.
		assertEquals(HttpStatus.OK, call(bd, HttpMethod.POST, "/requests/" + flavours(id).get(hd).getFlavorId() + "/approve", null).getStatusCode());
		assertEquals(RequestState.BD_APPROVED, flavours(id).get(hd).getRequestState());

		Map<String, Object> gfApproval = Map.of("isGfApproved", true, "comments", "fine");
		// GF approval before the request is sent to GF returns 208 ALREADY_REPORTED; after
		// sendToGf it returns 200 and the request's gfStatus reads GF_APPROVED.
		assertEquals(HttpStatus.ALREADY_REPORTED, call(gf, HttpMethod.POST, "/requests/" + id + "/gfApproval", gfApproval).getStatusCode());
		assertEquals(HttpStatus.OK, call(bd, HttpMethod.POST, "/requests/" + id + "/sendToGf", null).getStatusCode());
		awaitMail(gfUser.getEmailId(), seqId + " for Approval");
		assertEquals(HttpStatus.OK, call(gf, HttpMethod.POST, "/requests/" + id + "/gfApproval", gfApproval).getStatusCode());
		assertEquals(RequestState.GF_APPROVED, requests.findByIpReqId(id).getGfStatus());
		// The CE of the company is mailed once GF approves.
		awaitMail(co.ce().getEmailId(), seqId + " Approved By GF");

		// The whole-request approval lists flavours by flavorSeqId with an approve flag; the
		// comments are mailed to the customer.
		Map<String, Object> approval = Map.of("comments", "go ahead", "flavorList",
				List.of(Map.of("flavorSeqId", flavours(id).get(hd).getFlavorSeqId(), "isApprove", true)));
		assertEquals(HttpStatus.OK, call(bd, HttpMethod.POST, "/requests/" + id + "/approveReq", approval).getStatusCode());
		assertEquals(RequestState.BD_APPROVED, requests.findByIpReqId(id).getReqState());
		assertTrue(GreenMailUtil.getBody(awaitMail(co.customer().getEmailId(), "Approved By BD - " + seqId)).contains("go ahead"));

		String company = co.customer().getImsCustomerNameMapping().getCustomerName();
		// The start date lies far in the past, so the search covers the new request.
		assertTrue(call(bd, HttpMethod.GET, "/requests/searchList?state=BD_APPROVED&startDate=2000-01-01&company=" + company, null).getBody().contains(seqId));
		// The history rows are ordered by history_id, so this is the order in which the four
		// activities were logged; seq_id holds the numeric request id.
		assertEquals(List.of("IP Request Create", "IP Request Status Change", "IP Request GF Approved", "IP Request BD Approved"),
				jdbc.queryForList("select t.activity_type from ims_ipr_activity_history h join ims_activity_types t on t.activity_id = h.activity_id"
						+ " where h.seq_id = ? order by h.history_id", String.class, id));
	}

	@Test
	void requestOfACompanyWhoseNdaEndedIsNotApproved() throws Exception {
		// This company's NDA ended yesterday, so approving returns 405 and neither the request nor
		// the flavour leaves NEW.
		Company co = company(false);
		String bd = loginImsUser(co.bd().getEmailId(), PASSWORD);
		int id = Integer.parseInt(create(loginCustomer(co.customer().getEmailId(), PASSWORD), hd).getBody());

		Map<String, Object> approval = Map.of("flavorList", List.of(Map.of("flavorSeqId", flavours(id).get(hd).getFlavorSeqId(), "isApprove", true)));
		assertEquals(HttpStatus.METHOD_NOT_ALLOWED, call(bd, HttpMethod.POST, "/requests/" + id + "/approveReq", approval).getStatusCode());
		assertEquals(RequestState.NEW, requests.findByIpReqId(id).getReqState());
		assertEquals(RequestState.NEW, flavours(id).get(hd).getRequestState());
	}

	@Test
	void rejectedFlavourKeepsItsReasonARequestWithNoApprovedFlavourIsRejectedAndMayBeAskedAgain() throws Exception {
		Company co = company(true);
		String customer = loginCustomer(co.customer().getEmailId(), PASSWORD), bd = loginImsUser(co.bd().getEmailId(), PASSWORD);
		int id = Integer.parseInt(create(customer, hd, hs).getBody());

		// The reason goes as a plain String body, which call sends as text/plain, and it is stored
		// on the flavour mapping.
		assertEquals(HttpStatus.OK, call(bd, HttpMethod.POST, "/requests/" + flavours(id).get(hs).getFlavorId() + "/reject", "Too costly").getStatusCode());
		ImsIpRequestFlavorsMapping rejected = flavours(id).get(hs);
		assertEquals(RequestState.BD_REJECTED, rejected.getRequestState());
		assertEquals("Too costly", rejected.getBdRejectReason());

		Map<String, Object> approval = Map.of("comments", "not this time", "flavorList",
				List.of(Map.of("flavorSeqId", flavours(id).get(hd).getFlavorSeqId(), "isApprove", false)));
		// With hs already rejected and hd refused now, no flavour stays approved: the call returns
		// 416, and the request and hd both read BD_REJECTED.
		assertEquals(HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE, call(bd, HttpMethod.POST, "/requests/" + id + "/approveReq", approval).getStatusCode());
		assertEquals(RequestState.BD_REJECTED, requests.findByIpReqId(id).getReqState());
		assertEquals(RequestState.BD_REJECTED, flavours(id).get(hd).getRequestState());
		assertTrue(GreenMailUtil.getBody(awaitMail(co.customer().getEmailId(), "IP Request Rejected")).contains("not this time"));

		// Once rejected, the same flavours can be requested again; this create answers 200 OK
		// rather than 409.
		assertEquals(HttpStatus.OK, create(customer, hd, hs).getStatusCode());
	}

	@Test
	void changeOfAssigneeIsSavedAndMailedToTheNewAssignees() throws Exception {
		Company co = company(true);
		String bd = loginImsUser(co.bd().getEmailId(), PASSWORD);
		int id = Integer.parseInt(create(loginCustomer(co.customer().getEmailId(), PASSWORD), hd).getBody());
		ImsUsers newBd = user("Business Development", "IMS_USER");

		// An unknown BD user name returns 404.
		assertEquals(HttpStatus.NOT_FOUND, call(bd, HttpMethod.POST, "/requests/" + id + "/changeAssignee",
				Map.of("assignedTo", "nobody" + run, "assignedCe", co.ce().getUserName())).getStatusCode());
		// The commit date is sent as yyyy-MM-dd and read back from the assignee endpoint as
		// 15-01-2030.
		assertEquals(HttpStatus.OK, call(bd, HttpMethod.POST, "/requests/" + id + "/changeAssignee",
				Map.of("assignedTo", newBd.getUserName(), "assignedCe", co.ce().getUserName(), "commitDate", "2030-01-15")).getStatusCode());

		String assignee = call(bd, HttpMethod.GET, "/requests/" + id + "/assignee", null).getBody();
		assertTrue(assignee.contains("\"assignedTo\":\"" + newBd.getUserName() + "\"") && assignee.contains("15-01-2030"), assignee);
		// The new BD is mailed the sequence id and its own name after "BD: ", and sees the request
		// in its NEW assigned list.
		String mail = GreenMailUtil.getBody(awaitMail(newBd.getEmailId(), "Ip Request Assignee Changed"));
		assertTrue(mail.contains(requests.findByIpReqId(id).getSeqId()) && mail.contains("BD: " + newBd.getUserName()), mail);
		ResponseEntity<String> assigned = call(loginImsUser(newBd.getEmailId(), PASSWORD), HttpMethod.GET, "/requests/assignedIPRequest?state=NEW", null);
		assertEquals(HttpStatus.OK, assigned.getStatusCode());
		assertTrue(assigned.getBody().contains(requests.findByIpReqId(id).getSeqId()), assigned.getBody());
	}

	@Test
	void downloadsHoldTheRequestsAndAnUploadedWorkbookHasItsBadDataRowRewritten() throws Exception {
		Company co = company(true);
		String bd = loginImsUser(co.bd().getEmailId(), PASSWORD);
		int id = Integer.parseInt(create(loginCustomer(co.customer().getEmailId(), PASSWORD), hd, hs).getBody());
		String seqId = requests.findByIpReqId(id).getSeqId();
		String company = co.customer().getImsCustomerNameMapping().getCustomerName(), filter = "?startDate=2000-01-01&company=" + company;

		// getLastRowNum is zero-based, so 2 means a header row plus two rows, one for each of the
		// request's two flavours; cell 1 of row 1 holds the sequence id.
		Sheet downloaded = workbook(rest.exchange("/requests/downloadipRequests" + filter, HttpMethod.GET, bearer(bd), byte[].class).getBody()).getSheetAt(0);
		assertEquals(2, downloaded.getLastRowNum());
		assertEquals(seqId, downloaded.getRow(1).getCell(1).getStringCellValue());
		Sheet pending = workbook(rest.exchange("/requests/pendingIpRequests?company=" + company, HttpMethod.GET, bearer(bd), byte[].class).getBody()).getSheetAt(0);
		assertEquals(seqId, pending.getRow(1).getCell(1).getStringCellValue());

		// The upload has a Summary sheet and a Data sheet whose row 1 holds text that is not a
		// request.
		Workbook upload = new XSSFWorkbook();
		upload.createSheet("Summary").createRow(0).createCell(0).setCellValue("kept");
		upload.createSheet("Data").createRow(1).createCell(1).setCellValue("bad row");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		upload.write(bytes);
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// Overrides getFilename so the multipart part carries a file name, which a bare
		// ByteArrayResource has none of.
		form.add("attachment", new ByteArrayResource(bytes.toByteArray()) {
			@Override
			public String getFilename() {
				return "report.xlsx";
			}
		});
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(bd);
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		// The same path by POST returns the uploaded workbook: Summary is kept, and the Data sheet
		// gets the header in row 0 and the request's sequence id in row 1 in place of the text.
		Workbook returned = workbook(rest.exchange("/requests/downloadipRequests" + filter, HttpMethod.POST, new HttpEntity<>(form, headers), byte[].class).getBody());
		assertEquals("kept", returned.getSheet("Summary").getRow(0).getCell(0).getStringCellValue());
		assertEquals(seqId, returned.getSheet("Data").getRow(1).getCell(1).getStringCellValue());
		assertEquals("IP Request Id", returned.getSheet("Data").getRow(0).getCell(1).getStringCellValue());
	}

	private static Workbook workbook(byte[] bytes) throws Exception {
		// WorkbookFactory detects the spreadsheet format from the bytes.
		return WorkbookFactory.create(new ByteArrayInputStream(bytes));
	}

	/**
	 * The request JSON keys ipProducts by product name, each holding projects with the flavour
	 * names asked for; flavours may hold one or more names.
	 */
	private ResponseEntity<String> create(String customerToken, String... flavours) {
		return call(customerToken, HttpMethod.POST, "/requests/create", Map.of(
				"questionnaire", Map.of("nodeType", node, "alternativeTechnologies", List.of("FE"), "projectName", "Falcon"),
				"purposeOfIpRequest", List.of(Map.of("purpose", "Evaluation")), "designDetails", Map.of("socDesignSize", "10mm"),
				"ipProducts", Map.of(product, List.of(Map.of("ipName", project, "flavours", List.of(flavours))))));
	}

	/** The request's flavour mappings by flavour name. */
	private Map<String, ImsIpRequestFlavorsMapping> flavours(int ipReqId) {
		// The list query gives mapping ids, and each mapping is loaded again to reach its flavour
		// details; Collectors.toMap throws if two mappings share a flavour name.
		return requestFlavors.getAllFlovorListByReqId(ipReqId).stream().map(item -> requestFlavors.findByFlavorId(item.getFlavorId()))
				.collect(Collectors.toMap(flavour -> flavour.getImsIpFlavorDetails().getFlavorType(), flavour -> flavour));
	}

	/** Calls with the token; a String body goes as plain text, anything else as JSON. */
	private ResponseEntity<String> call(String token, HttpMethod method, String path, Object body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		// A null body also gets the JSON content type, with nothing sent.
		headers.setContentType(body instanceof String ? MediaType.TEXT_PLAIN : MediaType.APPLICATION_JSON);
		return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
	}

	/** A company with its BD and CE, a licensed customer, and an NDA that ends tomorrow or ended yesterday. */
	private Company company(boolean activeNda) throws Exception {
		// Each company gets its own new BD and CE users, and the customer is made through them.
		ImsUsers bd = user("Business Development", "IMS_USER"), ce = user("Customer Engineer", "IMS_USER");
		ImsCustomers customer = customer(bd, ce);
		ImsCompaniesLicense nda = new ImsCompaniesLicense();
		// The pre-incremented count makes each NDA's contract id differ within a run.
		nda.setContractSeqId("NDA-" + run + ++count);
		nda.setImsCustomerNameMapping(customer.getImsCustomerNameMapping());
		nda.setIpLicense(licenses.findById(1).get());
		// The start date is 30 days back; the end date is one day ahead for an active NDA and one
		// day back otherwise, and requestOfACompanyWhoseNdaEndedIsNotApproved rests on that
		// difference.
		nda.setContractStartDate(System.currentTimeMillis() - 30 * DAY);
		nda.setContractExpDate(System.currentTimeMillis() + (activeNda ? DAY : -DAY));
		nda.setContractCreatedBy(bd);
		nda.setDateCreated(System.currentTimeMillis());
		nda.setStatus("LT_APPROVED");
		nda.setContractOwner(bd.getUserName());
		contracts.save(nda);
		return new Company(customer, bd, ce);
	}
}
