/*
 * Repository for ImsNodes offering lookups by id, path and nodeType, plus existence checks. Its
 * four NodesDTO listings differ only in their filters: enabled nodes, enabled non-custom nodes,
 * all nodes, or enabled nodes whose nodeType is in a given list.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.NodesDTO;
import com.zenrevik.cadence.ims.model.ImsNodes;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsNodesRepository extends CrudRepository<ImsNodes, Integer> {

    ImsNodes findByNodeId(Integer nodeId);

    ImsNodes findByPath(String path);

    @Query("SELECT new com.zenrevik.cadence.ims.dto.NodesDTO(imsNodes.nodeId,imsNodes.nodeType,imsNodes.path,imsNodes.description, imsNodes.enable) FROM ImsNodes imsNodes where imsNodes.enable = TRUE ")
    List<NodesDTO> getNodesList();

    /**
     * customNode != 1 keeps nodes with any other value. A row with a null customNode is also
     * dropped, since the comparison is not true for null.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.NodesDTO(imsNodes.nodeId,imsNodes.nodeType,imsNodes.path,imsNodes.description, imsNodes.enable) FROM ImsNodes imsNodes where imsNodes.enable = TRUE  and imsNodes.customNode != 1")
    List<NodesDTO> getStandardNodesList();

    /**
     * Applies no enable filter, so disabled nodes are listed too.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.NodesDTO(imsNodes.nodeId,imsNodes.nodeType,imsNodes.path,imsNodes.description, imsNodes.enable) FROM ImsNodes imsNodes ")
    List<NodesDTO> getAllNodesList();

    /**
     * Overload of getNodesList that matches nodeType against each name in technologiesList and
     * still returns only enabled nodes.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.NodesDTO(imsNodes.nodeId,imsNodes.nodeType,imsNodes.path,imsNodes.description, imsNodes.enable) FROM ImsNodes imsNodes where imsNodes.enable = TRUE and imsNodes.nodeType IN :technologiesList")
    List<NodesDTO> getNodesList(@Param("technologiesList") List<String> technologiesList);

    /**
     * Single result by nodeType, or null when no node has that type.
     */
    ImsNodes findByNodeType(String nodeType);

    boolean existsByNodeType(String nodeType);

    boolean existsByNodeId(Integer id);

}
