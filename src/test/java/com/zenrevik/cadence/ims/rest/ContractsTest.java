/*
 * Tests contract and IP licence endpoints through HTTP calls made as BD or the Legal Team. In each
 * test a new company first gets an active NDA and new IP through ContractTestSupport. The tests
 * cover a contract's path from BD's request to legal approval and amendment, and the contract
 * download. They also check the refusals: an expired NDA, contracts ending today, licences
 * reaching past their contract, duplicate requests, and licence updates by anyone but legal.
 */
package com.zenrevik.cadence.ims.rest;

import static com.zenrevik.cadence.ims.rest.JobTestSupport.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Contracts with IP licences: from BD's request to legal's approval and amendment, and the dates they must keep. */
class ContractsTest extends ContractTestSupport {

	@Autowired
	ImsContractLicensesRepository contractsRepo;
	@Autowired
	ImsContractIpLicenseRepository ipLicensesRepo;

	@Test
	void bdRaisesAContractLegalApprovesAndAmendsIt() throws Exception {
		String company = "Con" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		String customer = customerWithActiveNda(company, bd, lt);
		// This gives [product, node, "A"+product, "B"+product], so ip[2] and ip[3] are the two
		// projects.
		String[] ip = ip("A", "B");

		// A contract raised by BD leaves its licence LT_PENDING until legal approves it.
		ResponseEntity<String> created = call(HttpMethod.POST, "/nda/createContract", bd, contract(company, ip[0], ip[1], ip[2], 180));
		assertEquals(HttpStatus.CREATED, created.getStatusCode());
		int contractId = Integer.parseInt(created.getBody());
		Map<?, ?> licence = (Map<?, ?>) call(HttpMethod.GET, "/nda/" + contractId + "/ipLicenseDetails", lt, null, List.class).getBody().get(0);
		assertEquals("LT_PENDING", licence.get("status"));
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/contract/lt-approve", lt, approval(contractId, licence, 180)).getStatusCode());
		assertEquals("LT_APPROVED", contractsRepo.findByContractId(contractId).getStatus());

		// Copied into a HashMap because Map.of is immutable. The amendment licenses ip[3] and
		// points at the approved contract through contractNumber.
		Map<String, Object> amendment = new HashMap<>(contract(company, ip[0], ip[1], ip[3], 180));
		amendment.put("contractNumber", contractId);
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/nda/contractAmendment", lt, amendment).getStatusCode());

		String licences = call(HttpMethod.GET, "/licenses/details", customer, null).getBody();
		assertTrue(licences.contains(ip[2]) && licences.contains(ip[3]));
		List<String> rows = workbookRows("/nda/downloadContracts?company=" + company, lt);
		// Three rows: row 0 and the two licences, with the amended ip[3] licence listed first.
		assertEquals(3, rows.size());
		assertTrue(rows.get(1).contains("|" + ip[3] + "|LT_APPROVED|") && rows.get(1).contains("|Amended|"));
		assertTrue(rows.get(2).contains("|" + ip[2] + "|LT_APPROVED|"));
	}

	@Test
	void legalLicensesNoCompanyWhoseNdaHasExpired() throws Exception {
		String company = "Con" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		customerWithActiveNda(company, bd, lt);
		String[] ip = ip("A");
		// The contract is raised while the NDA is still active. Every active 2-way NDA is then
		// ended one day before now.
		int contractId = Integer.parseInt(call(HttpMethod.POST, "/nda/createContract", bd, contract(company, ip[0], ip[1], ip[2], 180)).getBody());
		for (ImsCompaniesLicense nda : contractsRepo.getActive2WayNdaByCompany(company, "NDA", System.currentTimeMillis())) {
			nda.setContractExpDate(System.currentTimeMillis() - 86_400_000L);
			contractsRepo.save(nda);
		}

		// Once the NDA has expired, a new contract and legal approval of the earlier one both get
		// 424.
		assertEquals(HttpStatus.FAILED_DEPENDENCY, call(HttpMethod.POST, "/nda/createContract", lt, contract(company, ip[0], ip[1], ip[2], 180)).getStatusCode());
		Map<?, ?> licence = (Map<?, ?>) call(HttpMethod.GET, "/nda/" + contractId + "/ipLicenseDetails", lt, null, List.class).getBody().get(0);
		assertEquals(HttpStatus.FAILED_DEPENDENCY, call(HttpMethod.POST, "/nda/contract/lt-approve", lt, approval(contractId, licence, 180)).getStatusCode());
	}

