/*
 * Declares one read that returns the issue security levels as a list of DTOs.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ImsIssueSecurityLevelsDto;

import java.util.List;

public interface ImsIssueSecurityLevelsService {

	List<ImsIssueSecurityLevelsDto> getIssueSecurityLevels();

}
