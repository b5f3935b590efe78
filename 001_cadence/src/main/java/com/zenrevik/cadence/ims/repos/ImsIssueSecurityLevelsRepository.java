/*
 * Repository whose single JPQL query selects every ImsIssueSecurityLevels row and returns them as
 * a list typed ImsIssueSecurityLevelsDto.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsIssueSecurityLevelsDto;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ImsIssueSecurityLevelsRepository extends CrudRepository<ImsIpReleaseDetails, Integer>{
	
	@Query("SELECT imsIssueSecurityLevels FROM ImsIssueSecurityLevels imsIssueSecurityLevels")
	List<ImsIssueSecurityLevelsDto> getIssueSecurityLevelsList();
}
