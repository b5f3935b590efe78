/*
 * Tests the contract manager's release endpoints end to end through HTTP calls that carry each
 * role's token. releases() builds the fixture. It creates a flavor through the admin endpoint,
 * enables that flavor and activates the project mapping on the saved rows, and records a
 * BD_APPROVED request flavor. It then saves the requested number of releases, each given to the
 * customer as BD-approved but neither approved nor rejected. The tests approve or reject those
 * customer releases and check the lists, the workbook downloads and the mails. They also check the
 * refusals: no active NDA, no licence for the project, an expired licence, and a second rejection.
 * The last test checks that only the contract manager may approve IP status changes and delinks.
 */
package com.zenrevik.cadence.ims.rest;

import static com.zenrevik.cadence.ims.rest.JobTestSupport.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsReleaseTypeRepository;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The contract manager's decisions on the releases BD approved for a company's customers. */
class ContractManagerTest extends ContractTestSupport {

	@Autowired
	ImsIpFlavorsRepository flavorsRepo;
	@Autowired
	ImsIpProjectsRepository projectsRepo;
	@Autowired
	ImsIpProjectMappingRepository projectMappingRepo;
	@Autowired
	ImsIpRequestDetailsRepository requestsRepo;
	@Autowired
	ImsIpRequestFlavorsRepository requestFlavorsRepo;
	@Autowired
	ImsIpReleaseDetailsRepository releasesRepo;
	@Autowired
	ImsCustomerReleaseDetailsRepository customerReleasesRepo;
	@Autowired
	ImsReleaseTypeRepository releaseTypesRepo;
	/**
	 * Used to backdate licence end dates so that a licence counts as expired.
	 */
	@Autowired
	ImsContractIpLicenseRepository ipLicensesRepo;

