/*
 * Exposes Jira to the rest of the application through the SupportService operations: issues,
 * comments, attachments, watchers, users, groups, project roles and project creation, mostly over
 * the standard REST API and partly over custom REST plugin endpoints. Most methods follow one
 * path. They put their arguments into a parameter map, let IMSJiraUtils fill the ${name}
 * placeholders of a URL under JIRA_BASE_URL, send the request through IMSJiraUtils, check one
 * expected status and convert the JSON body to a DTO. Local repositories supply templates, roles,
 * custom fields, components and project-to-group mappings. saveIssueDetails copies Jira issues
 * page by page into storage through JiraChartService. Some helpers call each other:
 * getReportersList drives the group paging methods, assignProjects drives addUserToGroup, and
 * addGroupToProjectWithRole reads getAllGlobalRoles.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ComponentsDTO;
import com.zenrevik.cadence.ims.dto.CustomFieldsDTO;
import com.zenrevik.cadence.ims.dto.IssueSearchDTO;
import com.zenrevik.cadence.ims.dto.IssueSearchWithProjectDTO;
import com.zenrevik.cadence.ims.dto.NewJiraUserDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.exceptions.JiraException;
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
import com.zenrevik.cadence.ims.jira.model.dto.IssuesListDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.IssuesListFieldDetailsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NewComment;
import com.zenrevik.cadence.ims.jira.model.dto.NewProjectDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NewProjectWithRefDTO;
import com.zenrevik.cadence.ims.jira.model.dto.NotificationSchemesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.PermissionSchemesListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectAvatarsListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectCategoryDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectIssueTypesDTO;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectTypeDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleActorsListDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleDTO;
import com.zenrevik.cadence.ims.jira.model.dto.TransitionsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.UpdateCommentDTO;
import com.zenrevik.cadence.ims.jira.model.dto.WatcherDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsJiraIssueDetails;
import com.zenrevik.cadence.ims.model.ImsProjectAssigneeType;
import com.zenrevik.cadence.ims.model.ImsProjectTemplate;
import com.zenrevik.cadence.ims.model.JiraComponents;
import com.zenrevik.cadence.ims.model.JiraCustomFileds;
import com.zenrevik.cadence.ims.model.JiraProjectRoles;
import com.zenrevik.cadence.ims.repos.ImsProjectAssigneeTypeRepository;
import com.zenrevik.cadence.ims.repos.ImsProjectTemplatesRepository;
import com.zenrevik.cadence.ims.repos.ImsProjectsGroupsMappingRepository;
import com.zenrevik.cadence.ims.repos.JiraComponentsRepository;
import com.zenrevik.cadence.ims.repos.JiraCustomFieldRepository;
import com.zenrevik.cadence.ims.repos.JiraProjectRolesRepository;
import com.zenrevik.cadence.ims.service.base.JiraChartService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Reads return the converted DTO only on the one status they check, and null otherwise. Writes
 * return true on that status and false otherwise. A few methods return Jira's raw ResponseEntity
 * so the caller reads the status itself. The expected status differs per method (200, 201 or 204),
 * so a new method must check the code its endpoint actually answers with.
 */
@Service
public class SupportServiceImpl implements SupportService {

	/**
	 * Supplies JIRA_BASE_URL, the admin account JIRA_ADMIN_USER, the reference project key, the
	 * internal users group, stored settings and the encoding of credentials.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	/**
	 * Makes every Jira HTTP call except the one in getMyProjectsForBD, fills URL placeholders and
	 * converts between JSON and DTOs.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;

	/**
	 * Project templates, looked up by project type in getAllProjectTemplates.
	 */
	@Autowired
	private ImsProjectTemplatesRepository imsProjectTemplatesRepo;

	/**
	 * Default assignee types, returned whole by getDefaultAssigneeTypes.
	 */
	@Autowired
	private ImsProjectAssigneeTypeRepository imsProjectAssigneeTypeRepo;

	/**
	 * Maps a project name to one or more comma-separated Jira group names; read by assignProjects.
	 */
	@Autowired
	private ImsProjectsGroupsMappingRepository imsProjectsGroupsMappingRepo;

	/**
	 * Holds the issue snapshot that saveIssueDetails rebuilds: the table is cleared, then each
	 * issue is saved.
	 */
	@Autowired
	private JiraChartService jiraChartService;

	/**
	 * Custom field names that createNewProjectWithRef attaches to each new project.
	 */
	@Autowired
	private JiraCustomFieldRepository jiraCustomFieldRepository;

	/**
	 * Component names with their leads that createNewProjectWithRef adds to each new project.
	 */
	@Autowired
	private JiraComponentsRepository jiraComponentsRepository;

	/**
	 * Role names, each optionally tied to a fixed group, that addGroupToProjectWithRole matches
	 * against Jira's global roles.
	 */
	@Autowired
	private JiraProjectRolesRepository jiraProjectRolesRepository;

