/*
 * Pairs three catalog view constants with display strings, IPIC showing as "IP&IC", and fills a
 * static string-to-constant map once at class load for reverse lookup.
 */
package com.zenrevik.cadence.ims.enums;

import java.util.HashMap;
import java.util.Map;

public enum CatalogViewEnum {

	IP("IP"),
	IC("IC"),
	IPIC("IP&IC");
	
	private String  value;
	
    private static final Map<String, CatalogViewEnum> enumMap;

    static {
        enumMap = new HashMap<>();
        for (final CatalogViewEnum d : CatalogViewEnum.values()) {
           enumMap.put(d.getValue(), d);
        }
    }
	
	CatalogViewEnum(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Matching is exact and case-sensitive; an unknown or null string returns null.
	 */
	public static CatalogViewEnum getCatalogEnum(final String value) {
		return enumMap.get(value);
	}
}
