/*
 * Repository for ImsIpRequestAltTechsMapping whose one custom query returns the techName mapped to
 * a request id, reached through the imsIpRequestDetails association.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIpRequestAltTechsMapping;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpRequestAltTechsMappingRepository extends CrudRepository<ImsIpRequestAltTechsMapping, Integer> {

    /**
     * Returns a String rather than an entity: null when the request has no mapping, and a Spring
     * Data error when more than one mapping matches.
     */
    @Query("Select techMapping.techName from ImsIpRequestAltTechsMapping techMapping where techMapping.imsIpRequestDetails.ipReqId =:id")
    String findByIpReqId(@Param("id") Integer id);

}