	/**
	 * The JQL holds only an ordering clause, so Jira returns every issue the acting user may see,
	 * newest created first, limited to the listed fields. startAt and maxResults page the result;
	 * for example, 50 and 50 give the second page of fifty.
	 */
	@Override
	public IssuesListDTO getAllMyIssuesList(String userName, String jiraPassword, Integer startAt, Integer maxResults) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("userId", userName);
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		String modifiedUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL
						+ "/rest/api/2/search?jql=%20order%20by%20created%20desc&fields=summary,project,status,components,creator,assignee,reporter,created,updated&startAt=${startAt}&maxResults=${maxResults}",
				parameters);
		// Runs as the caller, so Jira's own permissions decide which issues appear.
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, modifiedUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the reporters of the project, collected from the users of its group role actors.
	 *
	 * @return IssueReporterDetailsDTO
	 */
	@Override
	public IssueReporterDetailsDTO getReportersList(String userName,String jiraPassword, String projectId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectId", projectId);
		List<String> result = null;
		IssueReporterDetailsDTO allReportersList = null;
		// The role id is fixed in the path, and the lookup runs as the admin account rather than
		// as the caller.
		String modifiedUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectId}/role/10101", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(imsGeneralUtils.JIRA_ADMIN_USER, modifiedUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			IssueReporterDetailsDTO projectDetails = imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueReporterDetailsDTO.class);
			// Keeps only the actors of the group role actor type and takes their names, so user
			// actors on the role are ignored; each name is a group whose members become reporters.
			result = projectDetails.getActors().stream().filter(actor -> actor.getType().equals("atlassian-group-role-actor")).collect(Collectors.toList()).stream().map(x -> x.getName()).collect(Collectors.toList());
			// The first non-null group result becomes the accumulator, and the users of later
			// groups are appended to its item list. A user in two groups therefore appears twice.
			// When the role has no group actors or the role lookup fails, null is returned.
			for (String groupname : result) {
				IssueReporterDetailsDTO reportersList = getGroupUsersList(userName, jiraPassword, groupname);
				if(null != reportersList) {
					if(null == allReportersList) {
						allReportersList = reportersList;
					} else {
						allReportersList.getUsers().getItems().addAll(reportersList.getUsers().getItems());
					}
				}
			}
		}
		return allReportersList;
	}

	/**
	 * Returns the first page's DTO with the users of every further page appended to its items.
	 * Example: a group of 120 users reports size 120, which is over 50, so iterator is ceil(2.4) =
	 * 3 and two more calls follow, for ranges 50:100 and 100:150. A group of exactly 50 users
	 * needs only the first call, for 0:50.
	 */
	public IssueReporterDetailsDTO getGroupUsersList(String userName,String jiraPassword, String groupname) {
		Integer startAt = 0;
		Integer maxResults = 50;
		IssueReporterDetailsDTO response = getEachGroupUsersList(startAt, maxResults, groupname);
		// Jira returns the group users in pages of 50, so fetch the remaining pages
		if(null != response && null != response.getUsers() && response.getUsers().getSize().intValue() > 50) {
			Integer iterator = (int) Math.ceil(response.getUsers().getSize().intValue() / 50.0);
			for(int i = 1; i < iterator; i++) {
				// Both bounds move by 50 on each pass, so the requested range stays fifty wide and
				// follows on from the previous one.
				startAt = startAt + 50;
				maxResults = maxResults + 50;
				IssueReporterDetailsDTO addResponse = getEachGroupUsersList(startAt, maxResults, groupname);
				if(null != addResponse && null != addResponse.getUsers()) {
					response.getUsers().getItems().addAll(addResponse.getUsers().getItems());
				}
			}
		}
		return response;
	}

	/**
	 * Fetches one slice of a group's members through the expand syntax users[startAt:maxResults],
	 * acting as the admin account. On any non-200 answer it returns a new empty DTO rather than
	 * null, so callers' null checks pass and getUsers() must be tested as well.
	 */
	private IssueReporterDetailsDTO getEachGroupUsersList(Integer startAt, Integer maxResults, String groupname) {
		IssueReporterDetailsDTO reporterList = new IssueReporterDetailsDTO();
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("groupname", groupname);
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		String modifiedUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL
				+ "/rest/api/2/group?groupname=${groupname}&expand=users[${startAt}:${maxResults}]", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(imsGeneralUtils.JIRA_ADMIN_USER, modifiedUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			reporterList = imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueReporterDetailsDTO.class);
		}
		return reporterList;
	}

	/**
	 * Method to get the complete details of the issue.
	 *
	 * @param issueKey
	 * @return IssueCompleteDetailsDTO.
	 */
	@Override
	public IssueCompleteDetailsDTO getIssueByKey(String userName,String jiraPassword, UserType userType, String issueKey) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}",
				parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueCompleteDetailsDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the basic details of the issue.
	 *
	 * @param issueKey
	 * @return IssueBasicDetailsDTO.
	 */
	@Override
	public IssueBasicDetailsDTO getIssueBasicDetails(String userName, String jiraPassword, UserType userType, String issueKey) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		// *all selects every field and each minus sign removes one. Comments, attachments,
		// watchers, sub-tasks, issue links and worklogs are therefore left to their own calls; %2D
		// is an encoded hyphen inside sub-tasks.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "?fields=*all,-comment,-attachment,-watcher,-sub%2Dtasks,-issuelinks,-worklog", parameters);

		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");

		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueBasicDetailsDTO.class);
		}
		return null;
	}

	@Override
	public Map<String, ?> getIssueDynamicDetails(String userName,String jiraPassword, UserType userType, String issueKey) throws IOException {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		// Unlike getIssueBasicDetails, this request keeps issue links and worklogs, drops watches
		// and votes, and adds expand=names so the body also carries a map from field id to display
		// name. The whole body goes to getIssueDetailsFromJson to become the returned map.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "?fields=*all,-comment,-attachment,-watcher,-sub%2Dtasks,-watches,-votes&expand=names", parameters);

		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");

		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.getIssueDetailsFromJson((HttpResponse) response.getBody());
		}
		return null;
	}

	/**
	 * Method to get the comments on the issue.
	 *
	 * @param issueKey
	 * @return IssueCommentsListDTO.
	 */
	@Override
	public IssueCommentsListDTO getIssueComments(String userName,String jiraPassword, String userType, String issueKey, Integer startAt, Integer maxResults) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		// orderBy=-created asks for the newest comments first, and startAt with maxResults pages
		// through them.
		String issueUrl = imsJiraUtils
				.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
						+ "/comment?orderBy=-created&startAt=${startAt}&maxResults=${maxResults}", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueCommentsListDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the attachments on the issue.
	 *
	 * @param issueKey
	 * @return IssueAttachmentsDTO.
	 */
	@Override
	public IssueAttachmentsDTO getIssueAttachments(String userName,String jiraPassword, UserType userType, String issueKey) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		// fields=attachment limits the body to the attachment list.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "?fields=attachment", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueAttachmentsDTO.class);
		}
		return null;

	}

	/**
	 * Method to get all the issues of the given projects.
	 *
	 * @param startAt
	 * @param maxResults
	 * @return IssuesListDTO.
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public IssuesListDTO getAllProjectIssues(List<String> projectsList, String userName, Integer startAt, Integer maxResults) throws UnsupportedEncodingException {
		// The list is serialized as a JSON array, its brackets are stripped and the rest is
		// URL-encoded. The list [A, B] becomes "A","B" and the JQL project in ("A","B"), and the
		// JSON quotes keep names with spaces whole. An empty list gives project in ().
		String projects = imsJiraUtils.convertObjectToJson(projectsList);
		projects = projects.substring(1, projects.length() - 1);
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectsList", URLEncoder.encode(projects, "UTF-8"));
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		String issueUrl = imsJiraUtils
				.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/search?jql=project%20in%20(${projectsList})%20&startAt=${startAt}&maxResults=${maxResults}",
						parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the status types of Jira.
	 * @return list of IssueStatusDetailsDTO
	 */
	@Override
	public List<IssueStatusDetailsDTO> getIsuueStatusTypes(String userName) {
		// Lists every status defined in Jira, not only those of one project.
		String statusUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/status";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, statusUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueStatusDetailsDTO>>() {
			});
		}
		return null;
	}

	/**
	 * Method to get the issues matching the filter criteria.
	 * @param startAt
	 * @param maxResults
	 * @return IssuesListDTO.
	 * @throws UnsupportedEncodingException will be thrown when the encoding is not supported.
	 */
	@Override
	public IssuesListDTO searchIssuesWithCriteria(IssueSearchDTO issueSearchDTO, String userName, Integer startAt, Integer maxResults) throws UnsupportedEncodingException {
		// prepareSearchQuery turns the criteria and paging values into the path and query string
		// appended to the base URL.
		String searchUrl = imsGeneralUtils.JIRA_BASE_URL + imsJiraUtils.prepareSearchQuery(issueSearchDTO, startAt, maxResults);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, searchUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the issues of projects matching the filter criteria.
	 * @param startAt
	 * @param maxResults
	 * @return IssuesListDTO.
	 */
	@Override
	public IssuesListDTO searchIssuesWithProjectCriteria(IssueSearchWithProjectDTO issueSearchDTO, String userName, Integer startAt, Integer maxResults)
			throws UnsupportedEncodingException {
		// Follows the same flow as searchIssuesWithCriteria, with prepareSearchQueryWithProject
		// building the query from criteria that include projects.
		String searchUrl = imsGeneralUtils.JIRA_BASE_URL + imsJiraUtils.prepareSearchQueryWithProject(issueSearchDTO, startAt, maxResults);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, searchUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to get the issues of projects matching the filter criteria for customer.
	 * @param startAt
	 * @param maxResults
	 * @return IssuesListDTO.
	 */
	@Override
	public IssuesListDTO searchIssuesWithProjectCriteriaToCustomer(String userName, String jiraPassword, IssueSearchWithProjectDTO issueSearchDTO, Integer startAt,
			Integer maxResults) throws UnsupportedEncodingException {
		// Builds the same query as searchIssuesWithProjectCriteria and runs it as the given user.
		String searchUrl = imsGeneralUtils.JIRA_BASE_URL + imsJiraUtils.prepareSearchQueryWithProject(issueSearchDTO, startAt, maxResults);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, searchUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to add the user to group in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean addUserToGroup(String groupName, String customer, String userName) throws UnsupportedEncodingException {
		HashMap<String, String> parameters = new HashMap<>();
		// The group name is URL-encoded because it travels in the query string.
		parameters.put("groupId", URLEncoder.encode(groupName, "UTF-8"));
		String groupUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/group/user?groupname=${groupId}", parameters);
		// The member added is the customer argument, written by hand into the JSON body as the
		// name member.
		String data = new StringBuilder().append("{\"name\":\"").append(customer).append("\"}").toString();
		// Runs as the admin account, and only 201 counts as success.
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(imsGeneralUtils.JIRA_ADMIN_USER, groupUrl, data, "application/json", "application/json");
		if (null != response && response.getStatusCodeValue() == 201) {
			return true;
		}
		return false;
	}

	/**
	 * Method to remove user from the group in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean removeUserFromGroup(String groupName, String userName) throws UnsupportedEncodingException {
		// Both the group and the member name are URL-encoded query parameters. The delete runs as
		// the admin account and succeeds only on 200.
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("groupId", URLEncoder.encode(groupName, "UTF-8"));
		parameters.put("userId", URLEncoder.encode(userName, "UTF-8"));
		String groupUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/group/user?groupname=${groupId}"
				+ "&username=${userId}", parameters);
		ResponseEntity<?> response = imsJiraUtils.deleteDataFromJira(imsGeneralUtils.JIRA_ADMIN_USER, groupUrl);
		if (null != response && response.getStatusCodeValue() == 200) {
			return true;
		}
		return false;
	}

	/**
	 * Method to add comment on a issue in JIRA.
	 *
	 * @return ResponseEntity<?>
	 */
	@Override
	public ResponseEntity<?> addComment(String userName, String password, NewComment comment) {
		// Escapes each double quote as a backslash and a quote so the text can be spliced into
		// hand-built JSON; for example, say "hi" becomes say \"hi\". This also rewrites the body
		// of the caller's NewComment object.
		comment.setBody(comment.getBody().replaceAll("\"", "\\\\\""));
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", comment.getIssueKey());
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}/comment",
				parameters);
		String data = new StringBuilder().append("{\"body\":\"").append(comment.getBody()).append("\"").toString();
		// A non-empty visibility adds a visibility object of type role with that value, limiting
		// the comment to the named project role.
		if (StringUtils.isNotEmpty(comment.getVisibility())) {
			data = new StringBuilder().append(data).append(", \"visibility\": {\"type\":\"role\", \"value\":\"").append(comment.getVisibility()).append("\"}").toString();
		}
		// The closing brace is added last so the optional visibility member can sit inside the
		// object.
		data = new StringBuilder().append(data).append("}").toString();
		// Jira's raw response is returned so the caller can read the created comment or the error
		// status.
		return imsJiraUtils.postDataIntoJira(userName, issueUrl, data, "application/json", "application/json");
	}

	/**
	 * Method to update the comment on a issue in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean updateComment(String userName, String password, UpdateCommentDTO updateCommentDTO) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", updateCommentDTO.getIssueKey());
		parameters.put("commentId", updateCommentDTO.getCommentId());
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL
						+ "/rest/api/2/issue/${issueIdOrKey}/comment/${commentId}",
				parameters);
		// Double quotes are escaped the same way as in addComment before the body is placed into
		// the JSON.
		String body = updateCommentDTO.getBody() != null ? updateCommentDTO.getBody().replaceAll("\"", "\\\\\"") : null;
		String data = "{\"body\":\"" + body + "\"}";
		ResponseEntity<?> response = imsJiraUtils.putDataIntoJira(userName, issueUrl, data, "application/json", "application/json");
		// Only 201 is treated as a successful update.
		if (null != response && response.getStatusCodeValue() == 201) {
			return true;
		}
		return false;
	}

	/**
	 * Method to delete the comment on a issue in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean deleteComment(String userName, String password, String issueKey, String commentId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		parameters.put("commentId", commentId);
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
						+ "/comment/${commentId}",
				parameters);
		ResponseEntity<?> response = imsJiraUtils.deleteDataFromJira(userName, issueUrl);
		// Only 204 counts as a successful delete.
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	/**
	 * Method to get the watchers list on issue.
	 * @param issueKey
	 * @return WatcherDetailsDTO.
	 */
	@Override
	public WatcherDetailsDTO getIssueWatchersList(String userName,String jiraPassword, UserType userType, String issueKey) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		// Lists the issue's watchers, acting as the given user.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "/watchers", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), WatcherDetailsDTO.class);
		}
		return null;
	}

	/**
	 * Method to add a watcher to issue.
	 *
	 * @return boolean
	 */
	@Override
	public boolean addWatcherToIssue(String issueKey, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "/watchers", parameters);
		// The body is the user name as a bare JSON string, so a user u is sent as "u", and the
		// acting user adds themself. A null accept type is passed and only 204 counts as success.
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, issueUrl, new StringBuilder().append("\"").append(userName).append("\"").toString(), null,
				"application/json");
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	/**
	 * Method to remove a watcher from issue.
	 *
	 * @return boolean
	 */
	@Override
	public boolean removeWatcherFromIssue(String issueKey, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
						+ "/watchers?username=" + userName,
				parameters);
		ResponseEntity<?> response = imsJiraUtils.deleteDataFromJira(userName, issueUrl);
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	/**
	 * Method to check if a user exists or not.
	 *
	 * @return ResponseEntity<?>
	 */
	@Override
	public ResponseEntity<?> existsByUserName(String userName) {
		// Returns Jira's raw response so the caller can judge existence from its status. The
		// lookup runs as the user being looked up.
		String issueUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/user?username=" + userName;
		return imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
	}
	
	/**
	 * Method to check if a user exists or not.
	 *
	 * @return ResponseEntity<?>
	 */
	@Override
	public ResponseEntity<?> existsByUserName(String userName, String watcherName) {
		// Looks up watcherName while the request is made as userName, so one user can check that
		// another exists.
		String issueUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/user?username=" + watcherName;
		return imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
	}
	
	/**
	 * Method to add a attachment to the issue in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean addAttachment(String userName, String jiraPassword, String issueKey, MultipartFile attachment) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		String attachmentUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "/attachments", parameters);
		ResponseEntity<?> response = null;
		// Any failure during the upload, including I/O on the multipart file, is replaced by a
		// JiraException that carries no cause.
		try {
			response = imsJiraUtils.postFileDataIntoJira(userName, attachmentUrl, attachment);
		} catch (Exception e) {
			throw new JiraException();
		}
		// Only 200 counts as a successful upload.
		if (null != response && response.getStatusCodeValue() == 200) {
			return true;
		}
		return false;
	}

	/**
	 * Method to add attachments to the issue in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean addAttachments(String userName, String jiraPassword, String issueKey, List<MultipartFile> attachments) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		String attachmentUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "/attachments", parameters);
		// Each file is sent in its own request to the same URL. The first non-200 stops the loop
		// and returns false, and files already sent stay attached. An empty list returns true.
		for(MultipartFile multipartFile : attachments) {
			ResponseEntity<?> response = null;
			try {
				response = imsJiraUtils.postFileDataIntoJira(userName, attachmentUrl, multipartFile);
			} catch (Exception e) {
				e.printStackTrace();
				throw new JiraException();
			}
			if (null == response || response.getStatusCodeValue() != 200) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method to delete the attachment on a issue in JIRA.
	 *
	 * @return boolean
	 */
	@Override
	public boolean deleteAttachment(String userName, String attachmentId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("attachmentId", attachmentId);
		String attachmentUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/attachment/${attachmentId}",
				parameters);
		// Runs as the given user, and only 204 counts as a successful delete.
		ResponseEntity<?> response = imsJiraUtils.deleteDataFromJira(userName, attachmentUrl);
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	@Override
	public HttpResponse downloadAttachment(String contentUrl, String userName) {
		// Refuses any URL outside the configured Jira base before a request is made, so the
		// request made as this user only goes to Jira.
		if (!isJiraUrl(contentUrl)) {
			throw new JiraException();
		}
		// Passes a null accept type, unlike the JSON calls, and returns the body unparsed as the
		// HttpResponse for the caller to read.
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, contentUrl, null);
		return (HttpResponse) response.getBody();
	}

	/**
	 * A trailing slash on the base is removed first. The URL must then equal the base or start
	 * with the base plus a slash. The slash rule rejects paths that merely share the same leading
	 * characters: with the base /jira, the URL /jira/secure/x passes but /jira-old/x does not. A
	 * null URL is rejected.
	 */
	private boolean isJiraUrl(String url) {
		String base = StringUtils.removeEnd(imsGeneralUtils.JIRA_BASE_URL, "/");
		return null != url && StringUtils.isNotEmpty(base) && (url.equals(base) || url.startsWith(base + "/"));
	}
	
	
	/**
	 * Method to create group
	 * 
	 */
	@Override
	public boolean createUserGroupInJira(String userName, String groupName) {
		String groupUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/group";
		String data = new StringBuilder().append("{\"name\":\"").append(groupName).append("\"}").toString();
		// Runs as the given user, and only 201 counts as a created group.
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, groupUrl, data, "application/json", "application/json");
		if (null != response && response.getStatusCodeValue() == 201) {
			return true;
		}
		return false;
	}

	@Override
	public ResponseEntity<?> getAllMyProjects(String userName, String password) {
		// On 200 the body is parsed into project DTOs and wrapped in a fresh 200 response. Any
		// other response, including null, is returned unchanged so the caller sees Jira's status.
		ResponseEntity<?> response = getMyProjects(userName, password);
		if (null != response && response.getStatusCodeValue() == 200) {
			return ResponseEntity.ok(imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueProjectDetailsDTO>>() {
			}));
		}
		return response;
	}
	/**
	 * Builds two fixed projects in memory, with keys PROJ and TEST, category ids 1 and 2 and the
	 * same category name; no Jira call is made.
	 */
	public List<IssueProjectDetailsDTO> returnMockedProjectsList() {
		List<IssueProjectDetailsDTO> projects = new ArrayList<IssueProjectDetailsDTO>();
		IssueProjectDetailsDTO project1 = new IssueProjectDetailsDTO();
		project1.setName("Project Alpha");
		project1.setKey("PROJ");
		ProjectCategoryDTO category1 = new ProjectCategoryDTO();
		category1.setId(1);
		category1.setName("Test Projects");
		category1.setDescription("Projects related to software development");
		project1.setProjectCategory(category1);
		IssueProjectDetailsDTO project2 = new IssueProjectDetailsDTO();
		project2.setName("Project Beta");
		project2.setKey("TEST");
		ProjectCategoryDTO category2 = new ProjectCategoryDTO();
		category2.setId(2);
		category2.setName("Test Projects");
		category2.setDescription("Projects related to QA and testing");
		project2.setProjectCategory(category2);
		projects.add(project1);
		projects.add(project2);
		return projects;
	}

	@Override
	public ResponseEntity<?> getMyProjects(String userName, String password) {
		// Returns the raw response of the project list so that callers such as getAllMyProjects
		// can check the status before parsing.
		return imsJiraUtils.getDataFromJira(userName, imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project", "application/json");
	}

	@Override
	public List<IssueProjectDetailsDTO> getMyProjectsForBD(String userName, String password) {
		// This method sends its own request through a JAX-RS client, with a Basic Authorization
		// header built from the user name and password passed in.
		String auth = imsGeneralUtils.getEncodedUsernamePassword(userName, password);
		String projectsUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project";
		Client client = null;
		Response response = null;
		try {
			client = ClientBuilder.newClient();
			WebTarget webTarget = client.target(projectsUrl);
			response = webTarget.request().header("Authorization", "Basic " + auth).accept("application/json").get();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JiraException();
		}
		if (null != response && response.getStatus() == 200) {
			// The JAX-RS Response is parsed by the IMSJiraUtils overload that accepts a Response.
			return imsJiraUtils.convertJsonResponseToObject(response, new TypeReference<List<IssueProjectDetailsDTO>>() {
			});
		}
		return null;
	}

	/**
	 * Method to get all the project issue types of JIRA.
	 * @return ProjectIssueTypesDTO.
	 */
	@Override
	public ProjectIssueTypesDTO getProjectIssuTypes(String userName, String password, String projectId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectId", projectId);
		// createmeta with only projectIds lists the issue types that can be created in that
		// project, without their field metadata.
		String issuTypesUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/createmeta?projectIds=${projectId}", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issuTypesUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), ProjectIssueTypesDTO.class);
		}
		return null;
	}
	
	/**
	 * Method to get the fields of the project issue type in JIRA.
	 * @return ProjectIssueTypesDTO.
	 */
	@Override
	public ProjectIssueTypesDTO getIssuTypeFields(String userName, String password, String projectId, String issueId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectId", projectId);
		parameters.put("issueId", issueId);
		// The issueId argument is sent as issuetypeIds, and expand=projects.issuetypes.fields adds
		// the metadata of each field of that type.
		String issuFieldsUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/createmeta?projectIds=${projectId}"
				+ "&issuetypeIds=${issueId}"
				+ "&expand=projects.issuetypes.fields", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issuFieldsUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), ProjectIssueTypesDTO.class);
		}
		return null;
	}

	/**
	 * Method to create the new issue.
	 * @param issueJson
	 * @return ResponseEntity<?>.
	 */
	@Override
	public ResponseEntity<?> createNewIssue(String userName,String jiraPassword, String issueJson) {
		String issueUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue";
		// issueJson is posted unchanged, so the caller builds the full create payload and reads
		// the outcome from the raw response.
		return imsJiraUtils.postDataIntoJira(userName, issueUrl, issueJson, "application/json", "application/json");
	}
	
	/**
	 * Method to get the issue reporters list.
	 * 
	 * @return list of Issue Authors
	 */
	@Override
	public List<IssueAuthorDetailsDTO> getIssueReporters(String searchBy, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("userName", searchBy);
		// Searches for users whose names match searchBy through the latest path of the API rather
		// than version 2, acting as userName.
		String reportersUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/latest/user/search?username=${userName}",
				parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, reportersUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueAuthorDetailsDTO>>() {
			});
		}
		return null;
	}

	/**
	 * Method to get the issue assignees list.
	 * 
	 * @return list of Issue Authors
	 */
	@Override
	public List<IssueAuthorDetailsDTO> getIssueAssignees(String issueKey, String searchBy, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		parameters.put("userName", searchBy);
		// assignable/search limits the matches to users who may be assigned the given issue.
		String reportersUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/latest/user/assignable/search?issueKey=${issueIdOrKey}"
				+ "&username=${userName}", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, reportersUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueAuthorDetailsDTO>>() {
			});
		}
		return null;
	}
	
	/**
	 * Method is used to create the new user in jira.
	 * 
	 * @param newJiraUserDTO
	 * @return ResponseEntity<?>.
	 * @throws NoSuchAlgorithmException
	 */
	@Override
	public ResponseEntity<?> createNewUser(String userName, NewJiraUserDTO newJiraUserDTO) throws NoSuchAlgorithmException {
		String userUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/user";
		// The DTO is serialized to JSON as the request body, and the raw response tells the caller
		// whether Jira created the user.
		return imsJiraUtils.postDataIntoJira(userName, userUrl, imsJiraUtils.convertObjectToJson(newJiraUserDTO), "application/json", "application/json");
	}

	/**
	 * Returns a fixed map with two entries keyed project1 and project2, each holding a name and a
	 * status; no Jira call is made.
	 */
	public Map<String, Map<String, String>> mockedJiraProjects() {
		Map<String, Map<String, String>> projectMap = new HashMap<>();

		// Mocked details for Project 1
		Map<String, String> projectA = new HashMap<>();
		projectA.put("name", "Project A");
		projectA.put("status", "Active");

		// Mocked details for Project 2
		Map<String, String> project2 = new HashMap<>();
		project2.put("name", "Project B");
		project2.put("status", "Pending");

		// Add projects to the map
		projectMap.put("project1", projectA);
		projectMap.put("project2", project2);
		return projectMap;
	}

	@Override
	public ResponseEntity<?> updateUserPassword(String userName, String newPassword) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("userName", userName);
		// The same userName names both the account whose password changes and the account that
		// makes the request.
		String data = "{\"password\":\"" + newPassword + "\"}";

		String userUrl = imsJiraUtils
				.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/user/password?username=${userName}", parameters);
		return imsJiraUtils.putDataIntoJira(userName, userUrl, data, "application/json", "application/json");
	}

	/**
	 * Method is used to get all the users by using search keyword.
	 * 
	 * @param search
	 * @return List<IssueAuthorDetailsDTO>
	 */
	@Override
	public List<IssueAuthorDetailsDTO> searchUsers(String search, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("search", search);
		// The search text fills the username query parameter, and the call runs as userName.
		String searchUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/user/search?username=${search}", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, searchUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueAuthorDetailsDTO>>() {
			});
		}
		return null;
	}

	@Override
	public Map<String, String> getAllProjectRoles(String userName, String jiraPassword, String projectId, String userType) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectIdOrKey", projectId);
		String searchUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectIdOrKey}"
						+ "/role"
				, parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, searchUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			// Jira answers with an object whose keys are role names and whose values are role
			// URLs, and this is read straight into the map.
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<Map<String, String>>() {
			});
		}
		return null;
	}

	@Override
	public boolean addUserToProjectWithRole(String projectId, String roleId, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectIdOrKey", projectId);
		parameters.put("roleId", roleId);
		String roleUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectIdOrKey}"
						+ "/role/${roleId}"
				, parameters);
		// JsonStringEncoder escapes quotes, backslashes and control characters in the name so it
		// can sit inside the hand-built JSON array.
		String data = "{\"user\":[\"" + new String(JsonStringEncoder.getInstance().quoteAsString(userName)) + "\"]}";
		// Runs as the admin account, and only 200 counts as success.
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(imsGeneralUtils.JIRA_ADMIN_USER, roleUrl, data, "application/json", "application/json");
		if(null != response && response.getStatusCodeValue() == 200) {
			return true;
		}
		return false;
	}

	@Override
	public boolean addGroupToProjectWithRole(String userName, String projectId, String groupName) {
		// Every stored role is compared with every global Jira role by exact name, and each match
		// adds one group to the project in that role.
		List<JiraProjectRoles> projectRoles = jiraProjectRolesRepository.findAll();
		List<RoleDTO> dtoList = getAllGlobalRoles(userName);
		for (JiraProjectRoles role : projectRoles) {
			for (RoleDTO roleDTO : dtoList) {
				if (role.getRoleName().equals(roleDTO.getName())) {
					System.out.println("roleDTO : "+roleDTO.getName()+" Role  :" + role.getRoleName());
					HashMap<String, String> parameters = new HashMap<>();
					parameters.put("projectIdOrKey", projectId);
					parameters.put("roleId", roleDTO.getId().toString());
					String roleUrl = imsJiraUtils.replacePlaceHolders(
							imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectIdOrKey}"
									+ "/role/${roleId}"
							, parameters);
					String data = null;
					// A stored role with its own group name grants that group and ignores the
					// groupName argument; a role without one grants the given group. Example: with
					// stored roles Developers (no group) and Viewers (group staff), both found in
					// Jira, groupName is posted to Developers and staff to Viewers.
					if (role.getGroupName() == null) {
						data = "{\"group\":[\"" + groupName + "\"]}";
					} else {
						data = "{\"group\":[\"" + role.getGroupName() + "\"]}";
					}
					ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, roleUrl, data, "application/json",
							"application/json");
					// The first non-200 stops the remaining roles and returns false, and grants
					// already made stay in place. When no names match, nothing is posted and true
					// is returned.
					if (null != response && response.getStatusCodeValue() == 200) {
						continue;
					}
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean removeUserToProjectWithRole(String projectId, String roleId, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectIdOrKey", projectId);
		parameters.put("roleId", roleId);
		parameters.put("userName", userName);
		// The user to remove goes in the user query parameter. The delete runs as the admin
		// account, and 204 means it succeeded.
		String roleUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectIdOrKey}"
						+ "/role/${roleId}"
						+ "?user=${userName}"
				, parameters);
		ResponseEntity<?> response = imsJiraUtils.deleteDataFromJira(imsGeneralUtils.JIRA_ADMIN_USER, roleUrl);
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	@Override
	public List<ProjectTypeDTO> getAllProjectTypes(String userName) {
		// Lists the project types Jira offers, acting as the given user.
		String typesUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/type";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, typesUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<ProjectTypeDTO>>() {
			});
		}
		return null;
	}
	
	@Override
	public List<ImsProjectTemplate> getAllProjectTemplates(String projectType) {
		// Reads from the local repository only; Jira is not called.
		return imsProjectTemplatesRepo.findByProjectType(projectType);
	}

	@Override
	public List<RoleDTO> getAllGlobalRoles(String userName) {
		// Lists Jira's global roles with their ids; addGroupToProjectWithRole uses these ids to
		// address the project role URLs.
		String typesUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/role";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, typesUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<RoleDTO>>() {
			});
		}
		return null;
	}

	@Override
	public RoleActorsListDTO getAllActorsWithRole(String userName, String roleId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("roleId", roleId);
		// Lists the actors of one global role, acting as the given user.
		String actorUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/role/${roleId}"
				+ "/actors"
				, parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, actorUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), RoleActorsListDTO.class);
		}
		return null;
	}

	@Override
	public List<ImsProjectAssigneeType> getDefaultAssigneeTypes() {
		// Reads from the local repository only; Jira is not called.
		return imsProjectAssigneeTypeRepo.findAll();
	}

	@Override
	public ProjectAvatarsListDTO getAllProjectAvatars(String userName) {
		// Lists Jira's built-in system avatars for projects.
		String avatarUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/avatar/project/system";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, avatarUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), ProjectAvatarsListDTO.class);
		}
		return null;
	}

	@Override
	public IssueSecuritySchemesListDTO getAllIssueSecuritySchemes(String userName) {
		// Lists the issue security schemes; this flow is repeated for the permission and
		// notification schemes below.
		String securityUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issuesecurityschemes";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, securityUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueSecuritySchemesListDTO.class);
		}
		return null;
	}

	@Override
	public PermissionSchemesListDTO getAllPermissionSchemes(String userName) {
		String permissionUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/permissionscheme";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, permissionUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), PermissionSchemesListDTO.class);
		}
		return null;
	}

	@Override
	public NotificationSchemesListDTO getAllNotificationSchemes(String userName) {
		String notificationUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/notificationscheme";
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, notificationUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), NotificationSchemesListDTO.class);
		}
		return null;
	}

	@Override
	public List<ProjectCategoryDTO> getAllProjectCategories(String userName) throws IOException {
		// Lists every project category, acting as the given user.
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/projectCategory", "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<ProjectCategoryDTO>>() {
			});
		}
		return null;
	}

	/**
	 * Builds five categories in memory with ids 1 to 5, all named Test Projects and told apart
	 * only by description; no Jira call is made.
	 */
	public List<ProjectCategoryDTO> getMockedProjectCategories() {
		List<ProjectCategoryDTO> categories = new ArrayList<>();

		ProjectCategoryDTO category1 = new ProjectCategoryDTO();
		category1.setId(1);
		category1.setName("Test Projects");
		category1.setDescription("Projects related to software development");

		ProjectCategoryDTO category2 = new ProjectCategoryDTO();
		category2.setId(2);
		category2.setName("Test Projects");
		category2.setDescription("Projects related to QA and testing");

		ProjectCategoryDTO category3 = new ProjectCategoryDTO();
		category3.setId(3);
		category3.setName("Test Projects");
		category3.setDescription("Projects focused on user experience and interface design");

		ProjectCategoryDTO category4 = new ProjectCategoryDTO();
		category4.setId(4);
		category4.setName("Test Projects");
		category4.setDescription("Projects related to cloud and IT infrastructure");

		ProjectCategoryDTO category5 = new ProjectCategoryDTO();
		category5.setId(5);
		category5.setName("Test Projects");
		category5.setDescription("Projects focusing on analytics and AI research");

		categories.add(category1);
		categories.add(category2);
		categories.add(category3);
		categories.add(category4);
		categories.add(category5);

		return categories;
	}

	
	/**
	 * Method to convert the json response to object.
	 * @param response
	 * @param typeReference
	 * @return
	 * @throws JiraException
	 */
	public <T> T convertJsonResponseToObject(Response response, TypeReference<T> typeReference) throws JiraException {
		// Reads the JAX-RS entity as a String and maps it with a new ObjectMapper; processing,
		// state and I/O failures all become a JiraException. A Response entity can be read only
		// once, so a second call on the same Response fails.
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.readValue(response.readEntity(String.class), typeReference);
		} catch (ProcessingException | IllegalStateException | IOException e) {
			throw new JiraException();
		}
	}

	/**
	 * Method to create new project in Jira.
	 * @param userName
	 * @param newProjectDTO
	 * @return
	 */
	@Override
	public boolean createNewProject(String userName, NewProjectDTO newProjectDTO) {
		String projectUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project";
		String newProjectJson = imsJiraUtils.convertObjectToJson(newProjectDTO);
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, projectUrl, newProjectJson, "application/json", "application/json");
		if(null != response && response.getStatusCodeValue() == 201) {
			return true;
		}
		return false;
	}

	/**
	 * Method to create new project in Jira with existing refference project. 
	 * @param userName
	 * @param newProjectWithRefDTO
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Long createNewProjectWithRef(String userName, NewProjectWithRefDTO newProjectWithRefDTO, Map<String, String> failedErrors) {
		// Creating a project takes three posts to a custom REST plugin, each run only after the
		// previous one succeeds: create from the reference project, add the stored custom fields,
		// then add the stored components. The project id is returned only when all three answer
		// 200. A 406 merges the error map from the body into failedErrors, and any other status or
		// a null response adds an Error entry. Both cases return null, and steps already done are
		// not undone.
		String projectUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/imsprojectsrest/1.0/projects/createProjectWithRef";
		// The reference key always comes from configuration and overwrites whatever the caller set
		// on the DTO.
		newProjectWithRefDTO.setReferenceProjectKey(imsGeneralUtils.JIRA_REF_PROJECT_KEY);
		System.out.println("URLLL : "+projectUrl+" "+newProjectWithRefDTO.getReferenceProjectKey());
		String newProjectJson = imsJiraUtils.convertObjectToJson(newProjectWithRefDTO);
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, projectUrl, newProjectJson, "application/json", "application/json");
		if(null != response) {
			System.out.println("Coming Here 1");
			if(response.getStatusCodeValue() == 406) {
				// The 406 body is read as a map and its entries are merged into failedErrors,
				// which the caller supplies and reads afterwards.
				failedErrors.putAll((HashMap<String, String>) imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), Map.class));
			} else if(response.getStatusCodeValue() == 200) {
				Long projectId;
				try {
					// On success the body is just the new project's numeric id, which the later
					// steps send with their payloads.
					projectId = imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), Long.class);
				} catch (ProcessingException | IllegalStateException e) {
					failedErrors.put("Error", "Unable to connect to JIRA Server");
					return null;
				}

				projectUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/imsprojectsrest/1.0/projects/addCustomFileds";
				List<JiraCustomFileds> fields = jiraCustomFieldRepository.findAll();
				CustomFieldsDTO customFieldsDTO = new CustomFieldsDTO();
				customFieldsDTO.setProjectId(projectId);
				List<String> fieldList = new ArrayList<>();
				// Every stored custom field name is sent; an empty table sends an empty list.
				for (JiraCustomFileds customeField : fields) {
					fieldList.add(customeField.getFieldName());
				}
				customFieldsDTO.setFiledNames(fieldList);
				String customFiledJson = imsJiraUtils.convertObjectToJson(customFieldsDTO);
				response = imsJiraUtils.postDataIntoJira(userName, projectUrl, customFiledJson, "application/json", "application/json");
				if (null != response) {
					if (response.getStatusCodeValue() == 406) {
						failedErrors.putAll((HashMap<String, String>) imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), Map.class));
					} else if (response.getStatusCodeValue() == 200) {
						projectUrl = imsGeneralUtils.JIRA_BASE_URL + "/rest/imsprojectsrest/1.0/projects/addComponents";
						ComponentsDTO componentsDTO = new ComponentsDTO();
						componentsDTO.setProjectId(projectId);
						List<JiraComponents> components = jiraComponentsRepository.findAll();
						Map<String, String> componentList = new HashMap<>();
						// Components are keyed by name, so when two stored rows share a name, only
						// the later row's lead is kept.
						for (JiraComponents comp : components) {
							componentList.put(comp.getComponentName(), comp.getComponentLead());
						}
						componentsDTO.setComponents(componentList);
						String componentJson = imsJiraUtils.convertObjectToJson(componentsDTO);
						response = imsJiraUtils.postDataIntoJira(userName, projectUrl, componentJson, "application/json", "application/json");
						if (null != response) {
							if (response.getStatusCodeValue() == 406) {
								failedErrors.putAll((HashMap<String, String>) imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), Map.class));
							} else if (response.getStatusCodeValue() == 200) {
								return projectId;
							} else {
								failedErrors.put("Error", "Unable to connect to JIRA Server");
							}
						} else {
							failedErrors.put("Error", "Unable to connect to JIRA Server");
						}
					} else {
						failedErrors.put("Error", "Unable to connect to JIRA Server");
					}
				} else {
					failedErrors.put("Error", "Unable to connect to JIRA Server");
				}
			} else {
				failedErrors.put("Error", "Unable to connect to JIRA Server");
			}
		} else {
			failedErrors.put("Error", "Unable to connect to JIRA Server");
		}
		return null;
	}
	
	/**
	 * Method to get all the internaluser in Jira.
	 * @param userName
	 * @return
	 */
	@Override
	public List<String> getInternalUsers(String userName) {
		// The group comes from configuration and is requested from a custom groups endpoint. The
		// body is read as an untyped List.
		String url = imsGeneralUtils.JIRA_BASE_URL + "/rest/imsgroupsrest/1.0/groups/groupUsers?groupName=" + imsGeneralUtils.JIRA_INTERNAL_USERS_GROUP;
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, url, "application/json");
		if (null == response || response.getStatusCodeValue() != 200) {
			return null;
		}
		return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), List.class);
	}

	/**
	 * Method to get the count of issues updated in between the given start date and end date.
	 * @param userName
	 * @param password
	 * @param lastLoginDate
	 * @param currentDate
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public ResponseEntity<?> getMyModifiedIssuesCount(String userName, String password, String lastLoginDate,
			String currentDate) throws UnsupportedEncodingException {
		// Decoded, the JQL reads (assignee = u OR reporter = u OR watcher = u OR creator = u) AND
		// ( updated > "last" AND updated < "current" ), where u is the user name and both ends are
		// exclusive. maxResults=0 asks for no issues, so the caller reads only the total from the
		// raw response. Both dates are URL-encoded because their spaces and colons must not break
		// the query; the user name is inserted as given.
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("userName", userName);
		parameters.put("lastLoginDate", URLEncoder.encode(lastLoginDate, "UTF-8"));
		parameters.put("currentDate", URLEncoder.encode(currentDate, "UTF-8"));
		String countUrl = imsJiraUtils
				.replacePlaceHolders(
						imsGeneralUtils.JIRA_BASE_URL
								+ "/rest/api/2/search?jql=%28assignee%20%3D%20${userName}%20OR%20reporter%20%3D%20${userName}%20OR%20watcher%20%3D%20${userName}"
								+ "%20OR%20creator%20%3D%20${userName}%29%20AND%20%28%20updated%20%3E%20%22${lastLoginDate}%22%20AND%20updated%20%3C%20%22${currentDate}"
								+ "%22%20%29&maxResults=0",
						parameters);
		return imsJiraUtils.getDataFromJira(userName, countUrl, "application/json");
	}

	@Override
	public List<String> assignProjects(List<String> defaultProjects, String customer, String userName) {
		// Collects the projects for which Jira refused a group assignment. A project with a stored
		// mapping grants each of its comma-separated groups in turn, and a project without one
		// falls back to a group named after the project plus _Users; for example, ALPHA gives
		// ALPHA_Users. A project is listed once for each failed group. An exception is only
		// printed, so that project is not listed for it.
		List<String> errorProjects = new ArrayList<>();
		for(String project : defaultProjects) {
			if(imsProjectsGroupsMappingRepo.existsByprojectName(project)) {
				String groups = imsProjectsGroupsMappingRepo.findByprojectName(project).getGroupName();
				// The contains check only chooses between splitting and the single-group path. The
				// names are not trimmed, so "a, b" yields the group " b".
				if(groups.contains(",")) {
					for(String group : groups.split(",")) {
						try {
							if(!addUserToGroup(group, customer, userName)) {
								errorProjects.add(project);
							}
						} catch (Exception e) {
							System.err.println("error  "+ project);
						}
					}
				} else {
					try {
						if(!addUserToGroup(groups, customer, userName)) {
							errorProjects.add(project);
						}
					} catch (Exception e) {
						System.err.println("error  "+ project);
					}
				}
			} else {
				try {
					if(!addUserToGroup(project+"_Users", customer, userName)) {
						errorProjects.add(project);
					}
				} catch (Exception e) {
					System.err.println("error  "+ project);
				}
			}
		}
		return errorProjects;
	}

	/**
	 * Method to get all the issues in JIRA.
	 * @param startAt
	 * @param maxResults
	 * @return IssuesListDTO.
	 */
	public IssuesListDTO getAllIssuesList(String userName, String jiraPassword, Integer startAt, Integer maxResults) {
		// Runs the same search as getAllMyIssuesList: no filter, newest created first, and the
		// reduced field set that saveIssueDetails maps into stored rows.
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("userId", userName);
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		String modifiedUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL
				+ "/rest/api/2/search?jql=%20order%20by%20created%20desc&fields=summary,project,status,components,creator,assignee,reporter,created,updated&startAt=${startAt}&maxResults=${maxResults}", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, modifiedUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssuesListDTO.class);
		}
		return null;
	}

	/**
	 * Method to Save the Issues Details in DB.
	 * 
	 * @return Integer
	 */
	@Override
	public Integer saveIssueDetails(String userName,String jiraPassword) {
		// totalIssues is only a starting bound that lets the loop run at least once; the first
		// page replaces it with Jira's real total. Example: a total of 120 gives pages at startAt
		// 0, 50 and 100, three calls in all. A total of 0 stops after the first call, which has
		// still cleared the table. The value returned is the total from the last page read.
		int totalIssues = 10000;
		// SKIP_JIRA_PROJECTS_SYNC holds comma-separated project names; issues of those projects
		// are fetched but not stored.
		List<String> skipProjects = Arrays.asList(imsGeneralUtils.getSettingValue("SKIP_JIRA_PROJECTS_SYNC").split(","));
		IssuesListDTO issuesListDTO = null;
		int maxResults = 50;
		// The total is reread from each page and the bound is rechecked against it, so a total
		// that grows during the sync extends the loop.
		for (int startAt = 0; startAt < totalIssues; startAt += maxResults) {
			issuesListDTO = getAllIssuesList(userName, jiraPassword, startAt, maxResults);
			totalIssues = (issuesListDTO.getTotal());

			/*
			 * Deleting the table before the first page is saved, so a sync doesn't add the issues again
			 */
			if (startAt == 0){
				jiraChartService.deleteTable();
			}
			
			for (IssuesListDetailsDTO issue : issuesListDTO.getIssues()) {
				IssuesListFieldDetailsDTO issueFields = issue.getFields();
				// The skip check compares project names, not keys, using exact and case-sensitive
				// matching.
				if(!skipProjects.contains(issueFields.getProject().getName())) {
					try {
						// Missing optional values become defaults. A missing category, reporter or
						// creator becomes an empty string, a missing assignee becomes null, and
						// only the first component's name is kept, or null when there is none.
						// Both times are stored as epoch milliseconds from getUnixTime.
						ImsJiraIssueDetails issueDetails = new ImsJiraIssueDetails(issue.getId(), issue.getKey(), issueFields.getSummary(), issueFields.getProject().getName(), issueFields.getProject().getKey(),
								issueFields.getProject().getProjectCategory()!=null?issueFields.getProject().getProjectCategory().getName():"",issueFields.getStatus().getName(),
								issueFields.getReporter()!=null?issueFields.getReporter().getName():"", issueFields.getCreator()!=null?issueFields.getCreator().getName():"",
										issueFields.getAssignee()!=null?issueFields.getAssignee().getName():null, issueFields.getComponents().isEmpty()?null:issueFields.getComponents().get(0).getName(),
												getUnixTime(issueFields.getCreated()), getUnixTime(issueFields.getUpdated()));
						jiraChartService.save(issueDetails);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return totalIssues;
	}
	
	/**
	 * Jira times have the shape yyyy-MM-ddTHH:mm:ss.SSS followed by an offset. After the T becomes
	 * a space, DateFormat.parse reads only the leading date and time up to the seconds and ignores
	 * the rest. Milliseconds and the offset are therefore dropped, and the JVM's default time zone
	 * applies. An unparsable value is printed and gives 0.
	 */
	private long getUnixTime(String date) {
		// the format of the Jira date, with the "T" separator replaced by a space
		DateFormat jiraDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return jiraDateFormat.parse(date.replace("T", " ")).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Method to get all the issue log changes
	 * @param issueKey
	 * @param userName
	 */
	@Override
	public IssueLogDTO getissueChangeLog(String issueKey, String userName) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueKey", issueKey);
		// expand=changelog adds the issue's change history, while fields=histories restricts the
		// ordinary fields to that one name.
		String modifiedUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL
				+ "/rest/api/2/issue/${issueKey}?expand=changelog&fields=histories", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, modifiedUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), IssueLogDTO.class);
		}
		return null;
	}

	@Override
	public boolean updateStatus(String userName, String jiraPassword, String key, String id) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", key);
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
						+ "/transitions?expand=transitions",
				parameters);
		// The id is a transition id, such as those listed by getStatusList, and only 204 counts as
		// a successful transition.
		String data = "{\"transition\": {\"id\": \"" + id + "\" } }";
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, issueUrl, data, "application/json",
				"application/json");
		if (null != response && response.getStatusCodeValue() == 204) {
			return true;
		}
		return false;
	}

	@Override
	public TransitionsDTO getStatusList(String userName, String jiraPassword, String issueKey) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueKey);
		// Lists the transitions the acting user can take from the issue's current status; their
		// ids feed updateStatus.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
				+ "/transitions?expand=transitions", parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), TransitionsDTO.class);
		}
		return null;
	}

	@Override
	public boolean updateTimeSpent(String userName, String jiraPassword, IssueWorklogDTO issueWorklogDTO) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("issueIdOrKey", issueWorklogDTO.getIssueKey());
		String issueUrl = imsJiraUtils.replacePlaceHolders(
				imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/issue/${issueIdOrKey}"
						+ "/worklog",
				parameters);
		// timeSpent is passed through as text in Jira's duration notation, for example 1h 30m. No
		// accept type is sent, and only 201 counts as success.
		String data = "{\"timeSpent\":\"" + issueWorklogDTO.getTimeSpent() + "\"}";
		ResponseEntity<?> response = imsJiraUtils.postDataIntoJira(userName, issueUrl, data, "application/json",
				null);
		if (null != response && response.getStatusCodeValue() == 201) {
			return true;
		}
		return false;
	}

	@Override
	public List<IssueComponentDetailsDTO> getProjectComponents(String userName, String projectId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("projectId", projectId);
		// Lists the components defined in the project, acting as the given user.
		String issueUrl = imsJiraUtils.replacePlaceHolders(imsGeneralUtils.JIRA_BASE_URL + "/rest/api/2/project/${projectId}"
				+ "/components",
				parameters);
		ResponseEntity<?> response = imsJiraUtils.getDataFromJira(userName, issueUrl, "application/json");
		if (null != response && response.getStatusCodeValue() == 200) {
			return imsJiraUtils.convertJsonResponseToObject((HttpResponse) response.getBody(), new TypeReference<List<IssueComponentDetailsDTO>>() {
			});
		}
		return null;
	}

}
