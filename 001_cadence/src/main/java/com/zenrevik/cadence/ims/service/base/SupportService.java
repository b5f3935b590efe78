/*
 * Declares the issue-tracker support operations: issue reads and searches, comments, watchers,
 * attachments, users and groups, project roles, schemes and project creation. Most methods take
 * the acting userName, and many also take a password so the call runs under that account. Results
 * come back in three styles: typed DTOs, plain booleans, or ResponseEntity<?> carrying an HTTP
 * status with an untyped body. Callers must handle each style differently.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.IssueSearchDTO;
import com.zenrevik.cadence.ims.dto.IssueSearchWithProjectDTO;
import com.zenrevik.cadence.ims.dto.NewJiraUserDTO;
import com.zenrevik.cadence.ims.enums.UserType;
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
import com.zenrevik.cadence.ims.model.ImsProjectAssigneeType;
import com.zenrevik.cadence.ims.model.ImsProjectTemplate;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.web.multipart.MultipartFile;

public interface SupportService {

	/**
	 * Paging is expressed by the Integer pair startAt and maxResults, which recurs in the project,
	 * search and comment listings. Because these are boxed types, null can be passed, and how null
	 * is treated is left to the implementation.
	 */
	IssuesListDTO getAllMyIssuesList(String userName, String jiraPassword,Integer startAt,Integer maxResults);

	IssueReporterDetailsDTO getReportersList(String userName, String jiraPassword, String projectId);

	/**
	 * Several issue reads take userName, jiraPassword and a UserType together. getIssueComments
	 * takes the user type as a plain String instead, so a caller holding the enum must convert it
	 * first.
	 */
	IssueCompleteDetailsDTO getIssueByKey(String userName, String jiraPassword, UserType userType, String issueKey);

	/**
	 * Takes only userName and a list of project strings, with no password. It declares
	 * UnsupportedEncodingException, a checked exception that callers must catch or rethrow.
	 */
	IssuesListDTO getAllProjectIssues(List<String> projectsList, String userName, Integer startAt, Integer maxResults)
			throws UnsupportedEncodingException;

	List<IssueStatusDetailsDTO> getIsuueStatusTypes(String userName);

	IssuesListDTO searchIssuesWithCriteria(IssueSearchDTO issueSearchDTO, String userName, Integer startAt,Integer maxResults)
			throws UnsupportedEncodingException;

	public IssuesListDTO searchIssuesWithProjectCriteria(IssueSearchWithProjectDTO issueSearchDTO, String userName,
			Integer startAt, Integer maxResults) throws UnsupportedEncodingException;

	/**
	 * Group membership changes report their outcome as a single boolean and also declare
	 * UnsupportedEncodingException.
	 */
	boolean addUserToGroup(String groupName, String customer, String userName)
			throws UnsupportedEncodingException;

	boolean removeUserFromGroup(String groupName, String userName) throws UnsupportedEncodingException;

	/**
	 * Returns ResponseEntity<?> rather than a boolean, so the result carries an HTTP status. The
	 * wildcard leaves the body type unstated, so a caller must check or cast it.
	 */
	ResponseEntity<?> addComment(String userName, String password, NewComment comment);

	WatcherDetailsDTO getIssueWatchersList(String userName, String jiraPassword, UserType userType, String issueKey);

	boolean addWatcherToIssue(String issueKey, String userName);

	boolean removeWatcherFromIssue(String issueKey, String userName);

	IssueBasicDetailsDTO getIssueBasicDetails(String userName, String jiraPassword, UserType userType, String issueKey);

	IssueCommentsListDTO getIssueComments(String userName, String jiraPassword, String userType, String issueKey,
			Integer startAt, Integer maxResults);

	IssueAttachmentsDTO getIssueAttachments(String userName, String jiraPassword, UserType userType, String issueKey);

	/**
	 * existsByUserName is overloaded: the two-argument form below also takes a watcherName. Both
	 * forms return a ResponseEntity rather than a plain boolean.
	 */
	ResponseEntity<?> existsByUserName(String userName);

	ResponseEntity<?> existsByUserName(String userName, String watcherName);

	/**
	 * addAttachment and addAttachments differ only in taking one MultipartFile or a List of them.
	 * Both return a single boolean for the whole call, so the list form cannot report an outcome
	 * per file.
	 */
	public boolean addAttachment(String userName, String jiraPassword, String issueKey, MultipartFile attachment);

	public boolean addAttachments(String userName, String jiraPassword, String issueKey, List<MultipartFile> attachments);

	boolean createUserGroupInJira(String userName, String groupName);

	ResponseEntity<?> getAllMyProjects(String userName, String password);

	ResponseEntity<?> getMyProjects(String userName, String password);
	
	public List<IssueProjectDetailsDTO> getMyProjectsForBD(String userName, String password);

	ProjectIssueTypesDTO getProjectIssuTypes(String userName, String password, String projectId);

	ProjectIssueTypesDTO getIssuTypeFields(String userName, String password, String projectId, String issueId);

	ResponseEntity<?> createNewIssue(String userName, String jiraPassword, String issueJson);

	/**
	 * Returns a Map with a wildcard value type, so the values' types are unknown at compile time
	 * and readers must cast them. It also declares IOException.
	 */
	public Map<String, ?> getIssueDynamicDetails(String userName, String jiraPassword, UserType userType, String issueKey)
			throws IOException;

	List<IssueAuthorDetailsDTO> getIssueReporters(String searchBy, String userName);

	List<IssueAuthorDetailsDTO> getIssueAssignees(String issueKey, String searchBy, String userName);

	boolean updateComment(String userName, String password, UpdateCommentDTO updateCommentDTO);

	boolean deleteComment(String userName, String password, String issueKey, String commentId);

	boolean deleteAttachment(String userName, String attachmentId);

	/**
	 * Returns the Google HTTP client's HttpResponse rather than a Spring type, so the caller
	 * receives the raw response object itself.
	 */
	HttpResponse downloadAttachment(String contentUrl, String userName);

	/**
	 * Declares NoSuchAlgorithmException, the checked exception java.security raises when a
	 * requested algorithm is unavailable, so every caller must handle it.
	 */
	ResponseEntity<?> createNewUser(String userName, NewJiraUserDTO newJiraUserDTO) throws NoSuchAlgorithmException;

	ResponseEntity<?> updateUserPassword(String userName, String newPassword);

	List<IssueAuthorDetailsDTO> searchUsers(String search, String userName);

	/**
	 * Returns role data as a String-to-String Map. Like getIssueComments, it takes the user type
	 * as a String rather than as UserType.
	 */
	Map<String, String> getAllProjectRoles(String userName, String jiraPassword, String projectId, String userType);

	boolean addUserToProjectWithRole(String projectId, String roleId, String userName);

	boolean addGroupToProjectWithRole(String userName, String projectId, String groupName);

	boolean removeUserToProjectWithRole(String projectId, String roleId, String userName);

	List<ProjectTypeDTO> getAllProjectTypes(String userName);

	List<ImsProjectTemplate> getAllProjectTemplates(String projectType);

	List<RoleDTO> getAllGlobalRoles(String userName);

	RoleActorsListDTO getAllActorsWithRole(String userName, String roleId);

	List<ImsProjectAssigneeType> getDefaultAssigneeTypes();

	ProjectAvatarsListDTO getAllProjectAvatars(String userName);
	
	IssueSecuritySchemesListDTO getAllIssueSecuritySchemes(String userName);

	PermissionSchemesListDTO getAllPermissionSchemes(String userName);

	NotificationSchemesListDTO getAllNotificationSchemes(String userName);

	/**
	 * Declares IOException, which is broader than the UnsupportedEncodingException of the search
	 * methods; that exception is a subclass of IOException.
	 */
	List<ProjectCategoryDTO> getAllProjectCategories(String userName) throws IOException;

	boolean createNewProject(String userName, NewProjectDTO newProjectDTO);

	/**
	 * Both dates travel as Strings, so their format is a convention between caller and
	 * implementation that the types do not enforce.
	 */
	ResponseEntity<?> getMyModifiedIssuesCount(String userName, String password, String lastLoginDate, String currentDate)throws UnsupportedEncodingException;

	/**
	 * Takes the same DTO and paging pair as searchIssuesWithProjectCriteria but adds jiraPassword
	 * and reorders the arguments, so the two calls are not drop-in swaps.
	 */
	IssuesListDTO searchIssuesWithProjectCriteriaToCustomer(String userName, String jiraPassword,
			IssueSearchWithProjectDTO issueSearchDTO, Integer startAt, Integer maxResults) throws UnsupportedEncodingException;

	List<String> assignProjects(List<String> defaultProjects, String customer, String userName);

	public Integer saveIssueDetails(String userName, String jiraPassword);

	IssueLogDTO getissueChangeLog(String issueKey, String userName);

	/**
	 * Besides returning a Long, this takes a caller-supplied Map<String, String>. An
	 * implementation can record entries into that map, so callers should pass a mutable map and
	 * read it after the call.
	 */
	Long createNewProjectWithRef(String userName, NewProjectWithRefDTO newProjectWithRefDTO, Map<String, String> failedErrors);

	List<String> getInternalUsers(String userName);

	boolean updateStatus(String userName, String jiraPassword, String key, String id);

	TransitionsDTO getStatusList(String userName, String jiraPassword, String issueKey);

	boolean updateTimeSpent(String userName, String jiraPassword, IssueWorklogDTO issueWorklogDTO);

	/**
	 * Unlike most project reads here, this takes no password, only userName and the project id.
	 */
	List<IssueComponentDetailsDTO> getProjectComponents(String userName, String projectId);
	
}
