/*
 * Repository for ImsIpRequestEngModelMapping whose custom query fetches the mapping attached to a
 * request by following imsIpRequestDetails to its ipReqId.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIpRequestEngModelMapping;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpRequestEngModelRepository extends CrudRepository<ImsIpRequestEngModelMapping, Integer>{

    /**
     * Single result: null when the request has no mapping, and a Spring Data error if more than
     * one mapping points to it.
     */
    @Query("SELECT modelMap FROM ImsIpRequestEngModelMapping modelMap where modelMap.imsIpRequestDetails.ipReqId=:ipReqId")
    ImsIpRequestEngModelMapping findByIpRqId(@Param("ipReqId") Integer ipReqId);
}
