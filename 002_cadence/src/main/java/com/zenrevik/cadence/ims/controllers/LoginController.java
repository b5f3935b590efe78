/*
 * Runs the two-step login for customers and internal users, plus the post-login dashboard, menu,
 * status and session-check endpoints. Each login starts with a validateLogin PUT that checks the
 * captcha, password, account status and password age, then issues an OTP. It ends with a login
 * POST that checks that OTP and returns a JWT. Both steps add to one per-email counter in
 * tokenService ("CUST" or "EMP" plus the email), so requests and wrong codes share a single limit;
 * a successful login deletes the counter. Remaining endpoints read user info and settings, keyed
 * by the userName request attribute.
 */
package com.zenrevik.cadence.ims.controllers;

import com.zenrevik.cadence.ims.dto.AppStatusDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.dto.LogInDto;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.jwt.JwtUtil;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.TokenService;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.service.impl.LoginService;
import com.zenrevik.cadence.ims.service.impl.NotificationService;
import com.zenrevik.cadence.ims.utils.CommonUtils;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import java.io.UnsupportedEncodingException;

import javax.security.sasl.AuthenticationException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
public class LoginController {

	@Autowired
	private LoginService loginService;

	@Autowired
	private ImsCustomersService imsCustomersService;
	
	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private JwtUtil jwtUtil;

	@Autowired
	private DatabaseUtils databaseUtils;

	@Autowired
	private NotificationService notificationService;

	@Autowired
	private ActivityService activityService;

	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private CommonUtils commonUtils;

	@Autowired
	private IMSJiraUtils imsJiraUtils;

	static final Logger log = Logger.getLogger(LoginController.class);

	/**
	 * HTTP header whose value the login endpoints test before setting the token cookie.
	 */
	public static final String REQUEST_ORIGIN_NAME = "Referer";

	/**
	 * Holds the per-email attempt counters, with their expiry, and the issued tokens saved after a
	 * successful login.
	 */
	@Autowired
	private TokenService tokenService;

