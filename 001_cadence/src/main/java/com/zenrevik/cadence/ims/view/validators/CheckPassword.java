/*
 * Declares a Bean Validation constraint whose check runs in CheckPasswordValidator, on fields,
 * methods, parameters or other annotations.
 */
package com.zenrevik.cadence.ims.view.validators;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks a password against the configured Passay rules; see CheckPasswordValidator.
 */
@Documented
@Constraint(validatedBy = CheckPasswordValidator.class)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPassword {

	// Reported when the check fails, unless a use of the annotation sets its own message.
	String message() default "password.invalid";

	// Bean Validation requires these members; empty groups place the check in the Default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
