package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsNodes;

/**
 * Nodes can be looked up by Integer id or by node type String.
 */
public interface ImsNodesService {

	boolean existsByNodeType(String name);

	void insertNewNodeType(ImsNodes ipNode);

	boolean existsByNodeId(Integer ipNodeId);

	ImsNodes findByNodeId(Integer ipNodeId);

	ImsNodes findByNodeType(String ipNode);

}
