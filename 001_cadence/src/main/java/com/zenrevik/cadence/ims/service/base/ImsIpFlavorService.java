/*
 * Declares the IP flavor service: it checks for flavors by type alone or by type with project and
 * node, inserts flavors, and fetches one by id.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;

public interface ImsIpFlavorService {

	public boolean existsByFlavorType(String flavorType);

	public void insertNewFlavor(ImsIpFlavorDetails imsFlavor);

	public boolean existsByFlavorTypeProjectNode(String flavorType, String ipProject, String node);

	public ImsIpFlavorDetails getFlavourById(Integer flavour);

}
