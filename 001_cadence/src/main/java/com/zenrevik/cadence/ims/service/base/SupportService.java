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

/**
 * Results come back as typed DTOs, as booleans, or as ResponseEntity<?>. For ResponseEntity<?> the
 * signature does not fix the body type, so callers must check the status and cast the body
 * themselves.
 */
public interface SupportService {

	/**
	 * startAt and maxResults are boxed Integers, so null compiles for either paging argument.
	 */
	IssuesListDTO getAllMyIssuesList(String userName, String projectKey,Integer startAt,Integer maxResults);

	IssueReporterDetailsDTO getReportersList(String userName, String reporterName, String reporterEmail);

	IssueCompleteDetailsDTO getIssueByKey(String userName, String issueKey, UserType userType, String assigneeName);

	/**
	 * Takes a list of project keys, unlike getAllMyIssuesList, which takes one. Callers must
	 * handle the checked UnsupportedEncodingException.
	 */
	IssuesListDTO getAllProjectIssues(List<String> projectKey, String userName, Integer startAt, Integer maxResults)
			throws UnsupportedEncodingException;

	List<IssueStatusDetailsDTO> getIsuueStatusTypes(String userName);

	IssuesListDTO searchIssuesWithCriteria(IssueSearchDTO searchDTO, String userName, Integer startAt,Integer maxResults)
			throws UnsupportedEncodingException;

	public IssuesListDTO searchIssuesWithProjectCriteria(IssueSearchWithProjectDTO projectSearchDTO, String userName,
			Integer startAt, Integer maxResults) throws UnsupportedEncodingException;

	boolean addUserToGroup(String userName, String adminGroupId, String adminGroupName)
			throws UnsupportedEncodingException;

	boolean removeUserFromGroup(String userName, String customerGroupId) throws UnsupportedEncodingException;

	ResponseEntity<?> addComment(String userName, String issueKey, NewComment comment);

	WatcherDetailsDTO getIssueWatchersList(String userName, String issueId, UserType userRole, String assigneeId);

	boolean addWatcherToIssue(String userName, String userAtlassianId);

	boolean removeWatcherFromIssue(String userName, String userAtlassianId);

	IssueBasicDetailsDTO getIssueBasicDetails(String userName, String issueId, UserType userRole, String assigneeId);

	IssueCommentsListDTO getIssueComments(String userName, String issueId, String expand, String sortBy,
			Integer startAt, Integer maxResults);

	IssueAttachmentsDTO getIssueAttachments(String userName, String issueKey, UserType userRole, String assigneeId);

	/**
	 * The overload with emailId also takes an email address. Both overloads return
	 * ResponseEntity<?> rather than a boolean.
	 */
	ResponseEntity<?> existsByUserName(String userName);

	ResponseEntity<?> existsByUserName(String userName, String emailId);

	public boolean addAttachment(String customerId, String issueJiraId, String attachType, MultipartFile attachFile);

	/**
	 * Plural form of addAttachment. It gives one boolean for the whole list, not one per file.
	 */
	public boolean addAttachments(String customerId, String issueJiraId, String attachType, List<MultipartFile> attachFiles);

	boolean createUserGroupInJira(String groupId, String adminName);

	ResponseEntity<?> getAllMyProjects(String userName, String userRole);

	/**
	 * Same parameters and ResponseEntity<?> return as getAllMyProjects. getMyProjectsForBD returns
	 * a typed list instead.
	 */
	ResponseEntity<?> getMyProjects(String userName, String userRole);
	
	public List<IssueProjectDetailsDTO> getMyProjectsForBD(String userName, String userRole);

	ProjectIssueTypesDTO getProjectIssuTypes(String userName, String projectId, String userRole);

	ProjectIssueTypesDTO getIssuTypeFields(String userName, String projectId, String issueTypeId, String getValues);

	/**
	 * The new issue arrives as a String tokenPayload, so its shape is not checked at compile time.
	 */
	ResponseEntity<?> createNewIssue(String userName, String customerId, String tokenPayload);

	/**
	 * Values in the map are untyped and must be cast by the caller. Declares IOException.
	 */
	public Map<String, ?> getIssueDynamicDetails(String userName, String issueKey, UserType userRole, String assigneeId)
			throws IOException;

