/*
 * Implements the menu-items service; getMenuItems returns null on every call.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.service.base.ImsMenuItemsService;

public class ImsMenuItemsServiceImpl implements ImsMenuItemsService {

	@Override
	public String getMenuItems() {
		return null;
	}

}
