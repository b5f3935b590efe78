package com.zenrevik.cadence.ims.rest;

import static com.zenrevik.cadence.ims.rest.JobTestSupport.file;
import static com.zenrevik.cadence.ims.rest.JobTestSupport.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The people of the NDA, contract and contract-manager tests: internal users with a role (saved,
 * as no endpoint makes them) and customers who register, are approved and log in through the
 * program; and the NDA path from a customer's request to an active NDA.
 */
abstract class ContractTestSupport extends ImsIntegrationTest {

	static final String PASSWORD = "Pass@1234";

	@Autowired
	ImsUsersRepository usersRepo;
	@Autowired
	ImsRolesRepository rolesRepo;
	@Autowired
	ImsCustomersRepository customersRepo;
	@Autowired
	ImsIpProductsRepository productsRepo;
	@Autowired
	ImsNodesRepository nodesRepo;

	static String day(int fromToday) {
		return LocalDate.now().plusDays(fromToday).toString();
	}

	/** An internal user with the role, logged in; returns the token. */
	String imsUser(String roleName) throws Exception {
		ImsUsers user = new ImsUsers();
		user.setUserName("u" + unique());
		user.setEmailId(user.getUserName() + "@ims.test");
		user.setFirstName(roleName);
		user.setPassword(AESCryptService.encrypt(PASSWORD));
		user.setImsRoles(rolesRepo.findByRoleName(roleName));
		user.setImsAddress(usersRepo.findByUserName("admin").getImsAddress());
		user.setUserType("IMS_USER");
		user.setIsActive(true);
		usersRepo.save(user);
		return loginImsUser(user.getEmailId(), PASSWORD);
	}

	/** The user name a token was issued to (its subject). */
	static String userName(String token) {
		return new String(Base64.getUrlDecoder().decode(token.split("\\.")[1])).replaceAll(".*\"sub\":\"([^\"]+)\".*", "$1");
	}

	/** A customer of the company who registers, confirms the mail, is approved and logs in; returns the token. */
	String customer(String company) throws Exception {
		String name = "c" + unique();
		Map<?, ?> captcha = rest.getForObject("/register/captcha", Map.class);
		String encrypted = (String) captcha.get("text");
		Map<String, String> registration = Map.ofEntries(Map.entry("firstName", "Cust"), Map.entry("email", name + "@customer.test"),
				Map.entry("userName", name), Map.entry("password", PASSWORD), Map.entry("phone", "123"),
				Map.entry("organization", company), Map.entry("title", "Engineer"), Map.entry("address1", "Main street"),
				Map.entry("address2", "www.customer.test"), Map.entry("city", "Austin"), Map.entry("state", "Texas"),
				Map.entry("country", "United States"), Map.entry("catalogView", "IP"), Map.entry("encriptedCapthca", encrypted),
				Map.entry("enteredCaptcha", AESCryptService.decrypt(encrypted)));
		assertEquals(HttpStatus.CREATED, rest.exchange("/register/customer", HttpMethod.PUT, new HttpEntity<>(registration), String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.postForEntity("/register/confirmEmail?email={e}&confirmCode={c}", null, String.class,
				name + "@customer.test", customersRepo.findByUserName(name).getConfirmCode()).getStatusCode());
		assertEquals(HttpStatus.OK, rest.exchange("/users/{u}/approve?approve=true", HttpMethod.POST, bearer(admin()), String.class, name).getStatusCode());
		return loginCustomer(name + "@customer.test", PASSWORD);
	}

	/** A customer's NDA request with an attachment; returns its id. */
	int ndaRequest(String customer) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		form.add("description", "We need an NDA");
		form.add("attachment", file("draft.pdf", "the draft"));
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/nda/insert-request", customer, form).getStatusCode());
		return (Integer) ((Map<?, ?>) ((List<?>) call(HttpMethod.GET, "/nda/my-requests", customer, null, Map.class).getBody().get("content")).get(0)).get("ndaReqId");
	}