	List<IssueAuthorDetailsDTO> getIssueReporters(String userName, String projectKey);

	List<IssueAuthorDetailsDTO> getIssueAssignees(String userName, String projectKey, String assingedTo);

	boolean updateComment(String userName, String issueKey, UpdateCommentDTO updateComment);

	/**
	 * The role here is a String, while other issue methods take the UserType enum.
	 */
	boolean deleteComment(String userName, String issueKey, String commentId, String userRole);

	boolean deleteAttachment(String userName, String attachmentId);

	/**
	 * The caller receives the HttpResponse itself and must consume or disconnect it to release the
	 * connection.
	 */
	HttpResponse downloadAttachment(String userName, String jiraSeqId);

	/**
	 * Declares NoSuchAlgorithmException, so callers must handle a requested cryptographic
	 * algorithm being unavailable.
	 */
	ResponseEntity<?> createNewUser(String userName, NewJiraUserDTO newUser) throws NoSuchAlgorithmException;

	ResponseEntity<?> updateUserPassword(String username, String password);

	List<IssueAuthorDetailsDTO> searchUsers(String searchUserName, String actorType);

	Map<String, String> getAllProjectRoles(String userName, String projectId, String issueKey, String userRole);

	/**
	 * Role assignments take their input as a raw tokenPayload string, not a DTO.
	 */
	boolean addUserToProjectWithRole(String userName, String projectRoleId, String tokenPayload);

	boolean addGroupToProjectWithRole(String userName, String projectRoleId, String tokenPayload);

	boolean removeUserToProjectWithRole(String userName, String projectKey, String tokenPayload);

	List<ProjectTypeDTO> getAllProjectTypes(String userName);

	List<ImsProjectTemplate> getAllProjectTemplates(String userName);

	List<RoleDTO> getAllGlobalRoles(String userName);

	RoleActorsListDTO getAllActorsWithRole(String userName, String pathParams);

	List<ImsProjectAssigneeType> getDefaultAssigneeTypes();

	ProjectAvatarsListDTO getAllProjectAvatars(String userName);
	
	IssueSecuritySchemesListDTO getAllIssueSecuritySchemes(String userName);

	PermissionSchemesListDTO getAllPermissionSchemes(String userName);

	NotificationSchemesListDTO getAllNotificationSchemes(String userName);

	List<ProjectCategoryDTO> getAllProjectCategories(String userName) throws IOException;

	boolean createNewProject(String userName, NewProjectDTO projectDTO);

	/**
	 * The dates are plain Strings, so the signature does not enforce any date format.
	 */
	ResponseEntity<?> getMyModifiedIssuesCount(String mailId, String fromDate, String toDate, String userId)throws UnsupportedEncodingException;

	/**
	 * Parameter order differs from searchIssuesWithProjectCriteria: the two name strings come
	 * first and the DTO third. Swapped Strings still compile.
	 */
	IssuesListDTO searchIssuesWithProjectCriteriaToCustomer(String userName, String assigneeName,
			IssueSearchWithProjectDTO projectSearchDTO, Integer startAt, Integer maxResults) throws UnsupportedEncodingException;

	List<String> assignProjects(List<String> projectKeys, String adminName, String developerId);

	public Integer saveIssueDetails(String userName, String issueKey);

	IssueLogDTO getissueChangeLog(String userName, String issuekey);

	/**
	 * Returns a Long, whereas createNewProject returns only a boolean. projectRef is a
	 * String-to-String map.
	 */
	Long createNewProjectWithRef(String userName, NewProjectWithRefDTO projectDTO, Map<String, String> projectRef);

	List<String> getInternalUsers(String tokenPayload);

	boolean updateStatus(String issueKey, String userName, String transitionId, String comment);

	/**
	 * Takes a tokenPayload alongside the issue key, unlike updateStatus.
	 */
	TransitionsDTO getStatusList(String userName, String issueKey, String tokenPayload);

	boolean updateTimeSpent(String userName, String issueKey, IssueWorklogDTO issueWorklogDTO);

	List<IssueComponentDetailsDTO> getProjectComponents(String adminName, String projectKey);
	
}
