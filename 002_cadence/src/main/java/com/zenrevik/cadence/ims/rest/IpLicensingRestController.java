/*
 * Serves the licensing endpoints: the license and engagement-model catalogues, enabling an IP
 * configuration for a customer, paging a customer's group licenses, extending support and contract
 * end dates, disabling a contract, updating a contract's IP license, reading update history and
 * recording expiry notifications. Each handler reads the caller from the userName request
 * attribute, which is set before the controller runs. It checks dates and roles itself, then hands
 * persistence to the injected services. Results are reported through HTTP status codes, and only
 * the catalogue, page and history reads return a body. In some handlers the date checks run before
 * the role check, so a bad date can be answered before the caller's role is looked at.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.LicenceHistoryDTO;
import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.EngagementModelService;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpConfigService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.LicenseService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.naming.AuthenticationException;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class IpLicensingRestController {
	@Autowired
	ImsIpConfigService imsIpConfigService;
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;
	@Autowired
	private LicenseService licenseService;
	@Autowired
	private EngagementModelService engModelService;
	@Autowired
	private ImsContractLicenseService imsContractLicenseService;
	@Autowired
	private ImsUsersService imsUsersService;
	@Autowired
	private ImsCustomersService imsCustomersService;
	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;
	@Autowired
	private ActivityService activityService;
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private ImsContractIpLicenseService imsContractIpLicenseService;

	/**
	 * Returns the license catalogue with 200 whatever its size; no caller attribute is read.
	 */
	@GetMapping("/license/list")
	public ResponseEntity<?> getLicenseList() throws AuthenticationException {
		return new ResponseEntity<>(licenseService.getIpLicenseList(), HttpStatus.OK);
	}

	@GetMapping("/license/modelList")
	public ResponseEntity<?> getLicenseEngModelList() throws AuthenticationException {
		return new ResponseEntity<>(engModelService.getEngModelList(), HttpStatus.OK);
	}

	@PostMapping("/customer/license/enable")
	public ResponseEntity<?> enableReleaseToGroup(@RequestAttribute String userName, @RequestBody @Valid LicenseDTO licenseDTO) {

		// Any non-zero result from isLicenseExist counts as an existing matching license, so the
		// request gets 409 before the user is even looked up.
		long ipConfig = imsIpConfigService.isLicenseExist(licenseDTO);
		if (ipConfig != 0L) {
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}

		// Only a known user may enable a license. getCustomerIpConfigInfo builds the config from
		// the caller's name and the DTO before it is saved. An unknown user gets 404.
		if (imsUsersService.existsByUserName(userName)) {
			imsIpConfigService.saveCustomerIpConfig(imsDatabaseUtils.getCustomerIpConfigInfo(userName, licenseDTO));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@RequestMapping(value = "/licenses/details", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getCustomerLicensesInfo(@RequestAttribute String userName, Pageable pageRequest) {
		// The customer is resolved from the caller's own user name, so the page holds only that
		// customer's company licenses, keyed by the name-mapping id.
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			Page<GroupIpLicenseDTO> customerIpLicenseDetails = imsContractIpLicenseService
					.getCompanyLicenses(imsCustomer.getImsCustomerNameMapping().getNameId(), pageRequest);
			// A page with no elements, including a page number past the end, answers 204 rather
			// than an empty 200 body.
			if (customerIpLicenseDetails.getNumberOfElements() > 0) {
				return new ResponseEntity<>(customerIpLicenseDetails, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/license/update")
	public ResponseEntity<?> licenseUpdate(@RequestAttribute String userName,
			@RequestBody @Valid GroupIpLicenseDTO ipLicenseDto) {
		// This format is used only to compare calendar days. A new expiry on today's date
		// therefore passes even when its time of day is earlier than now.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		// The customer comes from the DTO's customer name, not from the caller, and its name
		// mapping selects the NDA record.
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(ipLicenseDto.getCustomerName());
		ImsCustomerNdaDetails ndaDetail = ndaRequestService.getCustomerNdaDetails(imsCustomer.getImsCustomerNameMapping());
		// The NDA end date is stored in epoch millis, and the new support expiry may not fall
		// after it. For example, an NDA ending at 1000 ms with a requested expiry of 2000 ms
		// answers 424, and so does a customer with no NDA.
		if (ndaDetail == null || new Date(ndaDetail.getEndDate()).before(ipLicenseDto.getSupportExpDate())) {
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
		// The expiry must be today or later; a past date falls through to 400.
		if (dateFormat.format(new Date()).equals(dateFormat.format(ipLicenseDto.getSupportExpDate()))
				|| new Date().before(ipLicenseDto.getSupportExpDate())) {
			ImsUsers imsUser = imsUsersService.getUserInfo(userName);
			// Only a user whose role name is Business Development, ignoring case, may continue.
			// Other roles and unknown users get 404.
			if (imsUser == null || !imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			ImsCustomersIpConfig customerIpConfig = imsIpConfigService
					.getLicenseByConfigId(ipLicenseDto.getConfigId());
			// The expiry must be strictly after the config's support start, or the request gets
			// 416. Date.equals compares exact milliseconds, so an expiry on the start day but
			// later in that day still passes.
			if (new Date(customerIpConfig.getSupportStartDate()).after(ipLicenseDto.getSupportExpDate())
					|| new Date(customerIpConfig.getSupportStartDate()).equals(ipLicenseDto.getSupportExpDate())) {
				return new ResponseEntity<>(HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE);
			}
			// The stored expiry is copied into the DTO before the update, so the service receives
			// both the old and the new value.
			ipLicenseDto.setPreviousSupportExpDate(customerIpConfig.getSupportExpDate());
			// A false result from the service maps to 204.
			if (imsCustomersService.updateLicense(userName, ipLicenseDto, customerIpConfig)) {
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}

	@PostMapping("/licenses/contract/update")
	public ResponseEntity<?> contractUpdate(@RequestAttribute String userName,
			@RequestBody @Valid NewContractRequestDTO contractDto) {
		ImsCompaniesLicense customerIpLicense = imsContractLicenseService
				.findByContractId(contractDto.getContractNumber());
		if (customerIpLicense == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		// Contracts of any other license type need the company to hold at least one active NDA, or
		// they get 424. NDA contracts skip this check.
		if (!customerIpLicense.getIpLicense().getLicenseCode().equals(ContractLicenseTypes.NDA.toString())) {
			List<ImsCompaniesLicense> customerNda = imsContractLicenseService.getActiveNdaByCompany(
					customerIpLicense.getImsCustomerNameMapping().getCustomerName(),
					ContractLicenseTypes.NDA.toString());
			if (customerNda.size() == 0) {
				return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
			}
		}

		// Only a start date after the new end date is rejected. Unlike licenseUpdate, an end date
		// equal to the start is accepted.
		if (new Date(customerIpLicense.getContractStartDate()).after(contractDto.getContractEndDate())) {
			return new ResponseEntity<>(HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE);
		}

		// The current expiry goes into the DTO before the update, as in licenseUpdate, so the
		// service receives the previous contract end.
		contractDto.setPreviousContractExpDate(customerIpLicense.getContractExpDate());
		if (imsContractLicenseService.updateLicense(userName, contractDto, customerIpLicense)) {
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping("/license/contract/history")
	public ResponseEntity<?> getContractHistory(@RequestParam(required = true) Integer contractId) {
		List<LicenceHistoryDTO> historyList = activityService.getContractUpdateHistory(contractId);
		// An empty history list answers 204 with no body.
		if (historyList.isEmpty()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(historyList, HttpStatus.OK);
	}

	@GetMapping("/license/update/history")
	public ResponseEntity<?> getLicenceHistory(@RequestParam(required = true) Integer customerId,
			@RequestParam(required = true) Integer configId) {
		// This history is filtered by both the customer id and the config id.
		List<LicenceHistoryDTO> historyList = activityService.getLicenceUpdateHistory(customerId, configId);
		if (historyList.isEmpty()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(historyList, HttpStatus.OK);
	}

	@PostMapping("/license/contract/expireNotify")
	public ResponseEntity<?> contractExpireNotification(@RequestAttribute String userName,
			@RequestBody List<CustomerLoginDTO> customerLoginDTOs, @RequestParam String comments) {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Role names are compared case-sensitively here, unlike the equalsIgnoreCase checks
		// elsewhere. Only Business Development and Legal Team may send a notification.
		if (imsUser == null || !(imsUser.getImsRoles().getRoleName().equals("Business Development") || imsUser.getImsRoles().getRoleName().equals("Legal Team"))) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}

		// Customer ids are collected in request order, and duplicates are kept.
		Integer[] customerIds = customerLoginDTOs.stream().map(CustomerLoginDTO::getCustomerId)
				.collect(Collectors.toList()).toArray(new Integer[0]);
		// The whole batch goes to insertLicenseExpActivity in one call, with the comments, the
		// LICENSE_EXPIRE_NOTIFY type and the caller's id, and the result is saved. An empty list
		// answers 424.
		if (customerIds.length > 0) {
			activityService.saveActivity(imsDatabaseUtils.insertLicenseExpActivity(customerIds, comments,
					"LICENSE_EXPIRE_NOTIFY", imsUser.getUserId(), false));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
	}

	/**
	 * Disabling keeps the contract stored. It is marked inactive, with the update time and the
	 * updater set, and a null return from the service maps to 204.
	 */
	@PostMapping("/{contractId}/disable")
	public ResponseEntity<?> contractUpdate(@RequestAttribute String userName, @PathVariable Integer contractId) {
		ImsCompaniesLicense customerIpLicense = imsContractLicenseService.findByContractId(contractId);
		if (customerIpLicense == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		customerIpLicense.setIsActive(false);
		customerIpLicense.setDateUpdated(imsGeneralUtils.getDateMillis());
		customerIpLicense.setContractUpdatedBy(imsUser);
		if (imsContractLicenseService.updateContractDetails(imsUser, customerIpLicense) != null) {
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping("/licenses/contract/ipUpdate")
	public ResponseEntity<?> contractIpUpdate(@RequestAttribute String userName,
			@RequestBody @Valid ContractIpLicensesDTO contractIpDto) {
		// A license end after the contract end answers 417 before any lookup or role check.
		if (contractIpDto.getLicenseEndDate().after(contractIpDto.getContractEndDate())) {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		// Only Legal Team, ignoring case, may change an IP license; other callers get 401.
		if (imsUser != null && imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Legal Team")) {
			ImsCompaniesIpLicense ipLicense = imsContractIpLicenseService.getIpLicenseDetails(contractIpDto.getIpLicenseId());
			if (ipLicense == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			// A false update result answers 304.
			if(imsContractLicenseService.updateIpLicense(userName, contractIpDto, ipLicense)) {
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
	}
}
