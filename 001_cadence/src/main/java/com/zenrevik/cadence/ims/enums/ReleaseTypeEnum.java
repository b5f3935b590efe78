/*
 * Defines three release type constants: NEW, UPDATE and PATCH.
 */
package com.zenrevik.cadence.ims.enums;

public enum ReleaseTypeEnum {

	NEW,
	UPDATE,
	PATCH
	
}
