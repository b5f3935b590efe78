/*
 * Exercises the /files endpoints over HTTP for a customer made directly in the database: browsing
 * the customer's share, setting up a download, and listing and checking release folders. Customer
 * rows are saved through repositories with an encrypted password, so loginCustomer can issue a
 * token. Files are written straight into the folder paths held by IMSGeneralUtils, where the
 * endpoints then find them. The first test creates the Aspera user explicitly, and the second
 * leaves that to the first browse.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsStatesRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * The /files job on the hosts as .ci/run starts them: the Aspera stand-in (a customer's share made
 * by the approval's own createUserOnAspera) and the file server over SSH (a release folder in the
 * central folder). ReleasesTest reads downloads from the Aspera console database.
 */
class AsperaServiceControllerTest extends ImsIntegrationTest {

	/**
	 * customer() stores this value encrypted and login sends it in plain form, so both must use
	 * this one value.
	 */
	private static final String PASSWORD = "Files#2024pw";

	@Autowired
	private IMSAsperaUtils imsAsperaUtils;
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private ImsCustomersRepository customers;
	@Autowired
	private ImsStatesRepository states;
	@Autowired
	private ImsCustomerNameMappingRepository companies;
	@Autowired
	private ImsRolesRepository roles;

	/**
	 * The base-36 clock value makes the user, company and release names different for each test
	 * instance.
	 */
	private final String run = Long.toString(System.nanoTime(), 36);
	private final ObjectMapper json = new ObjectMapper();

	@Test
	void customerBrowsesItsShareAndSetsUpADownload() throws Exception {
		ImsCustomers customer = customer("s");
		// 201 is the answer to creating the user on Aspera; the customer is saved again afterwards
		// so any changes the call made to the object are stored.
		assertEquals(201, imsAsperaUtils.createUserOnAspera(customer));
		customers.save(customer);
		Path share = Paths.get(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH, customer.getUserName());
		// docs is made as a folder and a.txt as a file under rel, so the browse answer lists one
		// of each.
		Files.createDirectories(share.resolve("rel/docs"));
		Files.write(share.resolve("rel/a.txt"), "release".getBytes());
		HttpEntity<?> auth = login(customer);

		JsonNode browse = json.readTree(post("/files/browse?filePath=/rel", auth).getBody());
		// findValuesAsText collects every path field under items; paths come back from the share
		// root, the file before the folder.
		assertEquals("[/rel/a.txt, /rel/docs]", browse.get("items").findValuesAsText("path").toString());
		JsonNode setup = json.readTree(post("/files/downloadsetup?downloads=/rel/a.txt", auth).getBody());
		// The JSON pointer picks the first source path of the first transfer spec, which must be
		// the requested file.
		assertEquals("/rel/a.txt", setup.at("/transfer_specs/0/transfer_spec/paths/0/source").asText());
		assertEquals(404, post("/files/browse?filePath=/missing", auth).getStatusCodeValue());
	}

	/** A customer approved before its share had an access key gets one at the first browse, and keeps it. */
	@Test
	void browseMakesAndStoresTheAccessKeyOfACustomerWithoutOne() throws Exception {
		ImsCustomers customer = customer("k");
		// Only the share folder is made; createUserOnAspera is not called, so the customer has no
		// access key before the first browse.
		Files.createDirectories(Paths.get(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH, customer.getUserName()));
		HttpEntity<?> auth = login(customer);
		assertEquals(200, post("/files/browse?filePath=/", auth).getStatusCodeValue());
		// The second browse must also succeed, now using the key that the first one stored.
		assertEquals(200, post("/files/browse?filePath=/", auth).getStatusCodeValue());
		// The key is checked on a fresh repository lookup, so it was saved and not only held in
		// memory.
		assertTrue(customers.findByUserName(customer.getUserName()).getAsperaShareSecret() != null);
	}

	@Test
	void releaseFoldersAreListedAndCheckedOnTheFileServer() throws Exception {
		String release = "rel-" + run;
		Path folder = Paths.get(imsGeneralUtils.FTP_CENTRAL_DB_PATH, release);
		Files.createDirectories(folder.resolve("docs"));
		Files.write(folder.resolve("a.tar.gz"), "release".getBytes());
		HttpEntity<?> auth = login(customer("r"));

		ResponseEntity<String> list = post("/files/releaseDirectoryBrowse?filePath=" + release, auth);
		// For a folder, the answer is a JSON array of its entry names.
		assertEquals("[\"a.tar.gz\",\"docs\"]", list.getBody());
		// For a file path, the array holds a single empty string instead of entry names.
		assertEquals("[\"\"]", post("/files/releaseDirectoryBrowse?filePath=" + release + "/a.tar.gz", auth).getBody());
		assertEquals(404, post("/files/releaseDirectoryBrowse?filePath=" + release + "/missing", auth).getStatusCodeValue());
		assertEquals(200, post("/files/releaseDirectoryPathCheck?filePath=" + release, auth).getStatusCodeValue());
		assertEquals(200, post("/files/releaseDirectoryPathCheck?filePath=" + release + "/a.tar.gz", auth).getStatusCodeValue());
		// The path check answers 417 for a missing path, where the listing above answers 404.
		assertEquals(417, post("/files/releaseDirectoryPathCheck?filePath=" + release + "/missing", auth).getStatusCodeValue());
	}

	private ResponseEntity<String> post(String url, HttpEntity<?> auth) {
		// auth carries only headers, so the POST has no body and every parameter travels in the
		// query string.
		return rest.exchange(url, HttpMethod.POST, auth, String.class);
	}

	private HttpEntity<?> login(ImsCustomers customer) throws Exception {
		return bearer(loginCustomer(customer.getEmailId(), PASSWORD));
	}

	/**
	 * Builds and saves a Licensed Customer with status APPROVED, its own new company and an
	 * address in the state with id 1, directly through the repositories, without registration or
	 * approval.
	 */
	private ImsCustomers customer(String tag) throws Exception {
		ImsAddress address = new ImsAddress();
		address.setCity("Testcity");
		address.setState(states.findById(1).get());
		ImsCustomerNameMapping company = new ImsCustomerNameMapping();
		company.setCustomerName("Files " + run + tag);
		company.setDateCreated(System.nanoTime());
		ImsCustomers customer = new ImsCustomers();
		customer.setUserName("files" + run + tag);
		customer.setEmailId(customer.getUserName() + "@localhost");
		// The password is stored encrypted with AESCryptService, and login must match it against
		// the plain PASSWORD.
		customer.setPassword(AESCryptService.encrypt(PASSWORD));
		customer.setPhone("100");
		customer.setFName("Files");
		customer.setLName("Test");
		customer.setJobTitle("Engineer");
		customer.setIsActive(true);
		customer.setStatus(UserStatus.APPROVED);
		customer.setPasswordUpdated(System.currentTimeMillis());
		customer.setImsRoles(roles.findByRoleName("Licensed Customer"));
		customer.setImsAddress(address);
		// The company is saved first, so the customer refers to a persisted row.
		customer.setImsCustomerNameMapping(companies.save(company));
		return customers.save(customer);
	}
}
