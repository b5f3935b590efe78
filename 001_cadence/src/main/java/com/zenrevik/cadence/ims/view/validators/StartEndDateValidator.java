/*
 * Class-level check that reads two named date properties from the bean as strings, parses them
 * back to Dates and requires the end to fall strictly after the start.
 */
package com.zenrevik.cadence.ims.view.validators;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;

public class StartEndDateValidator implements ConstraintValidator<StartEndDate, Object> {

	private String startDateFieldName;
	private String endDateFieldName;

	@Override
    public void initialize(StartEndDate constraintAnnotation) {
        this.startDateFieldName = constraintAnnotation.startDate();
        this.endDateFieldName = constraintAnnotation.endDate();
    }
	@Override
	public boolean isValid(Object value, ConstraintValidatorContext context) {
		try {
            // Pattern of Date.toString(), which BeanUtils uses to render date properties
            SimpleDateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");

			// BeanUtils hands back the property already converted to text, which is why it must be
			// parsed again before comparing.
			String startDate = BeanUtils.getProperty(value, startDateFieldName);
			String endDate = BeanUtils.getProperty(value, endDateFieldName);

            Date sDate = formatter.parse(startDate);
            Date eDate = formatter.parse(endDate);
            // Equal dates fail because after is strict; a missing property, a null value or a
            // parse error is caught and yields false.
            return eDate.after(sDate);
        } catch (Exception ignore) {
			ignore.printStackTrace();
            return false;
        }
	}
}
