package com.zenrevik.cadence.ims.enums;

/**
 * Constant names end in _ROLE, unlike the matching UserType constants.
 */
public enum RoleType {

	// User role - Endusers of the portal
	CUSTOMER_ROLE,
	
	// User role - Administrator of the portal
	IMS_USER_ROLE
	
}
