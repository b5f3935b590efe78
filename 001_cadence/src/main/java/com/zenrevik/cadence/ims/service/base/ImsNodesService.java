/*
 * Declares existence checks, insertion and look-ups of ImsNodes records by either node type or
 * node id.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsNodes;

public interface ImsNodesService {

	boolean existsByNodeType(String type);

	void insertNewNodeType(ImsNodes imsNodes);

	boolean existsByNodeId(Integer nodeId);

	ImsNodes findByNodeId(Integer nodeId);

	ImsNodes findByNodeType(String nodeType);

}
