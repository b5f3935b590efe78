/*
 * Sends email notifications after enquiry actions in the queries REST controller succeed: a new
 * enquiry, a new comment, an assignee change for one or many enquiries, and a reopen. Each advice
 * checks the returned ResponseEntity status and reloads the enquiry through the query service. It
 * then picks recipients by role name through the user service and hands a subject, a Velocity
 * template name and a model object to the email service. Links in the mails are built from the
 * front-end base URL plus queryUrl or bdQueryUrl. Where a loaded query entity gets mail-only
 * values written onto it, it first goes through detached, so pending changes are flushed and the
 * entity stops being tracked before those setters run.
 */
package com.zenrevik.cadence.ims.aspects;

import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.ChangeAssigneeEmailDTO;
import com.zenrevik.cadence.ims.dto.NewQueryCommentDTO;
import com.zenrevik.cadence.ims.dto.NewQueryDTO;
import com.zenrevik.cadence.ims.dto.QueryHistoryDTO;
import com.zenrevik.cadence.ims.dto.TableContentDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
@Aspect
public class QueriesEmailAspect {

    /**
     * Takes the recipient array, subject, Velocity template name and model object; the
     * five-argument form with a trailing true is used only for the mails sent to the customer.
     */
    @Autowired private EmailNotificationService emailService;
    /**
     * Resolves recipients: getUserEmailsWithRole maps a role name to an address array, and
     * getUserInfo loads a user by name together with its role.
     */
    @Autowired private ImsUsersService imsUserService;
    /**
     * Loads query entities and their history; imsCustomerQueriesService below has the same type
     * and the advice methods use the two interchangeably.
     */
    @Autowired private ImsCustomerQueriesService imsQueriesService;
    @Autowired private ImsCustomerQueriesService imsCustomerQueriesService;
    @Autowired private IMSGeneralUtils imsGeneralUtils;
    /**
     * Used only by detached, to flush pending changes and stop tracking an entity before mail-only
     * values are set on it.
     */
    @PersistenceContext private EntityManager entityManager;

