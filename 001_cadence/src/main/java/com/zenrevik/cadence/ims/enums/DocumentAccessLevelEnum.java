package com.zenrevik.cadence.ims.enums;

/**
 * The level a document type is attached at. The key is the int stored as docLevel on
 * ImsDocumentTypes: 0 for a project document, 1 for a flavour document.
 */
public enum DocumentAccessLevelEnum {

	PROJECT(0, "Project"),
	FLAVOUR(1, "Flavour");

	private int key;
	private String value;

	DocumentAccessLevelEnum(int key, String value) {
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
