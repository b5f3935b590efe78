/*
 * Defines four user status constants, from PENDING_EMAIL through REJECTED.
 */
package com.zenrevik.cadence.ims.enums;

public enum UserStatus {

	PENDING_EMAIL,
	REGISTERED,
	APPROVED,
	REJECTED

}
