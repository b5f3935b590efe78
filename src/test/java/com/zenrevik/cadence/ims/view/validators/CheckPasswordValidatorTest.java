/*
 * Validates ResetPasswordDTO with Spring's Bean Validation validator, with PasswordConfiguration
 * supplying the password rules. Each DTO gets a fixed OTP, so the accepted cases show that only
 * the password decides the result. Passwords of 8 and 30 characters with upper and lower case, a
 * digit and a symbol pass. Null, 7 or 31 characters, a missing kind of character or a space must
 * each give exactly one violation on newPassword with the message password.invalid.
 */
package com.zenrevik.cadence.ims.view.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.config.PasswordConfiguration;
import com.zenrevik.cadence.ims.dto.ResetPasswordDTO;

import java.util.Arrays;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

/** @CheckPassword on ResetPasswordDTO, validated by Spring's validator with the configured rules. */
@SpringJUnitConfig({ PasswordConfiguration.class, LocalValidatorFactoryBean.class })
class CheckPasswordValidatorTest {

	@Autowired
	private Validator validator;

	@Test
	void passwordMustHold8To30CharactersOfEachKindAndNoSpace() {
		assertTrue(violations("Abcdef1!").isEmpty());
		// 24 + 6 = 30 characters, the upper bound; the rejected one below adds one character to
		// make 31.
		assertTrue(violations("Abcdef1!Abcdef1!Abcdef1!Abcdef").isEmpty());
		for (String bad : Arrays.asList(null, "Abcde1!", "Abcdef1!Abcdef1!Abcdef1!Abcdef1", "abcdef1!", "ABCDEF1!",
				"Abcdefg!", "Abcdefg1", "Abcd ef1!")) {
			Set<ConstraintViolation<ResetPasswordDTO>> violations = violations(bad);
			// Exactly one, so null or a broken rule does not also raise a second constraint.
			assertEquals(1, violations.size(), bad);
			ConstraintViolation<ResetPasswordDTO> violation = violations.iterator().next();
			assertEquals("newPassword", violation.getPropertyPath().toString());
			assertEquals("password.invalid", violation.getMessage());
		}
	}

	private Set<ConstraintViolation<ResetPasswordDTO>> violations(String password) {
		ResetPasswordDTO dto = new ResetPasswordDTO();
		dto.setOtp(123456);
		dto.setNewPassword(password);
		return validator.validate(dto);
	}
}
