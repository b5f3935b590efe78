/*
 * Passes only a List holding at least one element; null, an empty list and any other type,
 * including a Set, fail.
 */
package com.zenrevik.cadence.ims.view.validators;

import java.util.List;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ListNotEmptyValidator implements ConstraintValidator<ListNotEmpty, Object> {

	public void initialize(ListNotEmpty constraintAnnotation) {

	}

	public boolean isValid(Object value, ConstraintValidatorContext context) {

		if(value == null) {

			return false;
		}

		if(value instanceof List) {

			if(!((List<?>) value).isEmpty()) {

				return true;
			}
		}
		return false;
	}
}
