package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.ApproveReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Advice that mails customers after the release controller methods return.
 */
@Component
@Aspect
public class ReleasesEmailAspect {

	@Autowired
	private EmailNotificationService emailService;

	@Autowired
	private ImsCustomerReleaseDetailsService custRelService;

	static final Logger log = Logger.getLogger(ReleasesEmailAspect.class);

	/**
	 * The Contract Manager's approval links each release into its customer's folder: every customer
	 * release approved (OK, or FAILED_DEPENDENCY for those not among the conflicts, whose
	 * ipReleaseId holds the customer release id) mails its customer, the customer release as the
	 * model.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.ContractManagerController.approveReleases(..))"
			+ " && args(userName, releases)", returning = "result")
	public void sendReleasesApproved(String userName, ApproveReleasesDTO releases, Object result) {
		if (!(result instanceof ResponseEntity)) {
			return;
		}
		ResponseEntity<?> response = (ResponseEntity<?>) result;
		List<Integer> conflicts = new ArrayList<>();
		if (response.getStatusCode() == HttpStatus.FAILED_DEPENDENCY) {
			for (CustomerReleasesDTO conflict : ((ApproveReleasesDTO) response.getBody()).getConflictReleases()) {
				conflicts.add(conflict.getIpReleaseId());
			}
		} else if (response.getStatusCode() != HttpStatus.OK) {
			return;
		}
		for (Integer crdId : releases.getReleases()) {
			if (!conflicts.contains(crdId)) {
				ImsCustomerReleaseDetails details = custRelService.getDetailsById(crdId);
				emailService.sendEmail(new String[] { details.getImsCustomers().getEmailId() },
						Constants.EMAIL_CM_RELEASE_APPROVE_NOTIFICATION_SUBJECT,
						Constants.EMAIL_CUSTOMER_CM_RELEASE_APPROVE_NOTIFICATION_TEMPLATE, details, true);
				log.info("sendReleasesApproved - to customer - mail trigger success!");
			}
		}
	}
}
