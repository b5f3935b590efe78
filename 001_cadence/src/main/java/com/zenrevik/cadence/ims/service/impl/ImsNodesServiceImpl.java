/*
 * Transactional Spring service over the node repository that checks whether a node exists and
 * looks it up by type or by id, and stores new node rows. Each method is a single repository call
 * with no extra logic.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsNodes;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.service.base.ImsNodesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsNodesServiceImpl implements ImsNodesService {

	@Autowired
	private ImsNodesRepository nodesRepo;

	@Override
	public boolean existsByNodeType(String type) {
		return nodesRepo.existsByNodeType(type);
	}

	@Override
	public void insertNewNodeType(ImsNodes imsNodes) {
		nodesRepo.save(imsNodes);
	}

	@Override
	public boolean existsByNodeId(Integer nodeId) {
		return nodesRepo.existsByNodeId(nodeId);
	}

	@Override
	public ImsNodes findByNodeId(Integer nodeId) {
		// A derived finder that returns an entity gives null when no row matches.
		return nodesRepo.findByNodeId(nodeId);
	}

	@Override
	public ImsNodes findByNodeType(String nodeType) {
		return nodesRepo.findByNodeType(nodeType);
	}


}
