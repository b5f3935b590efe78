/*
 * Declares a Bean Validation constraint that ListNotEmptyValidator checks, usable on fields,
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
 * Checks that a list has at least one element; see ListNotEmptyValidator.
 */
@Documented
@Constraint(validatedBy = ListNotEmptyValidator.class)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ListNotEmpty {

	// Reported when the list has no elements, unless a use of the annotation sets its own message.
	String message() default "list.empty";

	// Empty groups put the check in the Default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
