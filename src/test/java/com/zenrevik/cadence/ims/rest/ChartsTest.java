/*
 * Checks the /graphs chart endpoints against data made during the test. The main test first reads
 * three charts that count across all companies as a baseline. It then creates a customer, a
 * catalog, an enquiry, an NDA request, an IP request and a release, and checks that charts scoped
 * to the new names show exactly one item while the global ones grew by one. The second test reads
 * each chart over a range at the epoch and expects no counts. Chart answers differ in shape, so
 * the lists and counts helpers pick whichever known key each answer uses.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The charts of enquiries, NDA requests, IP requests and IP releases over a date range. A customer of a
 * new company (with its BD and CE) makes an enquiry, an NDA request and an IP request through the
 * program; its catalog is made through the master-data endpoints; the release and the customer's copy
 * of it are saved through the repositories (releasing is another job).
 */
class ChartsTest extends CompanyTestSupport {

	/**
	 * Repositories used to look up ids by name and to save the release and the customer's copy.
	 */
	@Autowired private ImsCustomerQueriesRepository queries;
	@Autowired private ImsNodesRepository nodes;
	@Autowired private ImsIpProductsRepository products;
	@Autowired private ImsIpProjectsRepository projects;
	@Autowired private ImsIpFlavorsRepository flavors;
	@Autowired private ImsIpReleaseDetailsRepository releases;
	@Autowired private ImsCustomerReleaseDetailsRepository customerReleases;

	@Test
	void chartsCountWhatWasMade() throws Exception {
		String admin = loginImsUser("admin@localhost", PASSWORD);
		ImsUsers bd = user("Business Development", "IMS_USER"), ce = user("Customer Engineer", "IMS_USER");
		ImsCustomers customer = customer(bd, ce);
		String company = customer.getImsCustomerNameMapping().getCustomerName(), country = "United States";
		// Each name carries the run suffix, so the chart keys below belong only to this run.
		String node = "N" + run, product = "Mem" + run, project = "SRAM" + run, flavour = "HD" + run;
		catalog(admin, node, product, project, flavour);
		String token = loginCustomer(customer.getEmailId(), PASSWORD);
		// Baselines for the charts keyed by state, where data already counted over the same range
		// may exist; null means the key was absent.
		Object newEnquiries = counts(admin, "queryChartByRange", "NEW").get("NEW"), newNdas = ndaCounts(admin).get("IN_PROGRESS"),
				newRequests = counts(admin, "ipRequestsChartByCountry", country).get("NEW");

		MultiValueMap<String, Object> enquiry = new LinkedMultiValueMap<>(Map.of("title", List.of("SRAM"), "description", List.of("Docs?")));
		int queryId = Integer.parseInt(call(token, HttpMethod.POST, "/queries/" + customer.getUserName() + "/create", enquiry).getBody());
		// The assignee change is addressed by the enquiry's sequence id from the repository, and
		// makes bd the assignee the chart counts.
		assertEquals(HttpStatus.OK, call(admin, HttpMethod.POST, "/queries/" + queries.findById(queryId).get().getQrySeqId()
				+ "/changeAssignee", Map.of("assignedTo", bd.getUserName())).getStatusCode());
		MultiValueMap<String, Object> nda = new LinkedMultiValueMap<>(Map.of("description", List.of("We need an NDA")));
		assertEquals(HttpStatus.CREATED, call(token, HttpMethod.POST, "/nda/insert-request", nda).getStatusCode());
		// The request names node, product, project and flavour by their run names, which become
		// the request charts' keys.
		assertEquals(HttpStatus.OK, call(token, HttpMethod.POST, "/requests/create", Map.of(
				"questionnaire", Map.of("nodeType", node, "alternativeTechnologies", List.of("FE"), "projectName", "Falcon"),
				"purposeOfIpRequest", List.of(Map.of("purpose", "Evaluation")), "designDetails", Map.of("socDesignSize", "10mm"),
				"ipProducts", Map.of(product, List.of(Map.of("ipName", project, "flavours", List.of(flavour)))))).getStatusCode());
		release(customer, node, product, project);

		// Run-scoped charts are compared as whole maps, so any extra label fails the test.
		Map<Object, Object> one = Map.of("NEW", 1);
		// The assignee chart keys an assignee as user name, a dash, then first name.
		assertEquals(one, counts(admin, "queryChartByAssignee", bd.getUserName() + "-" + bd.getFirstName()));
		assertEquals(one, counts(admin, "queryChartByCompany", company));
		assertEquals(plusOne(newEnquiries), counts(admin, "queryChartByRange", "NEW").get("NEW"));
		assertEquals(plusOne(newNdas), ndaCounts(admin).get("IN_PROGRESS"));
		assertEquals(Map.of(project, 1), counts(admin, "ipReleasesChart", product));
		// The saved copy is neither approved nor rejected, and the companies chart counts it under
		// CM_PENDING.
		assertEquals(Map.of("CM_PENDING", 1), counts(admin, "ipReleasesCompaniesChart", company));
		assertEquals(Map.of(project, 1), counts(admin, "ipRequestsChart", product));
		assertEquals(Map.of(node, 1), counts(admin, "ipRequestsChartByNodes", product));
		assertEquals(Map.of(project, 1), counts(admin, "ipRequestsChartByProduct?productType=" + product, product));
		assertEquals(Map.of(flavour, 1), counts(admin, "ipRequestsChartByProject?projectType=" + project, project));
		assertEquals(one, counts(admin, "ipRequestsChartByCompany", company));
		assertEquals(Map.of(project, 1), counts(admin, "ipRequestsChartProjectsByCompany", company));
		assertEquals(plusOne(newRequests), counts(admin, "ipRequestsChartByCountry", country).get("NEW"));
	}

