/*
 * Checks that isGroupNameInvalid accepts a name of letters, digits, spaces and a hyphen, and flags
 * each name holding one of / < > . | : ? *.
 */
package com.zenrevik.cadence.ims.servu.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServuValidationUtilsTest {

	private final ServuValidationUtils utils = new ServuValidationUtils();

	@Test
	void groupNameWithAPathOrWildcardCharacterIsInvalid() {
		assertFalse(utils.isGroupNameInvalid("Acme Semiconductors-01"));
		for (String bad : new String[] { "a/b", "a<b", "a>b", "a.b", "a|b", "a:b", "a?b", "a*b" }) {
			assertTrue(utils.isGroupNameInvalid(bad), bad);
		}
	}
}
