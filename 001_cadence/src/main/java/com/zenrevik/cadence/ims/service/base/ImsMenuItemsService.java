/*
 * Declares one method that returns the menu items as a single String.
 */
package com.zenrevik.cadence.ims.service.base;

public interface ImsMenuItemsService {

	String getMenuItems();

}
