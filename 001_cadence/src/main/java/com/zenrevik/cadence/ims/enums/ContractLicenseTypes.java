/*
 * Defines three contract license type constants: NDA, ELA and LA.
 */
package com.zenrevik.cadence.ims.enums;

public enum ContractLicenseTypes {
	
	NDA,
	ELA,
	LA
	
}
