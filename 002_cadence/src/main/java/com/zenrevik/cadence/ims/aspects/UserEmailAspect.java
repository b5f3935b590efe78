package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.LogInDto;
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
 * DTOs, after the method returns. Each advice acts only when the result is a ResponseEntity with
 * status OK.
 */
@Component
@Aspect
public class UserEmailAspect {

	@Autowired
	private EmailNotificationService emailService;

	static final Logger log = Logger.getLogger(UserEmailAspect.class);

	/**
	 * The login OTP of a customer or an internal user: validateLogin puts it into the LogInDto as
	 * the confirm code, with the user's first name.
	 */
	@AfterReturning(pointcut = "(execution(* com.zenrevik.cadence.ims.controllers.LoginController.generateCustomerLoginOtp(..))"
			+ " || execution(* com.zenrevik.cadence.ims.controllers.LoginController.generateImsUserLoginOtp(..)))"
			+ " && args(logInDto)", returning = "result")
	public void sendLoginOtp(LogInDto logInDto, Object result) {
		if (isOk(result) && logInDto.getConfirmCode() != null) {
			emailService.sendEmail(new String[] { logInDto.getEmail() }, Constants.LOGIN_NOTIFICATION_SUBJECT,
					Constants.EMAIL_LOGIN_NOTIFICATION_TEMPLATE, logInDto);
			log.info("sendLoginOtp - mail trigger success!");
		}
	}

	private boolean isOk(Object result) {
		return result instanceof ResponseEntity && ((ResponseEntity<?>) result).getStatusCode() == HttpStatus.OK;
	}
}
