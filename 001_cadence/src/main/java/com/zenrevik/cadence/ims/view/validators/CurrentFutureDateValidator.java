/*
 * Accepts a Date that falls on or after midnight at the start of today in the default time zone;
 * null passes and non-Date values fail.
 */
package com.zenrevik.cadence.ims.view.validators;

import java.util.Calendar;
import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CurrentFutureDateValidator implements ConstraintValidator<CurrentFutureDate, Object> {

	@Override
	public void initialize(CurrentFutureDate constraintAnnotation) {
	}
	
	@Override
	public boolean isValid(Object value, ConstraintValidatorContext context) {

		if(value == null) {
			return true;
		}
	        
		if (value instanceof Date) {
			Date inputDate =  (Date) value;
			Calendar input = Calendar.getInstance();
			input.setTime(inputDate);
			
			// Start of today; any earlier date is rejected
			Calendar current = Calendar.getInstance();
			current.set(Calendar.HOUR_OF_DAY, 0);
			current.set(Calendar.MINUTE, 0);
			current.set(Calendar.SECOND, 0);
			current.set(Calendar.MILLISECOND, 0);
			
			// Full timestamps are compared, so an hour earlier today passes while 23:59 yesterday
			// is before midnight and fails.
			if(input.before(current)) {
				return false;
			}
			return true;
		}
		return false;
	}
}
