/*
 * Class-level check that takes two DateFormatDTO properties from the bean, parses their formatted
 * text as yyyy-MM-dd and requires the end day to be later than the start day.
 */
package com.zenrevik.cadence.ims.view.validators;

import com.zenrevik.cadence.ims.dto.DateFormatDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.PropertyUtils;

public class StartEndFormattedDateValidator implements ConstraintValidator<StartEndFormattedDate, Object> {

	private String startDateFieldName;
	private String endDateFieldName;

	@Override
    public void initialize(StartEndFormattedDate constraintAnnotation) {
        this.startDateFieldName = constraintAnnotation.startDate();
        this.endDateFieldName = constraintAnnotation.endDate();
    }
	@Override
	public boolean isValid(Object value, ConstraintValidatorContext context) {
		try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

			// A property that is not a DateFormatDTO, a null DTO or unparsable text throws and is
			// caught, giving false.
			DateFormatDTO startDate = (DateFormatDTO) PropertyUtils.getProperty(value, startDateFieldName);
			DateFormatDTO endDate = (DateFormatDTO) PropertyUtils.getProperty(value, endDateFieldName);

            Date sDate = formatter.parse(startDate.getFormatted());
            Date eDate = formatter.parse(endDate.getFormatted());
            // Equal start and end days fail, since both parse to the same midnight and after is
            // strict.
            return eDate.after(sDate);
        } catch (Exception ignore) {
			ignore.printStackTrace();
            return false;
        }
	}
}