	/** Over a range with nothing in it a chart has no counts: no content, or its keys with empty lists. */
	@Test
	void chartsOverAnEmptyRange() throws Exception {
		String admin = loginImsUser("admin@localhost", PASSWORD);
		for (String path : List.of("queryChartByAssignee", "queryChartByCompany", "queryChartByRange", "ndaRequestsChart",
				"ipReleasesChart", "ipRequestsChartProjectsByCompany", "allIssues", "admin/issuesAssignee", "Downloads/issuesComponent")) {
			// A range starting at 0 spans only the epoch's first two days, so these charts answer
			// 204.
			assertEquals(HttpStatus.NO_CONTENT, chart(admin, path, 0).getStatusCode(), path);
		}
		for (String path : List.of("ipReleasesCompaniesChart", "ipRequestsChart", "ipRequestsChartByNodes", "ipRequestsChartByCompany",
				"ipRequestsChartByCountry", "ipRequestsChartByProduct?productType=Mem", "ipRequestsChartByProject?projectType=SRAM")) {
			// These keep answering with a body whose lists are all empty; a null body is accepted
			// too.
			Map<?, ?> chart = (Map<?, ?>) chart(admin, path, 0).getBody();
			assertTrue(chart == null || lists(chart).values().stream().allMatch(List::isEmpty), path + " " + chart);
		}
	}

	private static Object plusOne(Object count) {
		// A label missing from the baseline counts as zero; a baseline of 4 becomes 5.
		return count == null ? 1 : (Integer) count + 1;
	}

	/** The counts by label of the chart's entry for the key, over the day before and after now. */
	private Map<Object, Object> counts(String token, String path, String key) {
		// Starting a day back and spanning two days centres the range on now.
		Map<?, ?> chart = (Map<?, ?>) chart(token, path, System.currentTimeMillis() - DAY).getBody();
		return counts(lists(chart == null ? Map.of() : chart).getOrDefault(key, List.of()));
	}

	private Map<Object, Object> ndaCounts(String token) {
		Object chart = chart(token, "ndaRequestsChart", System.currentTimeMillis() - DAY).getBody();
		// This chart answers with a bare list instead of a map.
		return counts(chart == null ? List.of() : (List<?>) chart);
	}

