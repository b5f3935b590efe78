/*
 * Manages IP product records through the product repository: existence checks by type or id,
 * lookups and inserts. It also answers one flavor query through the flavor repository, so a caller
 * can resolve a flavor for a project and node from this service.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpProductsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpProductsServiceImpl implements ImsIpProductsService {

	@Autowired
	private ImsIpProductsRepository imsIpProductsRepo;

	@Autowired
	private ImsIpFlavorsRepository imsIpFlavorsRepo;
	
	@Override
	public boolean existsByProductType(String type) {
		return imsIpProductsRepo.existsByProductType(type);
	}

	@Override
	public void insertNewProductType(ImsIpProducts imsProduct) {
		// Does no duplicate check here; existsByProductType is the separate test for that.
		imsIpProductsRepo.save(imsProduct);
	}

	@Override
	public boolean existsByProductId(Integer productId) {
		return imsIpProductsRepo.existsByProductId(productId);
	}

	@Override
	public ImsIpProducts findByProductId(Integer productId) {
		return imsIpProductsRepo.findByProductId(productId);
	}

	@Override
	public ImsIpProducts findByProductType(String productType) {
		return imsIpProductsRepo.findByProductType(productType);
	}

	@Override
	public ImsIpFlavorDetails getIpFlavorForProjectAndNode(Integer ipProjectId, Integer nodeId, String flavorType) {
		// Project and node are given by id and the flavor by type name, and the repository result
		// is returned unchanged.
		return imsIpFlavorsRepo.getIpFlavorForProjectAndNode(ipProjectId, nodeId,flavorType);
	}

}
