/*
 * Runs the IMS REST API end to end to check who can see and download catalog documents:
 * datasheets, product briefs, IC documents and raw stored files. A single @BeforeAll setup, which
 * the per-class lifecycle lets be non-static, creates one product, node, project and flavour,
 * three internal users and two approved customers. It keeps their tokens, ids and paths in fields
 * that every test reads. Each test then adds its own document types and uploads under run-suffixed
 * names. All HTTP traffic goes through call, upload, list and download, and call and upload fail
 * the test when the status differs from the expected one.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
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
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Product catalog, datasheets, product briefs and IC documents through the started program. The
 * master data comes from the /insert endpoints; the customers register through /register/customer
 * and are approved (status, role) through the repositories, and the NDA of the first one's company
 * is saved the same way.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CatalogDocumentsTest extends ImsIntegrationTest {

	/**
	 * Suffix added to every name this class creates, so repeated runs against one database don't
	 * reuse a name. The modulo keeps the last nine digits: a nanoTime of 1234567890123 gives
	 * "567890123".
	 */
	private final String run = String.valueOf(System.nanoTime() % 1000000000L);

	@Autowired
	private ImsCustomersRepository customers;
	@Autowired
	private ImsRolesRepository roles;
	@Autowired
	private ImsIpLicenseRepository licenses;
	@Autowired
	private ImsContractLicensesRepository contracts;
	@Autowired
	private IMSGeneralUtils generalUtils;

	/**
	 * dm, ic and bd hold internal users' bearer tokens, customer and registered hold customer user
	 * names, and customerToken belongs to the customer whose company gets the contract.
	 */
	private String dm, ic, bd, customer, customerToken, registered;
	/**
	 * Kept as the raw values read from JSON, so find can compare them with equals against later
	 * list rows, and they serialise back unchanged into request bodies.
	 */
	private Object product, node, project, flavour;
	private String catalogPath, nodePath, projectPath;

	@BeforeAll
	void masterDataUsersAndCustomers() throws Exception {
		// The admin token is used only while building the master data here.
		String admin = loginImsUser("admin@localhost", "Admin@1234");
		dm = internalUser(admin, "dm", "Document Management", null);
		ic = internalUser(admin, "ic", "IC Management", null);
		// Only this user is given a userType; its token is the one used below to enable catalog
		// items and to release datasheets.
		bd = internalUser(admin, "bd", "Business Development", "IP_ADMIN");

		// The insert endpoints answer only with a status, so the new node and product are found
		// again in the full lists by their unique run names.
		call(HttpMethod.POST, admin, "/insert/ip-node", Map.of("type", "N" + run, "description", "n"), HttpStatus.CREATED);
		call(HttpMethod.POST, admin, "/insert/ip-product", Map.of("type", "P" + run, "description", "p", "path", "p"), HttpStatus.CREATED);
		// find throws when no row matches, which stops the whole class at setup rather than in a
		// later test.
		Map<?, ?> n = find(list(admin, "/customer/allNodes"), "nodeType", "N" + run);
		Map<?, ?> p = find(list(admin, "/customer/allProducts"), "name", "P" + run);
		node = n.get("nodeId");
		product = p.get("id");
		call(HttpMethod.POST, admin, "/insert/ip-project", Map.of("type", "IP" + run,
				"projectMappingDTO", Map.of("productId", product, "nodeId", node, "sapCode", "S" + run)), HttpStatus.CREATED);
		// The project is the first entry under this run's freshly created product and node paths,
		// which carry only this one project.
		Map<?, ?> ip = list(admin, "/customer/allCatalog/" + p.get("path") + "/" + n.get("path")).get(0);
		project = ip.get("id");
		nodePath = (String) n.get("path");
		projectPath = (String) ip.get("path");
		// The product, node and project path segments joined with slashes, as the customer catalog
		// URLs expect.
		catalogPath = p.get("path") + "/" + nodePath + "/" + projectPath;
		call(HttpMethod.POST, admin, "/insert/ip-flavor",
				Map.of("flavorType", "F" + run, "ipProject", "IP" + run, "node", "N" + run, "sapCode", "F" + run), HttpStatus.CREATED);
		// The flavour's id is read back from the flavours of this project and node, matched by its
		// run name.
		flavour = find(list(admin, "/customer/datasheets/flavorsList/" + project + "/" + node), "flavorType", "F" + run).get("flavorId");

		// Product, node and flavour are enabled and the project's mapping updated before any
		// customer reads the catalog.
		call(HttpMethod.POST, bd, "/insert/" + product + "/enableProduct?enable=true", null, HttpStatus.OK);
		call(HttpMethod.POST, bd, "/insert/" + node + "/enableNode?enable=true", null, HttpStatus.OK);
		call(HttpMethod.POST, bd, "/insert/" + flavour + "/enable?enable=true&qualificationStatus=Q&productName=P" + run, null, HttpStatus.OK);
		call(HttpMethod.POST, bd, "/insert/update/ip-project",
				Map.of("projectId", project, "productId", product, "nodeId", node, "isActive", 3), HttpStatus.OK);

		// The first customer gets the role "NDA Signed Customer" and a contract; the second stays
		// a plain registered customer for the refusal cases.
		customer = customer("cust" + run, "NDA Signed Customer");
		registered = customer("reg" + run, "Registered Customer");
		ImsCustomers c = customers.findByUserName(customer);
		// The contract is saved straight into the repository, bound to the first customer's
		// company mapping and owned under that company's name.
		ImsCompaniesLicense contract = new ImsCompaniesLicense();
		contract.setContractSeqId("C" + run);
		contract.setContractOwner(c.getImsCustomerNameMapping().getCustomerName());
		contract.setImsCustomerNameMapping(c.getImsCustomerNameMapping());
		contract.setIpLicense(licenses.findById(1).get()); // the seeded NDA licence
		contract.setStatus("BD_APPROVED");
		contract.setIsActive(true);
		// Expires one day after now: 86400000 ms is 24 × 60 × 60 × 1000.
		contract.setContractExpDate(System.currentTimeMillis() + 86400000L);
		contracts.save(contract);
		// The login comes last, after the customer is approved and its contract saved.
		customerToken = loginCustomer(customer + "@localhost", "Cu@12345");
	}

	@Test
	void datasheetUploadedApprovedMappedAndDownloadedWithTheCustomersWatermark() throws Exception {
		Object doc = datasheet(docType("Sheet", 0, 1), "Sheet one");
		// A datasheet that is neither approved nor released answers 404 to the customer.
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/customer/datasheets/catalog/downloadDatasheet/" + doc).getStatusCode());

		// The approval call answers with an empty JSON array here.
		assertEquals("[]", call(HttpMethod.POST, dm, "/customer/datasheets/approveOrReject", Map.of("ids", List.of(doc), "status", false), HttpStatus.OK));
		// Only after both approval and this release can the customer download the datasheet.
		call(HttpMethod.POST, bd, "/customer/datasheets/mapDatasheets", release(customer, doc), HttpStatus.OK);

		ResponseEntity<byte[]> pdf = download(customerToken, "/customer/datasheets/catalog/downloadDatasheet/" + doc);
		assertEquals(HttpStatus.OK, pdf.getStatusCode());
		// A datasheet id is not served on the product-brief path, which answers 404.
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/customer/datasheets/catalog/downloadProductBriefs/" + doc).getStatusCode());
		// Type id 1 is the seeded 'Product Briefs' type, so this upload downloads as a product
		// brief.
		Object brief = datasheet(1, "Brief sheet");
		call(HttpMethod.POST, dm, "/customer/datasheets/approveOrReject", Map.of("ids", List.of(brief), "status", false), HttpStatus.OK);
		// The brief's text is exactly the page's, with nothing stamped on it.
		assertEquals("Datasheetbody", text(download(customerToken, "/customer/datasheets/catalog/downloadProductBriefs/" + brief).getBody()));
		// The released datasheet carries the customer's user name right after the page text.
		assertTrue(text(pdf.getBody()).contains("Datasheetbody" + customer));
		// An internal user can download with a custom watermark given as a query parameter, and
		// that text ends the document.
		assertTrue(text(download(bd, "/customer/datasheets/download/" + doc + "?company=Acme&customWaterMark=Secret").getBody()).endsWith("Secret"));
	}

	@Test
	void icDocumentUploadedMappedAndDownloadedWithTheCustomersWatermark() throws Exception {
		// IC type, then an IC name of that type, then an IC document type, each under a unique run
		// name so their ids can be read back from the lists.
		call(HttpMethod.POST, ic, "/documents/addIcType", Map.of("icType", "T" + run, "description", "t"), HttpStatus.CREATED);
		call(HttpMethod.POST, ic, "/documents/addIcName", Map.of("icName", "IC" + run, "description", "i", "icType", "T" + run), HttpStatus.CREATED);
		call(HttpMethod.POST, ic, "/documents/addIcDocumentType", Map.of("docType", "Spec" + run), HttpStatus.CREATED);
		Object icId = find(list(ic, "/documents/getIcNames"), "icName", "IC" + run).get("id");
		Object typeId = find(list(ic, "/documents/getIcDocumentTypes"), "docType", "Spec" + run).get("docTypeId");
		MultiValueMap<String, Object> form = pdfForm("spec.pdf");
		form.add("icId", icId);
		form.add("icDocTypeId", typeId);
		form.add("displayName", "Spec one");
		String doc = upload(ic, "/documents/addIcDocument", form, HttpStatus.CREATED);
		// Like a datasheet, an IC document answers 404 to a customer before it is mapped.
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/documents/downloadIcDoc/" + doc).getStatusCode());

		// The text id is parsed so it goes out as a number; both the document and its IC name are
		// mapped before the listing is checked.
		call(HttpMethod.POST, ic, "/documents/mapIcDocuments", release(customer, Integer.valueOf(doc)), HttpStatus.OK);
		call(HttpMethod.POST, ic, "/documents/customerIcNamesMap", release(customer, icId), HttpStatus.OK);
		String catalog = call(HttpMethod.GET, customerToken, "/documents/customerIcDocuments", null, HttpStatus.OK);
		// The substring check depends on the JSON field order: the IC name, then the documents
		// grouped by document type name, each entry starting with its id.
		assertTrue(catalog.contains("\"icName\":\"IC" + run + "\",\"icDocuments\":{\"Spec" + run + "\":[{\"icDocId\":" + doc), catalog);

		ResponseEntity<byte[]> pdf = download(customerToken, "/documents/downloadIcDoc/" + doc);
		assertEquals(HttpStatus.OK, pdf.getStatusCode());
		assertTrue(text(pdf.getBody()).contains("Datasheetbody" + customer));
	}

	@Test
	@SuppressWarnings("unchecked")
	void catalogListsTheProjectsProductBriefsAndTheCustomersDatasheets() throws Exception {
		// Approved and released so that the datasheet shows in the customer's catalog.
		Object sheet = datasheet(docType("Manual", 0, 1), "Manual one");
		call(HttpMethod.POST, dm, "/customer/datasheets/approveOrReject", Map.of("ids", List.of(sheet), "status", false), HttpStatus.OK);
		call(HttpMethod.POST, bd, "/customer/datasheets/mapDatasheets", release(customer, sheet), HttpStatus.OK);
		MultiValueMap<String, Object> form = pdfForm("brief" + run + ".pdf");
		form.add("product", product);
		form.add("node", node);
		form.add("project", project);
		form.add("displayName", "Brief one");
		// Product briefs use their own upload endpoint, tied to product, node and project, and
		// answer 200 with the new id as text.
		String brief = upload(dm, "/customer/document", form, HttpStatus.OK);
		call(HttpMethod.POST, dm, "/customer/productBriefs/approve", Map.of("ids", List.of(Integer.valueOf(brief)), "status", false), HttpStatus.OK);

		// The catalog answer is read as a raw map whose dataSheets and productBriefs lists are
		// matched by docId.
		Map<?, ?> docs = rest.exchange("/customer/catalog/docs/" + catalogPath, HttpMethod.GET, bearer(customerToken), Map.class).getBody();
		assertEquals("Manual one", find((List<Map<String, Object>>) docs.get("dataSheets"), "docId", sheet).get("displayName"));
		assertEquals("Brief one", find((List<Map<String, Object>>) docs.get("productBriefs"), "docId", Integer.valueOf(brief)).get("displayName"));
		// A brief downloads through the catalog path plus its id.
		assertTrue(text(download(customerToken, "/customer/catalog/" + catalogPath + "/" + brief).getBody()).startsWith("Datasheetbody"));
		// The flavour list is addressed by the node path, with the project path as a query
		// parameter.
		assertEquals(flavour, find(list(customerToken, "/customer/" + nodePath + "/flavors?projectPath=" + projectPath), "flavorType", "F" + run).get("flavorId"));
	}

	@Test
	void storedFilesByPathGoOnlyToInternalUsers() throws Exception {
		// Written directly into the program's storage folder under "others", so the endpoints have
		// a file to serve without an upload.
		Path file = Paths.get(generalUtils.IMS_FILE_STORAGE_PATH, "others", "export" + run + ".xlsx");
		Files.createDirectories(file.getParent());
		Files.write(file, "sheet".getBytes());
		String query = "?filePath=others/" + file.getFileName();
		// Both read and delete by path answer 404 to a customer, and that delete leaves the file
		// in place, since the internal user reads it next.
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/customer/downloadFile" + query).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/customer/deleteFile" + query).getStatusCode());
		assertEquals("sheet", new String(download(bd, "/customer/downloadFile" + query).getBody()));
		// The delete is a GET; once it answers 200 the file is gone from disk.
		assertEquals(HttpStatus.OK, download(bd, "/customer/deleteFile" + query).getStatusCode());
		assertFalse(Files.exists(file));
	}

	@Test
	void datasheetsGoOnlyToCustomersWithTheLicenceTheirTypeNeeds() throws Exception {
		// Types with licence values 1 and 2, approved together before any release.
		Object ndaDoc = datasheet(docType("Nda", 1, 1), "Nda one");
		Object elaDoc = datasheet(docType("Ela", 2, 0), "Ela one");
		call(HttpMethod.POST, dm, "/customer/datasheets/approveOrReject", Map.of("ids", List.of(ndaDoc, elaDoc), "status", false), HttpStatus.OK);

		// A type with licence value 0, released alongside a licence 1 document.
		Object plainDoc = datasheet(docType("Plain", 0, 1), "Plain one");
		call(HttpMethod.POST, dm, "/customer/datasheets/approveOrReject", Map.of("ids", List.of(plainDoc), "status", false), HttpStatus.OK);
		// When a document in the batch is refused the endpoint answers 409, yet the body still
		// reports each document, including the accepted one.
		String refused = call(HttpMethod.POST, bd, "/customer/datasheets/mapDatasheets",
				Map.of("customers", List.of(registered), "docsList", List.of(ndaDoc, plainDoc)), HttpStatus.CONFLICT);
		assertTrue(refused.contains("This Document can't be release to Registered Customer."), refused);
		assertTrue(refused.contains("\"status\":true,\"docInfo\":\"This Document is released successfully.\""), refused);
		// The contracted customer also gets a mixed answer: one document released, one refused,
		// and the licence 2 document stays undownloadable.
		String licensedOnly = call(HttpMethod.POST, bd, "/customer/datasheets/mapDatasheets",
				Map.of("customers", List.of(customer), "docsList", List.of(ndaDoc, elaDoc)), HttpStatus.CONFLICT);
		assertTrue(licensedOnly.contains("\"status\":true,\"docInfo\":\"This Document is released successfully.\""), licensedOnly);
		assertTrue(licensedOnly.contains("\"status\":false,\"docInfo\":\"This Document can release to Licensed Customers only.\""), licensedOnly);
		assertEquals(HttpStatus.NOT_FOUND, download(customerToken, "/customer/datasheets/catalog/downloadDatasheet/" + elaDoc).getStatusCode());
	}

	/** Both kinds of document type start with the seeded type 1, 'Product Briefs', that the lists leave out. */
	@Test
	void aDocumentTypeNameIsUsedOnce() {
		call(HttpMethod.POST, dm, "/customer/datasheets/addDocumentType", Map.of("docType", "Product Briefs"), HttpStatus.CONFLICT);
		// The IC endpoint also rejects the seeded name when it is padded with spaces.
		call(HttpMethod.POST, ic, "/documents/addIcDocumentType", Map.of("docType", " Product Briefs "), HttpStatus.CONFLICT);
		Object first = docType("Once", 0, 0);
		docType("Twice", 0, 0);
		// Renaming a type to a name another type already holds answers 417, not 409.
		call(HttpMethod.POST, dm, "/customer/datasheets/updateDocumentType",
				Map.of("docTypeId", first, "docType", "Twice" + run), HttpStatus.EXPECTATION_FAILED);
	}

	/** A new datasheet type of the given licence and level; returns its id. */
	private Object docType(String name, int licence, int level) {
		call(HttpMethod.POST, dm, "/customer/datasheets/addDocumentType",
				Map.of("docType", name + run, "docLicense", licence, "docLevel", level), HttpStatus.CREATED);
		// The create answer carries no id, so the new type is found in the list by its run name.
		return find(list(dm, "/customer/datasheets/getDocumentTypes"), "docType", name + run).get("docTypeId");
	}

	/** Uploads a datasheet of the type for this run's project (and flavour, at flavour level); returns its id. */
	private Object datasheet(Object type, String name) throws Exception {
		MultiValueMap<String, Object> form = pdfForm("sheet.pdf");
		// Name and value pairs added in order to the multipart form beside the PDF part; the
		// flavour is sent for every datasheet.
		for (Object[] field : new Object[][] { { "docTypeId", type }, { "productId", product }, { "nodeId", node },
				{ "projectId", project }, { "flavourId", flavour }, { "displayName", name }, { "docVersion", "1" } }) {
			form.add((String) field[0], field[1]);
		}
		// The 200 body is the new id as text; as an Integer it equals the numbers of later JSON
		// lists and serialises back as a number.
		return Integer.valueOf(upload(dm, "/customer/datasheets/document", form, HttpStatus.OK));
	}

	private static Map<String, Object> release(String customer, Object doc) {
		// The body shape both mapping endpoints take: customer user names and document ids.
		return Map.of("customers", List.of(customer), "docsList", List.of(doc));
	}

	private String internalUser(String admin, String prefix, String role, String userType) throws Exception {
		// All three internal users share the run as employee id and one password.
		String name = prefix + run;
		// Copied into a HashMap because Map.of is immutable and refuses null values, and userType
		// is added only when given.
		Map<String, Object> user = new HashMap<>(Map.of("userName", name, "password", "Pw@12345", "firstName", prefix,
				"email", name + "@localhost", "empId", run, "role", role, "country", "India", "state", "Karnataka"));
		if (userType != null) {
			user.put("userType", userType);
		}
		call(HttpMethod.PUT, admin, "/users/imsuser", user, HttpStatus.CREATED);
		return loginImsUser(name + "@localhost", "Pw@12345");
	}

	/** Registers a customer of its own company and approves it with the role. */
	private String customer(String name, String role) throws Exception {
		// The captcha endpoint returns encrypted text; decrypting it locally fills enteredCaptcha
		// so registration passes the check.
		String captcha = (String) rest.getForObject("/register/captcha", Map.class).get("text");
		// Map.of stops at ten pairs, which this map uses up, so the last two fields go in through
		// putAll.
		Map<String, Object> registration = new HashMap<>(Map.of("firstName", "C", "email", name + "@localhost", "userName", name,
				"password", "Cu@12345", "phone", "1", "organization", "Org " + name, "title", "Eng", "country", "India",
				"state", "Karnataka", "encriptedCapthca", captcha));
		registration.putAll(Map.of("enteredCaptcha", AESCryptService.decrypt(captcha), "address2", ""));
		call(HttpMethod.PUT, null, "/register/customer", registration, HttpStatus.CREATED);
		ImsCustomers c = customers.findByUserName(name);
		// Approval, activation and the role are set through the repository, then saved.
		c.setStatus(UserStatus.APPROVED);
		c.setIsActive(true);
		c.setImsRoles(roles.findByRoleName(role));
		customers.save(c);
		return name;
	}

	private String call(HttpMethod method, String token, String url, Object body, HttpStatus expected) {
		HttpHeaders headers = new HttpHeaders();
		// A null token sends the request without an Authorization header.
		if (token != null) {
			headers.setBearerAuth(token);
		}
		ResponseEntity<String> response = rest.exchange(url, method, new HttpEntity<>(body, headers), String.class);
		// On a wrong status the failure message shows the URL and the response body.
		assertEquals(expected, response.getStatusCode(), url + " " + response.getBody());
		return response.getBody();
	}

	private String upload(String token, String url, MultiValueMap<String, Object> form, HttpStatus expected) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		ResponseEntity<String> response = rest.exchange(url, HttpMethod.POST, new HttpEntity<>(form, headers), String.class);
		assertEquals(expected, response.getStatusCode(), url + " " + response.getBody());
		return response.getBody();
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String token, String url) {
		// The JSON array arrives as a raw List whose objects become maps, hence the unchecked
		// cast.
		return rest.exchange(url, HttpMethod.GET, bearer(token), List.class).getBody();
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
		// Returns the first row whose value under the key equals the given one, throwing when none
		// does; types must match too, so an Integer id never equals a Long.
		return rows.stream().filter(row -> value.equals(row.get(key))).findFirst().orElseThrow();
	}

	private ResponseEntity<byte[]> download(String token, String url) {
		// Tests read both bodies and error statuses from this response.
		return rest.exchange(url, HttpMethod.GET, bearer(token), byte[].class);
	}

	/** A form holding a one-page PDF, made with PDFBox, that reads "Datasheet body". */
	private static MultiValueMap<String, Object> pdfForm(String fileName) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
				stream.beginText();
				stream.setFont(PDType1Font.HELVETICA, 12);
				stream.newLineAtOffset(50, 700);
				stream.showText("Datasheet body");
				stream.endText();
			}
			document.save(bytes);
		}
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_PDF);
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// ByteArrayResource has no file name of its own; the override gives the part one, so it is
		// sent as a file upload.
		form.add("attachment", new HttpEntity<>(new ByteArrayResource(bytes.toByteArray()) {
			@Override
			public String getFilename() {
				return fileName;
			}
		}, headers));
		return form;
	}

	/** The PDF's text without white space: the page's text, then the watermark stamped across it. */
	private static String text(byte[] pdf) throws Exception {
		try (PDDocument document = PDDocument.load(pdf)) {
			// Removing all white space joins the words, so "Datasheet body" reads "Datasheetbody"
			// and any watermark follows it directly.
			return new PDFTextStripper().getText(document).replaceAll("\\s", "");
		}
	}
}