	/** BD sends the request to legal and legal approves it with an NDA contract of the company. */
	void sentToLegalAndApproved(int ndaReqId, String company, String bd, String lt) {
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/sendTolt", bd, null).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-approve", lt, ndaContract(company)).getStatusCode());
	}

	static Map<String, Object> ndaContract(String company) {
		return Map.of("companyName", company, "licenseType", "NDA", "ndaType", "2-Way", "companyNames", List.of(),
				"contractName", company + " NDA", "contractOwner", "legal", "contractStartDate", day(1), "contractEndDate", day(365));
	}

	/** The whole NDA path for a new customer of the company: request, legal approval, BD approval. */
	String customerWithActiveNda(String company, String bd, String lt) throws Exception {
		String customer = customer(company);
		int ndaReqId = ndaRequest(customer);
		sentToLegalAndApproved(ndaReqId, company, bd, lt);
		bdApproves(ndaReqId, bd);
		return customer;
	}

	/** BD approves the request legal approved, for a year from tomorrow. */
	void bdApproves(int ndaReqId, String bd) {
		MultiValueMap<String, Object> dates = new LinkedMultiValueMap<>();
		dates.add("startDate", day(1));
		dates.add("endDate", day(365));
		dates.add("fees", "1000");
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/bd-approve", bd, dates).getStatusCode());
	}

	String admin() throws Exception {
		return loginImsUser("admin@localhost", "Admin@1234");
	}

	/** A product, a node and the projects of them, made through the master-data endpoints; returns their names in that order. */
	String[] ip(String... projects) throws Exception {
		String admin = admin(), product = "P" + unique(), node = "N" + unique();
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/insert/ip-node", admin, Map.of("type", node, "description", node)).getStatusCode());
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/insert/ip-product", admin,
				Map.of("type", product, "description", product, "path", product.toLowerCase())).getStatusCode());
		List<String> names = new ArrayList<>(List.of(product, node));
		for (String project : projects) {
			assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/insert/ip-project", admin, Map.of("type", project + product,
					"projectMappingDTO", Map.of("productId", productsRepo.findByProductType(product).getProductId(),
							"nodeId", nodesRepo.findByNodeType(node).getNodeId(), "sapCode", "S" + project))).getStatusCode());
			names.add(project + product);
		}
		return names.toArray(new String[0]);
	}

	/** A licence agreement of the company for one project, from tomorrow to the given day. */
	static Map<String, Object> contract(String company, String product, String node, String project, int endDay) {
		return Map.of("companyName", company, "licenseType", "LA", "contractName", company + " LA " + unique(), "contractOwner", "bd",
				"contractStartDate", day(1), "contractEndDate", day(endDay), "ipLicenses", List.of(Map.of("productType", product,
						"nodeType", node, "projectsList", List.of(project), "licenseStartDate", day(1), "licenseEndDate", day(endDay))));
	}

	ResponseEntity<String> call(HttpMethod method, String url, String token, Object body) {
		return call(method, url, token, body, String.class);
	}

	<T> ResponseEntity<T> call(HttpMethod method, String url, String token, Object body, Class<T> type) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		if (body instanceof String) {
			headers.setContentType(MediaType.TEXT_PLAIN);
		} else if (body instanceof MultiValueMap) {
			headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		}
		return rest.exchange(url, method, new HttpEntity<>(body, headers), type);
	}

	/** The rows of the first sheet of a downloaded workbook, each as its cells' text joined by "|". */
	List<String> workbookRows(String url, String token) throws Exception {
		ResponseEntity<byte[]> download = call(HttpMethod.GET, url, token, null, byte[].class);
		assertEquals(HttpStatus.OK, download.getStatusCode());
		List<String> rows = new ArrayList<>();
		try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(download.getBody()))) {
			for (Row row : workbook.getSheetAt(0)) {
				StringBuilder text = new StringBuilder();
				row.forEach(cell -> text.append(new DataFormatter().formatCellValue(cell)).append('|'));
				rows.add(text.toString());
			}
		}
		return rows;
	}
}
