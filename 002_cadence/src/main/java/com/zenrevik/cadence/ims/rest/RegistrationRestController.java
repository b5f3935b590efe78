/*
 * Serves the public and staff HTTP endpoints under /register. These cover customer sign-up and
 * email confirmation, password changes for customers and internal users, captcha issuing and
 * checking, document downloads, lookup lists and a few staff-only helpers. Handlers hand storage
 * to the customer, user and role services, and use AESCryptService both for captcha tokens and for
 * stored passwords. The token from getCaptcha is therefore what registerCustomer, validateCapthca
 * and validate decrypt and compare. The confirm code drawn at sign-up is checked by
 * confirmCustomerEmail, and the "CUST"+email counter that resendConfirmEmail raises is cleared
 * there on success. Most results are reported only through HTTP status codes, so callers must read
 * each handler's mapping.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.BuildInfoDTO;
import com.zenrevik.cadence.ims.dto.ChangePasswordDTO;
import com.zenrevik.cadence.ims.dto.CountryDTO;
import com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO;
import com.zenrevik.cadence.ims.dto.PasswordStrengthDTO;
import com.zenrevik.cadence.ims.dto.ServerDTO;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsMigratedCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.TokenService;
import com.zenrevik.cadence.ims.service.base.CaptchaService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.service.impl.LoginService;
import com.zenrevik.cadence.ims.utils.CommonUtils;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.security.sasl.AuthenticationException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.HandlerMapping;

@RestController
@RequestMapping("/register")
public class RegistrationRestController {

	@Autowired
	private CommonUtils commonUtils;
	
	@Autowired
	private DatabaseUtils databaseUtils;
	
	@Autowired
	private ImsCustomersService imsCustomersService ;
	
	@Autowired
	private ImsRolesService imsRolesService ;	
	
	@Autowired
	private SupportService supportService ;
	
	@Autowired
	private IMSJiraUtils imsJiraUtils ;
	
	@Autowired
	private CaptchaService captchaService ;
	
	@Autowired
	private LoginService loginService ;
	
	@Autowired
	private ImsUsersService imsUserService ;
	
	@Autowired
	private IMSDatabaseUtils iMSDatabaseUtils;
	
	@Autowired
	private IMSAsperaUtils imsAsperaUtils;
	
	@Autowired
	private FileStorageService fileStorageService;
	
	@Autowired
	private TokenService tokenService;
	
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	

    static final Logger log = Logger.getLogger(RegistrationRestController.class);
    
	/**
	 * Header name read by setLogoutCookie; its value decides whether any expiring cookie is
	 * emitted.
	 */
	public static final String REQUEST_ORIGIN_NAME = "Referer";

	
	@GetMapping("/countries")
	public ResponseEntity<List<CountryDTO>> getCountriesList(Locale locale) {
		// Spring resolves the Locale from the request, so country names come back in the caller's
		// language; /countriesList below reads from the customer service instead.
		return new ResponseEntity<>(commonUtils.getListOfCountries(locale), HttpStatus.OK);
	}
	
	@GetMapping("/serverStatus")
	public ResponseEntity<ServerDTO> geServerStatus() {		
		// Both settings are passed through unchanged, so a missing setting reaches the client as
		// whatever getSettingValue returns for it.
		return new ResponseEntity<>(new ServerDTO(imsGeneralUtils.getSettingValue("ASPERA_MAINTENANCE"),
				imsGeneralUtils.getSettingValue("ASPERA_MAINTENANCE_MESSAGE")), HttpStatus.OK);
	}
	
	@GetMapping("/imsuser/roles")
	public ResponseEntity<List<String>> getImsUserRolesList() {
		return new ResponseEntity<>(imsRolesService.listImsUserRoles(), HttpStatus.OK);
	}

	
	@PutMapping("/customer")
	public ResponseEntity<?> registerCustomer(@Valid @RequestBody CustomerRegistrationDTO customerDTO) throws Exception {
		
		// The captcha token issued by getCaptcha is decrypted and compared exactly, case included,
		// with the typed text. A mismatch returns 203 before any database lookup, and a token that
		// fails to decrypt propagates as an exception.
		if(!AESCryptService.decrypt(customerDTO.getEncriptedCapthca()).equals(customerDTO.getEnteredCaptcha()))
			return new ResponseEntity<>(HttpStatus.NON_AUTHORITATIVE_INFORMATION);

		try {
			Pattern patt = Pattern.compile("^(http://|https://)?[-a-zA-Z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[-a-zA-Z0-9/]{2,5}.*");
			// defaultString maps a null address to "" so matcher creation cannot fail; the isEmpty
			// test below then skips validation entirely for a null or empty address.
			Matcher matcher = patt.matcher(StringUtils.defaultString(customerDTO.getAddress2()));
			if(!StringUtils.isEmpty(customerDTO.getAddress2()) && !matcher.matches())
					return new ResponseEntity<>("Invalid Company URL pattern", HttpStatus.NON_AUTHORITATIVE_INFORMATION);
		}
		catch (RuntimeException e) {
				// Any runtime failure while compiling or matching is reported as a distinct 203
				// message rather than as a server error.
				return new ResponseEntity<>("Invalid Company URL Error", HttpStatus.NON_AUTHORITATIVE_INFORMATION);
			}

		
		// This check runs before the email check, so the username message wins when both the name
		// and the email are already in use.
		if(imsCustomersService.existsByUserName(customerDTO.getUserName()))
			return new ResponseEntity<>("This username is already taken, Please change the username.", HttpStatus.NOT_ACCEPTABLE);
		
		if(imsCustomersService.existsByEmailId(customerDTO.getEmail()))
		{
			// The existing record's status picks the reply: REJECTED gives 208, PENDING_EMAIL
			// gives 406 with no body (unlike the username 406, which has text), REGISTERED gives
			// 401, and any other status gives 409.
			ImsCustomers customer = imsCustomersService.getCustomerByEmailId(customerDTO.getEmail());
			
			if(customer.getStatus().equals(UserStatus.REJECTED))
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			
			else if(customer.getStatus().equals(UserStatus.PENDING_EMAIL))
				return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
			
			else if(customer.getStatus().equals(UserStatus.REGISTERED))
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			
			else 
				return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
		
		// A null isMigrated flag counts as false and falls through to the ordinary sign-up path.
		if(customerDTO.getIsMigrated() != null && customerDTO.getIsMigrated())
		{
			// Migrated customers get the same name-mapping and address rows as new ones; only the
			// customer entity is built by the migrated mapper.
			ImsCustomers imsCustomer = imsCustomersService.insertCustomer(databaseUtils.getMigratedImsCustomerFromDTO(customerDTO), 
					databaseUtils.getImsCustomerNameMappingFromDTO(customerDTO.getOrganization(), customerDTO.getCountry()),
						databaseUtils.getImsCustomerAddressFromDTO(customerDTO));			
			
			if(imsCustomer != null)
			{
				// Passes (true, true), whereas getMigratedCustomers passes (true, false) for the
				// same username.
				imsCustomersService.updateMigratedCustomer( imsCustomer.getUserName(), true, true );
				
				// The role name is compared case-sensitively here, while changeCustPassword uses
				// equalsIgnoreCase for the same name.
				if(imsCustomer.getImsRoles().getRoleName().equals("Licensed Customer"))
				{
					// Projects are split on commas without trimming, so "A,B" gives [A, B] but "A,
					// B" gives "A" and " B". Any non-empty map of failures is returned as the body
					// with status 405.
					Map<String, String> failedUsers = imsCustomersService.updateJiraUsersMigration(imsCustomer.getUserName(), 
							customerDTO.getStatus(), Arrays.asList(customerDTO.getProjects().split(",")));
					
					if(failedUsers != null && !failedUsers.isEmpty())
						return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
					
					// The support account receives the password just stored for the customer,
					// decrypted. Only a 201 from the support service counts as success and yields
					// 200; null or any other status yields 503, while the inserted customer stays
					// in place.
					ResponseEntity<?> response = supportService.updateUserPassword(imsCustomer.getUserName(), AESCryptService.decrypt(imsCustomer.getPassword()) );
					if(response != null && response.getStatusCode() == HttpStatus.CREATED)
						return new ResponseEntity<>(HttpStatus.OK);
					else
						return new ResponseEntity<>( HttpStatus.SERVICE_UNAVAILABLE);					
				}
				else 
					return new ResponseEntity<>(HttpStatus.OK);
			}
			else
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			
		}
		
		SecureRandom secureRandom = new SecureRandom();
		// nextInt(1000000) draws from 0 to 999999, so a code can be short, e.g. 42. It is stored
		// as an int through the DTO mapping and is not returned in this response.
		customerDTO.setConfirmCode(secureRandom.nextInt(1000000));
		
		imsCustomersService.insertCustomer(databaseUtils.getImsCustomerFromDTO(customerDTO), 
				databaseUtils.getImsCustomerNameMappingFromDTO(customerDTO.getOrganization(), customerDTO.getCountry()),
					databaseUtils.getImsCustomerAddressFromDTO(customerDTO));
		
		// 201 is returned whatever insertCustomer returns, unlike the migrated branch, which turns
		// a null result into 404.
		return new ResponseEntity<>(HttpStatus.CREATED);
	}
	
	
	@PostMapping("/confirmEmail")
	public ResponseEntity<?> confirmCustomerEmail(@RequestParam String email, @RequestParam int confirmCode) throws Exception {
		
		if(email != null) 
		{
			// Reply codes: 400 for no email, 404 for unknown email, 208 when not PENDING_EMAIL,
			// 401 for a wrong code, 504 when expired, and 200 on success.
			ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(email);
			if(imsCustomer != null)
			{
				if(imsCustomer.getStatus() == UserStatus.PENDING_EMAIL)
				{
					// The request code is bound as an int, so a non-numeric value fails binding
					// before this comparison, and a leading zero in the typed code is harmless.
					if( imsCustomer.getConfirmCode() == confirmCode)
					{
						// expDate is compared against the current epoch milliseconds. An expired
						// code leaves the status at PENDING_EMAIL, so the customer can still ask
						// for a resend.
						if(imsCustomer.getExpDate() < System.currentTimeMillis())
						{
							log.info("*** Customer token time out *** " + email + " ***  ");
							return new ResponseEntity<>(HttpStatus.GATEWAY_TIMEOUT);
						}
						/* starts removal of the resend counter token */
						String key="CUST"+imsCustomer.getEmailId();
						// The resend counter is deleted so that a later state does not inherit a
						// spent resend allowance; confirmation does not fail when the key is
						// absent.
						if(tokenService.doesKeyExist(key)) {
							tokenService.deleteKey(key);
						}
						/* ends removal of the resend counter token */
						imsCustomer.setStatus(UserStatus.REGISTERED);
						// The status change is saved only after the code, status and expiry checks
						// have all passed.
						imsCustomersService.saveCustomer(imsCustomer);
						
						return new ResponseEntity<>(HttpStatus.OK);
					}
					else
						return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
				else
					return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
				
			}
			else 
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		else 
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
	
	@GetMapping("/resendConfirmEmail")
	public ResponseEntity<?> resendConfirmEmail(@RequestParam String email) {
		// Only the counter is updated here, and the reply is 200 when a resend is allowed or 401
		// when it is not.
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(email);
		if(imsCustomer != null)
		{
			if(imsCustomer.getStatus() == UserStatus.PENDING_EMAIL)
			{
				/* starts: allow only one resend until the counter token expires */
				String key="CUST"+imsCustomer.getEmailId();
				// The increment creates the key at 1 when it is absent, so the first call in a
				// window returns 1.
				Long count = tokenService.increment(key);
				// Expiry is set only on the first increment, so the window starts at the first
				// resend and is not pushed back by later attempts. For example, call one gets 200,
				// call two inside the window gets 401, and once the key expires the count starts
				// again at 1.
				if(count==1) {
					int expiryTimeInMin=60;
					tokenService.expire(key,expiryTimeInMin);
				}
				if(count>1)
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);				
				else
					return new ResponseEntity<>(HttpStatus.OK);
				/* ends: allow only one resend until the counter token expires */
			}
			else
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	@GetMapping("/passwordStrength")
	public ResponseEntity<?> getPasswordStrengthDetails(@RequestParam String password) {
		// A null or empty password returns 400 without calling the strength checker.
		if(! StringUtils.isEmpty(password))
		{
			PasswordStrengthDTO passwordStrengthDTO = commonUtils.getPasswordStrengthDetails(password);
			return new ResponseEntity<>(passwordStrengthDTO, HttpStatus.OK);
		}
		else	
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
	
	@GetMapping(value = {"/captcha", "/captcha/{captchaString}"})
	public ResponseEntity<?> getCaptcha(HttpServletRequest request, HttpServletResponse response, @RequestParam(value = "captchaString", required = false) String captchaString) throws Exception {
		if(captchaString == null)
		{
			// The query parameter does not bind the /captcha/{captchaString} path segment, so the
			// value is read from the URI template variables that Spring stores on the request.
			Map<?, ?> pathVariables = (Map<?, ?>) request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
			if(pathVariables != null)
				captchaString = (String) pathVariables.get("captchaString");
		}
		
		// Values longer than 10 characters are treated as an issued token. It is decrypted and the
		// captcha is drawn as a JPEG straight into the response stream, so the returned entity
		// carries only the status.
		if(captchaString != null && captchaString.length() > 10)
		{
			ImageIO.write(captchaService.getCaptchaImage(AESCryptService.decrypt(captchaString)), "jpg",response.getOutputStream());
			return new ResponseEntity<>(HttpStatus.OK) ;
		}
		else 
		{
		  /* starts: regenerate until the encrypted text contains no '+' */
		   String newCaptchaString = "" ;
		   // Encryption is repeated on fresh captcha text until the token has no '+'. A '+' in a
		   // query string is decoded as a space, which would stop the returned token from
		   // decrypting to the same text.
		   do
		   {
				String encryptString = AESCryptService.encrypt(captchaService.getCaptchaString());
				newCaptchaString = encryptString;
		   }while(newCaptchaString.contains("+"));
		   // Only the encrypted token is sent back, as {"text": token}; the plain captcha text
		   // reaches the client only as the rendered image.
		   Map<String, Object> map = new HashMap<>();
	       map.put("text",newCaptchaString);	
			return new ResponseEntity<>(map, HttpStatus.OK) ;
			/* ends: regenerate until the encrypted text contains no '+' */
		}		
	}
	
	@PostMapping("/validateCaptcha")
	public ResponseEntity<?> validateCapthca(@RequestParam String enteredCaptcha, @RequestParam String encriptedCaptcha) throws Exception {
			
		// Same exact comparison as registerCustomer, but a mismatch here returns 409 instead of
		// 203.
		if(!AESCryptService.decrypt(encriptedCaptcha).equals(enteredCaptcha))
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		else
			return new ResponseEntity<>(HttpStatus.OK);
	}
	
	@GetMapping("/getPassword")
	public ResponseEntity<?> validateCapthca(@RequestAttribute UserType userType, @RequestParam  Optional<String> emailId,@RequestParam Optional<String>userName) throws Exception {

		// Only IMS_USER callers pass. The email lookup is tried first and the username lookup only
		// when there is no email or no customer for it, and each lookup runs twice, once to test
		// and once to read.
		if(userType != UserType.IMS_USER)
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		else if(emailId.isPresent() && imsCustomersService.getCustomerByEmailId(emailId.get())!=null) 
			return new ResponseEntity<>(AESCryptService.decrypt(imsCustomersService.getCustomerByEmailId(emailId.get()).getPassword()), HttpStatus.OK);
		else if(userName.isPresent() && imsCustomersService.getCustomer(userName.get())!=null)
			return new ResponseEntity<>(AESCryptService.decrypt(imsCustomersService.getCustomer(userName.get()).getPassword()), HttpStatus.OK);
		else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	@PostMapping("/getPassword")
	public ResponseEntity<?> validateCapthca(@RequestAttribute UserType userType, @RequestParam  String password) throws Exception {
		if(userType != UserType.IMS_USER)
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		// Decrypts whatever ciphertext is sent, with no lookup, for IMS_USER callers only.
		return new ResponseEntity<>(AESCryptService.decrypt(password), HttpStatus.OK);
	}

	@GetMapping("/validateEmail")
	public ResponseEntity<?> validateRegstrationEmailId(@RequestParam String email) {
		
			if(!StringUtils.isEmpty(email))
			{
				List<String> invalidEmail = imsCustomersService.getDomainList();
				for (String domain : invalidEmail)
			    {
					if(email.contains(domain))
						return new ResponseEntity<>(HttpStatus.CONFLICT);
			    }
				return new ResponseEntity<>(HttpStatus.OK);
			}
			else
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
		
	@PostMapping("/validate")
	public ResponseEntity<?> validate(@RequestParam String enteredCaptcha, @RequestParam String encriptedCaptcha, @RequestParam String email) throws Exception 
	{
		if(!StringUtils.isEmpty(email))
		{
			// Runs the same domain list as validateEmail, but a blocked domain returns 401. That
			// check comes before the captcha check, which returns 409 on a mismatch.
			List<String> invalidEmail = imsCustomersService.getDomainList();
			for (String domain : invalidEmail)
		    {
				if(email.contains(domain))
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		    }
			
			if(!AESCryptService.decrypt(encriptedCaptcha).equals(enteredCaptcha))
				return new ResponseEntity<>(HttpStatus.CONFLICT);
			else
				return new ResponseEntity<>(HttpStatus.OK);
			
		}
		else
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
	
	@PostMapping("/customer/changePassword")
	public ResponseEntity<?> changeCustPassword(@RequestBody @Valid ChangePasswordDTO passwordDTO) throws Exception{	
		// Reply codes: 404 for unknown email, 412 for a wrong old password, 304 when the new
		// password counts as already used, and 503 when an external update fails.
		ImsCustomers imsCustomer=loginService.getCustomersByEmail(passwordDTO.getEmail());
		
		if(imsCustomer != null)
		{
			if(passwordDTO.getOldPassword().equals(AESCryptService.decrypt(imsCustomer.getPassword())))
			{
				if(!iMSDatabaseUtils.isExistingPassword(passwordDTO,imsCustomer))
				{
					// Licensed customers must first succeed with the support service. The local
					// password history, the stored password and the FTP password are written only
					// after a 201 from it.
					if(imsCustomer.getImsRoles().getRoleName().equalsIgnoreCase("Licensed Customer")) 
					{
						ResponseEntity<?> response = supportService.updateUserPassword(imsCustomer.getUserName(), passwordDTO.getNewPassword() );
						if(response != null)
						{
							if(response.getStatusCode() == HttpStatus.CREATED)
							{
								// The database helper is called with the DTO before the entity's
								// password field is replaced, so it still sees the old encrypted
								// value on the entity.
								iMSDatabaseUtils.updatePassword(passwordDTO,imsCustomer);
								imsCustomer.setPassword( AESCryptService.encrypt(passwordDTO.getNewPassword()) );
								/* updating cred in ftp server */	
								if(imsAsperaUtils.updatePassword(imsCustomer.getEmailId(), passwordDTO.getNewPassword())) {
									imsCustomer.setAsperaPassword(AESCryptService.encrypt(passwordDTO.getNewPassword()));
								}else {
									// When the FTP update fails, the new local password is still
									// saved but the FTP password field is not, and 503 is returned
									// with a message.
									imsCustomersService.saveCustomer(imsCustomer);
									return new ResponseEntity<>("Failed to update FTP password please contact FPT Admin", HttpStatus.SERVICE_UNAVAILABLE);
								}
								imsCustomersService.saveCustomer(imsCustomer);
								return new ResponseEntity<>(HttpStatus.OK);
							}
							else if(response.getStatusCode() == HttpStatus.CONTINUE)
								return new ResponseEntity<>(response.getBody(), HttpStatus.SERVICE_UNAVAILABLE);							
						}
						return new ResponseEntity<>("Failed to update support password please contact Support Admin", HttpStatus.SERVICE_UNAVAILABLE);
					}
					
					// For all other roles
					iMSDatabaseUtils.updatePassword(passwordDTO,imsCustomer);
					imsCustomer.setPassword( AESCryptService.encrypt(passwordDTO.getNewPassword()) );
					imsCustomersService.saveCustomer(imsCustomer);
					return new ResponseEntity<>(HttpStatus.OK);
				}
				else
					return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
			}
			else
				return new ResponseEntity<>(HttpStatus.PRECONDITION_FAILED);
		}
		else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/imsuser/changePassword")
	public ResponseEntity<?> changePassword(@RequestBody @Valid ChangePasswordDTO passwordDTO) throws Exception{
		ImsUsers imsUser=imsUserService.getUserWithEmail(passwordDTO.getEmail());
		
		if(imsUser != null)
		{
			if(passwordDTO.getOldPassword().equals(AESCryptService.decrypt(imsUser.getPassword())))
			{
				if(!iMSDatabaseUtils.isExistingPassword(passwordDTO,imsUser))
				{
					// Only users whose role name equals that of "Business Development" or
					// "Customer Engineer" are synced with the support service.
					if(imsRolesService.getRole("Business Development").getRoleName().equals(imsUser.getImsRoles().getRoleName()) ||
							imsRolesService.getRole("Customer Engineer").getRoleName().equals(imsUser.getImsRoles().getRoleName()))	
					{
						ResponseEntity<?> response = supportService.updateUserPassword(imsUser.getUserName(), passwordDTO.getNewPassword());
						// Only a 100 response aborts the change. A null result or any other status
						// continues with the local update, so the support and local passwords can
						// differ.
						if(response!=null && response.getStatusCode() ==HttpStatus.CONTINUE) {
							return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
						}
					}
					// Same order as for customers: password history first, then the encrypted
					// value on the entity, then persistence through updateUserInfo.
					iMSDatabaseUtils.updatePassword(passwordDTO,imsUser);
					imsUser.setPassword( AESCryptService.encrypt(passwordDTO.getNewPassword()) );
					imsUserService.updateUserInfo(imsUser);
					return new ResponseEntity<>(HttpStatus.OK);
				
				}
				else
					return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);		
			}
			else
				return new ResponseEntity<>(HttpStatus.PRECONDITION_FAILED);
		}
		else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);	
	}
	
	@GetMapping("/migratedCustomersNotify")
	public ResponseEntity<?> getMigratedCustomers(@RequestAttribute UserType userType) {
		if(userType != UserType.IMS_USER)
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		// The list is read before each entry is flagged with (true, false), so the response
		// reflects the state before this call's updates.
		List<CustomerRegistrationDTO> customerList = imsCustomersService.getMigratedCustomersList();
		
		for(CustomerRegistrationDTO cust : customerList)
		{
			imsCustomersService.updateMigratedCustomer(cust.getUserName(), true, false );
		}
		
		return new ResponseEntity<>(customerList, HttpStatus.OK);
	}
	
	@GetMapping("/invCustomer/{userName}")
	public ResponseEntity<?> getNewRegistrationMigCustomers(@PathVariable String userName) {
		// Returns 409 when the record is already marked migrated. Otherwise it returns 200 with
		// the details, which are null and give an empty body for an unknown username.
		ImsMigratedCustomers customerDetails = imsCustomersService.getMigratedCustomers(userName);
		
		if(customerDetails != null && customerDetails.getIsMigrated())
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		else
			return new ResponseEntity<>(customerDetails, HttpStatus.OK);
	}
	
	@GetMapping("/updateIssues")
	public ResponseEntity<?> getAllIssuesList() {
		// Runs the issue sync with the admin credentials held on imsGeneralUtils; a positive count
		// is returned with 200, and null or 0 gives 204.
		Integer totalIssues = supportService.saveIssueDetails(imsGeneralUtils.JIRA_ADMIN_USER, imsGeneralUtils.JIRA_ADMIN_PASSWORD);
		
		if(totalIssues != null && totalIssues > 0)
			return new ResponseEntity<>(totalIssues, HttpStatus.OK);
		else
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@GetMapping("/{fileName}/downloadFile")
	public ResponseEntity<?> DownloadFile(@PathVariable String fileName, HttpServletResponse response) throws IOException
	{
		
		// A path variable does not include '/', so the storage key always stays one level under
		// css_docs/. Every file is served as application/pdf.
		if( fileStorageService.exists("css_docs/" + fileName) )
		{
			OutputStream out =  response.getOutputStream();
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
			// Headers are set before streaming starts, because they must be in place before the
			// first body bytes are written.
			response.setHeader("Content-Length", String.valueOf( fileStorageService.getFileLength("css_docs/" + fileName)));
			
			if( fileStorageService.downloadFile("css_docs/" + fileName, out) ) 
			{
				    out.flush();
				    out.close();
				    return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	@GetMapping("/downloadFile")
	public ResponseEntity<?> DownloadFiles(@RequestParam String filePath, HttpServletResponse response) throws IOException
	{
		
		// Path.startsWith compares whole name elements after normalize. So "css_docs/a.pdf"
		// passes, "css_docs_x/a.pdf" fails, and "css_docs/../x.pdf" becomes "x.pdf" and fails.
		if( Paths.get(filePath).normalize().startsWith("css_docs") && fileStorageService.existsInS3(filePath) )
		{
			OutputStream out =  response.getOutputStream();
			response.setContentType("application/pdf");
			// The download name is only the last path element, e.g. "a.pdf" for
			// "css_docs/sub/a.pdf".
			response.setHeader("Content-Disposition", "attachment; filename=\"" + new File(filePath).getName() + "\"");
			response.setHeader("Content-Length", String.valueOf( fileStorageService.getFileLength(filePath)));
			
			if( fileStorageService.downloadFile(filePath, out) ) 
			{
				    out.flush();
				    out.close();
				    return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}


	@GetMapping("/countriesList")
	public ResponseEntity<?> getCountriesList() 
	{
		return new ResponseEntity<>(imsCustomersService.getCountriesList(), HttpStatus.OK);
	}
	
	@GetMapping(value = {"/statesList", "/statesList/{countryId}"})
	public ResponseEntity<?> getStatesList(@PathVariable(value = "countryId", required = false) Integer countryId)
	{
		// The bare /statesList route leaves countryId null, and that null is passed to the service
		// unchanged.
		return new ResponseEntity<>(imsCustomersService.getStatesList(countryId), HttpStatus.OK);
	}
	
	@GetMapping("/decript/capthca/cssValidUser")
	public ResponseEntity<?> decript(@RequestAttribute UserType userType, @RequestParam Boolean isValid,@RequestParam String captcha) throws Exception 
	{
		// Only IMS_USER callers get a result. The 10-character threshold matches getCaptcha's test
		// for what counts as an issued token, and isValid false returns 404.
		if(userType != UserType.IMS_USER)
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
		else if(isValid && captcha != null && captcha.length() > 10)
			return new ResponseEntity<>(AESCryptService.decrypt(captcha), HttpStatus.OK);
		else 
			return new ResponseEntity<>(HttpStatus.NOT_FOUND) ;
			
	}
	
	@GetMapping("checkForUpdates")
	public ResponseEntity<?> getCurrentStatus(){
		// The second DTO field is always empty here; only the cron setting varies.
		return new ResponseEntity<>(new BuildInfoDTO(imsGeneralUtils.getSettingValue("CRONJOB_ENABLE"),""), HttpStatus.OK);
	}
	
	@GetMapping("/getSecretCode")
	public ResponseEntity<?> getSecretCode(@RequestAttribute("userName") String loggedInUser, @RequestParam String userType, @RequestParam String userName, @RequestParam String secretCode){
		
		// A caller may update only their own token, because the username parameter must equal the
		// logged-in username attribute.
		if(!userName.equals(loggedInUser)){ return new ResponseEntity<>(HttpStatus.UNAUTHORIZED); }
		// The literal "denied" as the code is answered with 406 before any token update.
		if(secretCode.equals("denied")){ return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE); }

		// The flag is true only when userType equals UserType.CUSTOMER's string form exactly; a
		// true result from the update gives 201 and false gives 404.
		boolean result=imsJiraUtils.updateUserAccessToken(userName, secretCode, userType.equals(UserType.CUSTOMER.toString()));
		return  new ResponseEntity<>(result ? HttpStatus.CREATED : HttpStatus.NOT_FOUND);
	}
		

	@GetMapping("/logoutCookie")
	public ResponseEntity<?> setLogoutCookie(HttpServletRequest request, HttpServletResponse response ) throws Exception {
		log.debug("setLogoutCookie method execution started.. ");
		 HttpServletRequest req = request;
		 Cookie[] cookies = req.getCookies();
		 // The Referer header decides the branch. With no Referer, or one without the domain text,
		 // no cookie is cleared and 200 is still returned.
		 String origin=req.getHeader(REQUEST_ORIGIN_NAME);
		 log.debug("setLogoutCookie method execution get origin ..... "+origin);
			if (cookies != null) {
				// One expiring cookie is added per incoming cookie, so N request cookies yield N
				// identical Set-Cookie headers, and a request with no cookies yields none.
				for (Cookie cookie : cookies) {
					// expire the token cookie
					if(origin!=null && origin.contains("company.example")) {
							cookie = new Cookie("invecas_token", "");
							cookie.setDomain("company.example");
							// Max-age 0 tells the browser to drop the cookie. The domain and path
							// must match those of the original cookie for it to be removed.
							cookie.setMaxAge(0);
							cookie.setValue(null);
							cookie.setPath("/");
							cookie.setHttpOnly(true);
							cookie.setSecure(true);
							response.addCookie(cookie);
					}

				}
			}
		 return new ResponseEntity<>(HttpStatus.OK);
	}
	
	/* starts unsubscribe bulk email Api*/
    @GetMapping("/unsubscribeMail")
	public ResponseEntity<?> unsubscriberFromBulkMail(@RequestParam String emailId,HttpServletRequest request) throws AuthenticationException{
		// Unsubscribing sets the flag once: a second call returns 417 and leaves the record
		// untouched, while an unknown email returns 404.
		ImsCustomers imsCustomer=imsCustomersService.getCustomerByEmailId(emailId);
		if(imsCustomer != null) {
			if(imsCustomer.getIsEmailUnsubscribe())
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			else {
				imsCustomer.setIsEmailUnsubscribe(true);
				imsCustomersService.saveCustomer(imsCustomer);
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}else { return new ResponseEntity<>(HttpStatus.NOT_FOUND); }
	}
    /* ends unsubscribe bulk email Api*/
	
}
