/*
 * Defines three NDA details status constants: PENDING, APPROVED and REJECTED.
 */
package com.zenrevik.cadence.ims.enums;

public enum NDADetailsStatus {

	PENDING,
	APPROVED,
	REJECTED
	
}