	/**
	 * Step one of customer login: returns 200 with an empty body once an OTP has been generated
	 * and stored, or a status code that tells the client which check failed.
	 */
	@PutMapping(value = "/customer/validateLogin")
	public ResponseEntity<?> generateCustomerLoginOtp(@RequestBody LogInDto logInDto) throws Exception {

		log.info("Received login request - Email: " + logInDto.getEmail());
		log.info("Encrypted Captcha: " + logInDto.getEncriptedCapthca());
		log.info("Entered Captcha: " + logInDto.getEnteredCaptcha());

		// A captcha that cannot be decrypted gives 400; one that decrypts but differs from the
		// entered text, by exact case-sensitive match, gives 203.
		try {
			String decryptedCaptcha = AESCryptService.decrypt(logInDto.getEncriptedCapthca());
			log.info("Decrypted Captcha: " + decryptedCaptcha);
			if (!decryptedCaptcha.equals(logInDto.getEnteredCaptcha())) {
				return new ResponseEntity<>(HttpStatus.NON_AUTHORITATIVE_INFORMATION);
			}
		} catch (Exception e) {
			log.error("Error decrypting captcha: " + e.getMessage(), e);
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

		ImsCustomers imsCustomer = null;
		String text = null;
		log.info("generateCustomerLoginOtp method execution started.. and logged in user " + logInDto.getEmail());
		// The stored password is decrypted and compared with the submitted value. An unknown email
		// leads to 405 and a wrong password to 404.
		imsCustomer = imsCustomersService.getCustomerByEmailId(logInDto.getEmail());
		if (imsCustomer != null
				&& logInDto.getPassword().equals(AESCryptService.decrypt(imsCustomer.getPassword()))) {

			logInDto.setfName(imsCustomer.getFName());

			CustomerLoginDTO customerDTO = loginService.getCustomerInfo(imsCustomer.getUserName());

			if (customerDTO != null) {
				// Only APPROVED or REGISTERED customers whose active flag is set go on; REJECTED
				// gives 208, PENDING_EMAIL gives 406, anything else 401.
				if ((customerDTO.getStatus() == UserStatus.APPROVED
						|| customerDTO.getStatus() == UserStatus.REGISTERED) && customerDTO.getIsActive()) {
					if (!imsDatabaseUtils.isPasswordExpired(imsCustomer)) {
						// Count OTP requests per email; the counter expires after the given minutes
						String key = "CUST" + customerDTO.getEmailId();
						Long count = tokenService.increment(key);
						log.info("********* imsCustomer login request count ***********" + count);
						// The expiry is set only on the first increment, so the window runs from
						// the first request and later requests do not extend it.
						if (count == 1) {
							int expiryTimeInMin = 60;
							tokenService.expire(key, expiryTimeInMin);
						}
						if (count > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
							return new ResponseEntity<>("Too many requests", HttpStatus.TOO_MANY_REQUESTS);
						}

						// The service creates and stores the OTP that the /customer/login step
						// later reads back through getConfirmCode and getExpDate.
						String otp = imsCustomersService.updateCustomerLoginOtp(imsCustomer);

						logInDto.setConfirmCode(otp);
						return new ResponseEntity<>(HttpStatus.OK);
					} else {
						log.error("*** Customer Password Expiry *** " + logInDto.getEmail() + " ***  ");
						// With an expired password the customer is sent back with 504. If the Jira
						// check answers 100 Continue, its body string goes into the reason field;
						// otherwise the reason stays empty.
						ResponseEntity<?> tokenResponse = imsJiraUtils.checkUserJiraAuth(imsCustomer.getUserName());
						String reqUrl = "";
						if (tokenResponse.getStatusCode() == HttpStatus.CONTINUE) {
							reqUrl = (String) tokenResponse.getBody();
						}
						customerDTO.setReason(reqUrl);
						return new ResponseEntity<>(customerDTO, HttpStatus.GATEWAY_TIMEOUT);
					}
				}

				else if (customerDTO.getStatus() == UserStatus.REJECTED) {
					return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
				} else if (customerDTO.getStatus() == UserStatus.PENDING_EMAIL) {
					return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
				} else {
					log.error("*** Customer is inactive *** " + logInDto.getEmail() + " ***  ");
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
		} else {

			if (imsCustomer == null) {
				return new ResponseEntity<>(HttpStatus.METHOD_NOT_ALLOWED);

			} else {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
		}
	}

	/**
	 * Step two of customer login: confirms the OTP, issues the JWT, clears the attempt counter,
	 * logs the activity and saves the token.
	 */
	@RequestMapping(value = "/customer/login", method = RequestMethod.POST)
	public ResponseEntity<?> verifyCustomerLogin(@RequestParam String email, @RequestParam int confirmCode,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		HttpServletRequest req = request;
		// The Referer value decides later whether the token is also set as a cookie.
		String origin = req.getHeader(REQUEST_ORIGIN_NAME);

		ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(email);
		log.info("verifyCustomerLogin method execution started.. and logged in user " + email);
		if (imsCustomer == null) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
		CustomerLoginDTO customerDTO = loginService.getCustomerInfo(imsCustomer.getUserName());

		// Count OTP verification attempts per email together with the OTP requests
		String attemptKey = "CUST" + customerDTO.getEmailId();
		Long attemptCount = tokenService.increment(attemptKey);
		if (attemptCount == 1) {
			int expiryTimeInMin = 60;
			tokenService.expire(attemptKey, expiryTimeInMin);
		}
		// Because this key is the one incremented by /customer/validateLogin, a limit of 5 would
		// allow, say, four OTP requests and one wrong code in the hour; the sixth call of either
		// kind gets 429.
		if (attemptCount > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
			return new ResponseEntity<>("Too many requests", HttpStatus.TOO_MANY_REQUESTS);
		}

		// The stored code is compared as a number with the submitted int; a mismatch gives 401
		// without touching the expiry.
		if (imsCustomer.getConfirmCode() == confirmCode) {
			long currentTime = System.currentTimeMillis();
			// getExpDate is compared with epoch milliseconds using a strict greater-than, so a
			// code whose expiry equals the current millisecond already counts as expired (504).
			if (imsCustomer.getExpDate() > currentTime) {

				// The JWT carries the customer id, user name, CUSTOMER type, role name and role
				// dashboard, with "customer" as the last argument.
				String token = jwtUtil.generateToken(
						databaseUtils.getJwtUserFromUserDTO(customerDTO.getCustomerId(), customerDTO.getUserName(),
								UserType.CUSTOMER, customerDTO.getRoleName(), customerDTO.getRoleDashboard(), "customer"));
		
				customerDTO.setToken(token);
				customerDTO.setVersion(imsGeneralUtils.getSettingValue("CRONJOB_ENABLE"));

				// Removing the counter after a good login means the next login starts from a count
				// of zero, not the leftover of this hour.
				String key = "CUST" + customerDTO.getEmailId();
				if (tokenService.doesKeyExist(key)) {
					tokenService.deleteKey(key);
				}

				// The activity row is written with the flag true on this path; the internal-user
				// login passes false.
				activityService.saveActivity(
						imsDatabaseUtils.insertActivity(customerDTO.getCustomerId(), "Logged In", "", true));

				// The cookie is only added when the Referer contains the portal host; its
				// 10800-second max age is 3 hours.
				if (origin != null && origin.contains("portal.example")) {
					Cookie cookie = new Cookie("invecas_token", customerDTO.getToken());
					cookie.setDomain("portal.example"); // Adjust domain as needed
					cookie.setPath("/");
					cookie.setMaxAge(10800); // 3 hours
					cookie.setSecure(true);
					cookie.setHttpOnly(true); // Add HttpOnly flag to protect against XSS
					response.addCookie(cookie);
				}

				log.info("*** Customer Logged in successfully *** " + email + " ***  ");
				try {
					String customToken = customerDTO.getToken();
					Integer customerId = customerDTO.getCustomerId();

					// The token is saved under "cust-" plus the customer id with 3 * 60 * 60 =
					// 10800, matching the cookie lifetime. If saving throws, the caller gets 401
					// even though a JWT was built; a null token skips saving and still returns
					// 200.
					if (customToken != null) {
						tokenService.saveToken(customToken,
								"cust-" + customerId, 3 * 60 * 60);
						log.debug("Token blacklisted in Redis.");
						return new ResponseEntity<>(customerDTO, HttpStatus.OK);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
				return new ResponseEntity<>(customerDTO, HttpStatus.OK);

			} else {
				log.info("*** Customer token time out *** " + email + " ***  ");
				return new ResponseEntity<>(HttpStatus.GATEWAY_TIMEOUT);
			}

		} else {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
	}

	/**
	 * Builds the customer dashboard from the customer's info, its notifications and the
	 * PRODUCT_NOTICE_MSG setting; 404 if the user name resolves to no customer.
	 */
	@RequestMapping(value = "/customer/dashboard", method = RequestMethod.GET)
	public ResponseEntity<?> getCustDashboard(@RequestAttribute String userName, @RequestAttribute String jiraPassword)
			throws AuthenticationException, UnsupportedEncodingException {
		CustomerLoginDTO customerDTO = loginService.getCustomerInfo(userName);
		if (customerDTO != null) {
			// The role argument keeps "Registered Customer" or "NDA Signed Customer" as-is and
			// maps every other role to "customer". For example, a role "Premium" is sent as
			// "customer", with the status text, true, and a null user type.
			customerDTO.setNotificationDto(notificationService.notificationList(customerDTO.getCustomerId(), userName,
					jiraPassword,
					(!customerDTO.getRoleName().equals("Registered Customer")
							&& !customerDTO.getRoleName().equals("NDA Signed Customer")) ? "customer"
									: customerDTO.getRoleName(),
					customerDTO.getStatus().toString(), true, null));
			customerDTO.setProductNotification(imsGeneralUtils.getSettingValue("PRODUCT_NOTICE_MSG"));
			return new ResponseEntity<>(customerDTO, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Same first step for internal users, but a captcha decryption error is not caught here and
	 * propagates as an exception instead of giving 400.
	 */
	@PutMapping(value = "/imsuser/validateLogin")
	public ResponseEntity<?> generateImsUserLoginOtp(@RequestBody LogInDto logInDto) throws Exception {
		if (!AESCryptService.decrypt(logInDto.getEncriptedCapthca()).equals(logInDto.getEnteredCaptcha())) {
			return new ResponseEntity<>(HttpStatus.NON_AUTHORITATIVE_INFORMATION);
		}

		ImsUsers imsUser = imsUsersService.getUserWithEmail(logInDto.getEmail());
		log.info("generateImsUserLoginOtp method execution started.. and user " + logInDto.getEmail());

		if (imsUser != null
				&& logInDto.getPassword().equals(AESCryptService.decrypt(imsUser.getPassword()))) {

			ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(imsUser.getUserName());
			logInDto.setfName(imsUser.getFirstName());
			if (userLoginDTO != null) {

				if (userLoginDTO.getIsActive()) {

					if (!imsDatabaseUtils.isPasswordExpired(imsUser)) {
						// Count OTP requests per email; the counter expires after the given minutes
						String key = "EMP" + userLoginDTO.getEmailId();
						Long count = tokenService.increment(key);
						if (count == 1) {
							int expiryTimeInMin = 10;
							tokenService.expire(key, expiryTimeInMin);
						}
						if (count > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
							return new ResponseEntity<>("Too many requests", HttpStatus.TOO_MANY_REQUESTS);
						}

						String otp = imsUsersService.updateImsUserOtp(imsUser);
						logInDto.setConfirmCode(otp);
						return new ResponseEntity<>(HttpStatus.OK);
					} else {
						log.error("*** User Password Expiry *** " + logInDto.getEmail() + " ***  ");
						// An expired password returns the user's info with 504, without the Jira
						// lookup the customer path makes.
						return new ResponseEntity<>(userLoginDTO, HttpStatus.GATEWAY_TIMEOUT);
					}

				} else {
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
			} else {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
		} else {

			// Unknown email gives 405, wrong password 404, the same codes the customer endpoint
			// uses.
			if (imsUser == null) {
				return new ResponseEntity<>(HttpStatus.METHOD_NOT_ALLOWED);

			} else {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
		}
	}

	/**
	 * Reports the APP_VERSION, APP_MAINTENANCE_FLAG and APP_MAINTENANCE_MSG settings, always with
	 * 200.
	 */
	@GetMapping("/app/status")
	public ResponseEntity<AppStatusDTO> getAppStatus() {
		return new ResponseEntity<>(
				new AppStatusDTO(imsGeneralUtils.getSettingValue("APP_VERSION"),
						imsGeneralUtils.getSettingValue("APP_MAINTENANCE_FLAG"),
						imsGeneralUtils.getSettingValue("APP_MAINTENANCE_MSG")),
				HttpStatus.OK);
	}

	/**
	 * Step two for internal users: checks the OTP against getOtp and isOtpExpired, then issues a
	 * JWT of type IMS_USER with "employee" as the last argument.
	 */
	@RequestMapping(value = "/imsuser/login", method = RequestMethod.POST)
	public ResponseEntity<?> verifyImsUserLogin(@RequestParam String email, @RequestParam int confirmCode,
			HttpServletRequest request, HttpServletResponse response	) throws Exception {

		ImsUsers imsUser = imsUsersService.getUserWithEmail(email);
		HttpServletRequest req = request;
		String origin = req.getHeader(REQUEST_ORIGIN_NAME);
		log.info("verifyImsUserLogin method execution started.. and logged in user " + email);
		if (imsUser == null) {
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
		ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(imsUser.getUserName());

		// Count OTP verification attempts per email together with the OTP requests
		String attemptKey = "EMP" + userLoginDTO.getEmailId();
		Long attemptCount = tokenService.increment(attemptKey);
		if (attemptCount == 1) {
			int expiryTimeInMin = 10;
			tokenService.expire(attemptKey, expiryTimeInMin);
		}
		if (attemptCount > ImsModelConstants.MAX_ATTEMPTS_ALLOWED) {
			return new ResponseEntity<>("Too many requests", HttpStatus.TOO_MANY_REQUESTS);
		}

		// A wrong code gives 401; a right but expired one gives 504 with the user's info in the
		// body.
		if (confirmCode == imsUser.getOtp()) {

			if (!imsDatabaseUtils.isOtpExpired(imsUser)) {

				String token = jwtUtil.generateToken(databaseUtils.getJwtUserFromUserDTO(userLoginDTO.getUserId(),
						userLoginDTO.getUserName(), UserType.IMS_USER, userLoginDTO.getRoleName(),
						userLoginDTO.getRoleDashboard(), "employee"));
				userLoginDTO.setToken(token);
				userLoginDTO.setVersion(imsGeneralUtils.getSettingValue("CRONJOB_ENABLE"));
				String key = "EMP" + userLoginDTO.getEmailId();
				if (tokenService.doesKeyExist(key)) {
					tokenService.deleteKey(key);
				}
				// updateUserInfo is called only after a correct, unexpired OTP, before the
				// activity row is written.
				imsUsersService.updateUserInfo(imsUser);
				activityService
						.saveActivity(imsDatabaseUtils.insertActivity(userLoginDTO.getUserId(), "Logged In", "", false));
				
				if (origin != null && origin.contains("portal.example")) {
					Cookie cookie = new Cookie("invecas_token", userLoginDTO.getToken());
					cookie.setDomain("portal.example"); // Adjust domain as needed
					cookie.setPath("/");
					cookie.setMaxAge(10800); // 3 hours
					cookie.setSecure(true);
					cookie.setHttpOnly(true); // Add HttpOnly flag to protect against XSS
					response.addCookie(cookie);
				}

				try {
					String empToken = userLoginDTO.getToken();
					Integer customerId = userLoginDTO.getUserId();
					if (empToken != null) {
						// Saved under "emp-" plus the user id for 10800, the same figure as the
						// cookie's max age; a failure here turns the response into 401.
						tokenService.saveToken(token, "emp-" + customerId, 3 * 60 * 60);
						log.debug("Token blacklisted in Redis.");
						return new ResponseEntity<>(userLoginDTO, HttpStatus.OK);

					}
				} catch (Exception e) {
					e.printStackTrace();
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}

				// This log line and the return below are reached only when the token is null.
				log.info("*** User Logged in successfully *** " + email + " ***  ");
				return new ResponseEntity<>(userLoginDTO, HttpStatus.OK);
			} else {
				log.error("*** User OTP Expiry *** " + email + " ***  ");
				return new ResponseEntity<>(userLoginDTO, HttpStatus.GATEWAY_TIMEOUT);
			}

		} else {
			log.error("*** User invalid OTP *** " + email + " ***  ");
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		}
	}

	/**
	 * Returns an internal user's login info by path name: 200 if active, 401 if inactive, 404 if
	 * unknown.
	 */
	@RequestMapping(value = "/imsuser/{userName}", method = RequestMethod.GET)
	public ResponseEntity<?> getImsUserInfo(@PathVariable String userName) {
		ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(userName);
		if (userLoginDTO != null) {
			if (userLoginDTO.getIsActive()) {
				return new ResponseEntity<>(userLoginDTO, HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * A customer in REGISTERED status always gets the "Pending Customer" menu, whatever roleName
	 * the path carries. Everyone else, including any userName that is not a customer, gets the
	 * menu for roleName.
	 */
	@RequestMapping(value = "/menus/{roleName}", method = RequestMethod.GET)
	public ResponseEntity<?> getMenus(@RequestAttribute String userName, @PathVariable String roleName) {
		ImsCustomers customer = imsCustomersService.getCustomer(userName);
		if (customer != null && customer.getStatus() == UserStatus.REGISTERED)
			return new ResponseEntity<>(loginService.getMemuList("Pending Customer"), HttpStatus.OK);
		else {
			loginService.getMemuList(roleName);
			return new ResponseEntity<>(loginService.getMemuList(roleName), HttpStatus.OK);
		}

	}

	/**
	 * roleName is passed twice to the notification lookup, with false and the user's type, unlike
	 * the customer dashboard's true and null.
	 */
	@RequestMapping(value = "/{roleName}/dashboard", method = RequestMethod.GET)
	public ResponseEntity<?> getusersDashboard(@RequestAttribute String userName, @PathVariable String roleName,
			@RequestAttribute String jiraPassword) throws AuthenticationException, UnsupportedEncodingException {
		ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(userName);
		if (userLoginDTO != null) {
			userLoginDTO.setNotificationDto(notificationService.notificationList(userLoginDTO.getUserId(), userName,
					jiraPassword, roleName, roleName, false, userLoginDTO.getUserType()));
			return new ResponseEntity<>(userLoginDTO, HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * Any userType other than the CUSTOMER text is looked up as an internal user; 200 if the name
	 * resolves, 401 otherwise.
	 */
	@RequestMapping(value = "/validateUsers", method = RequestMethod.GET)
	public ResponseEntity<?> getValidateUsersAuthentication(@RequestAttribute String userName,
			@RequestAttribute String userType) throws AuthenticationException, UnsupportedEncodingException {
		if (userType.equals(UserType.CUSTOMER.toString())) {
			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (customer != null) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		} else {
			ImsUsers user = imsUsersService.getUserInfo(userName);
			if (user != null) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}
	}

	/**
	 * The notification list comes from autoRefreshNotificationList, which takes no user arguments;
	 * the response is 200 whether that list is empty or not, and 404 only when the user is
	 * unknown.
	 */
	@RequestMapping(value = "/{roleName}/dashboard/autoRefreshList", method = RequestMethod.GET)
	public ResponseEntity<?> getUsersDashboardAutoRefresh(@RequestAttribute String userName,
			@PathVariable String roleName, @RequestAttribute String jiraPassword) {
		ImsUserLoginDTO userLoginDTO = loginService.getImsUserInfo(userName);
		if (userLoginDTO != null) {
			userLoginDTO.setNotificationDto(notificationService.autoRefreshNotificationList());
			return new ResponseEntity<>(userLoginDTO,
					userLoginDTO.getNotificationDto().size() > 0 ? HttpStatus.OK : HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

}
