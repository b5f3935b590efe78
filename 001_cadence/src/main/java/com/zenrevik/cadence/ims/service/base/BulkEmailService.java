package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface BulkEmailService {

	ImsBulkEmail createNewCampaign(ImsUsers user, NewCampaignDTO newCampainDto);

	Page<NewCampaignDTO>  getCampaignsList(String status, Pageable paging);

	NewCampaignDTO getCampaignDetails(Integer campaignId);

	boolean existsCampaign(Integer campaignId);

	boolean campaignUpdateStatus(Integer userId, NewCampaignDTO newCampainDto);

	ImsBulkEmail updateCampaign(ImsUsers user, NewCampaignDTO newCampainDto);

	Map<String, String> parseToTimeZones(String[] timeString);
	
	String getEmailBodyContent(Integer campaignId);

}
