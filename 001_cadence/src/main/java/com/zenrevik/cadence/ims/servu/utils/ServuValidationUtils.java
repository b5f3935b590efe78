/*
 * Flags a group name as invalid if it contains a backslash, slash, angle bracket, dot, pipe,
 * colon, question mark or asterisk.
 */
package com.zenrevik.cadence.ims.servu.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

@Component
public class ServuValidationUtils {

	public boolean isGroupNameInvalid(String groupName) {
		Pattern pattern = Pattern.compile("[\\\\/<>.|:?*]");
		Matcher matcher = pattern.matcher(groupName);

		return matcher.find();

	}

}