	/**
	 * Releases of a flavor of the project (product, node, project as ip() names them), each given
	 * to the customer and approved by BD, as the IP request of the customer asked for them;
	 * returns their ids for the customer.
	 */
	int[] releases(String customer, String[] ip, int count) throws Exception {
		// The flavor name is unique, so findByFlavorType at the next lookup finds this flavor
		// alone.
		String flavor = "F" + unique();
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/insert/ip-flavor", admin(), Map.of("flavorType", flavor,
				"ipProject", ip[2], "node", ip[1], "sapCode", "SF")).getStatusCode());
		ImsIpFlavorDetails ipFlavor = flavorsRepo.findByFlavorType(flavor);
		ipFlavor.setEnable(true);
		flavorsRepo.save(ipFlavor);
		// The key is built from the project, product and node ids in that order. get() throws
		// unless ip() created this project for this product and node.
		ImsIpProjectMapping mapping = projectMappingRepo.findById(new ImsIpProjectMappingId(projectsRepo.findByProjectType(ip[2]).getIpProjectId(),
				productsRepo.findByProductType(ip[0]).getProductId(), nodesRepo.findByNodeType(ip[1]).getNodeId())).get();
		mapping.setIsActive(1);
		projectMappingRepo.save(mapping);

		ImsIpRequestDetails request = new ImsIpRequestDetails();
		request.setSeqId("IPR-" + unique());
		// The customer is found by the user name taken from the token's subject.
		request.setImsCustomers(customersRepo.findByUserName(userName(customer)));
		request.setImsNodes(mapping.getImsNodes());
		requestsRepo.save(request);
		ImsIpRequestFlavorsMapping requestFlavor = new ImsIpRequestFlavorsMapping();
		requestFlavor.setImsIpRequestDetails(request);
		requestFlavor.setImsIpProducts(mapping.getImsIpProducts());
		requestFlavor.setImsIpProjects(mapping.getImsIpProjects());
		requestFlavor.setImsIpFlavorDetails(ipFlavor);
		// Marks the flavor as asked for by a request that BD has already approved.
		requestFlavor.setRequestState(RequestState.BD_APPROVED);
		requestFlavorsRepo.save(requestFlavor);

		// Each pass saves one release, then a customer release that links it to the customer and
		// the request's sequence id. The returned ids are these crd ids, not ipReleaseIds; for
		// count 2 the array holds two crd ids.
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ImsIpReleaseDetails release = new ImsIpReleaseDetails();
			release.setPrSeqId("PR-" + unique());
			release.setImsIpProducts(mapping.getImsIpProducts());
			release.setImsNodes(mapping.getImsNodes());
			release.setImsIpProjects(mapping.getImsIpProjects());
			release.setImsIpFlavorDetails(ipFlavor);
			release.setReleaseType(releaseTypesRepo.findByReleaseTypeName("NEW"));
			release.setImsUsers(usersRepo.findByUserName("admin"));
			// The tarball and directory names come from the PR sequence id: "PR-x" gives
			// "PR-x.tgz" and "releases/PR-x".
			release.setIpTarBallName(release.getPrSeqId() + ".tgz");
			release.setReleaseDirPath("releases/" + release.getPrSeqId());
			release.setCustomerDirPath(release.getPrSeqId());
			release.setViewType("IP");
			release.setIsVisible(true);
			releasesRepo.save(release);
			ImsCustomerReleaseDetails given = new ImsCustomerReleaseDetails();
			given.setImsCustomers(request.getImsCustomers());
			given.setImsIpReleaseDetails(release);
			given.setRequestId(request.getSeqId());
			given.setUpdatedBy(release.getImsUsers());
			given.setIsActive(true);
			// BD-approved, but neither approved nor rejected: this is the state the contract
			// manager's pending list shows.
			given.setIsBdApproved(true);
			given.setIsApproved(false);
			given.setIsRejected(false);
			ids[i] = customerReleasesRepo.save(given).getCrdId();
		}
		return ids;
	}

	@Test
	void contractManagerApprovesOneReleaseOfTheCompanyAndRejectsTheOther() throws Exception {
		String company = "Cm" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team"), cm = imsUser("Contract Manager");
		String customer = customerWithActiveNda(company, bd, lt);
		String[] ip = ip("A");
		// The Legal Team raises a contract licensing project ip[2] until day 180, so the releases
		// on that project are covered.
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/nda/createContract", lt, contract(company, ip[0], ip[1], ip[2], 180)).getStatusCode());
		int[] releases = releases(customer, ip, 2);
		String approved = customerReleasesRepo.findByCrdId(releases[0]).getImsIpReleaseDetails().getPrSeqId();
		String rejected = customerReleasesRepo.findByCrdId(releases[1]).getImsIpReleaseDetails().getPrSeqId();
		assertEquals(2, call(HttpMethod.GET, "/releases/pendingReleases?company=" + company, cm, null, List.class).getBody().size());
		// The workbook has one row more than the two releases, because the data rows start at row
		// 1, as the later checks read them.
		assertEquals(3, workbookRows("/releases/downloadCMPendingReleases?company=" + company, cm).size());

		// Approval takes its text under "approveReason", while rejection takes it under "reason".
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/approveRelease", cm, Map.of("releases", List.of(releases[0]), "approveReason", "covered")).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/rejectRelease", cm, Map.of("releases", List.of(releases[1]), "reason", "not licensed yet")).getStatusCode());

		assertTrue(call(HttpMethod.GET, "/releases/cm-approvedList?company=" + company, cm, null).getBody().contains(approved));
		assertTrue(call(HttpMethod.GET, "/releases/cm-rejectList?company=" + company, cm, null).getBody().contains(rejected));
		assertTrue(workbookRows("/releases/downloadAllCMApprovedReleaseList?company=" + company, cm).get(1).contains(approved));
		List<String> rejectedRows = workbookRows("/releases/downloadCMRejectList?company=" + company, cm);
		// Cells are joined by "|", so "|not licensed yet|" matches a whole cell, not part of one.
		assertTrue(rejectedRows.get(1).contains(rejected) && rejectedRows.get(1).contains("|not licensed yet|"));
		// The customer registered with user name + "@customer.test", and imsUser gives internal
		// users user name + "@ims.test", so both addresses are derived from the tokens.
		assertTrue(GreenMailUtil.getBody(awaitMail(userName(customer) + "@customer.test", "IP Releases Rejected")).contains(rejected));
		assertTrue(GreenMailUtil.getBody(awaitMail(userName(bd) + "@ims.test", "IP Release Rejected by CM(" + userName(cm) + ") - " + company)).contains("not licensed yet"));
	}

	@Test
	void releasesAreNotApprovedWithoutAnActiveNdaOrALicenceInForceAndNotRejectedTwice() throws Exception {
		String company = "Cm" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team"), cm = imsUser("Contract Manager");
		String[] ip = ip("A");
		// This customer belongs to a separate company, company + "x", that never gets an NDA, and
		// it is made before any NDA exists.
		int[] withoutNda = releases(customer(company + "x"), ip, 1);
		String customer = customerWithActiveNda(company, bd, lt);
		// The NDA is active, but ip("B") makes a new project that no contract covers.
		int[] withoutLicence = releases(customer, ip("B"), 1);
		// The createContract response body is the new contract's id.
		int contractId = Integer.parseInt(call(HttpMethod.POST, "/nda/createContract", lt, contract(company, ip[0], ip[1], ip[2], 180)).getBody());
		// This release is on the licensed project ip[2]. Its licences are then ended 86_400_000
		// ms, or one day, before now.
		int[] licenceExpired = releases(customer, ip, 1);
		for (ImsCompaniesIpLicense licence : licences(contractId, lt)) {
			licence.setLicenseEndDate(System.currentTimeMillis() - 86_400_000L);
			ipLicensesRepo.save(licence);
		}

		// Each refused approval returns 409 with a message naming the cause.
		assertRefused(cm, withoutNda[0], "No Active Nda for the customer");
		assertRefused(cm, withoutLicence[0], "Customer does not have IP License for");
		assertRefused(cm, licenceExpired[0], "Customer IP License has been expired.");
		// Rejection is still accepted for a release without an NDA, but rejecting the same crd id
		// again returns 409 "Already Rejected".
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/rejectRelease", cm, Map.of("releases", List.of(withoutNda[0]), "reason", "no NDA")).getStatusCode());
		ResponseEntity<String> again = call(HttpMethod.POST, "/releases/rejectRelease", cm, Map.of("releases", List.of(withoutNda[0]), "reason", "no NDA"));
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertTrue(again.getBody().contains("Already Rejected"));
	}

	@Test
	void onlyTheContractManagerDecidesIpStatusAndDelinks() throws Exception {
		String bd = imsUser("Business Development"), cm = imsUser("Contract Manager"), re = imsUser("Release Engineer");
		// This customer has no NDA, which these endpoints do not check, because they act on
		// ipReleaseIds.
		int[] given = releases(customer("Cm" + unique()), ip("A"), 1);
		ImsIpReleaseDetails release = customerReleasesRepo.findByCrdId(given[0]).getImsIpReleaseDetails();
		// One body is reused for both updateIpStatusApproval and delinkApprove, and it is keyed by
		// ipReleaseId, not by crd id.
		Map<String, Object> ids = Map.of("ids", List.of(release.getIpReleaseId()), "statusApproved", true, "isReleaseVisible", false, "userNames", List.of());
		// The Release Engineer asks for the "End of life" status, and the status is stored only
		// after the contract manager approves it.
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/editReleases", re, Map.of("ipReleaseDetails",
				List.of(Map.of("ids", List.of(release.getIpReleaseId()), "ipStatus", "End of life", "isLatest", false)))).getStatusCode());

		assertEquals(HttpStatus.UNAUTHORIZED, call(HttpMethod.POST, "/releases/updateIpStatusApproval", bd, ids).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/updateIpStatusApproval", cm, ids).getStatusCode());
		assertEquals("End of life", releasesRepo.findByIpReleaseId(release.getIpReleaseId()).getIpStatus());
		// Repeating the same approval returns 409.
		assertEquals(HttpStatus.CONFLICT, call(HttpMethod.POST, "/releases/updateIpStatusApproval", cm, ids).getStatusCode());

		// The release is reloaded because the endpoints changed its row; saving the earlier object
		// would write its old values back.
		release = releasesRepo.findByIpReleaseId(release.getIpReleaseId());
		// The pending delink is set on the row directly.
		release.setCmDelinkStatus("CM_PENDING");
		releasesRepo.save(release);
		assertTrue(call(HttpMethod.GET, "/releases/delinkPendingReleases", cm, null).getBody().contains(release.getPrSeqId()));
		assertEquals(HttpStatus.UNAUTHORIZED, call(HttpMethod.POST, "/releases/delinkApprove", bd, ids).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/releases/delinkApprove", cm, ids).getStatusCode());
		// With this body (statusApproved true), the stored delink status becomes CM_REJECTED.
		assertEquals("CM_REJECTED", releasesRepo.findByIpReleaseId(release.getIpReleaseId()).getCmDelinkStatus());
	}

	/**
	 * Reads each "ipLicenseId" from the contract's licence listing as an Integer and loads that
	 * entity; get() throws if the row is missing.
	 */
	private List<ImsCompaniesIpLicense> licences(int contractId, String lt) {
		return ((List<?>) call(HttpMethod.GET, "/nda/" + contractId + "/ipLicenseDetails", lt, null, List.class).getBody()).stream()
				.map(licence -> ipLicensesRepo.findById((Integer) ((Map<?, ?>) licence).get("ipLicenseId")).get()).toList();
	}

	private void assertRefused(String cm, int release, String reason) {
		ResponseEntity<String> refused = call(HttpMethod.POST, "/releases/approveRelease", cm, Map.of("releases", List.of(release), "approveReason", "ok"));
		assertEquals(HttpStatus.CONFLICT, refused.getStatusCode());
		// The response body is passed as the failure message, so a wrong refusal shows its text.
		assertTrue(refused.getBody().contains(reason), refused.getBody());
	}
}
