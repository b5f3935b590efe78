/*
 * Runs the injected passay PasswordValidator rule set against a String; the result is valid only
 * when the returned RuleResult reports no failed rule.
 */
package com.zenrevik.cadence.ims.view.validators;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.passay.PasswordData;
import org.passay.PasswordValidator;
import org.passay.RuleResult;
import org.springframework.beans.factory.annotation.Autowired;

public class CheckPasswordValidator implements ConstraintValidator<CheckPassword, String> {

    @Autowired
    private PasswordValidator passwordValidator;
    
	public void initialize(CheckPassword constraintAnnotation) {

	}

	public boolean isValid(String value, ConstraintValidatorContext context) {

		if(value == null) {
			// Unlike the file and date checks, a null password is rejected rather than skipped.
			return false;
		}
		           
        RuleResult ruleResult = passwordValidator.validate(new PasswordData(value));
        if (ruleResult.isValid()) 
        {
           return true;
        } 
		return false;
	}
}
