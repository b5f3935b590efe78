/*
 * Contract for bulk email campaigns. Create and update act on behalf of an ImsUsers.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface BulkEmailService {

	ImsBulkEmail createNewCampaign(ImsUsers imsUser, NewCampaignDTO newCampaignDto);

	/**
	 * Campaigns can also be paged by status, read singly or by body content, checked for existence
	 * and given a new status.
	 */
	Page<NewCampaignDTO>  getCampaignsList(String status, Pageable pageable);

	NewCampaignDTO getCampaignDetails(Integer bulkEmailId);

	boolean existsCampaign(Integer bulkEmailId);

	boolean campaignUpdateStatus(Integer userId, NewCampaignDTO campaignDTO);

	ImsBulkEmail updateCampaign(ImsUsers imsUser, NewCampaignDTO newCampaignDto);

	/**
	 * Maps an array of time zone ids to strings.
	 */
	Map<String, String> parseToTimeZones(String[] timeZoneIds);
	
	String getEmailBodyContent(Integer bulkEmailId);

}
