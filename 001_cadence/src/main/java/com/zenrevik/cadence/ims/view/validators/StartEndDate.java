package com.zenrevik.cadence.ims.view.validators;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Class-level check that the endDate property is after the startDate property; see StartEndDateValidator.
 */
@Documented
@Constraint(validatedBy = StartEndDateValidator.class)
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface StartEndDate {

	String message() default "dates.invalid";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * Name of the start date property.
	 */
	String startDate();

	/**
	 * Name of the end date property.
	 */
	String endDate();
}
