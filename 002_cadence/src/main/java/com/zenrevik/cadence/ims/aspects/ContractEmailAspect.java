/*
 * Sends mail after three controller actions return: a BD refusal of an NDA request, a legal team
 * refusal, and a contract manager's refusal of releases. Each advice first tests the returned
 * value through ResultStatus.of, then loads the refused record again by id through the services.
 * It then hands EmailNotificationService the recipients, a subject built from a Constants format,
 * a template and the loaded record as the template model. Customer mails pass true as the last
 * argument of sendEmail; team mails leave it out.
 */
package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.jira.model.dto.RejectReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequest;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Advice that mails the refusals of NdaRequestsRestController (BD and legal team) and
 * ContractManagerController (releases) after the method returns. Each advice acts only when the
 * result is a ResponseEntity with status OK.
 */
@Component
@Aspect
public class ContractEmailAspect {

	/**
	 * The mail sender and the three services the advice reads records and recipient addresses
	 * from.
	 */
	@Autowired
	private EmailNotificationService emailService;
	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;
	@Autowired
	private ImsCustomerReleaseDetailsService releaseDetailsService;
	@Autowired
	private ImsUsersService imsUserService;

	static final Logger log = Logger.getLogger(ContractEmailAspect.class);

	/**
	 * BD rejected an NDA request that legal had approved: the customer who raised it gets the
	 * reason.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.NdaRequestsRestController.rejectNdaRequestByBd(..))"
			+ " && args(userName, ndaReqId, reason)", returning = "result")
	public void sendBdRejectedNda(String userName, Integer ndaReqId, String reason, Object result) {
		// args binds the controller's parameters by position, so the controller must keep
		// userName, ndaReqId and reason in this order and with these types, or the advice no
		// longer matches and no mail is sent.
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
			// The reason argument is not put in the model; the template gets the NDA request
			// entity loaded by id, and the subject gets its sequence id.
			emailService.sendEmail(new String[] { ndaRequest.getImsCustomers().getEmailId() },
					String.format(Constants.EMAIL_CUSTOMER_NDA_REJECTED_BD_NOTIFICATION_SUBJECT, ndaRequest.getNdaReqSeqId()),
					Constants.EMAIL_CUSTOMER_NDA_REJECTED_BD_NOTIFICATION_TEMPLATE, ndaRequest, true);
			// Reached only if the send returns; an exception thrown by a send propagates out of
			// the advice to the controller's caller.
			log.info("sendBdRejectedNda - mail trigger success!");
		}
	}

	/**
	 * The legal team rejected an NDA request sent to it: the customer and the BD team get the
	 * reason.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.NdaRequestsRestController.rejectNdaRequestByLt(..))"
			+ " && args(userName, ndaReqId, reason)", returning = "result")
	public void sendLtRejectedNda(String userName, Integer ndaReqId, String reason, Object result) {
		// Same binding and status test as the BD refusal, but two mails go out, the customer's
		// first.
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
			emailService.sendEmail(new String[] { ndaRequest.getImsCustomers().getEmailId() },
					Constants.EMAIL_NDA_REQUEST_REJECTED_BY_LT_NOTIFICATION_SUBJECT,
					Constants.EMAIL_NDA_REQUEST_REJECTED_BY_LT_NOTIFICATION_TEMPLATE, ndaRequest, true);
			// The BD mail goes to the addresses returned for the Business Development role; its
			// subject fills two slots, the company and then the country of the request's customer
			// name mapping.
			emailService.sendEmail(imsUserService.getUserEmailsWithRole("Business Development"),
					String.format(Constants.EMAIL_NDA_REQUEST_REJECTED_BY_LT_TO_BD_NOTIFICATION_SUBJECT,
							ndaRequest.getImsCustomerNameMapping().getCustomerName(),
							ndaRequest.getImsCustomerNameMapping().getCountry().getCountryName()),
					Constants.EMAIL_NDA_REQUEST_REJECTED_BY_LT__BD_NOTIFICATION_TEMPLATE, ndaRequest);
			log.info("sendLtRejectedNda - mail trigger success!");
		}
	}

	/**
	 * The contract manager rejected releases: for each, the BD team and the customer get the
	 * reason.
	 */
	@AfterReturning(pointcut = "execution(* com.zenrevik.cadence.ims.rest.ContractManagerController.rejectReleases(..))"
			+ " && args(userName, releases)", returning = "result")
	public void sendCmRejectedReleases(String userName, RejectReleasesDTO releases, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			// The rejecting user is loaded once, before the loop, for the subject of every BD
			// mail.
			ImsUsers imsUser = imsUserService.getUserInfo(userName);
			// Two mails per release id, so rejecting three releases sends six; an empty list sends
			// none but still logs success.
			for (Integer releaseDetailsId : releases.getReleases()) {
				ImsCustomerReleaseDetails details = releaseDetailsService.getDetailsById(releaseDetailsId);
				ImsCustomers customer = details.getImsCustomers();
				// The subject's three slots are the rejecting user's name, the customer's company
				// and that company's country.
				emailService.sendEmail(imsUserService.getUserEmailsWithRole("Business Development"),
						String.format(Constants.EMAIL_CM_RELEASE_REJECT_NOTIFICATION_SUBJECT, imsUser.getUserName(),
								customer.getImsCustomerNameMapping().getCustomerName(),
								customer.getImsCustomerNameMapping().getCountry().getCountryName()),
						Constants.EMAIL_CM_RELEASE_REJECT_NOTIFICATION_TEMPLATE, details);
				emailService.sendEmail(new String[] { customer.getEmailId() },
						Constants.EMAIL_CM_RELEASE_REJECT_CUS_NOTIFICATION_SUBJECT,
						Constants.EMAIL_CM_RELEASE_REJECT_TO_CUSTOMER_NOTIFICATION_TEMPLATE, details, true);
			}
			log.info("sendCmRejectedReleases - mail trigger success!");
		}
	}
}
