/*
 * Repository for ImsIpViewTypes that lists view type names, or DTOs carrying each type's
 * readme-mandatory and auto-refresh flags, and reads the readme flag for a single type.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IpViewTypesDTO;
import com.zenrevik.cadence.ims.model.ImsIpViewTypes;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpViewTypesRepository extends CrudRepository<ImsIpViewTypes, Integer> {

    @Query("select distinct ip.viewType from ImsIpViewTypes ip")
    List<String> getIpViewTypes();
    
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IpViewTypesDTO(ip.viewType, ip.isReadmeFileMandatory, ip.isAutoRefreshEnable) FROM ImsIpViewTypes ip ")
    List<IpViewTypesDTO> getIpViewTypesList();

    /**
     * Expects viewType to match one row and returns that row's isReadmeFileMandatory value.
     */
    @Query("SELECT ip.isReadmeFileMandatory FROM  ImsIpViewTypes ip where ip.viewType=:ipViewType ")
    boolean getIsReadMeFilePathMandatory(@Param("ipViewType") String ipViewType);
    
    /**
     * Limits the DTO list to view types with isAutoRefreshEnable set to true.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.IpViewTypesDTO(ip.viewType, ip.isReadmeFileMandatory, ip.isAutoRefreshEnable) FROM ImsIpViewTypes ip where ip.isAutoRefreshEnable = true")
    List<IpViewTypesDTO> getAutoRefreshViewTypesList();
    
}
