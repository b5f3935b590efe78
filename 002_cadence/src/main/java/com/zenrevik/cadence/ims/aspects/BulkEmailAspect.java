package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.enums.BulkEmailStatusEnum;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;
import com.zenrevik.cadence.ims.repos.BulkEmailRepository;
import com.zenrevik.cadence.ims.service.base.BulkEmailService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Sends the bulk mail campaigns that BulkEmailRestController only stores: the test mail to the user
 * who asks for it, and each SCHEDULED campaign whose time has come to its subscribed customers,
 * after which it is PUBLISHED. Due campaigns are looked for after every status change and once a
 * minute. Each advice acts only when the result is a ResponseEntity with status OK.
 */
@Component
@Aspect
@EnableScheduling
public class BulkEmailAspect {

	@Autowired
	private EmailNotificationService emailService;

	@Autowired
	private BulkEmailService bulkEmailService;

	@Autowired
	private BulkEmailRepository bulkEmailRepository;

	@Autowired
	private ImsUsersService imsUsersService;

	static final Logger log = Logger.getLogger(BulkEmailAspect.class);

	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.BulkEmailRestController.sendCampaignTestEmail(..))"
			+ " && args(userName, bulkEmailId)", returning = "result")
	public void sendCampaignTestEmail(String userName, Integer bulkEmailId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			emailService.sendBulkEmail(new String[] { imsUsersService.getUserInfo(userName).getEmailId() },
					bulkEmailService.getCampaignDetails(bulkEmailId), Constants.EMAIL_BULK_NOTIFICATION_TEMPLATE);
			log.info("sendCampaignTestEmail - to " + userName + " - mail trigger success!");
		}
	}

	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.BulkEmailRestController.campaignUpdateStatus(..))", returning = "result")
	public void sendDueCampaignsAfterStatusChange(Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			sendDueCampaigns();
		}
	}

	@Scheduled(fixedDelay = 60000)
	public synchronized void sendDueCampaigns() {
		for (ImsBulkEmail campaign : bulkEmailRepository.findByStatusAndScheduledDateLessThanEqual(
				BulkEmailStatusEnum.SCHEDULED.toString(), System.currentTimeMillis())) {
			NewCampaignDTO details = bulkEmailService.getCampaignDetails(campaign.getBulkEmailId());
			emailService.sendBulkEmail(details.getCampaignUsers().toArray(new String[0]), details,
					Constants.EMAIL_BULK_NOTIFICATION_TEMPLATE);
			campaign.setStatus(BulkEmailStatusEnum.PUBLISHED.toString());
			bulkEmailRepository.save(campaign);
			log.info("sendDueCampaigns - campaign " + campaign.getBulkEmailId() + " - mail trigger success!");
		}
	}
}
