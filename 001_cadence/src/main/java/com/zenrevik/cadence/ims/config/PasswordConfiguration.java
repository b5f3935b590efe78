package com.zenrevik.cadence.ims.config;

import com.zenrevik.cadence.ims.beans.PasswordRulesBean;

import java.util.Arrays;

import org.passay.CharacterRule;
import org.passay.EnglishCharacterData;
import org.passay.LengthRule;
import org.passay.PasswordValidator;
import org.passay.WhitespaceRule;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PasswordConfiguration {

	/**
	 * The password rules: 8 to 30 characters, at least one upper-case letter, one lower-case
	 * letter, one digit and one special character, and no white space. CommonUtils counts them to
	 * rate a password's strength.
	 */
	@Bean
	PasswordRulesBean passwordRulesBean() {
		return new PasswordRulesBean(Arrays.asList(new LengthRule(8, 30),
				new CharacterRule(EnglishCharacterData.UpperCase, 1), new CharacterRule(EnglishCharacterData.LowerCase, 1),
				new CharacterRule(EnglishCharacterData.Digit, 1), new CharacterRule(EnglishCharacterData.Special, 1),
				new WhitespaceRule()));
	}

	@Bean
	PasswordValidator passwordValidator(PasswordRulesBean passwordRulesBean) {
		return new PasswordValidator(passwordRulesBean.getPasswordRules());
	}
}