	@Test
	void contractsEndAfterTodayAndLicencesLieWithinThem() throws Exception {
		String company = "Con" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		customerWithActiveNda(company, bd, lt);
		String[] ip = ip("A");
		// An end day of 0 means the contract ends today, which returns 417.
		assertEquals(HttpStatus.EXPECTATION_FAILED, call(HttpMethod.POST, "/nda/createContract", bd, contract(company, ip[0], ip[1], ip[2], 0)).getStatusCode());

		Map<String, Object> tooLong = new HashMap<>(contract(company, ip[0], ip[1], ip[2], 90));
		// The contract ends on day 90 but the licence ends on day 91, one day past it.
		tooLong.put("ipLicenses", List.of(Map.of("productType", ip[0], "nodeType", ip[1], "projectsList", List.of(ip[2]),
				"licenseStartDate", day(1), "licenseEndDate", day(91))));
		ResponseEntity<String> refused = call(HttpMethod.POST, "/nda/createContract", bd, tooLong);
		assertEquals(HttpStatus.CONFLICT, refused.getStatusCode());
		assertTrue(refused.getBody().contains("License start and end dates must be with in contract period"));
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/nda/createContract", bd, contract(company, ip[0], ip[1], ip[2], 90)).getStatusCode());
		// Raising the same licence again while the first is in progress returns 409.
		ResponseEntity<String> again = call(HttpMethod.POST, "/nda/createContract", bd, contract(company, ip[0], ip[1], ip[2], 90));
		assertEquals(HttpStatus.CONFLICT, again.getStatusCode());
		assertTrue(again.getBody().contains("License is already raised and it's in-progress"));
	}

	@Test
	void onlyLegalMovesALicenceAndOnlyWithinItsContract() throws Exception {
		String company = "Con" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		customerWithActiveNda(company, bd, lt);
		String[] ip = ip("A");
		int contractId = Integer.parseInt(call(HttpMethod.POST, "/nda/createContract", lt, contract(company, ip[0], ip[1], ip[2], 180)).getBody());
		Map<?, ?> licence = (Map<?, ?>) call(HttpMethod.GET, "/nda/" + contractId + "/ipLicenseDetails", lt, null, List.class).getBody().get(0);
		Map<String, Object> update = Map.of("ipLicenseId", licence.get("ipLicenseId"), "licenseStartDate", day(1),
				"licenseEndDate", day(120), "contractEndDate", day(180), "rejectReason", "shorter support");

		assertEquals(HttpStatus.UNAUTHORIZED, call(HttpMethod.POST, "/licenses/contract/ipUpdate", bd, update).getStatusCode());
		Map<String, Object> beyond = new HashMap<>(update);
		// Day 181 falls after the contract's day 180, so the update returns 417.
		beyond.put("licenseEndDate", day(181));
		assertEquals(HttpStatus.EXPECTATION_FAILED, call(HttpMethod.POST, "/licenses/contract/ipUpdate", lt, beyond).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/licenses/contract/ipUpdate", lt, update).getStatusCode());
		// The stored end date is the start of day 120 in UTC, in epoch milliseconds.
		assertEquals(LocalDate.parse(day(120)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
				ipLicensesRepo.findById((Integer) licence.get("ipLicenseId")).get().getLicenseEndDate());
	}

	private static Map<String, Object> approval(int contractId, Map<?, ?> licence, int endDay) {
		// The status "approve" and the contractNumber choose the contract, and the licence is
		// matched by its ipLicenseId.
		return Map.of("contractNumber", contractId, "status", "approve", "companyName", "any", "contractName", "approved " + unique(),
				"contractOwner", "legal", "contractStartDate", day(1), "contractEndDate", day(endDay), "ipLicenses",
				List.of(Map.of("ipLicenseId", licence.get("ipLicenseId"), "licenseStartDate", day(1), "licenseEndDate", day(endDay))));
	}
}
