package com.zenrevik.cadence.ims.enums;

/**
 * The licence a document type needs before it is released to a customer. The key is the int
 * stored as docLicense on ImsDocumentTypes. NONE needs no licence.
 */
public enum DocumentLicensesEnum {

	NONE(0, "None"),
	NDA(1, "NDA"),
	ELA_LA(2, "ELA/LA");

	private int key;
	private String value;

	DocumentLicensesEnum(int key, String value) {
		this.key = key;
		this.value = value;
	}

	public int getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
