/*
 * Defines the three recipient kinds CC, BCC and TO as constants.
 */
package com.zenrevik.cadence.ims.enums;

public enum EmailType {

	CC,
	BCC,
	TO
	
}
