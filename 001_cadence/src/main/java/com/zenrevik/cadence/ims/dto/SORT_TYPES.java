/*
 * Package-private enum pairing each sort order with the short code string that getSort returns,
 * such as size_d for SIZE_DESC.
 */
package com.zenrevik.cadence.ims.dto;

enum SORT_TYPES {
	SIZE_ASC("size_a"), SIZE_DESC("size_d"), MODIFICATION_TIME_ASC(
			"mtime_a"), MODIFICATION_TIME_DESC("mtime_d"), TYPE("type");

	private final String sort;

	private SORT_TYPES(final String sort) {
		this.sort = sort;
	}

	public String getSort() {
		return sort;
	}
}
