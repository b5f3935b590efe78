package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;

public interface ImsIpFlavorService {

	public boolean existsByFlavorType(String flavorType);

	public void insertNewFlavor(ImsIpFlavorDetails flavor);

	/**
	 * Three String parameters of one type, so the compiler does not check their order.
	 */
	public boolean existsByFlavorTypeProjectNode(String flavorType, String projectType, String nodeType);

	public ImsIpFlavorDetails getFlavourById(Integer flavorId);

}
