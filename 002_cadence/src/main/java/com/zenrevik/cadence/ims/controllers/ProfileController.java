/*
 * Exposes REST endpoints under /profile for two kinds of account, customers (ImsCustomers) and
 * internal users (ImsUsers): reading and editing profiles, the EULA flag, password changes and the
 * forgot-password and OTP reset flow. Each handler reads the caller's userName from a request
 * attribute, or an email or id from the request. It looks the account up through loginService or
 * the users or customers services and answers NOT_FOUND when the lookup fails. For licensed
 * customers, a new password is stored locally only after supportService answers CREATED, and
 * imsAsperaUtils is then updated as well. The forgot-password and set-new-password endpoints share
 * tokenService counters keyed by a prefix plus the email, so a successful reset clears the
 * forgot-password counter.
 */
package com.zenrevik.cadence.ims.controllers;

import com.zenrevik.cadence.ims.dto.BrowsePath;
import com.zenrevik.cadence.ims.dto.ChangePasswordDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.dto.ResetPasswordDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.service.TokenService;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.CustomerService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.service.impl.LoginService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;
import com.google.gson.Gson;

import java.io.IOException;

import javax.security.sasl.AuthenticationException;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/profile")
public class ProfileController {

	private static final Logger log = Logger.getLogger(ProfileController.class);

	@Autowired
	private LoginService loginService;

	@Autowired
	private CustomerService custService;

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsUsersService imsUserService;

	@Autowired
	private SupportService supportService;

	@Autowired
	private ImsRolesService imsRolesService;

	@Autowired
	private ServuDBUtils servuDBUtils;

	@Autowired
	private IMSDatabaseUtils iMSDatabaseUtils;

	@Autowired
	private IMSJiraUtils imsJiraUtils;

	@Autowired
	private ActivityService activityService;

	@Autowired
	private ImsCustomersRepository imsCustomersRepo;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private IMSAsperaUtils imsAsperaUtils;

	@Autowired
	private TokenService tokenService;

	/**
	 * Shared Gson used only to serialise the BrowsePath body sent by the browse check in the
	 * changeAsperaPassword handler.
	 */
	private Gson gson = new Gson();