	/** Each count of a chart by its label; the charts name both differently. */
	private static Map<Object, Object> counts(List<?> items) {
		// Label and count are each the first known field present in an item; toMap throws on a
		// repeated label, and get throws when no field is present.
		return items.stream().map(i -> (Map<?, ?>) i).collect(Collectors.toMap(
				i -> Stream.of("queryState", "projectName", "product", "requestState", "empStatus").map(i::get).filter(Objects::nonNull).findFirst().get(),
				i -> Stream.of("queryChartCount", "count", "productsCount").map(i::get).filter(Objects::nonNull).findFirst().get()));
	}

	/** The chart's lists by key, whichever of its maps it fills. */
	private static Map<Object, List<?>> lists(Map<?, ?> chart) {
		// The first of the three container keys present wins; a chart with none gives an empty
		// map.
		return (Map<Object, List<?>>) Stream.of("chartList", "requestChartList", "releasesList").map(k -> (Object) chart.get(k)).filter(Objects::nonNull)
				.findFirst().orElse(Map.of());
	}

	/** The chart over the two days from the start. */
	private ResponseEntity<Object> chart(String token, String path, long start) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		// startDate and endDate are epoch milliseconds sent in a PUT body.
		return rest.exchange("/graphs/" + path, HttpMethod.PUT, new HttpEntity<>(Map.of("startDate", start, "endDate", start + 2 * DAY),
				headers), Object.class);
	}

	/**
	 * Returns the response without checking its status; callers assert it.
	 */
	private ResponseEntity<String> call(String token, HttpMethod method, String path, Object body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
	}

	/** Node, product, project and an enabled flavour, made through the master-data endpoints. */
	private void catalog(String admin, String node, String product, String project, String flavour) throws Exception {
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-node", Map.of("type", node, "description", node)).getStatusCode());
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-product", Map.of("type", product, "description", product,
				"path", product)).getStatusCode());
		// The insert endpoints answer only with a status, so ids come from the repositories by
		// type name.
		int nodeId = nodes.findByNodeType(node).getNodeId();
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-project", Map.of("type", project, "path", project,
				"projectMappingDTO", Map.of("productId", products.findByProductType(product).getProductId(), "nodeId", nodeId))).getStatusCode());
		assertEquals(HttpStatus.CREATED, call(admin, HttpMethod.POST, "/insert/ip-flavor", Map.of("flavorType", flavour, "ipProject", project,
				"node", node, "sapCode", flavour)).getStatusCode());
		// A separate IP_ADMIN user enables the flavour and the node.
		String ipAdmin = loginImsUser(user("Administrator", "IP_ADMIN").getEmailId(), PASSWORD);
		assertEquals(HttpStatus.OK, call(ipAdmin, HttpMethod.POST, "/insert/" + flavors.findByFlavorType(flavour).getIpFlavorId()
				+ "/enable?enable=true&qualificationStatus=QA&productName=" + product, null).getStatusCode());
		assertEquals(HttpStatus.OK, call(ipAdmin, HttpMethod.POST, "/insert/" + nodeId + "/enableNode?enable=true", null).getStatusCode());
	}

	/** A release of the project and the customer's copy of it, waiting for the contract manager. */
	private void release(ImsCustomers customer, String node, String product, String project) {
		ImsIpReleaseDetails release = new ImsIpReleaseDetails();
		release.setPrSeqId("PR" + run);
		release.setImsIpProducts(products.findByProductType(product));
		release.setImsIpProjects(projects.findByProjectType(project));
		release.setImsNodes(nodes.findByNodeType(node));
		release.setIsVisible(true);
		release.setDateCreated(System.currentTimeMillis());
		ImsCustomerReleaseDetails copy = new ImsCustomerReleaseDetails();
		copy.setImsCustomers(customer);
		// The release is saved first, and the saved entity is the one linked to the customer's
		// copy.
		copy.setImsIpReleaseDetails(releases.save(release));
		copy.setIsActive(true);
		copy.setIsApproved(false);
		copy.setIsRejected(false);
		copy.setDateCreated(System.currentTimeMillis());
		customerReleases.save(copy);
	}
}
