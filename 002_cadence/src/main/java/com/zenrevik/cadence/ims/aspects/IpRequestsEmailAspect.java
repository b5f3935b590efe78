package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeEmailDTO;
import com.zenrevik.cadence.ims.dto.GfApprovalDTO;
import com.zenrevik.cadence.ims.dto.NewRequestCommentDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Advice that mails each step of an IP request after the RequestsRestController method returns:
 * the new request, a comment, the request sent to GF and GF's decision, the decision on the whole
 * request and a change of assignee. Each advice acts only on the status its method returns when
 * the step is done. The team mails go to the request's assigned BD and CE.
 */
@Component
@Aspect
public class IpRequestsEmailAspect {

	private static final String CONTROLLER = "execution(* com.zenrevik.cadence.ims.rest.RequestsRestController.";

	@Autowired
	private EmailNotificationService emailService;

	@Autowired
	private ImsIpRequestService ipRequestService;

	@Autowired
	private ImsUsersService imsUserService;

	static final Logger log = Logger.getLogger(IpRequestsEmailAspect.class);

	/** The new request: the customer gets a confirmation, the assigned BD and CE the request. */
	@AfterReturning(pointcut = CONTROLLER + "createNewRequest(..))", returning = "result")
	public void sendNewRequestMails(Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId((Integer) ((ResponseEntity<?>) result).getBody());
			emailService.sendEmail(customer(request), Constants.EMAIL_NEW_IP_REQUEST_NOTIFICATION_SUBJECT_CUSTOMER + request.getSeqId(),
					Constants.EMAIL_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE_TO_CUSTOMER, request, true);
			emailService.sendEmail(assignees(request), teamSubject(Constants.EMAIL_NEW_IP_REQUEST_NOTIFICATION_SUBJECT, request),
					Constants.EMAIL_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE, request);
			log.info("sendNewRequestMails - mail trigger success!");
		}
	}

	/** A customer's comment goes to the assigned BD and CE, a team's comment that is not internal to the customer. */
	@AfterReturning(pointcut = CONTROLLER + "createNewRequestHistoryRecord(..)) && args(ipReqId, userName, userType, commentDTO)", returning = "result")
	public void sendCommentMail(Integer ipReqId, String userName, UserType userType, NewRequestCommentDTO commentDTO, Object result) {
		if (ResultStatus.of(result) == HttpStatus.CREATED) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId(ipReqId);
			Map<String, Object> model = Map.of("request", request, "createdBy", userName, "comments", commentDTO.getComments());
			if (userType == UserType.CUSTOMER) {
				emailService.sendEmail(assignees(request), teamSubject(Constants.EMAIL_IP_REQUEST_UPDATE_TO_BD_NOTIFICATION_SUBJECT, request),
						Constants.EMAIL_IP_REQUEST_UPDATE_NOTIFICATION_TEMPLATE, model);
			} else if (!Boolean.TRUE.equals(commentDTO.getIsInternal())) {
				emailService.sendEmail(customer(request), String.format(Constants.EMAIL_IP_REQUEST_UPDATE_NOTIFICATION_SUBJECT, request.getSeqId()),
						Constants.EMAIL_CUSTOMER_IP_REQUEST_UPDATE_NOTIFICATION_TEMPLATE, model, true);
			}
			log.info("sendCommentMail - mail trigger success!");
		}
	}

	/** The request sent for GF approval goes to the GF team. */
	@AfterReturning(pointcut = CONTROLLER + "sendGfApproveIpRequest(..)) && args(userName, ipReqId)", returning = "result")
	public void sendGfApprovalRequestMail(String userName, Integer ipReqId, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId(ipReqId);
			emailService.sendEmail(imsUserService.getUserEmailsWithRole("GF Team"), teamSubject(Constants.EMAIL_GF_NEW_IP_REQUEST_NOTIFICATION_SUBJECT, request),
					Constants.EMAIL_GF_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE, request);
			log.info("sendGfApprovalRequestMail - mail trigger success!");
		}
	}

	/** GF's decision goes to the assigned BD and CE. */
	@AfterReturning(pointcut = CONTROLLER + "gfApproveIpRequest(..)) && args(userName, ipReqId, gfApprovalDTO)", returning = "result")
	public void sendGfDecisionMail(String userName, Integer ipReqId, GfApprovalDTO gfApprovalDTO, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId(ipReqId);
			boolean approved = gfApprovalDTO.getIsGfApproved();
			emailService.sendEmail(assignees(request), teamSubject(approved ? Constants.EMAIL_GF_CUSTOMER_APPROVAL_NOTIFICATION_SUBJECT
					: Constants.EMAIL_GF_CUSTOMER_REJECT_NOTIFICATION_SUBJECT, request), approved
							? Constants.EMAIL_GF_CUSTOMER_APPROVAL_NOTIFICATION_TEMPLATE : Constants.EMAIL_GF_CUSTOMER_REJECTED_NOTIFICATION_TEMPLATE, request);
			log.info("sendGfDecisionMail - mail trigger success!");
		}
	}

	/**
	 * The decision on the whole request goes to the customer: approveReq answers OK when a flavour
	 * was approved and REQUESTED_RANGE_NOT_SATISFIABLE when none was; rejectReq answers OK.
	 */
	@AfterReturning(pointcut = "(" + CONTROLLER + "approveIpRequestDetails(..)) || " + CONTROLLER
			+ "rejectIpRequestDetails(..))) && args(ipReqId, ..)", returning = "result")
	public void sendRequestDecisionMail(JoinPoint joinPoint, Integer ipReqId, Object result) {
		HttpStatus status = ResultStatus.of(result);
		if (status == HttpStatus.OK || status == HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId(ipReqId);
			if (status == HttpStatus.OK && joinPoint.getSignature().getName().equals("approveIpRequestDetails")) {
				emailService.sendEmail(customer(request), Constants.EMAIL_BD_CUSTOMER_APPROVAL_NOTIFICATION_SUBJECT + " " + request.getSeqId(),
						Constants.EMAIL_BD_CUSTOMER_APPROVAL_NOTIFICATION_TEMPLATE, request, true);
			} else {
				emailService.sendEmail(customer(request), Constants.EMAIL_BD_CUSTOMER_REJECT_NOTIFICATION_SUBJECT + request.getSeqId(),
						Constants.EMAIL_BD_CUSTOMER_REJECT_NOTIFICATION_TEMPLATE, request, true);
			}
			log.info("sendRequestDecisionMail - mail trigger success!");
		}
	}

	/** The new assignees get the change, with the user who made it and the commit date. */
	@AfterReturning(pointcut = CONTROLLER + "changeAssignee(..)) && args(userName, ipReqId, changeAssigneeDto)", returning = "result")
	public void sendChangeAssigneeMail(String userName, Integer ipReqId, ChangeAssigneeDTO changeAssigneeDto, Object result) {
		if (ResultStatus.of(result) == HttpStatus.OK) {
			ImsIpRequestDetails request = ipRequestService.findByIpRequestId(ipReqId);
			ImsCustomers customer = request.getImsCustomers();
			ChangeAssigneeEmailDTO assigneeDto = new ChangeAssigneeEmailDTO(request.getSeqId(), customer.getUserName(),
					customer.getImsCustomerNameMapping().getCustomerName(), country(request), userName,
					changeAssigneeDto.getAssignedTo(), changeAssigneeDto.getAssignedCe(),
					changeAssigneeDto.getCommitDate() != null ? changeAssigneeDto.getCommitDate().toString() : "", null, "IP Request");
			emailService.sendEmail(assignees(request), String.format(Constants.EMAIL_CHANGE_IPREQUEST_ASSIGNEE_NOTIFICATION_SUBJECT,
					assigneeDto.getCompany(), assigneeDto.getCountry()), Constants.EMAIL_CHANGE_IPREQUEST_ASSIGNEE_NOTIFICATION_TEMPLATE, assigneeDto);
			log.info("sendChangeAssigneeMail - mail trigger success!");
		}
	}


	private static String[] customer(ImsIpRequestDetails request) {
		return new String[] { request.getImsCustomers().getEmailId() };
	}

	private static String[] assignees(ImsIpRequestDetails request) {
		return Stream.of(request.getAssignedTo(), request.getAssignedCe()).filter(Objects::nonNull).map(ImsUsers::getEmailId)
				.toArray(String[]::new);
	}

	private static String country(ImsIpRequestDetails request) {
		return request.getImsCustomers().getImsAddress().getState().getCountry().getCountryName();
	}

	/** Fills a team subject's three slots: the request id, the company and the country. */
	private static String teamSubject(String subject, ImsIpRequestDetails request) {
		return String.format(subject, request.getSeqId(), request.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
				country(request));
	}
}