	@GetMapping("/customer/myAccount")
	public ResponseEntity<?> myProfile(@RequestAttribute String userName) throws AuthenticationException {
		CustomerLoginDTO customerLoginDTO = loginService.getCustomerInfo(userName);
		if (customerLoginDTO != null)
			return new ResponseEntity<>(customerLoginDTO, HttpStatus.OK);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/customer/EulaStatus")
	public ResponseEntity<?> eulaStatus(@RequestAttribute String userName) throws IOException {
		// EULA acceptance is held in the customer's isMemoryFlag; this GET returns only that
		// boolean, and postEulaStatus below writes the same flag.
		CustomerLoginDTO customerLoginDTO = loginService.getCustomerInfo(userName);
		if (customerLoginDTO != null)
			return new ResponseEntity<>(customerLoginDTO.getIsMemoryFlag(), HttpStatus.OK);
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/customer/EulaStatus")
	public ResponseEntity<?> postEulaStatus(@RequestAttribute String userName, @RequestParam boolean eulaStatus)
			throws IOException {
		// Loads the ImsCustomers entity rather than the DTO, because the entity is what gets
		// modified and passed to saveCustomer.
		ImsCustomers imsCustomers = loginService.getCustomersInfo(userName);
		if (imsCustomers != null) {
			imsCustomers.setIsMemoryFlag(eulaStatus);
			loginService.saveCustomer(imsCustomers);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/{custId}/customerCompanyDetails")
	public ResponseEntity<?> companyName(@RequestAttribute String userName, @RequestAttribute String userRole,
			@PathVariable Integer custId) throws IOException {

		// Only the company name from the customer's name mapping is wrapped in a new
		// CustomerLoginDTO, so the rest of the ImsCustomers record is not returned.
		ImsCustomers customerCompany = loginService.getCustomerCompany(custId);
		if (customerCompany != null) {
			CustomerLoginDTO company = new CustomerLoginDTO(
					customerCompany.getImsCustomerNameMapping().getCustomerName());
			return new ResponseEntity<>(company, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/imsuser/myAccount")
	public ResponseEntity<?> myEmpProfile(@RequestAttribute String userName) throws AuthenticationException {
		ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(userName);
		if (userLoginDTO != null) {
			// Every internal user's response carries the address custService.getAddress returns
			// for id 1, not one looked up per user.
			userLoginDTO.setAddress(custService.getAddress(1));
			return new ResponseEntity<>(userLoginDTO, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/customer/edit")
	public ResponseEntity<?> editCustomerProfile(@RequestAttribute String userName, @RequestAttribute String userType,
			@RequestBody @Valid UserProfileDTO profileDTO) throws AuthenticationException {
		// The current profile is serialised to JSON and recorded as a customer activity before
		// saveProfileDetails runs, so the log keeps the values as they were before this edit;
		// moving the save above this would log the new values instead.
		if (imsCustomersService.existsByUserName(userName)) {
			UserProfileDTO customerInfo = imsCustomersRepo.getCustomerProfile(userName);
			String jsonData = imsJiraUtils.convertObjectToJson(customerInfo);
			System.out.println(jsonData);
			ImsCustomers customer = loginService.getCustomersInfo(userName);
			activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Customer Details Update", jsonData,
					customer.getCustomerId(), true, customer.getCustomerId()));
			imsCustomersService.saveProfileDetails(userName, userType, profileDTO);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/imsuser/edit")
	public ResponseEntity<?> editUserProfile(@RequestAttribute String userName,
			@RequestBody @Valid UserProfileDTO profileDTO) throws AuthenticationException {
		// Internal users get no activity record here, and their saveProfileDetails takes no
		// userType, unlike the customer variant.
		if (imsUserService.existsByUserName(userName)) {
			imsUserService.saveProfileDetails(userName, profileDTO);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/imsuser/getUser")
	public ResponseEntity<?> getUserDetails(@RequestParam String userId) throws AuthenticationException {
		// Looks up by the userId query parameter rather than the caller's own name, and returns
		// the DTO built by getUserDTO rather than the raw ImsUsers entity.
		if (imsUserService.existsByUserName(userId)) {
			ImsUsers imsUser = imsUserService.getUserInfo(userId);
			return new ResponseEntity<>(iMSDatabaseUtils.getUserDTO(imsUser), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping("/imsuser/update-user")
	public ResponseEntity<?> adminEditUser(@RequestAttribute String userName,
			@RequestBody @Valid UserRegistrationDTO userRegistrationDTO) throws AuthenticationException {
		// Existence is checked for the user named in the request body, while the caller's userName
		// is passed to updateUserDetails alongside that body.
		if (imsUserService.existsByUserName(userRegistrationDTO.getUserName())) {
			imsUserService.updateUserDetails(userName, userRegistrationDTO);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * forgotPwd selects the flow. When false, the new password is tested by a browse request for
	 * "/" + userName with an auth header built from the email and new password. When true,
	 * imsAsperaUtils.updatePassword sets it remotely, either to newPassword or, with sameAsCss, to
	 * the customer's current account password. In both flows the encrypted value that was used
	 * ends up in asperaPassword.
	 */
	@PostMapping("/customer/changeAsperaPassword")
	public ResponseEntity<?> changeCustPassword(@RequestAttribute String userName, @RequestParam String newPassword,
			@RequestParam Boolean forgotPwd, @RequestParam Boolean sameAsCss) throws Exception {
		ImsCustomers imsCustomer = loginService.getCustomersInfo(userName);
		// password holds the encrypted form from here on; the sameAsCss branch replaces it with
		// the stored, already encrypted account password, which is why both branches decrypt
		// before calling updatePassword.
		String password = AESCryptService.encrypt(newPassword);
		if (imsCustomer != null) {
			BrowsePath browsePath = new BrowsePath("/" + userName);
			String authHeader = imsGeneralUtils.getEncodedUsernamePassword(imsCustomer.getEmailId(), newPassword);
			String asperResp;
			if (authHeader != null) {
				if (!forgotPwd) {
					asperResp = imsAsperaUtils.browsePath(authHeader, gson.toJson(browsePath));
					// Only replies whose text starts with 4 or 5 stop the flow, and
					// Integer.parseInt then expects a bare numeric status, e.g. "403" becomes 403
					// FORBIDDEN.
					if (asperResp.startsWith("4") || asperResp.startsWith("5"))
						return new ResponseEntity<>(HttpStatus.valueOf(Integer.parseInt(asperResp)));
				} else {
					if (sameAsCss)
						password = imsCustomer.getPassword();
					
					if (!imsAsperaUtils.updatePassword(imsCustomer.getEmailId(),AESCryptService.decrypt(password)))
						return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
				}
				// Reached after a browse reply that did not start with 4 or 5, or after a
				// successful remote update; a null authHeader yields NOT_FOUND instead.
				imsCustomer.setAsperaPassword(password);
				imsCustomersService.saveCustomer(imsCustomer);
				return new ResponseEntity<>(HttpStatus.OK);

			} else {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Failures are told apart by status: NOT_FOUND for an unknown user, PRECONDITION_FAILED when
	 * oldPassword differs from the decrypted stored password, NOT_MODIFIED when isExistingPassword
	 * returns true, and SERVICE_UNAVAILABLE when a remote update fails.
	 */
	@PostMapping("/customer/changePassword")
	public ResponseEntity<?> changeCustPassword(@RequestAttribute String userName,
			@RequestBody @Valid ChangePasswordDTO passwordDTO) throws Exception {
		ImsCustomers imsCustomer = loginService.getCustomersInfo(userName);
		if (imsCustomer != null) {
			if (passwordDTO.getOldPassword().equals(AESCryptService.decrypt(imsCustomer.getPassword()))) {
				if (!iMSDatabaseUtils.isExistingPassword(passwordDTO, imsCustomer)) {
					// Accounts whose role is "Licensed Customer" (compared ignoring case) must be
					// updated through supportService before anything is stored; every other role
					// takes the else branch and only changes the local record.
					if (imsCustomer.getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) {
						ResponseEntity<?> response = supportService.updateUserPassword(userName,
								passwordDTO.getNewPassword());
						if (response != null) {
							// CREATED is the only reply treated as success. CONTINUE forwards the
							// remote body with 503, and any other status or a null response falls
							// through to a bare 503.
							if (response.getStatusCode() == HttpStatus.CREATED) {
								// iMSDatabaseUtils.updatePassword is called with the DTO and the
								// customer before the new encrypted password is set on the entity.
								iMSDatabaseUtils.updatePassword(passwordDTO, imsCustomer);
								imsCustomer.setPassword(AESCryptService.encrypt(passwordDTO.getNewPassword()));
								// The account password is saved before the imsAsperaUtils call, so
								// if that call fails the reply is 503 while the new account
								// password is already stored and asperaPassword keeps its old
								// value.
								imsCustomersService.saveCustomer(imsCustomer);
								if(!imsAsperaUtils.updatePassword(imsCustomer.getEmailId(), passwordDTO.getNewPassword()))
									return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
								imsCustomer.setAsperaPassword(AESCryptService.encrypt(passwordDTO.getNewPassword()));
								imsCustomersService.saveCustomer(imsCustomer);
								// The activity is written only after both saves succeed, so a 503
								// from the remote update leaves no "ACCOUNT password changed"
								// entry.
								activityService.saveActivity(iMSDatabaseUtils.insertCustActivities(
										"Customer Details Update", "ACCOUNT password changed",
										imsCustomer.getCustomerId(), true, imsCustomer.getCustomerId()));
								return new ResponseEntity<>(HttpStatus.OK);
							} else if (response.getStatusCode() == HttpStatus.CONTINUE) {
								return new ResponseEntity<>(response.getBody(), HttpStatus.SERVICE_UNAVAILABLE);
							}
						}
						return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
					} else {
						iMSDatabaseUtils.updatePassword(passwordDTO, imsCustomer);
						imsCustomer.setPassword(AESCryptService.encrypt(passwordDTO.getNewPassword()));
						imsCustomersService.saveCustomer(imsCustomer);
						activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Customer Details Update",
								"ACCOUNT password changed", imsCustomer.getCustomerId(), true,
								imsCustomer.getCustomerId()));
						return new ResponseEntity<>(HttpStatus.OK);
					}
				} else {
					return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.PRECONDITION_FAILED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/imsuser/changePassword")
	public ResponseEntity<?> changePassword(@RequestAttribute String userName,
			@RequestBody @Valid ChangePasswordDTO passwordDTO) throws Exception {
		ImsUsers imsUser = imsUserService.getUserInfo(userName);
		if (imsUser != null) {
			if (passwordDTO.getOldPassword().equals(AESCryptService.decrypt(imsUser.getPassword()))) {
				if (!iMSDatabaseUtils.isExistingPassword(passwordDTO, imsUser)) {
					// Follows the customer flow for internal users. Business Development and
					// Customer Engineer are matched by exact name against the roles
					// imsRolesService returns and go to supportService first; any other role goes
					// straight to the local update.
					if (imsRolesService.getRole("Business Development").getRoleName().equals(imsUser.getImsRoles().getRoleName())
							|| imsRolesService.getRole("Customer Engineer").getRoleName().equals(imsUser.getImsRoles().getRoleName())) {
						ResponseEntity<?> response = supportService.updateUserPassword(userName,
								passwordDTO.getNewPassword());
						if (response != null) {
							// Only a non-null reply other than CREATED aborts with 503; a null
							// response continues to the local update.
							if (response.getStatusCode() != HttpStatus.CREATED) {
								return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
							}
						}
					}
					iMSDatabaseUtils.updatePassword(passwordDTO, imsUser);
					imsUser.setPassword(AESCryptService.encrypt(passwordDTO.getNewPassword()));
					// Internal users are persisted through updateUserInfo rather than a save call
					// on the customers service.
					imsUserService.updateUserInfo(imsUser);
					return new ResponseEntity<>(HttpStatus.OK);
				} else
					return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
			} else {
				return new ResponseEntity<>(HttpStatus.PRECONDITION_FAILED);
			}
		} else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping("/employee/forgotPassword")
	public ResponseEntity<?> forgotPassword(@RequestParam String emailId, HttpServletRequest request)
			throws AuthenticationException {
		ImsUsers imsUser = imsUserService.getUserWithEmail(emailId);
		if (imsUser != null) {
			String key = "EMP" + imsUser.getEmailId();
			// The count is kept per email under "EMP" + email. Only the first increment (count 1)
			// sets the 10-minute expiry, so the window starts at the first request and later calls
			// in it do not restart it.
			Long count = tokenService.increment(key);
			if (count == 1L) {
				int expiryTimeInMin = 10;
				tokenService.expire(key, expiryTimeInMin);
			}
			// If MAX_ATTEMPTS_ALLOWED were 3, the fourth request within the window would get 429.
			if (count > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
				return new ResponseEntity<Object>("Too many requests", HttpStatus.TOO_MANY_REQUESTS); // 429
			} else
				return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/customer/forgotPassword")
	public ResponseEntity<?> forgotCustPassword(@RequestParam String emailId, HttpServletRequest request)
			throws AuthenticationException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(emailId);
		if (imsCustomer != null) {
			// Customers still in PENDING_EMAIL are refused with 417 before the counter is touched,
			// so those requests do not use up attempts.
			if (imsCustomer.getStatus().equals(UserStatus.PENDING_EMAIL)) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
			// The customer counter uses the "CUST" prefix and a 60-minute window, separate from
			// the "EMP" counter even for the same email.
			String key = "CUST" + imsCustomer.getEmailId();
			Long count = tokenService.increment(key);
			if (count == 1L) {
				int expiryTimeInMin = 60;
				tokenService.expire(key, expiryTimeInMin);
			}
			if (count > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
				return new ResponseEntity<Object>("Too many requests", HttpStatus.TOO_MANY_REQUESTS); // 429
			} else {
				// The activity is recorded only for requests that were not throttled.
				activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Customer Details Update",
						"customer forgot password", imsCustomer.getCustomerId(), true, imsCustomer.getCustomerId()));
				return new ResponseEntity<>(HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/customer/setNewPassword")
	public ResponseEntity<?> setCustNewPassword(@RequestParam String emailId,
			@RequestBody @Valid ResetPasswordDTO resetPasswordDTO) throws Exception {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(emailId);
		if (imsCustomer != null) {
			// The "CUSTOTP" counter is incremented before the code is compared, so every
			// submission, right or wrong, counts toward the limit within its 60-minute window.
			if (isOtpAttemptLimitReached("CUSTOTP" + imsCustomer.getEmailId(), 60))
				return new ResponseEntity<Object>("Too many requests", HttpStatus.TOO_MANY_REQUESTS); // 429
			// The customer's OTP lives in confirmCode and its deadline in expDate. A wrong code
			// gives 401, and a right code past expDate gives 504. intValue() on both sides makes
			// the comparison numeric.
			if (imsCustomer.getConfirmCode().intValue() == resetPasswordDTO.getOtp().intValue()) {
				if (imsCustomer.getExpDate() < System.currentTimeMillis()) {
					return new ResponseEntity<>(HttpStatus.GATEWAY_TIMEOUT);
				} else {
					if (imsCustomer.getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) {
						ResponseEntity<?> response = supportService.updateUserPassword(imsCustomer.getUserName(),
								resetPasswordDTO.getNewPassword());
						if (response != null) {
							if (response.getStatusCode() == HttpStatus.CREATED) {
								imsCustomer.setPassword(AESCryptService.encrypt(resetPasswordDTO.getNewPassword()));
								imsCustomersService.saveCustomer(imsCustomer);
								if(!imsAsperaUtils.updatePassword(imsCustomer.getEmailId(), resetPasswordDTO.getNewPassword()))
									return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
								imsCustomer.setAsperaPassword(AESCryptService.encrypt(resetPasswordDTO.getNewPassword()));
								imsCustomer.setPasswordUpdated(System.currentTimeMillis());
								// Setting expDate to now makes the same code fail the expiry check
								// on any later attempt, which then gets 504, so one OTP serves one
								// reset.
								imsCustomer.setExpDate(System.currentTimeMillis());
								imsCustomersService.saveCustomer(imsCustomer);
								// Deleting the "CUST" counter lets the customer request another
								// reset at once; the "CUSTOTP" counter is left to expire on its
								// own.
								String key = "CUST" + imsCustomer.getEmailId();
								if (tokenService.doesKeyExist(key))
									tokenService.deleteKey(key);
								return new ResponseEntity<>(HttpStatus.OK);
							}
						}
						// Any reply other than CREATED, or a null response, ends in 503 without
						// the new password being stored.
						return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
					} else {
						// Non-licensed customers get only the local change: no supportService
						// call, no imsAsperaUtils update and one save.
						imsCustomer.setPassword(AESCryptService.encrypt(resetPasswordDTO.getNewPassword()));
						imsCustomer.setPasswordUpdated(System.currentTimeMillis());
						imsCustomer.setExpDate(System.currentTimeMillis());
						String key = "CUST" + imsCustomer.getEmailId();
						if (tokenService.doesKeyExist(key))
							tokenService.deleteKey(key);
						imsCustomersService.saveCustomer(imsCustomer);
						return new ResponseEntity<>(HttpStatus.OK);
					}
				}
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping("/employee/setNewPassword")
	public ResponseEntity<?> setNewPassword(@RequestParam String emailId,
			@RequestBody @Valid ResetPasswordDTO resetPasswordDTO) throws Exception {
		ImsUsers imsUser = imsUserService.getUserWithEmail(emailId);
		if (imsUser != null) {
			// Employee resets use a separate "EMPOTP" counter with a 10-minute window, checked
			// before the code is compared.
			if (isOtpAttemptLimitReached("EMPOTP" + imsUser.getEmailId(), 10))
				return new ResponseEntity<Object>("Too many requests", HttpStatus.TOO_MANY_REQUESTS); // 429
			// Internal users keep the code in otp and its deadline in otpExpiryDate, with the same
			// 401 and 504 outcomes as the customer reset.
			if (imsUser.getOtp().intValue() == resetPasswordDTO.getOtp().intValue()) {
				if (imsUser.getOtpExpiryDate() < System.currentTimeMillis()) {
					return new ResponseEntity<>(HttpStatus.GATEWAY_TIMEOUT);
				} else {
					// The role check and the null-response handling match changePassword: only the
					// two named roles call supportService, and only a non-null reply other than
					// CREATED stops the reset.
					if (imsRolesService.getRole("Business Development").getRoleName().equals(imsUser.getImsRoles().getRoleName())
							|| imsRolesService.getRole("Customer Engineer").getRoleName().equals(imsUser.getImsRoles().getRoleName())) {
						ResponseEntity<?> response = supportService.updateUserPassword(imsUser.getUserName(), resetPasswordDTO.getNewPassword());
						if (response != null) {
							if (response.getStatusCode() != HttpStatus.CREATED)
								return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
						}
					}
					imsUser.setPassword(AESCryptService.encrypt(resetPasswordDTO.getNewPassword()));
					imsUser.setPasswordUpdated(System.currentTimeMillis());
					// Setting otpExpiryDate to now stops the same OTP from being reused, and the
					// "EMP" counter is then deleted so forgotPassword can be called again at once.
					imsUser.setOtpExpiryDate(System.currentTimeMillis());
					imsUserService.updateUserInfo(imsUser);
					String key = "EMP" + imsUser.getEmailId();
					if (tokenService.doesKeyExist(key))
						tokenService.deleteKey(key);
					return new ResponseEntity<>(HttpStatus.OK);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/employee/forgotUserName")
	public ResponseEntity<?> forgotUserName(@RequestParam String emailId) throws AuthenticationException {
		// Only reports whether an internal user has this email; no activity is recorded, unlike
		// the customer variant.
		ImsUsers imsUser = imsUserService.getUserWithEmail(emailId);
		if (imsUser != null) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping("/customer/forgotUserName")
	public ResponseEntity<?> forgotCustUserName(@RequestParam String emailId) throws AuthenticationException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(emailId);
		if (imsCustomer != null) {
			// The activity is written before the reply, so each lookup that matches a customer
			// adds one "forgot userName" entry.
			activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Customer Details Update",
					"forgot userName ", imsCustomer.getCustomerId(), true, imsCustomer.getCustomerId()));
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Shared by both set-new-password endpoints. The call itself increments the counter and starts
	 * its expiry on the first increment. It returns true once the count is above
	 * MAX_ATTEMPTS_ALLOWED, so the attempt being checked counts too.
	 */
	private boolean isOtpAttemptLimitReached(String key, int expiryTimeInMin) {
		Long count = tokenService.increment(key);
		if (count == 1L) {
			tokenService.expire(key, expiryTimeInMin);
		}
		return count > ImsModelConstants.MAX_ATTEMPTS_ALLOWED;
	}

}
