/*
 * REST endpoints under /support that let logged-in customers and staff work with issue-tracker
 * issues, comments, attachments, watchers, projects and roles. Each handler reads the caller's
 * identity and credentials from request attributes and hands the work to SupportService or the
 * utility beans, then turns the result into an HTTP status. A null or empty result usually becomes
 * 204, 404 or 304, and a non-empty one becomes 200 with a body. Several write handlers first look
 * the caller up in the local customer or user table for their UserType. Comment and status changes
 * share one private routine that can log time spent, move the issue to a new status and, for
 * reopened issues, add the comment last.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.IssueSearchDTO;
import com.zenrevik.cadence.ims.dto.IssueSearchWithProjectDTO;
import com.zenrevik.cadence.ims.dto.NewQueryDTO;
import com.zenrevik.cadence.ims.dto.SupportAttachmentDTO;
import com.zenrevik.cadence.ims.dto.SupportAttachmentsDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.jira.model.dto.CreateField;
import com.zenrevik.cadence.ims.jira.model.dto.IssueAttachmentDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueAttachmentsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueAuthorDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueBasicDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueCommentsListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueCompleteDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueComponentDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueLogDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueProjectDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueReporterDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueSecuritySchemesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueStatusDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssueWorklogDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssuesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NewComment;
import com.zenrevik.cadence.ims.jira.model.dto.NewIssueDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NewProjectDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NewProjectWithRefDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NotificationSchemesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.PermissionSchemesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectAvatarsListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectCategoryDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectIssueTypesDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectTypeDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleActorDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleActorsListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleDTO;
import com.zenrevik.cadence.ims.jira.model.dto.TransitionsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.UpdateCommentDTO;
import com.zenrevik.cadence.ims.jira.model.dto.WatcherDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsProjectAssigneeType;
import com.zenrevik.cadence.ims.model.ImsProjectTemplate;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stateless apart from the injected services, so one instance serves all requests. userName,
 * jiraPassword, userType, userRole and userId come from request attributes, not client parameters.
 * Spring rejects a request when a required attribute is missing.
 */
@RestController
@RequestMapping("/support")
public class SupportRestController {
	
	/**
	 * Does the issue-tracker work for most handlers. Several of its methods return a
	 * ResponseEntity whose status (OK, CREATED, CONTINUE) is examined here and mapped to a
	 * different status for the client.
	 */
	@Autowired
	private SupportService supportService;
	
	@Autowired
	private ImsCustomersService imsCustomersService;
	
	@Autowired
	private ImsUsersService imsUsersService;
	
	@Autowired
	private ActivityService activityService;	
	
	/**
	 * Supplies the admin credentials used by /updateIssues and the front-end base URL used to
	 * filter project categories.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	/**
	 * Converts raw HttpResponse bodies into DTOs, filters fields, actors and issue types, formats
	 * dates and stores access tokens.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;

	/**
	 * Logger for this controller; only getProjects writes to it, at debug level.
	 */
	@Autowired
	final static Logger log = Logger.getLogger(SupportRestController.class);
	
