package com.zenrevik.cadence.ims.view.validators;

import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Checks an uploaded file's content type and size; see CheckFileValidator.
 */
@Documented
@Constraint(validatedBy = CheckFileValidator.class)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckFile {

	String message() default "file.invalid";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * Expected content type; empty accepts any type.
	 */
	String type() default "";

	/**
	 * Largest size in bytes, inclusive; a MAX_FILE_SIZE setting overrides it.
	 */
	long size() default ImsModelConstants.MAX_FILE_SIZE;
}
