package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.ApproveCustomersDTO;
import com.zenrevik.cadence.ims.dto.ChangeRoleUsersDTO;
import com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO;
import com.zenrevik.cadence.ims.dto.LogInDto;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Advice that mails users the codes that login and account controller methods put into their
 * DTOs or rows, after the method returns. Each advice acts only when the result is a ResponseEntity
 * with status OK (CREATED for a registration).
 */
@Component
@Aspect
public class UserEmailAspect {

	@Autowired
	private EmailNotificationService emailService;

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsUsersService imsUsersService;

	static final Logger log = Logger.getLogger(UserEmailAspect.class);

	/**
	 * The login OTP of a customer or an internal user: validateLogin puts it into the LogInDto as
	 * the confirm code, with the user's first name.
	 */
	@AfterReturning(pointcut = "(execution(* com.zenrevik.cadence.ims.controllers.LoginController.generateCustomerLoginOtp(..))"
			+ " || execution(* com.zenrevik.cadence.ims.controllers.LoginController.generateImsUserLoginOtp(..)))"
			+ " && args(logInDto)", returning = "result")
	public void sendLoginOtp(LogInDto logInDto, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK && logInDto.getConfirmCode() != null) {
			emailService.sendEmail(new String[] { logInDto.getEmail() }, Constants.LOGIN_NOTIFICATION_SUBJECT,
					Constants.EMAIL_LOGIN_NOTIFICATION_TEMPLATE, logInDto);
			log.info("sendLoginOtp - mail trigger success!");
		}
	}

	/**
	 * The decision on registered customers (not the email confirmation step): each customer named
	 * gets the registration approved or rejected mail.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.UsersRestController.approveCustomers(..))"
			+ " && args(userName, approveDTO)", returning = "result")
	public void sendRegistrationResult(String userName, ApproveCustomersDTO approveDTO, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK && !approveDTO.getIsEmailApproval()) {
			for (String customer : approveDTO.getCustomers()) {
				mailRegistrationResult(imsCustomersService.getCustomer(customer), Boolean.parseBoolean(approveDTO.getStatus()));
			}
		}
	}

	/** The same mail after one customer is approved or rejected. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.UsersRestController.approveCustomer(..))"
			+ " && args(customerUserName, userName, approve)", returning = "result")
	public void sendOneRegistrationResult(String customerUserName, String userName, Boolean approve, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			mailRegistrationResult(imsCustomersService.getCustomer(customerUserName), approve);
		}
	}

	/** Customers whose role became Licensed Customer (Jira, Aspera and file server accounts made) are told so. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.UsersRestController.changeUsersRole(..))"
			+ " && args(userName, usersDTO)", returning = "result")
	public void sendLicensedCustomer(String userName, ChangeRoleUsersDTO usersDTO, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK && "Licensed Customer".equalsIgnoreCase(usersDTO.getRoleName())) {
			for (String customer : usersDTO.getCustomers()) {
				ImsCustomers imsCustomer = imsCustomersService.getCustomer(customer);
				emailService.sendEmail(new String[] { imsCustomer.getEmailId() }, Constants.EMAIL_LICENSED_CUSTOMER_CUS_SUBJECT,
						Constants.EMAIL_NEW_LICENSED_CUSTOMER_CUS_NOTIFICATION_TEMPLATE, imsCustomer, true);
			}
		}
	}

	private void mailRegistrationResult(ImsCustomers imsCustomer, boolean approved) {
		emailService.sendEmail(new String[] { imsCustomer.getEmailId() },
				approved ? Constants.REGISTRATION_APPROVED_EMAIL_SUBJECT : Constants.REGISTRATION_REJECTED_EMAIL_SUBJECT,
				approved ? Constants.REG_APPROVED_NOTIFICATION_TEMPLATE : Constants.REG_REJECTED_NOTIFICATION_TEMPLATE,
				imsCustomer, true);
	}

	/**
	 * The e-mail confirmation code of a new customer, which registerCustomer stores with the
	 * customer.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.RegistrationRestController.registerCustomer(..))"
			+ " && args(customerDTO)", returning = "result")
	public void sendRegistrationConfirmation(CustomerRegistrationDTO customerDTO, Object result) {
		if (ResultStatus.of(result) == HttpStatus.CREATED)
			sendConfirmCode(imsCustomersService.getCustomerByEmailId(customerDTO.getEmail()));
	}

	/** The same code again, when resendConfirmEmail allows it. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.RegistrationRestController.resendConfirmEmail(..))"
			+ " && args(email)", returning = "result")
	public void resendRegistrationConfirmation(String email, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK)
			sendConfirmCode(imsCustomersService.getCustomerByEmailId(email));
	}

	/**
	 * The code that setNewPassword asks of an internal user: forgotPassword only counts the
	 * requests, so the code is made and stored here.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.controllers.ProfileController.forgotPassword(..))"
			+ " && args(emailId, ..)", returning = "result")
	public void sendEmployeeResetCode(String emailId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsUsers imsUser = imsUsersService.getUserWithEmail(emailId);
			imsUsersService.updateImsUserOtp(imsUser);
			emailService.sendEmail(new String[] { emailId }, Constants.FORGOT_PASSWORD_SUBJECT,
					Constants.FORGOT_PASSWORD_EMAIL_TEMPLATE, imsUser);
			log.info("sendEmployeeResetCode - mail trigger success!");
		}
	}

	/** As for internal users, with the customer's confirm code. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.controllers.ProfileController.forgotCustPassword(..))"
			+ " && args(emailId, ..)", returning = "result")
	public void sendCustomerResetCode(String emailId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsCustomers imsCustomer = imsCustomersService.getCustomerByEmailId(emailId);
			imsCustomersService.updateCustomerLoginOtp(imsCustomer);
			emailService.sendEmail(new String[] { emailId }, Constants.FORGOT_PASSWORD_EMAIL_SUBJECT,
					Constants.FORGOT_PASSWORD_EMAIL_TEMPLATE, imsCustomer, true);
			log.info("sendCustomerResetCode - mail trigger success!");
		}
	}

	/** The user name of the internal user with the address, which forgotUserName found. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.controllers.ProfileController.forgotUserName(..))"
			+ " && args(emailId)", returning = "result")
	public void sendEmployeeUserName(String emailId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			emailService.sendEmail(new String[] { emailId }, Constants.FORGOT_USERNAME_EMAIL_SUBJECT,
					Constants.FORGOT_USERNAME_EMAIL_TEMPLATE, imsUsersService.getUserWithEmail(emailId));
			log.info("sendEmployeeUserName - mail trigger success!");
		}
	}

	/** As for internal users, with the customer's user name. */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.controllers.ProfileController.forgotCustUserName(..))"
			+ " && args(emailId)", returning = "result")
	public void sendCustomerUserName(String emailId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			emailService.sendEmail(new String[] { emailId }, Constants.FORGOT_USERNAME_EMAIL_SUBJECT,
					Constants.FORGOT_USERNAME_EMAIL_TEMPLATE, imsCustomersService.getCustomerByEmailId(emailId), true);
			log.info("sendCustomerUserName - mail trigger success!");
		}
	}

	private void sendConfirmCode(ImsCustomers imsCustomer) {
		emailService.sendEmail(new String[] { imsCustomer.getEmailId() }, Constants.EMAIL_CONFIRMATION_NOTIFICATION_SUBJECT,
				Constants.EMAIL_CONFIRMATION_NOTIFICATION_TEMPLATE, imsCustomer, true);
		log.info("sendConfirmCode - mail trigger success!");
	}

}