	/**
	 * Refreshes stored issue data using the admin account rather than the caller's credentials. It
	 * returns the count from saveIssueDetails, for example 37 gives 200 with body 37. A null or
	 * zero count gives 204.
	 */
	@GetMapping("/updateIssues")
	public ResponseEntity<?> getAllIssuesList() {
		
		Integer totalIssues = supportService.saveIssueDetails(imsGeneralUtils.JIRA_ADMIN_USER,
				imsGeneralUtils.JIRA_ADMIN_PASSWORD);
		if (totalIssues != null && totalIssues > 0) {
			return new ResponseEntity<>(totalIssues, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Lists the caller's own issues one page at a time. startAt defaults to 0 and maxResults to
	 * 20, so a bare call asks for the first 20.
	 */
	@GetMapping("/issues")
	public ResponseEntity<?> getAllUserIssuesList(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword,
			@RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) {
		
		// Existence check with three outcomes. A null entity gives 404, a non-OK entity gives 400
		// with its body, and OK with no issues falls through to 204.
		ResponseEntity<?> response = supportService.existsByUserName(userName);
		if (response != null) {
			if (response.getStatusCode() == HttpStatus.OK) {
				IssuesListDTO issuesListDTO = supportService.getAllMyIssuesList(userName, jiraPassword, startAt, maxResults);
				if (issuesListDTO != null && issuesListDTO.getIssues() != null && !issuesListDTO.getIssues().isEmpty()) {
					return new ResponseEntity<>(issuesListDTO, HttpStatus.OK);
				}
			} else {
				return new ResponseEntity<>(response.getBody(), HttpStatus.BAD_REQUEST);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Reporters for one project. A missing user gives 404, and a result without an item list gives
	 * 204.
	 */
	@GetMapping("/reportersList/{projectId}")
	public ResponseEntity<?> getReportersList(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @PathVariable String projectId) {
		
		ResponseEntity<?> response = supportService.existsByUserName(userName);
		if (response != null && response.getStatusCode() == HttpStatus.OK) {
			IssueReporterDetailsDTO reporterList = supportService.getReportersList(userName, jiraPassword, projectId);
			// getUsers() is dereferenced without a null check, so the service must return a users
			// wrapper whenever it returns a non-null DTO.
			if (reporterList != null && reporterList.getUsers().getItems() != null) {
				return new ResponseEntity<>(reporterList, HttpStatus.OK);
			}
			
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Full issue details for the given key. The caller's UserType is passed on so the service can
	 * shape the result, and a null result means 404.
	 */
	@GetMapping("/issue/{issueKey}")
	public ResponseEntity<?> searchIssueByCaseId(@PathVariable String issueKey, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestAttribute UserType userType) {
		
		IssueCompleteDetailsDTO issueDetailsDTO = supportService.getIssueByKey(userName, jiraPassword, userType, issueKey);
		
		if (issueDetailsDTO != null) {
			return new ResponseEntity<>(issueDetailsDTO, HttpStatus.OK);			
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		
	}
	
	/**
	 * Same lookup as the full-details endpoint but returns the basic DTO; null still maps to 404.
	 */
	@GetMapping("/issue/{issueKey}/basic")
	public ResponseEntity<?> getIssueBasicDetails(@PathVariable String issueKey, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestAttribute UserType userType) {
		
		IssueBasicDetailsDTO issueBasicDetailsDTO = supportService.getIssueBasicDetails(userName, jiraPassword, userType, issueKey);
		
		if (issueBasicDetailsDTO != null) {
			return new ResponseEntity<>(issueBasicDetailsDTO, HttpStatus.OK);			
		}		
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		
	}
	
	/**
	 * Dynamic field map for an issue, gated by role for customers.
	 */
	@GetMapping("/issue/{issueKey}/dynamic")
	public ResponseEntity<?> getIssueDynamicDetails(@RequestAttribute String userRole, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType, @PathVariable String issueKey) throws Exception {
		
		// A CUSTOMER must carry the role "Licensed Customer", compared without case, or the call
		// stops with 417 before the service is reached. IMS users skip this check whatever their
		// role.
		if(userType.equals(UserType.CUSTOMER) && !userRole.equalsIgnoreCase("Licensed Customer")) {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}else {
			Map<String, ?> fields = supportService.getIssueDynamicDetails(userName, jiraPassword, userType, issueKey);
			
			// Both a null map and an empty map end as 404, not 204.
			if (fields != null && !fields.isEmpty()) {
				return new ResponseEntity<>(fields, HttpStatus.OK);			
			}
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		
	}
	
	/**
	 * Pages through an issue's comments with the same 0/20 defaults. userType is taken here as a
	 * String attribute, unlike the UserType enum used by most other handlers.
	 */
	@GetMapping("/issue/{issueKey}/comments")
	public ResponseEntity<?> getIssueComments(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestAttribute String userType, @PathVariable String issueKey,
			@RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) {
		
		IssueCommentsListDTO commentDetailsDTO = supportService.getIssueComments(userName, jiraPassword, userType, issueKey, startAt, maxResults);
		
		// A null DTO or null comment list gives 404, while a present but empty list gives 204.
		if (commentDetailsDTO != null && commentDetailsDTO.getComments() != null) {
			if (!commentDetailsDTO.getComments().isEmpty()) {
				return new ResponseEntity<>(commentDetailsDTO, HttpStatus.OK);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	@GetMapping("/issue/{issueKey}/attachments")
	public ResponseEntity<?> getIssueAttachments(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType,
			@PathVariable String issueKey) {
		
		// A null DTO, null fields or null attachment list gives 404, and an empty list gives 204.
		IssueAttachmentsDTO attachments = supportService.getIssueAttachments(userName, jiraPassword, userType, issueKey);
		if (attachments != null && attachments.getFields() != null && attachments.getFields().getAttachment() != null) {
			if (!attachments.getFields().getAttachment().isEmpty()) {
				
				List<IssueAttachmentDetailsDTO> attachmentsList = attachments.getFields().getAttachment();
				
				
				// Sorts the DTO's own list in place, newest first by intent. The comparator passes
				// o2 before o1, so the text of created is compared without case in descending
				// order.
				Collections.sort(attachmentsList, new Comparator<IssueAttachmentDetailsDTO>() {
					@Override
					public int compare(IssueAttachmentDetailsDTO o1, IssueAttachmentDetailsDTO o2) {
						return o2.getCreated().compareToIgnoreCase(o1.getCreated());
					}
				}); 
				
				return new ResponseEntity<>(attachmentsList, HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}		
		
	}
	
	@PostMapping("/issue/{issueKey}/addAttachment")
	public ResponseEntity<?> addCustomerAttachment(@PathVariable String issueKey, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @Valid SupportAttachmentDTO attachmentDTO) {
		
		boolean isAdded = supportService.addAttachment(userName, jiraPassword, issueKey, attachmentDTO.getAttachment());
		
		if (isAdded) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		
	}
	
	/**
	 * Multi-file form of the attachment upload, bound and validated the same way; false from the
	 * service gives 304.
	 */
	@PostMapping("/issue/{issueKey}/addAttachments")
	public ResponseEntity<?> addCustomerAttachments(@PathVariable String issueKey, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @Valid SupportAttachmentsDTO attachmentDTO) {
		
		boolean isAdded = supportService.addAttachments(userName, jiraPassword, issueKey, attachmentDTO.getAttachment());
		
		if (isAdded) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		
	}
	
	/**
	 * Streams an attachment from the issue tracker straight to the servlet response. The body is
	 * the plain-text content URL, and only the caller's userName is passed to the service.
	 */
	@PostMapping("/issue/downloadAttachment")
	public ResponseEntity<?> downloadAttachment(@RequestAttribute String userName, @RequestBody String contentUrl,
			HttpServletResponse response) throws IOException {
		
		HttpResponse jiraResponse = supportService.downloadAttachment(contentUrl, userName);
		// Only an upstream 200 is streamed. A null response or any other code, such as 404,
		// becomes 500 for the client.
		if (jiraResponse != null && jiraResponse.getStatusCode() == 200) {
			OutputStream out = response.getOutputStream();
			// Headers are set before any byte is copied, because once the servlet output starts to
			// be written the headers can no longer change.
			response.setContentType(jiraResponse.getMediaType().toString());
			// The file name is the text after the last "/". For "a/b/report.pdf", lastIndexOf
			// gives 3, so the substring starts at 4 and yields "report.pdf". With no slash, -1 + 1
			// = 0 keeps the whole string.
			response.setHeader("Content-Disposition", "attachment; filename=\"" + 
			contentUrl.substring(contentUrl.lastIndexOf("/") + 1, contentUrl.length()) + "\"");
			// Content-Length is copied only when the upstream response declared one; otherwise the
			// servlet container decides how to frame the body.
			Long contentLength = jiraResponse.getHeaders().getContentLength();
			if (contentLength != null) {
				response.setHeader("Content-Length", String.valueOf(contentLength));
			}
			// disconnect runs in finally so the upstream connection is released even when the copy
			// throws partway.
			try {
				IOUtils.copy(jiraResponse.getContent(), out);
			} finally {
				jiraResponse.disconnect();
			}
			out.flush();	        
			out.close();
			
			// The file has already been written to the raw response, so this entity only carries
			// the status.
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Deletes an attachment by id using only the caller's name, with no tracker password. A false
	 * result gives 304.
	 */
	@PostMapping("/issue/{attachmentId}/deleteAttachment")
	public ResponseEntity<?> deleteAttachment(@RequestAttribute String userName, @PathVariable String attachmentId) {
		
		boolean isRemoved = supportService.deleteAttachment(userName, attachmentId);
		
		if (isRemoved) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		
	}
	
	/**
	 * Adds a comment and optionally moves the issue to a new status in the same request. The
	 * body's oldStatus must be non-null, since equalsIgnoreCase is called on it directly.
	 */
	@PostMapping("/issue/addComment")
	public ResponseEntity<?> addCommentToIssue(@RequestAttribute String userRole, @RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestAttribute UserType userType, @Valid @RequestBody NewComment comment) {
		
		// The caller must exist in the local table that matches its type: customers in the
		// customer table, IMS users in the user table. A miss gives 404, and any other UserType
		// goes straight on.
		switch (userType) {
		case CUSTOMER:
			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (customer == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}			
			break;
		case IMS_USER:
			ImsUsers imsUser = imsUsersService.getUserInfo(userName);
			if (imsUser == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			break;
		default:
			break;
		}
		
		// Reopening a CLOSED issue skips adding the comment here. updateStatusThroughComment
		// changes the status first and adds the comment afterwards, which keeps the comment from
		// being attempted while the issue is still closed.
		if(comment.getOldStatus().equalsIgnoreCase("CLOSED") && StringUtils.isNotEmpty(comment.getStatus())){
			return updateStatusThroughComment(userRole, userName, jiraPassword, userType, comment);
		}
		
		// Normal path: the comment goes in first, and only a 201 result leads on to the status and
		// time handling.
		ResponseEntity<?> response = supportService.addComment(userName, jiraPassword, comment);
		if (response != null) {
			if (response.getStatusCode() == HttpStatus.CREATED) {
				return updateStatusThroughComment(userRole, userName, jiraPassword, userType, comment);
				
			} else {
				// A non-201 result is passed back with the same status and its body rendered as
				// text.
				return new ResponseEntity<>(response.getBody().toString(), response.getStatusCode());
			}
		} else {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}		
		
	}
	
	/**
	 * Edits an existing comment after the same per-type existence check; false from the service
	 * gives 304.
	 */
	@PostMapping("/issue/updateComment")
	public ResponseEntity<?> updateIssueComment(@RequestAttribute String userName, @RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType, @Valid @RequestBody UpdateCommentDTO updateCommentDTO) {
		
		switch (userType) {
		case CUSTOMER:
			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (customer == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			break;
		case IMS_USER:
			ImsUsers imsUser = imsUsersService.getUserInfo(userName);
			if (imsUser == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			break;
		default:
			break;
		}
		
		if (supportService.updateComment(userName, jiraPassword, updateCommentDTO)) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}		
		
	}

	/**
	 * Shared tail of the comment flow. It may log time spent, may change status and may add the
	 * deferred comment, returning 200 when nothing fails. With an empty status nothing is changed
	 * and the result is 200.
	 */
	private ResponseEntity<Object> updateStatusThroughComment(String userRole, String userName, String jiraPassword,
			UserType userType, NewComment comment) {
		// Time is logged only for IMS users with role "Business Development" or "Customer
		// Engineer", a non-empty status, and a status other than "Re Queue" (compared without
		// case). For example, a Customer Engineer moving to "Resolved" logs time, while moving to
		// "Re Queue" does not.
		if(userType == UserType.IMS_USER && (userRole.equals("Business Development") ||
				userRole.equals("Customer Engineer")) && 
				StringUtils.isNotEmpty(comment.getStatus()) && 
				!comment.getStatus().equalsIgnoreCase("Re Queue")) {
			if (StringUtils.isNotEmpty(comment.getStatus())) {
				// The comment's issueKey and timeSpent build the worklog. If logging fails the
				// status is left alone and 424 is returned.
				if (!supportService.updateTimeSpent(userName, jiraPassword, new IssueWorklogDTO(comment.getIssueKey(), comment.getTimeSpent()))) {
					return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
				}
			}
		}
		// updateStatus receives the comment's id together with the issue key. The &&
		// short-circuits, so an empty status never reaches the service.
		if(StringUtils.isNotEmpty(comment.getStatus()) && supportService.updateStatus(userName, jiraPassword, comment.getIssueKey(), comment.getId())) {
			// This is the deferred comment from the reopen path. The issue is now out of CLOSED,
			// so the comment is added here, giving 200 on 201 and 400 otherwise.
			if(comment.getOldStatus().equalsIgnoreCase("CLOSED")){
				ResponseEntity<?> response = supportService.addComment(userName, jiraPassword, comment);
				if (response != null && response.getStatusCode() == HttpStatus.CREATED) {
					return new ResponseEntity<>(HttpStatus.OK);
				}else {
					return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
				}
			}
		} else {
			// A status was asked for but updateStatus returned false, so 417 is returned; an empty
			// status falls through to 200.
			if (StringUtils.isNotEmpty(comment.getStatus())) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
		}
	return new ResponseEntity<>(HttpStatus.OK);
}

	/**
	 * Deletes a comment identified by issueKey and commentId query parameters, after the same
	 * per-type existence check; false gives 304.
	 */
	@PostMapping("/issue/deleteComment")
	public ResponseEntity<?> deleteIssueComment(@RequestAttribute String userName, @RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType, @RequestParam String issueKey, @RequestParam String commentId) {		
		
		switch (userType) {
		case CUSTOMER:
			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (customer == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}			
			break;
		case IMS_USER:
			ImsUsers imsUser = imsUsersService.getUserInfo(userName);
			if (imsUser == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			break;
		default:
			break;
		}
		
		if (supportService.deleteComment(userName, jiraPassword, issueKey, commentId)) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}		
		
	}
	
	/**
	 * Returns only the watcher list, not its wrapper. A null or empty list gives 204; there is no
	 * 404 case here.
	 */
	@GetMapping("/issue/{issueKey}/watchers")
	public ResponseEntity<?> getIssueWatchersList(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestAttribute UserType userType, @PathVariable String issueKey) {
		
		WatcherDetailsDTO watchers = supportService.getIssueWatchersList(userName, jiraPassword, userType, issueKey);
		
		if (watchers != null && watchers.getWatchers() != null) {
			if (!watchers.getWatchers().isEmpty()) {
				return new ResponseEntity<>(watchers.getWatchers(), HttpStatus.OK);
			}
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Adds a watcher, which is a different person from the caller who makes the request.
	 */
	@PostMapping("/issue/{issueKey}/watchers")
	public ResponseEntity<?> addWatcher(@PathVariable String issueKey,
			@RequestAttribute UserType userType, @RequestAttribute String userName,
			@RequestParam String watcherName) {

		// checks the user existence in IMS database and access control and validation
		if(imsCustomersService.getCustomer(watcherName) == null && imsUsersService.getUserInfo(watcherName) == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		// The two-argument existsByUserName takes both caller and watcher. Anything other than an
		// OK entity, null included, ends in 404.
		ResponseEntity<?> response = supportService.existsByUserName(userName, watcherName);
		if (response != null && response.getStatusCode() == HttpStatus.OK) {
			// The watcher is added without passing the caller's credentials to the service.
			boolean isAdded = supportService.addWatcherToIssue(issueKey, watcherName);
			
			if (isAdded) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
			}
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		
	}
	
	/**
	 * Removes a watcher. Unlike the add path, it skips the local-table lookup of watcherName and
	 * relies only on the two-argument existence check.
	 */
	@DeleteMapping("/issue/{issueKey}/watchers")
	public ResponseEntity<?> removeWatcher(@PathVariable String issueKey,
			@RequestAttribute UserType userType, @RequestAttribute String userName, 
			@RequestParam String watcherName) {

		ResponseEntity<?> response = supportService.existsByUserName(userName, watcherName);
		if (response == null || response.getStatusCode() != HttpStatus.OK) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		boolean isRemoved = supportService.removeWatcherFromIssue(issueKey, watcherName);
		
		if (isRemoved) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		
	}
	
	/**
	 * Searches issues across the project names in the JSON array body, paged with the 0/20
	 * defaults. An empty or null result gives 204.
	 */
	@PostMapping("/searchByProjects")
	public ResponseEntity<?> searchIssueByProjectName(@RequestBody List<String> projectsList,
			@RequestAttribute String userName,
			@RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) throws UnsupportedEncodingException {
		
		IssuesListDTO issuesListDTO = supportService.getAllProjectIssues(projectsList, userName, startAt, maxResults);
		if (issuesListDTO != null && issuesListDTO.getIssues() != null && !issuesListDTO.getIssues().isEmpty()) {
			return new ResponseEntity<>(issuesListDTO, HttpStatus.OK);
		}
				
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Criteria search whose validated body is passed to the service whole; only a non-empty issue
	 * list gives 200.
	 */
	@PostMapping("/search")
	public ResponseEntity<?> searchIssues(@Valid @RequestBody IssueSearchDTO issueSearchDTO,
			@RequestAttribute String userName, @RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) throws UnsupportedEncodingException {
		
		IssuesListDTO issuesListDTO = supportService.searchIssuesWithCriteria(issueSearchDTO, userName, startAt, maxResults);
		if(issuesListDTO != null && issuesListDTO.getIssues() != null && !issuesListDTO.getIssues().isEmpty()) {
			return new ResponseEntity<>(issuesListDTO, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Criteria search scoped by project, using the caller's name only. Empty results give 204.
	 */
	@PostMapping("/searchWithProject")
	public ResponseEntity<?> searchIssuesWithProject(@Valid @RequestBody IssueSearchWithProjectDTO issueSearchDTO,
			@RequestAttribute String userName, @RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) throws UnsupportedEncodingException {
		
		IssuesListDTO issuesListDTO = supportService
				.searchIssuesWithProjectCriteria(issueSearchDTO, userName, startAt, maxResults);
		if(issuesListDTO != null && issuesListDTO.getIssues() != null && !issuesListDTO.getIssues().isEmpty()) {
			return new ResponseEntity<>(issuesListDTO, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Same project-scoped search, but run with the caller's own tracker password, unlike
	 * /searchWithProject.
	 */
	@PostMapping("/searchWithProjectByCustomer")
	public ResponseEntity<?> searchIssuesWithProjectByCustomer( @RequestAttribute String userName,
			@RequestAttribute String jiraPassword , @Valid @RequestBody IssueSearchWithProjectDTO issueSearchDTO,
			@RequestParam(defaultValue = "0") Integer startAt, 
			@RequestParam(defaultValue = "20") Integer maxResults) throws UnsupportedEncodingException {
		
		IssuesListDTO issuesListDTO = supportService
				.searchIssuesWithProjectCriteriaToCustomer(userName, jiraPassword, issueSearchDTO, startAt, maxResults);
		if(issuesListDTO != null && issuesListDTO.getIssues() != null && !issuesListDTO.getIssues().isEmpty()) {
			return new ResponseEntity<>(issuesListDTO, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}	
	
	/**
	 * All status types the caller can see; null or empty gives 204.
	 */
	@GetMapping("/statusList")
	public ResponseEntity<?> getIssueStatusTypes(@RequestAttribute String userName) {
		
		List<IssueStatusDetailsDTO> statusTypes = supportService.getIsuueStatusTypes(userName);
		
		if (statusTypes != null && !statusTypes.isEmpty()) {
			return new ResponseEntity<>(statusTypes, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}

	/**
	 * Projects for the caller. The service returns the raw tracker HttpResponse as the body on OK,
	 * and that response is parsed here into a list.
	 */
	@GetMapping("/projects")
	public ResponseEntity<?> getProjects(@RequestAttribute String userName, @RequestAttribute String jiraPassword) {
		
		log.debug("getProjects method execution started.. and logged in user " + userName);
		ResponseEntity<?> response = supportService.getMyProjects(userName, jiraPassword);
		List<IssueProjectDetailsDTO> projects = null;
		if (response != null) {
			if (response.getStatusCode() == HttpStatus.OK) {
				// The anonymous TypeReference subclass keeps the generic
				// List<IssueProjectDetailsDTO> type at runtime so the JSON array maps to DTOs
				// rather than untyped maps.
				projects = imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueProjectDetailsDTO>>() {});
				if (projects != null && projects.size() > 0) {
					return new ResponseEntity<>(projects, HttpStatus.OK);
				} else {
					return new ResponseEntity<>(HttpStatus.NO_CONTENT);
				}
			} else if (response.getStatusCode() == HttpStatus.CONTINUE) {
				return new ResponseEntity<>(response.getBody(), HttpStatus.BAD_REQUEST);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
		return new ResponseEntity<>(HttpStatus.CONFLICT);
	}

	/**
	 * Differs from /projects because the service body on OK is already a list and is cast, not
	 * parsed. CONTINUE maps to 417, and null or any other status maps to 400.
	 */
	@GetMapping("/allProjects")
	public ResponseEntity<?> getAllProjects(@RequestAttribute String userName, @RequestAttribute String jiraPassword) {
		
		ResponseEntity<?> response = supportService.getAllMyProjects(userName, jiraPassword);
		List<IssueProjectDetailsDTO> projects = null;
		if (response != null) {
			if (response.getStatusCode() == HttpStatus.OK) {
				projects = (List<IssueProjectDetailsDTO>) response.getBody();
				if (projects != null && projects.size() > 0) {
					return new ResponseEntity<>(projects, HttpStatus.OK);
				} else {
					return new ResponseEntity<>(HttpStatus.NO_CONTENT);
				}
			} else if (response.getStatusCode() == HttpStatus.CONTINUE) {
				return new ResponseEntity<>(response.getBody(), HttpStatus.EXPECTATION_FAILED);
			}
		} else {
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		
	}
	
	/**
	 * The service returns create metadata for the project, and imsJiraUtils.getProjectIssueTypes
	 * extracts what is sent back using projectId. An absent or empty project list gives 204.
	 */
	@GetMapping("/{projectId}/issueTypes")
	public ResponseEntity<?> getProjectIssueTypes(@RequestAttribute String userName, @RequestAttribute String jiraPassword, 
			@PathVariable String projectId) {
		
		ProjectIssueTypesDTO projects  = supportService.getProjectIssuTypes(userName, jiraPassword, projectId);
		if(projects != null && projects.getProjects() != null && !projects.getProjects().isEmpty()) {
			return new ResponseEntity<>(imsJiraUtils.getProjectIssueTypes(projectId, projects), HttpStatus.OK);
		}
				
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Field definitions for one project and issue type, keyed by name after
	 * imsJiraUtils.filterIssueFields. Either stage being empty gives 204.
	 */
	@GetMapping("/{projectId}/{issueId}/fields")
	public ResponseEntity<?> getProjectIssueTypeFields(@RequestAttribute String userName, @RequestAttribute String jiraPassword, 
			@PathVariable String projectId, @PathVariable String issueId) {
		
		ProjectIssueTypesDTO projects = supportService.getIssuTypeFields(userName, jiraPassword, projectId, issueId);
		if(projects != null && projects.getProjects() != null && !projects.getProjects().isEmpty()) {
						
			Map<String, CreateField> fields = imsJiraUtils.filterIssueFields(projectId, issueId, projects);
			
			if (fields != null && !fields.isEmpty()) {
				return new ResponseEntity<>(fields, HttpStatus.OK);				
			}			
		}
				
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * The request body is forwarded as raw issue JSON without being parsed here. Any null or empty
	 * body, or a null service result, ends as 400.
	 */
	@PostMapping("/issues/create")
	public ResponseEntity<?> createNewIssue(@RequestAttribute String userName,
			@RequestAttribute String jiraPassword, @RequestBody String issueJson) {
		
		if (issueJson != null && !issueJson.isEmpty()) {
			ResponseEntity<?> response = supportService.createNewIssue(userName, jiraPassword, issueJson);
			if (response != null) {
				// 201 means created, and the returned JSON is parsed into NewIssueDetailsDTO and
				// sent as 200. An upstream 400 becomes 417, and any other code is passed through,
				// for example 403 stays 403.
				if (response.getStatusCodeValue() == HttpStatus.CREATED.value()) {
					NewIssueDetailsDTO newIssueDetailsDTO = imsJiraUtils.convertJsonResponseToObject((HttpResponse)response.getBody(), NewIssueDetailsDTO.class);
					return new ResponseEntity<>(newIssueDetailsDTO, HttpStatus.OK);
				} else if (response.getStatusCodeValue() == HttpStatus.BAD_REQUEST.value()) {
					return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
				} else {
					return new ResponseEntity<>(HttpStatus.valueOf(response.getStatusCodeValue()));
				}
			}
		}		
		
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		
	}
	
	/**
	 * Reporter candidates matching searchBy; null or empty gives 204.
	 */
	@GetMapping("/issues/reporters")
	public ResponseEntity<?> getIssueReporters(@RequestAttribute String userName, @RequestParam String searchBy) {
		
		List<IssueAuthorDetailsDTO> reporters = supportService.getIssueReporters(searchBy, userName);
		
		if (reporters != null && !reporters.isEmpty()) {
			return new ResponseEntity<>(reporters, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Users that may be assigned the given issue, filtered by searchBy; null or empty gives 204.
	 */
	@GetMapping("/issues/assignees")
	public ResponseEntity<?> getIssueAssigneeUsers(@RequestAttribute String userName, @RequestParam String issueKey,
			@RequestParam String searchBy) {
		
		List<IssueAuthorDetailsDTO> assignees = supportService.getIssueAssignees(issueKey, searchBy, userName);
		
		if (assignees != null && !assignees.isEmpty()) {
			return new ResponseEntity<>(assignees, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Free-text user search by the caller; null or empty gives 204.
	 */
	@GetMapping("/users/search")
	public ResponseEntity<?> searchUsers(@RequestAttribute String userName, @RequestParam String search) {
		
		List<IssueAuthorDetailsDTO> users = supportService.searchUsers(search, userName);
		
		if (users != null && !users.isEmpty()) {
			return new ResponseEntity<>(users, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	@GetMapping("/projects/roles")
	public ResponseEntity<?> getAllProjectRoles(@RequestAttribute String userName, @RequestAttribute String jiraPassword, 
			@RequestParam String projectId , @RequestAttribute String userType) {
		
		// only the part before the first "-" is used as the project id
		Map<String, String> roles = supportService.getAllProjectRoles(userName, jiraPassword, projectId.split("-")[0], userType );
		
		// Only the map's keys are sent back, as a set; the values are dropped.
		if (roles != null && !roles.isEmpty()) {
			return new ResponseEntity<>(roles.keySet(), HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * userName here is a request parameter naming the user to add, not the caller's attribute, so
	 * any caller can name any user. False gives 304.
	 */
	@PostMapping("/projects/roles/add")
	public ResponseEntity<?> addUserToProjectWithRole(@RequestParam String projectId, @RequestParam String roleId, 
			@RequestParam String userName) {
		
		if (supportService.addUserToProjectWithRole(projectId, roleId, userName)) {
			return new ResponseEntity<>(HttpStatus.OK);
		} 
		
		return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		
	}
	
	/**
	 * Mirror of the add call with the same parameters; false gives 304.
	 */
	@DeleteMapping("/projects/roles/delete")
	public ResponseEntity<?> deleteUserFromProjectWithRole(@RequestParam String projectId, @RequestParam String roleId,
			@RequestParam String userName) {
		
		if (supportService.removeUserToProjectWithRole(projectId, roleId, userName)) {
			return new ResponseEntity<>(HttpStatus.OK);
		} 
		
		return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		
	}
	
	/**
	 * Project types visible to the caller; null or empty gives 204.
	 */
	@GetMapping("/projects/types")
	public ResponseEntity<?> getAllProjectTypes(@RequestAttribute String userName) {
		
		List<ProjectTypeDTO> projectTypes = supportService.getAllProjectTypes(userName);
		
		if (projectTypes != null && !projectTypes.isEmpty()) {
			return new ResponseEntity<>(projectTypes, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Templates are fetched by projectType alone, with no caller identity.
	 */
	@GetMapping("/projects/templates")
	public ResponseEntity<?> getAllProjectTemplates(@RequestParam String projectType) {
		
		List<ImsProjectTemplate> projectTemplates = supportService.getAllProjectTemplates(projectType);
		
		if (projectTemplates != null && !projectTemplates.isEmpty()) {
			return new ResponseEntity<>(projectTemplates, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Global roles visible to the caller; null or empty gives 204.
	 */
	@GetMapping("/roles")
	public ResponseEntity<?> getAllGlobalRoles(@RequestAttribute String userName) {
		
		List<RoleDTO> roles = supportService.getAllGlobalRoles(userName);
		
		if (roles != null && !roles.isEmpty()) {
			return new ResponseEntity<>(roles, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	@GetMapping("/roles/actors")
	public ResponseEntity<?> getAllActorsWithRole(@RequestAttribute String userName, @RequestParam String roleId) {
	
	// The raw actor list is narrowed by imsJiraUtils.filterUserActors before the emptiness check,
	// so a role with only filtered-out actors gives 204.
	RoleActorsListDTO actors = supportService.getAllActorsWithRole(userName, roleId);
	List<RoleActorDTO> userActors = imsJiraUtils.filterUserActors(actors);
	
	if (userActors != null && !userActors.isEmpty()) {
		return new ResponseEntity<>(userActors, HttpStatus.OK);
	}
	
	return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	
	}
	
	/**
	 * Assignee types come from the service with no caller input; null or empty gives 204.
	 */
	@GetMapping("/assigneeTypes")
	public ResponseEntity<?> getDefaultAssigneeTypes() {
		
		List<ImsProjectAssigneeType> assigneeTypes = supportService.getDefaultAssigneeTypes();
		
		if (assigneeTypes != null && !assigneeTypes.isEmpty()) {
			return new ResponseEntity<>(assigneeTypes, HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Only the system avatar list is returned; the rest of the DTO is not sent.
	 */
	@GetMapping("/projects/avatars")
	public ResponseEntity<?> getAllProjectAvatars(@RequestAttribute String userName) {
		
		ProjectAvatarsListDTO projectAvatars = supportService.getAllProjectAvatars(userName);
		
		if (projectAvatars != null && projectAvatars.getSystem() != null && !projectAvatars.getSystem().isEmpty()) {
			return new ResponseEntity<>(projectAvatars.getSystem(), HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Unwraps the scheme list from its DTO; a null or empty list gives 204.
	 */
	@GetMapping("/projects/issueSecuritySchemes")
	public ResponseEntity<?> getAllIssueSecuritySchemes(@RequestAttribute String userName) {
		
		IssueSecuritySchemesListDTO securitySchemes = supportService.getAllIssueSecuritySchemes(userName);
		
		if (securitySchemes != null && securitySchemes.getIssueSecuritySchemes() != null && 
				!securitySchemes.getIssueSecuritySchemes().isEmpty()) {
			return new ResponseEntity<>(securitySchemes.getIssueSecuritySchemes(), HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Same unwrap-or-204 pattern for permission schemes.
	 */
	@GetMapping("/projects/permissionSchemes")
	public ResponseEntity<?> getAllPermissionSchemes(@RequestAttribute String userName) {
		
		PermissionSchemesListDTO permissionSchemes = supportService.getAllPermissionSchemes(userName);
		
		if (permissionSchemes != null && permissionSchemes.getPermissionSchemes() != null && 
				!permissionSchemes.getPermissionSchemes().isEmpty()) {
			return new ResponseEntity<>(permissionSchemes.getPermissionSchemes(), HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Notification schemes arrive under getValues(), and only that list is sent.
	 */
	@GetMapping("/projects/notificationSchemes")
	public ResponseEntity<?> getAllNotificationSchemes(@RequestAttribute String userName) {
		
		NotificationSchemesListDTO notificationSchemes = supportService.getAllNotificationSchemes(userName);
		
		if (notificationSchemes != null && notificationSchemes.getValues() != null && 
				!notificationSchemes.getValues().isEmpty()) {
			return new ResponseEntity<>(notificationSchemes.getValues(), HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Category list filtered by environment, so each environment sees only its own side of the
	 * "Test Projects" split.
	 */
	@GetMapping("/projects/categories")
	public ResponseEntity<?> getAllProjectCategories(@RequestAttribute String userName) throws IOException {
		
		List<ProjectCategoryDTO> categories = supportService.getAllProjectCategories(userName);
		
		if (categories != null && !categories.isEmpty()) {
			String fnt_url = imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL;
			// production is recognised by the front-end base URL
			boolean isProducion = imsGeneralUtils.IMS_FRONT_END_APP_BASE_URL
					.contains("//portal.example");
			// Uses an explicit Iterator because removing through iterator.remove() is the only way
			// to delete during this loop without ConcurrentModificationException.
			Iterator<ProjectCategoryDTO> iterator = categories.iterator();
			while(iterator.hasNext()) {
				ProjectCategoryDTO category= iterator.next();
				// In production "Test Projects" is removed; elsewhere every other category is
				// removed. Given [Sales, Test Projects], production returns [Sales] and any other
				// environment returns [Test Projects]. Both checks use the same element, and at
				// most one of them can be true for it, so remove runs at most once per step.
				if(category.getName().equals("Test Projects") && isProducion) {
					iterator.remove();
				}
				if(!category.getName().equals("Test Projects") && !isProducion) {
					iterator.remove();
				}
			}

			// The filtered list can be empty and still returns 200, because the emptiness check
			// ran before filtering.
			return new ResponseEntity<>(categories, HttpStatus.OK);
		}
		
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
	}
	
	/**
	 * Creates a project from the validated body; false from the service gives 304.
	 */
	@PostMapping("/projects/create")
	public ResponseEntity<?> createNewProject(@RequestAttribute String userName, @Valid @RequestBody NewProjectDTO newProjectDTO ) {
		
		if (supportService.createNewProject(userName, newProjectDTO)) {
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		
	}
	
	/**
	 * Three ordered steps: create the project, create a group, then attach that group to the
	 * project. Any failure returns 405 with an error map.
	 */
	@PostMapping("/projects/createWithRef")
	public ResponseEntity<?> createNewProjectWithRef(@RequestAttribute String userName, @Valid @RequestBody NewProjectWithRefDTO newProjectWithRefDTO) {
		
		Map<String, String> failedErrors = new HashMap<>();
		// The service reports problems by filling failedErrors rather than by its return value, so
		// the map is checked before projectId is used.
		Long projectId = supportService.createNewProjectWithRef(userName, newProjectWithRefDTO , failedErrors);
		
		if(!failedErrors.isEmpty()) {
			return new ResponseEntity<Object>(failedErrors, HttpStatus.METHOD_NOT_ALLOWED);
		}
		
		// The group name is the project name plus "_Users", for example "Apollo" gives
		// "Apollo_Users". The same string is built again in the next step so that the group just
		// created is the one attached.
		boolean groupCreated = supportService.createUserGroupInJira(userName, newProjectWithRefDTO.getProjectName()+"_Users");
		if(!groupCreated) {
			failedErrors.put("ERROR", "Unable to create a group for this project.");
			return new ResponseEntity<>(failedErrors, HttpStatus.METHOD_NOT_ALLOWED);
		}
		
		// Needs the id from the first step and the group from the second, so this order cannot
		// change.
		boolean groupAddedToProj = supportService.addGroupToProjectWithRole(userName, projectId.toString(), newProjectWithRefDTO.getProjectName()+"_Users");
		if(!groupAddedToProj) {
			failedErrors.put("ERROR", "Unable to add group to this project.");
			return new ResponseEntity<Object>(failedErrors, HttpStatus.METHOD_NOT_ALLOWED);
		}
		return new ResponseEntity<>(HttpStatus.OK);
		
	}
	
	/**
	 * A null list gives 204, but an empty list gives 200 with an empty array.
	 */
	@GetMapping("/internalUsers")
	public ResponseEntity<?>  getAllInternalUsers(@RequestAttribute String userName) {
		
		List<String> usersList = supportService.getInternalUsers(userName);
		if(usersList == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}else {
			return new ResponseEntity<Object>(usersList, HttpStatus.OK);
		}
		
	}
/**
 * Counts issues changed since the caller's last login, up to just past now.
 */
@GetMapping("/issues/count")
	
	public ResponseEntity<?> getModifiedIssuesCount(@RequestAttribute String userId, @RequestAttribute String userName,
					@RequestAttribute String jiraPassword, @RequestAttribute String userType) throws UnsupportedEncodingException {
		
		ResponseEntity<?> response = supportService.existsByUserName(userName);
		if (response != null && response.getStatusCode() == HttpStatus.OK) {
			
			// userId must parse as an integer; a non-numeric value throws NumberFormatException.
			// The boolean is true when the userType attribute equals the text of
			// UserType.CUSTOMER.
			ImsActivityHistory actHistory = activityService.getLastLoginDate(Integer.valueOf(userId), userType.equals(UserType.CUSTOMER.toString()));
			// With no login history the window starts now. Both bounds use the "yyyy/MM/dd HH:mm"
			// pattern, so the query works to the minute.
			String lastLogin = imsJiraUtils.getFormattedDate(actHistory != null ? actHistory.getDateCreated() : new Date().getTime(), "yyyy/MM/dd HH:mm");
			String currentTime = imsJiraUtils.getFormattedDate(imsJiraUtils.addOneToCurrentDateTime(), "yyyy/MM/dd HH:mm");
			
			ResponseEntity<?> issuesCount = supportService.getMyModifiedIssuesCount(userName, jiraPassword, lastLogin, currentTime);
			
			if (issuesCount != null && issuesCount.getStatusCode() == HttpStatus.OK) {
				// Only the total from the parsed list is returned, not the issues themselves.
				IssuesListDTO listDTO = imsJiraUtils.convertJsonResponseToObject((HttpResponse)issuesCount.getBody(), IssuesListDTO.class);
				if(listDTO != null) {
					return new ResponseEntity<Object>(listDTO.getTotal(), HttpStatus.OK);
				}
			}else if (issuesCount != null && issuesCount.getStatusCode() == HttpStatus.CONTINUE){
				return new ResponseEntity<Object>(issuesCount.getBody(), HttpStatus.OK);
			}
			
		} else {
			return new ResponseEntity<Integer>(HttpStatus.NOT_FOUND);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);		
			
	}
	
	/**
	 * Change log for an issue, fetched by key and caller name; userId is accepted but not passed
	 * on. Null gives 204.
	 */
	@GetMapping("/{issueKey}/changeLog")
	public ResponseEntity<?> getissueLog(@RequestAttribute String userId, @RequestAttribute String userName,
			 @PathVariable String issueKey) {
		
		IssueLogDTO issueHistory = supportService.getissueChangeLog(issueKey, userName);
		if (issueHistory != null) {
			return new ResponseEntity<Object>(issueHistory, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	
	/**
	 * Projects for the customer named in the path, not the caller. The customer's stored password
	 * is decrypted with AESCryptService and used for the tracker call, and a name without a
	 * customer record gives 404.
	 */
	@GetMapping("/{userName}/projects")
	public ResponseEntity<?> getCustomerProjects(@PathVariable String userName) throws Exception  {
		ImsCustomers customer = imsCustomersService.getCustomer(userName);
		
		if (customer != null) {
		ResponseEntity<?> response = supportService.getMyProjects(userName, AESCryptService.decrypt(customer.getPassword()));
		List<IssueProjectDetailsDTO> projects = null;
		if (response != null) {
			if (response.getStatusCode() == HttpStatus.OK) {
				// Parsed the same way as /projects. Here a CONTINUE entity is relayed as CONTINUE,
				// and null or any other status gives 400.
				projects = imsJiraUtils.convertJsonResponseToObject((HttpResponse)response.getBody(), 
						new TypeReference<List<IssueProjectDetailsDTO>>() {});
				if (projects != null && projects.size() > 0) {
					return new ResponseEntity<Object>(projects, HttpStatus.OK);
				} else {
					return new ResponseEntity<>(HttpStatus.NO_CONTENT);
				}
			} else if (response.getStatusCode() == HttpStatus.CONTINUE) {
				return new ResponseEntity<Object>(response.getBody(), HttpStatus.CONTINUE);				
			}
		} else {
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		
		
	}
	
	/**
	 * Direct status change without a comment, after the same per-type existence check used by the
	 * comment handlers.
	 */
	@PostMapping("/issue/updateStatus")
	public ResponseEntity<?> updateIssueStatus(@RequestAttribute String userRole, @RequestAttribute String userName, @RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType, @Valid @RequestBody NewIssueDetailsDTO updateStatusDTO) {
		switch (userType) {
		case CUSTOMER:
			ImsCustomers customer = imsCustomersService.getCustomer(userName);
			if (customer == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}			
			break;
		case IMS_USER:
			ImsUsers imsUser = imsUsersService.getUserInfo(userName);
			if (imsUser == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			break;
		default:
			break;
		}

	
		// Time is logged first for IMS users with role "Business Development" or "Customer
		// Engineer". Unlike the comment flow there is no "Re Queue" exemption, and failure gives
		// 304 without changing the status.
		if (userType == UserType.IMS_USER &&
				(userRole.equals("Business Development") || userRole.equals("Customer Engineer"))) {
			if (!supportService.updateTimeSpent(userName, jiraPassword,new IssueWorklogDTO(updateStatusDTO.getKey(), updateStatusDTO.getTimeSpent()))) {
				return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
			}
		}

		
		// The id from the body is passed to updateStatus together with the key; false gives 406.
		if (supportService.updateStatus(userName, jiraPassword, updateStatusDTO.getKey(), updateStatusDTO.getId())) {
			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
		}

		
	}

	
	/**
	 * Available transitions for the issue. A non-empty list gives 200, and an empty one gives 204.
	 */
	@GetMapping("/issue/statusList")
	public ResponseEntity<?> getCaseStatus(@RequestAttribute String userName, @RequestAttribute String jiraPassword,
			@RequestAttribute UserType userType, @RequestParam String issueKey) throws Exception {

		TransitionsDTO statusList = supportService.getStatusList(userName, jiraPassword, issueKey);
		if (statusList != null && !statusList.getTransitions().isEmpty()) {
			return new ResponseEntity<>(statusList, HttpStatus.OK);
		}

		return new ResponseEntity<>(HttpStatus.NO_CONTENT);

	}
	
	/**
	 * Logs time on an issue directly, open only to IMS users with one of the two time-logging
	 * roles; everyone else gets 404.
	 */
	@PostMapping("/issue/addTimeSpent")
	public ResponseEntity<?> addTimeSpent(@RequestAttribute String userRole, @RequestAttribute String userName, 
			@RequestAttribute String jiraPassword ,@Valid @RequestBody IssueWorklogDTO issueWorklogDTO) {
		if(imsUsersService.existsByUserName(userName) && (userRole.equals("Business Development") ||
				userRole.equals("Customer Engineer"))) {
			// The worklog's status must be "CLOSED", compared without case, or 417 is returned
			// before anything is written.
			if(!issueWorklogDTO.getStatus().equalsIgnoreCase("CLOSED")) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
			if(supportService.updateTimeSpent(userName, jiraPassword, issueWorklogDTO)) {
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NOT_MODIFIED);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@PostMapping("/requestForIcDoc")
	public ResponseEntity<?> requestForIcDocument(@RequestAttribute UserType userType, @RequestAttribute String userName, 
			@Valid NewQueryDTO newQueryDTO) {
		if (userType == UserType.CUSTOMER) {
			return new ResponseEntity<>(HttpStatus.OK);
		}
		else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
	}
	
	/**
	 * The literal code "denied" gives 406 and stores nothing. Any other code is stored for the
	 * caller through updateUserAccessToken, with a flag for whether the caller is a customer.
	 */
	@GetMapping("/getSecretCode")
	public ResponseEntity<?> getSecretCode(@RequestAttribute UserType userType, @RequestAttribute String userName, 
			@RequestParam String secretCode) {
		if (secretCode.equals("denied"))
			return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);

		else {
			boolean result = imsJiraUtils.updateUserAccessToken(userName, secretCode, userType == UserType.CUSTOMER);

			// true from the token update gives 201, false gives 404.
			return new ResponseEntity<>((result) ? HttpStatus.CREATED : HttpStatus.NOT_FOUND);
		}
	}
	
	/**
	 * Components of a project for the caller; a null or empty list gives 204.
	 */
	@GetMapping("/getProjectComponents")
	public ResponseEntity<?>  getProjectComponents(@RequestAttribute UserType userType,
			@RequestAttribute String userName,@RequestParam String projectId) {
		List<IssueComponentDetailsDTO> componentsList = supportService.getProjectComponents(userName,projectId);
		if (componentsList != null && componentsList.size() > 0) {
			return new ResponseEntity<Object>(componentsList, HttpStatus.OK);
		} else {
			return new ResponseEntity<Object>(HttpStatus.NO_CONTENT);
		}
	}
	
}
