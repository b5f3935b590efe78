/*
 * Declares the IP product service: it checks, inserts and finds product types by type string or
 * id. It also resolves an ImsIpFlavorDetails from a project id, a node id and a flavor type.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;

public interface ImsIpProductsService {

	public boolean existsByProductType(String type);

	public void insertNewProductType(ImsIpProducts imsProduct);

	public boolean existsByProductId(Integer productId);

	public ImsIpProducts findByProductId(Integer productId);

	public ImsIpProducts findByProductType(String productType);

	/**
	 * Mixes Integer ids for the project and node with a string for the flavor type.
	 */
	public ImsIpFlavorDetails getIpFlavorForProjectAndNode(Integer ipProjectId, Integer nodeId,
			String flavorType);

}
