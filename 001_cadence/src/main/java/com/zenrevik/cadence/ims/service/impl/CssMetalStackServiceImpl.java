/*
 * Implements the metal stack operations by handing each call to CssMetalStackDetailsRepository,
 * inside a transaction per public method. Nothing is checked or changed between the caller and the
 * repository.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO;
import com.zenrevik.cadence.ims.model.CssMetalStackDetails;
import com.zenrevik.cadence.ims.repos.CssMetalStackDetailsRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CssMetalStackServiceImpl implements CssMetalStackService{
	
	@Autowired
	private CssMetalStackDetailsRepository cssMetalStackRepository;

	@Override
	public boolean existsMetalStack(String metallStackName) {
		// The argument is matched against the metal stack type, while getByMetalstackName searches
		// by metal stack name.
		return cssMetalStackRepository.existsByMetalStackType(metallStackName);
	}

	@Override
	public void insertNewMetalstack(CssMetalStackDetails cssMetalStack) {
		// save either inserts or updates, depending on whether the entity already has an id.
		cssMetalStackRepository.save(cssMetalStack);
	}

	@Override
	public List<MetalStackDetailsDTO> getmetalStackDetails(String node, String ipTypeName) {
		return cssMetalStackRepository.getmetalStackDetails(node, ipTypeName);
	}

	@Override
	public CssMetalStackDetails getByMetalstackName(String metalstackname) {
		return  cssMetalStackRepository.findByMetalStackName(metalstackname);
	}

	@Override
	public CssMetalStackDetails getMetalstackdetailsByName(String node, String product, String metalstackName) {
		// The arguments are passed in the order node, product, name, to match the repository
		// query.
		return cssMetalStackRepository.getMetalstackdetailsByName(node,product,metalstackName);
	}

}
