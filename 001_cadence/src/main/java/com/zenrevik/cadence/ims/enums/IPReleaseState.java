/*
 * Defines two release state constants, INTERNAL_RELEASE and STANDARD_RELEASE.
 */
package com.zenrevik.cadence.ims.enums;

public enum IPReleaseState {

	INTERNAL_RELEASE,
	STANDARD_RELEASE
	
}
