/*
 * Checks an uploaded MultipartFile against the content type and byte limit copied from the
 * annotation in initialize; isValid lets null pass and rejects any other type.
 */
package com.zenrevik.cadence.ims.view.validators;

import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.multipart.MultipartFile;

public class CheckFileValidator implements ConstraintValidator<CheckFile, Object> {
	private String fileType;
	private long fileSize;

    @Autowired
    private IMSGeneralUtils imsGeneralUtils;
    
	public void initialize(CheckFile constraintAnnotation) {
		this.fileType = constraintAnnotation.type();
		this.fileSize = constraintAnnotation.size();
	}

	public boolean isValid(Object value, ConstraintValidatorContext context) {

		if(value == null) {
			// Null counts as valid, so a missing upload is not rejected by this check.
			return true;
		}

		if (value instanceof MultipartFile) {
			boolean isValidType = true;
			MultipartFile inputFile = (MultipartFile) value;
			// An empty type skips the check; otherwise "IMAGE/PNG" matches a content type of
			// "image/png".
			if(!StringUtils.isEmpty(fileType)) {
				isValidType = StringUtils.equalsIgnoreCase(fileType, inputFile.getContentType());
			}
			// A configured MAX_FILE_SIZE setting overrides the annotation's size when it can be read
			long maxFileSize = this.fileSize;
			try {
                // Any failure to read or parse the setting keeps the annotation's size.
                maxFileSize = Integer.parseInt(imsGeneralUtils.getSettingValue("MAX_FILE_SIZE"));
            } catch (Exception e) { }
			// The limit is inclusive, so a file of exactly the limit in bytes passes.
			return isValidType && inputFile.getSize() <= maxFileSize;
		}
		return false;
	}
}
