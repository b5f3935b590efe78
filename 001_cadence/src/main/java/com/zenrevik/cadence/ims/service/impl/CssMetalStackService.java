/*
 * Declares the operations on metal stack records, which are looked up by name, by type, or by node
 * and product. Its one shown implementation hands each call to a repository.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO;
import com.zenrevik.cadence.ims.model.CssMetalStackDetails;

import java.util.List;

public interface CssMetalStackService {

	boolean existsMetalStack(String metallStackName);

	void insertNewMetalstack(CssMetalStackDetails cssMetalStackDetails);

	List<MetalStackDetailsDTO> getmetalStackDetails(String node, String ipTypeName);

	CssMetalStackDetails getByMetalstackName(String metalstackname);

	CssMetalStackDetails getMetalstackdetailsByName(String node, String product, String metalstackName);

}
