/*
 * Checks for and stores IP flavor records through the flavor repository and fetches one flavor by
 * id. Each public method runs in its own transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpFlavorService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpFlavorServiceImpl implements ImsIpFlavorService {

	@Autowired
	private ImsIpFlavorsRepository imsIpFlavorsRepository;

	@Override
	public boolean existsByFlavorType(String flavorType) {
		// Checks the flavor type alone, across all projects and nodes;
		// existsByFlavorTypeProjectNode narrows the check to one project and node.
		return imsIpFlavorsRepository.existsByFlavorType(flavorType);
	}

	@Override
	public void insertNewFlavor(ImsIpFlavorDetails imsFlavor) {
		imsIpFlavorsRepository.save(imsFlavor);
	}

	@Override
	public boolean existsByFlavorTypeProjectNode(String flavorType, String ipProject, String node) {
		return imsIpFlavorsRepository.existsByFlavorTypeProjectNode(flavorType, ipProject, node);
	}

	@Override
	public ImsIpFlavorDetails getFlavourById(Integer flavour) {
		// The Integer passed is the flavor id used for the lookup.
		return imsIpFlavorsRepository.findByIpFlavorId(flavour);
	}

}