    @Autowired static final Logger log = Logger.getLogger(QueriesEmailAspect.class);
    /**
     * Customer-facing link pattern with one placeholder, the query's sequence id; with the base
     * URL prefixed, a sequence id of 42 gives the base URL plus /customer/contact/query-list/42.
     */
    String queryUrl = "/customer/contact/query-list/%s";
    /**
     * Internal link pattern with two placeholders, the dashboard path segment then the id; bd and
     * 42 give the base URL plus /bd/contact/query-list/42, while ic gives the IC team's path.
     */
    String bdQueryUrl = "/%s/contact/query-list/%s";
    /**
     * Bound by args() to the five arguments of createNewQuery in order, and run only when that
     * method returns normally; result is the value it returned.
     */
    @Async
    @AfterReturning(
            pointcut = "execution(* com.zenrevik.cadence.ims.rest.QueriesRestController.createNewQuery(..)) && args(customerName, newQueryDTO, userType, userId,userName)",
            returning = "result"
    )
    public void sendNewQueryEmailNotification(JoinPoint joinPoint, String customerName, NewQueryDTO newQueryDTO, UserType userType, String userId,String userName, Object result) {
        System.out.println("new query---------------");
        // Any other return type, or any status other than 201 Created, sends nothing.
        if (result instanceof ResponseEntity) {
            ResponseEntity<?> response = (ResponseEntity<?>) result;
            if (response.getStatusCode() == HttpStatus.CREATED) {
                // The created response body is the new query's id, cast to Integer for the lookup.
                Integer queryId = (Integer) response.getBody();
                try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                // Detached before the setters below so the mail-only contentType, filePath and
                // assignedTo values stay off the persisted query.
                ImsCustomerQueries customerQuery = detached(imsQueriesService.getCustomerQueryWithId(queryId));
                String template = "new-query.vm";
                // A customer creator gets the team template new-query.vm; any other creator gets
                // new-query-by-bd-bd.vm, and the role dashboard of the query's user is placed
                // upper-cased in contentType for that template.
                if(userType == UserType.CUSTOMER) {
                	template = "new-query.vm";
                }else {
                	template = "new-query-by-bd-bd.vm";
                	customerQuery.setContentType((customerQuery.getImsUsers().getImsRoles().getRoleDashboard().toUpperCase()));
                }
                // The customer mail always goes first, with the customer link and the fixed
                // new-query-customer.vm template; the template chosen above is used only for the
                // team mails.
                customerQuery.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+queryUrl,customerQuery.getQrySeqId()));
                emailService.sendEmail(new String[] {customerQuery.getImsCustomers().getEmailId()}, "Cadence Artisan IP Download Portal - New Enquiry "+customerQuery.getQrySeqId()+" - "+customerQuery.getImsCustomers().getImsCustomerNameMapping().getCustomerName() , "new-query-customer.vm", customerQuery , true);
                log.info("sendNewQueryEmailNotification - to customer - mail trigger success!");
                // StringUtils.isEmpty is true for null and the empty string, so a request without
                // a query type falls back to the customer's catalog view; only IP and IC reach a
                // team, and any other value ends after the customer mail.
                String qryType = StringUtils.isEmpty(newQueryDTO.getQueryType()) ? customerQuery.getImsCustomers().getCatalogView() : newQueryDTO.getQueryType();
                if(qryType.equals("IP")) {
                	// For IP enquiries the Business Development and Customer Engineer teams each
                	// get the same model, linked under the bd dashboard and labelled BD in
                	// assignedTo.
                	customerQuery.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",customerQuery.getQrySeqId()));
                	customerQuery.setAssignedTo("bd".toUpperCase());
                	String[] userEmails = imsUserService.getUserEmailsWithRole("Business Development");
                	emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - New Enquiry -%s -(%s)",customerQuery.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),customerQuery.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), template, customerQuery);
                    log.info("sendEmailConfirmationNotification - to BD users - mail trigger success!");
                    // The link and label are set again before the Customer Engineer mail with the
                    // same values as for Business Development, so both teams see the same bd link.
                    customerQuery.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",customerQuery.getQrySeqId()));
                	customerQuery.setAssignedTo("bd".toUpperCase());
                	userEmails = imsUserService.getUserEmailsWithRole("Customer Engineer");
                	emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - New Enquiry -%s -(%s)",customerQuery.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),customerQuery.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), template, customerQuery);
                    log.info("sendEmailConfirmationNotification - to CE users - mail trigger success!");
                }
                if(qryType.equals("IC")) {
                	// IC enquiries go to the IC Management role only, with the ic dashboard link
                	// and the IC label.
                	customerQuery.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"ic",customerQuery.getQrySeqId()));
                	customerQuery.setAssignedTo("ic".toUpperCase());
                	String[] userEmails = imsUserService.getUserEmailsWithRole("IC Management");
                	emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - New Enquiry -%s -(%s)",customerQuery.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),customerQuery.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), template, customerQuery);
                    log.info("sendEmailConfirmationNotification - to IC users - mail trigger success!");
                }
            }
        }
    }

    /**
     * Runs after createNewQueryHistoryRecord returns, with the query id, the commenting user's
     * name and type and the comment bound from its arguments; only a 201 Created response triggers
     * mail.
     */
    @Async
    @AfterReturning(
            pointcut = "execution(* com.zenrevik.cadence.ims.rest.QueriesRestController.createNewQueryHistoryRecord(..)) && args(queryId, userName, userType, commentDTO)",
            returning = "result"
    )
    public void sendQueryUpdateEmailNotificationToBdTeam(JoinPoint joinPoint, String queryId, String userName, UserType userType,NewQueryCommentDTO commentDTO, Object result) {
        if (result instanceof ResponseEntity) {
            ResponseEntity<?> response = (ResponseEntity<?>) result;
            if (response.getStatusCode() == HttpStatus.CREATED) {
            	// Detached because description, filePath, assignedTo and contentType are
            	// overwritten below only for the templates.
            	ImsCustomerQueries query = detached(imsQueriesService.getQueryEntityWithId(queryId));
            	// history is the first entry of the history list fetched with a null pageable; it
            	// supplies the internal flag and author for the non-customer branch, and an empty
            	// list makes get(0) throw, so no mail is sent.
            	QueryHistoryDTO history = imsQueriesService.getQueryHistoryList(queryId,null).getContent().get(0);
                String[] emails = null;
                // A customer comment is mailed to the teams that own the query type; a comment by
                // any other user type goes to the customer unless it is internal, and then to the
                // owning teams with the history record as model.
                if(userType == UserType.CUSTOMER) {
                	if(query.getQueryType().equals("IP")) {
                		//get BD list
                    	emails = imsUserService.getUserEmailsWithRole("Business Development");
                    	query.setAssignedTo("bd".toUpperCase());
                    	if(emails!=null && emails.length >0) {
                    		// The description is replaced with the comments of the single history
                    		// entry on the first page of size one, so the template shows that
                    		// comment instead of the stored description.
                    		query.setDescription(imsCustomerQueriesService.getQueryHistoryList(queryId, PageRequest.of(0, 1)).getContent().get(0).getComments());
                    		query.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",query.getQrySeqId()));
                    		emailService.sendEmail(emails, String.format("Artisan IP Download Portal - Enquiry Update - %s - (%s)",query.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),query.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()) , "query-update.vm", query);
                    		log.info("sendQueryUpdateEmailNotificationToBdTeam - to BD users by customer - mail trigger success!");
                    	}
                    	 //get CE list
                    	emails = imsUserService.getUserEmailsWithRole("Customer Engineer");
                    	// The bd link and BD label are reused for the Customer Engineer mail, so
                    	// both teams open the enquiry under the same dashboard path.
                    	query.setAssignedTo("bd".toUpperCase());
                    	if(emails!=null && emails.length >0) {
                    		query.setDescription(imsCustomerQueriesService.getQueryHistoryList(queryId, PageRequest.of(0, 1)).getContent().get(0).getComments());
                    		query.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",query.getQrySeqId()));
                    		emailService.sendEmail(emails, String.format("Artisan IP Download Portal - Enquiry Update - %s - (%s)",query.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),query.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()) , "query-update.vm", query);
                    		log.info("sendQueryUpdateEmailNotificationToBdTeam - to CE users by customer - mail trigger success!");
                    	}
                	}
                	// Checked with a separate if rather than else, but a query type cannot equal
                	// both IP and IC, so at most one team branch runs.
                	if(query.getQueryType().equals("IC")) {
                		//get IC list
                    	emails = imsUserService.getUserEmailsWithRole("IC Management");
                    	query.setAssignedTo("ic".toUpperCase());
                    	if(emails!=null && emails.length >0) {
                    		query.setDescription(imsCustomerQueriesService.getQueryHistoryList(queryId, PageRequest.of(0, 1)).getContent().get(0).getComments());
                    		query.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl ,"ic",query.getQrySeqId()));
                    		emailService.sendEmail(emails, String.format("Artisan IP Download Portal - Enquiry Update - %s - (%s)",query.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),query.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()) , "query-update.vm", query);
                    		log.info("sendQueryUpdateEmailNotificationToBdTeam - to IC users by customer - mail trigger success!");
                    	}
                	}
                }else {
                	 // Internal comments are never mailed to the customer; the team mails below
                	 // are sent either way.
                	 if(!history.getIsInternal()) {
                			// The customer gets the customer link, and the latest comment travels
                			// in contentType for query-update-customer.vm.
                			query.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+queryUrl,query.getQrySeqId()));
                			emails = new String[] {query.getImsCustomers().getEmailId()};                		
                			query.setContentType(imsCustomerQueriesService.getQueryHistoryList(queryId, PageRequest.of(0, 1)).getContent().get(0).getComments());
                			emailService.sendEmail(emails,"Cadence Artisan IP Download Portal - Enquiry Update "+query.getQrySeqId()+" - "+query.getImsCustomers().getImsCustomerNameMapping().getCustomerName(), "query-update-customer.vm" , query , true);
                            log.info("sendQueryUpdateEmailNotificationToBdTeam - to customer by internal user - mail trigger success!");
                	 }
                	 // The subject names the commenter's team by role dashboard, then the history
                	 // author, customer and country, and ends with Internal for internal comments
                	 // or an empty string otherwise.
                	 ImsUsers imsUser = imsUserService.getUserInfo(userName);
                	 String roleDashboard = imsUser.getImsRoles().getRoleDashboard();
                	 String subject = String.format("Artisan IP Download Portal - QUERY Comment Updated  by %s Team (%s) - %s-(%s) %s",roleDashboard.toUpperCase(),history.getCreatedBy(),
                     		query.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),query.getImsCustomers().getImsAddress().getState().getCountry().getCountryName(),history.getIsInternal() ?"Internal":"");
                     // Team mails in this branch use the history DTO as model, so the sequence id,
                     // the sender team, the link in fileName and the team label in summary are
                     // written onto it rather than onto the query.
                     history.setQrSeqId(query.getQrySeqId());
                     history.setMailFrom((roleDashboard.toUpperCase()));
                	 // IP comments go to Business Development and then Customer Engineer, each
                	 // skipped when the role has no addresses.
                	 if(query.getQueryType().equals("IP")) {
                		 	history.setFileName(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",query.getQrySeqId()));
                    		history.setSummary("bd".toUpperCase()); 
                			emails = imsUserService.getUserEmailsWithRole("Business Development");
                			if(emails!=null && emails.length >0) {
                    			emailService.sendEmail(emails, subject, "query-comment-bd-ce.vm", history);
                    			log.info("sendQueryUpdateEmailNotificationToBdTeam - to BD users by internal user - mail trigger success!");
                			}
                			history.setFileName(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",query.getQrySeqId()));
                			history.setSummary("bd".toUpperCase());
                    		emails = imsUserService.getUserEmailsWithRole("Customer Engineer");
                			if(emails!=null && emails.length >0) {
                    			emailService.sendEmail(emails,subject, "query-comment-bd-ce.vm", history);
                    			log.info("sendQueryUpdateEmailNotificationToBdTeam - to CE users by internal user - mail trigger success!");
                			}
                		}
                	 if(query.getQueryType().equals("IC")) {
                		 	history.setFileName(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"ic",query.getQrySeqId()));
                    		history.setSummary("ic".toUpperCase());
                			emails = imsUserService.getUserEmailsWithRole("IC Management");
                			if(emails!=null && emails.length >0) {
                    			emailService.sendEmail(emails, subject, "query-comment-bd-ce.vm", history);
                    			log.info("sendQueryUpdateEmailNotificationToBdTeam - to IC users by internal user - mail trigger success!");
                			}
                		}
                }
            }
        }
    }

    

    /**
     * Runs after changeAssignee returns 200; it mails the acting user's own team, then either the
     * paired BD or CE team, or, for other roles, both BD and CE on IP enquiries.
     */
    @Async
    @AfterReturning(
            pointcut = "execution(* com.zenrevik.cadence.ims.rest.QueriesRestController.changeAssignee(..)) && args(userName, queryId,changeAssigneeDto)",
            returning = "result"
    )
    public void changeEnquiryAssignee(JoinPoint joinPoint, String userName, String queryId ,ChangeAssigneeDTO changeAssigneeDto, Object result) {
        if (result instanceof ResponseEntity) {
        	System.out.println("enabled datasheet to the customer");
        	ResponseEntity<?> response = (ResponseEntity<?>) result;
            if (response.getStatusCode() == HttpStatus.OK) {
            	// Not detached, because nothing is set on this entity; its values are only copied
            	// into the assignee DTO.
            	ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
            	//send the email notification to the user team.
            	ImsUsers  imsUser = imsUserService.getUserInfo(userName);
            	String role = imsUser.getImsRoles().getRoleName();
            	String roleDashboard = imsUser.getImsRoles().getRoleDashboard();
            	//first send the email to change assignee team members.
            	String[] userEmails = imsUserService.getUserEmailsWithRole(imsUser.getImsRoles().getRoleName());
            	// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            	// its remove would throw UnsupportedOperationException when the address is
            	// present.
            	List<String> list = new ArrayList<String>(Arrays.asList(userEmails));
            	// Removes the actor's own address, first occurrence only, so the person who made
            	// the change is left out of their team's mail; if nothing remains, that team mail
            	// is skipped.
            	list.remove(imsUser.getEmailId());
            	userEmails = list.toArray(new String[0]);   
            	// The commit-date text is Committed Date : plus the date's toString, or a single
            	// space when no date is given; the link uses the queryId argument with the actor's
            	// dashboard, so dashboard bd and id 7 give the base URL plus
            	// /bd/contact/query-list/7.
            	ChangeAssigneeEmailDTO assigneeDto = new ChangeAssigneeEmailDTO(imsCustomerQueries.getQrySeqId(), imsCustomerQueries.getImsCustomers().getUserName(), imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),
            			imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName(),
            			userName, changeAssigneeDto.getAssignedTo(), changeAssigneeDto.getAssignedCe(),
            			changeAssigneeDto.getCommitDate()!=null?"Committed Date :"+changeAssigneeDto.getCommitDate().toString():" ",String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,roleDashboard,queryId),null);
            	if(userEmails!=null && userEmails.length > 0) {
            		//trigger the change assignee email to the above users
            		assigneeDto.setReqLink(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,roleDashboard,queryId));
            		assigneeDto.setTeamName(roleDashboard.toUpperCase());
            		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)" , imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "change-enqury-assignee.vm", assigneeDto);               
                    log.info("changeEnquiryAssignee - to "+imsUser.getImsRoles().getRoleName()+" users - mail trigger success!");
            	}
            	// Business Development and Customer Engineer are paired, compared ignoring case:
            	// an actor in one notifies the other, and IC enquiries also notify IC Management.
            	if(role.equalsIgnoreCase("Business Development") || role.equalsIgnoreCase("Customer Engineer")) {
            		//opp team member.
            		role = (role.equalsIgnoreCase("Business Development")) ? "Customer Engineer":"Business Development";
            		roleDashboard = (roleDashboard.equalsIgnoreCase("bd")) ? "bd":"bd";
            		// The paired team's link and label use the bd dashboard path.
            		assigneeDto.setReqLink(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,roleDashboard,queryId));
            		assigneeDto.setTeamName(roleDashboard.toUpperCase());
            		userEmails = imsUserService.getUserEmailsWithRole(role);
            		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)" , imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "change-enqury-assignee.vm", assigneeDto);               
            		log.info("changeEnquiryAssignee - to BD/CE vs - mail trigger success!");
            		if(imsCustomerQueries.getQueryType().equals("IC")) {
            			assigneeDto.setReqLink(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"ic",queryId));
                		assigneeDto.setTeamName("ic".toUpperCase()); 
                		userEmails = imsUserService.getUserEmailsWithRole("IC Management");
                		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)" , imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "change-enqury-assignee.vm", assigneeDto);               
                		log.info("changeEnquiryAssignee - to IC users - mail trigger success!");
            		}
            	}
            	//otherwise send to both the CE and BD teams for IP enquiries.
            	else {
            		// For an actor outside the BD and CE pair, IP enquiries notify both Customer
            		// Engineer and Business Development with the bd link, each only when addresses
            		// exist; IC enquiries get no mail beyond the actor's own team.
            		if(imsCustomerQueries.getQueryType().equals("IP")) {
            			assigneeDto.setReqLink(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",queryId));
                		assigneeDto.setTeamName("bd".toUpperCase());
                		userEmails = imsUserService.getUserEmailsWithRole("Customer Engineer");
                		if(userEmails!=null && userEmails.length>0) {
                			emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)" , imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "change-enqury-assignee.vm", assigneeDto);               
                    		log.info("changeEnquiryAssignee - to CE users - mail trigger success!");
                		}
                		assigneeDto.setReqLink(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",queryId));
                		assigneeDto.setTeamName("bd".toUpperCase()); 
                		userEmails = imsUserService.getUserEmailsWithRole("Business Development");
                		if(userEmails!=null && userEmails.length>0) {
                			emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)" , imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "change-enqury-assignee.vm", assigneeDto);               
                    		log.info("changeEnquiryAssignee - to BD users - mail trigger success!");
                		}
            		}           		
            	}
            }
        }
    }

    /**
     * Runs after reOpenQuery returns 200 and notifies the teams that own the reopened query's
     * type.
     */
    @Async
    @AfterReturning(
            pointcut = "execution(* com.zenrevik.cadence.ims.rest.QueriesRestController.reOpenQuery(..)) && args(userName, queryId)",
            returning = "result"
    )
    public void reopenQuery(JoinPoint joinPoint,String userName, String queryId, Object result) {
        if (result instanceof ResponseEntity) {
        	System.out.println("enabled datasheet to the customer");
        	ResponseEntity<?> response = (ResponseEntity<?>) result;
            if (response.getStatusCode() == HttpStatus.OK) {
            	// Detached before filePath and assignedTo are set for the template.
            	ImsCustomerQueries imsCustomerQueries = detached(imsCustomerQueriesService.getQueryEntityWithId(queryId));
            	//get the BD users and then send email.
            	if(imsCustomerQueries.getQueryType().equals("IP") ) {
            		String[] userEmails = imsUserService.getUserEmailsWithRole("Business Development");
                	if(userEmails!=null && userEmails.length > 0) {
                		imsCustomerQueries.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",imsCustomerQueries.getQrySeqId()));
                		imsCustomerQueries.setAssignedTo("bd".toUpperCase());
                		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Reopend Enquiry - %s - (%s)",imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "reopen-query.vm", imsCustomerQueries);
                		log.info("reopenQuery - to BD users - mail trigger success!");
                	}
                	//get the CE users and then send email.
                	userEmails = imsUserService.getUserEmailsWithRole("Customer Engineer");
                	if(userEmails!=null && userEmails.length > 0) {
                		imsCustomerQueries.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"bd",imsCustomerQueries.getQrySeqId()));
                		imsCustomerQueries.setAssignedTo("bd".toUpperCase());
                		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Reopend Enquiry - %s - (%s)",imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "reopen-query.vm", imsCustomerQueries);
                		log.info("reopenQuery - to CE users - mail trigger success!");
                	}
            	}
            	// IC enquiries notify IC Management with the ic link and IC label.
            	if(imsCustomerQueries.getQueryType().equals("IC") ) {
            		String[] userEmails = imsUserService.getUserEmailsWithRole("IC Management");
            		imsCustomerQueries.setFilePath(String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,"ic",imsCustomerQueries.getQrySeqId()));
            		imsCustomerQueries.setAssignedTo("ic".toUpperCase());
            		emailService.sendEmail(userEmails, String.format("Artisan IP Download Portal - Reopend Enquiry - %s - (%s)",imsCustomerQueries.getImsCustomers().getImsCustomerNameMapping().getCustomerName(),imsCustomerQueries.getImsCustomers().getImsAddress().getState().getCountry().getCountryName()), "reopen-query.vm", imsCustomerQueries);
            		log.info("reopenQuery - to IC users - mail trigger success!");
            	}
            }
        }
    }
    
    /**
     * Handles bulk reassignment through updateEnquiryAssignee: after a 200 response each of the
     * three teams gets one mail whose body is an HTML table of every enquiry in the DTO's list.
     */
    @Async
    @AfterReturning(
            pointcut = "execution(* com.zenrevik.cadence.ims.rest.QueriesRestController.updateEnquiryAssignee(..)) && args(userName, changeAssigneeDto)",
            returning = "result"
    )
    public void ChangeQueryAssignee(JoinPoint joinPoint, String userName, ChangeAssigneeDTO changeAssigneeDto, Object result) {
        if (result instanceof ResponseEntity) {
        	System.out.println("enabled datasheet to the customer");
        	ResponseEntity<?> response = (ResponseEntity<?>) result;
            if (response.getStatusCode() == HttpStatus.OK) {
            	//want to notify all the users about changeAssignee
            	//get the BD users and then send email.
            	String[] userEmails = imsUserService.getUserEmailsWithRole("Business Development");
            	// The table is rebuilt for each team, reloading every listed query each time; the
            	// BD and CE tables link under the bd path, the IC table under ic.
            	String queryTable = getEnquiryTable(userName, "bd",changeAssigneeDto);
                // The model gets the label Enquiry, the team's role name and the prebuilt table
                // HTML for enquiry-mass-update.vm.
                emailService.sendEmail(userEmails, "Artisan IP Download Portal - Enquiry Assignee Changed ", "enquiry-mass-update.vm", new TableContentDTO("Enquiry","Business Development",queryTable));
                log.info("ChangeQueryAssignee - to BD users - mail trigger success!");
            	//get the CE users and then send email.
            	userEmails = imsUserService.getUserEmailsWithRole("Customer Engineer");
            	queryTable = getEnquiryTable(userName, "bd",changeAssigneeDto);
                emailService.sendEmail(userEmails, "Artisan IP Download Portal - Enquiry Assignee Changed ", "enquiry-mass-update.vm", new TableContentDTO("Enquiry","Customer Engineer",queryTable));
                log.info("ChangeQueryAssignee - to CE users - mail trigger success!");
            	//get the IC users and then send email.
            	userEmails = imsUserService.getUserEmailsWithRole("IC Management");
            	queryTable = getEnquiryTable(userName, "ic",changeAssigneeDto);
                emailService.sendEmail(userEmails, "Artisan IP Download Portal - Enquiry Assignee Changed ", "enquiry-mass-update.vm", new TableContentDTO("Enquiry","IC Management",queryTable));
                log.info("ChangeQueryAssignee - to IC users - mail trigger success!");
            }
        }
    }
    
    /**
     * The advice runs inside the controller's transaction and sets mail-only values (links, team
     * labels, the comment text) on the query it reads; the controller's changes are written first,
     * then the query is detached so those values never reach its row.
     */
    private ImsCustomerQueries detached(ImsCustomerQueries query) {
        // Flushing must come before detaching, since detaching drops the entity's unflushed
        // changes and the controller's own updates to it would not be written.
        entityManager.flush();
        entityManager.detach(query);
        return query;
    }

    /**
     * Builds the HTML table for the mass-update mail: a header row for Enquiry ID, Query Type and
     * Assigned To, then one row per id in the DTO's queries list.
     */
    private String getEnquiryTable(String userName,String rolePath,ChangeAssigneeDTO changeAssigneeDto) {
        StringBuilder sb = new StringBuilder();
        // A null DTO yields an empty string, while an empty queries list yields a table holding
        // only the header row.
        if (changeAssigneeDto!= null) {
        	sb.append("<p><b>Updated Enquiry details :</b></p>");
            sb.append("<table style=\"font-family: Open Sans, sans-serif;border=1; border-collapse:collapse;border-spacing:0;overflow:hidden;\">");
        	sb.append("<tr>");
            sb.append("<th style = \"background: #333; color: white; font-weight: bold; padding: 6px; border: 1px solid #ccc; text-align: left;\"> Enquiry ID");
            sb.append("</th>");
            sb.append("<th style = \"background: #333; color: white; font-weight: bold; padding: 6px; border: 1px solid #ccc; text-align: left;\"> Query Type");
            sb.append("</th>");
            sb.append("<th style = \"background: #333; color: white; font-weight: bold; padding: 6px; border: 1px solid #ccc; text-align: left;\"> Assigned To ");
            sb.append("</th>");
            sb.append("</tr>");
             for (String queryId : changeAssigneeDto.getQueriesList()) {
            	 // Each row reloads the query, so it shows the type and assignee as stored when
            	 // the mail is built.
            	 ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
                sb.append("<tr>");
                // The link uses the raw query id with the given role path while the visible text
                // is the sequence id; rolePath ic and id 9 link to the base URL plus
                // /ic/contact/query-list/9.
                sb.append("<td  style = \"padding: 6px; border: 1px solid #ccc; text-align: left;\">  <a href=\""+String.format(imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL+bdQueryUrl,rolePath,queryId)+"\">"+imsCustomerQueries.getQrySeqId()+"</a>");
                sb.append(" </td>");
                sb.append("<td  style = \"padding: 6px; border: 1px solid #ccc; text-align: left;\">"+imsCustomerQueries.getQueryType());
                sb.append(" </td>");
                sb.append("<td  style = \"padding: 6px; border: 1px solid #ccc; text-align: left;\">"+imsCustomerQueries.getAssignedTo());
                sb.append(" </td>");
                sb.append("</tr>");
            }
            // Closed only inside the null check, so the empty result for a null DTO contains no
            // tags.
            sb.append("</table>");
        }
        return sb.toString();
    }
    
}
