/*
 * Holds shared constants: role and team names, Jira REST API version 2 path templates, custom
 * plugin REST paths, percent-encoded JQL fragments, date patterns, and size and time limits in
 * bytes and milliseconds. The class has no methods or instance state, so other code reads each
 * static value directly. Path templates carry ${name} placeholders that must be replaced with real
 * values before a request is made. The search fragments are built to be joined into a single jql
 * query parameter.
 */
package com.zenrevik.cadence.ims.utils;

public class ImsModelConstants {


    /**
     * Role and team names are plain strings, so any comparison against them depends on the exact
     * spelling, case, spaces and slash.
     */
    public final static String DEFAULT_CUSTOMER_ROLE = "Registered Customer";
    public final static String DEFAULT_CUSTOMER_ADMIN_ROLE = "Customer Admin";
    public final static String PAID_CUSTOMER_ROLE = "Licensed Customer";
    public final static String FAE_USER_ROLE = "Field Application Engineer";
    public final static String RE_USER_ROLE = "Release Engineer";
    public final static String BD_USER_ROLE = "Business Development";
    public final static String CE_USER_ROLE = "Customer Engineer";
    public final static String LEGAL_USER_ROLE = "Legal Team";
    public final static String CM_USER_ROLE = "Contract Manager";
    public static final String GF_TEAM = "GF Team";
    public static final String BD_USER_TYPE_IP_ADMIN = "IP_ADMIN";
    public final static String DOC_USER_ROLE = "Document Management";
    public final static String IC_USER_ROLE = "IC Management";
    public final static String BD_TEAM = "BD Team";
    public final static String BD_CE_TEAM = "BD/CE Team";
    public final static String MARKET_USER_ROLE = "Marketing Team";

    public final static String USER_TYPE = "ADMIN";
    /**
     * Percent-encoded JQL (%28 and %29 are parentheses, %22 a double quote, %20 a space) that
     * matches issues whose creator, reporter or watcher belongs to the group in ${groupId}. The
     * same value fills all three slots.
     */
    public static final String JIRA_SEARCH_ISSUES_URI = "/rest/api/2/search?jql=%28creator%20in%20membersOf%28%22${groupId}%22%29%20OR%20reporter%20in%20membersOf%28%22${groupId}%22%29%20OR%20watcher%20in%20membersOf%28%22${groupId}%22%29%29";
    public static final String JIRA_SEARCH_ISSUES_URI_PROJECT = "/rest/api/2/search?jql=project%3D%22${projectName}%22";
    /**
     * Unlike the group query, the user clauses are not wrapped in parentheses. Paging comes from
     * ${startAt}, the zero-based index of the first result, and ${maxResults}, the page size.
     */
    public static final String JIRA_SEARCH_MY_ISSUES_URI  = "/rest/api/2/search?jql=assignee%20%3D%20${userId}%20OR%20reporter%20%3D%20${userId}%20OR%20watcher%20%3D%20${userId}%20OR%20creator%20%3D%20${userId}&startAt=${startAt}&maxResults=${maxResults}";
    /**
     * Adds newest-first ordering and a fields list that cuts each returned issue down to the named
     * fields.
     */
    public static final String JIRA_SEARCH_MY_ISSUES_LIST_URI = "/rest/api/2/search?jql=assignee%20%3D%20${userId}%20OR%20reporter%20%3D%20${userId}%20OR%20watcher%20%3D%20${userId}%20OR%20creator%20%3D%20${userId}%20order%20by%20created%20desc&fields=summary,project,status,reporter,created,updated&startAt=${startAt}&maxResults=${maxResults}";
    public static final String JIRA_GET_ALL_ISSUES_LIST_URI = "/rest/api/2/search?jql=%20order%20by%20created%20desc&fields=summary,project,status,components,creator,assignee,reporter,created,updated&startAt=${startAt}&maxResults=${maxResults}";
    public static final String JIRA_GET_GROUPS_LIST_URI = "/rest/api/2/project/${projectId}/role/10101";
    /**
     * The expand=users[start:max] range pages through the group's members within one group
     * request.
     */
    public static final String JIRA_GET_REPORTER_LIST_URI = "/rest/api/2/group?groupname=${groupname}&expand=users[${startAt}:${maxResults}]";
    public static final String JIRA_GET_ISSUE_LOG_URI = "/rest/api/2/issue/${issueKey}?expand=changelog&fields=histories";
    /**
     * maxResults=0 returns no issue bodies, so the response is useful only for its total. Both
     * ends of the updated range are strict, so an issue updated exactly at ${lastLoginDate} or
     * ${currentDate} is not counted.
     */
    public final static String JIRA_MY_MODIFIED_ISSUES_COUNT = "/rest/api/2/search?jql=%28assignee%20%3D%20${userName}%20OR%20reporter%20%3D%20${userName}%20OR%20watcher%20%3D%20${userName}%20OR%20creator%20%3D%20${userName}%29%20AND%20%28%20updated%20%3E%20%22${lastLoginDate}%22%20AND%20updated%20%3C%20%22${currentDate}%22%20%29&maxResults=0";
    public final static String JIRA_GET_ISSUE_URI = "/rest/api/2/issue/${issueIdOrKey}";
    /**
     * A leading minus removes that field from *all, so this fetches everything except comments,
     * attachments, watchers, subtasks, links and worklog. %2D is the encoded hyphen in sub-tasks.
     */
    public final static String JIRA_GET_ISSUE_BASIC_DETAILS_URI = "/rest/api/2/issue/${issueIdOrKey}?fields=*all,-comment,-attachment,-watcher,-sub%2Dtasks,-issuelinks,-worklog";
    /**
     * Keeps the issue links and worklog that the basic variant drops. expand=names adds a map from
     * field ids to display names, which custom fields need for labels.
     */
    public final static String JIRA_GET_ISSUE_DYNAMIC_DETAILS_URI = "/rest/api/2/issue/${issueIdOrKey}?fields=*all,-comment,-attachment,-watcher,-sub%2Dtasks,-watches,-votes&expand=names";
    public final static String JIRA_GET_ISSUE_ATTACHMENTS_URI = "/rest/api/2/issue/${issueIdOrKey}?fields=attachment";
    public final static String JIRA_GET_PROJECTS_ISSUES_URI = "/rest/api/2/search?jql=project%20in%20(${projectsList})%20&startAt=${startAt}&maxResults=${maxResults}";
    public final static String JIRA_GET_STATUS_URI = "/rest/api/2/status";
    public static final String JIRA_ADD_USER_TO_GROUP_URI = "/rest/api/2/group/user?groupname=${groupId}";
    public static final String JIRA_REMOVE_USER_FROM_GROUP_URI = "/rest/api/2/group/user?groupname=${groupId}&username=${userId}";
    public static final String JIRA_ISSUE_COMMENTS_URI = "/rest/api/2/issue/${issueIdOrKey}/comment?orderBy=-created&startAt=${startAt}&maxResults=${maxResults}";
    public static final String JIRA_ISSUE_ADD_COMMENTS_URI = "/rest/api/2/issue/${issueIdOrKey}/comment";
    public static final String JIRA_ISSUE_UPDATE_COMMENTS_URI = "/rest/api/2/issue/${issueIdOrKey}/comment/${commentId}";
    public static final String JIRA_WATCHERS_LIST_URI = "/rest/api/2/issue/${issueIdOrKey}/watchers";
    public static final String JIRA_ADD_ATTACHMENT_TO_ISSUE_URI = "/rest/api/2/issue/${issueIdOrKey}/attachments";
    public static final String JIRA_DELETE_ATTACHMENT_URI = "/rest/api/2/attachment/${attachmentId}";
    public static final String JIRA_GET_USER = "/rest/api/2/user";
    public static final String JIRA_CREATE_GROUP_URI = "/rest/api/2/group";
    public static final String JIRA_PROJECTS_URI = "/rest/api/2/project";
    public static final String JIRA_PROJECT_ISSUE_TYPES_URI = "/rest/api/2/issue/createmeta?projectIds=${projectId}";
    public static final String JIRA_PROJECT_ISSUE_FIELDS_URI = "/rest/api/2/issue/createmeta?projectIds=${projectId}&issuetypeIds=${issueId}&expand=projects.issuetypes.fields";
    public static final String JIRA_ISSUE_REPORTERS_SEARCH_URI = "/rest/api/latest/user/search?username=${userName}";
    public static final String JIRA_ISSUE_ASSIGNEES_URI = "/rest/api/latest/user/assignable/search?issueKey=${issueIdOrKey}&username=${userName}";
    public static final String JIRA_ISSUE_URI = "/rest/api/2/issue";
    public static final String JIRA_USER_URI = "/rest/api/2/user";
    public final static String JIRA_CHANGE_USER_PASSWORD_URI = "/rest/api/2/user/password?username=${userName}";
    public final static String JIRA_SEARCH_USERS_URI = "/rest/api/2/user/search?username=${search}";
    public final static String JIRA_PROJECT_ROLES_URI = "/rest/api/2/project/${projectIdOrKey}/role";
    public final static String JIRA_ADD_USER_PROJECT_ROLE_URI = "/rest/api/2/project/${projectIdOrKey}/role/${roleId}";
    public final static String JIRA_DELETE_USER_PROJECT_ROLE_URI = "/rest/api/2/project/${projectIdOrKey}/role/${roleId}?user=${userName}";
    public final static String JIRA_PROJECT_TYPES_URI = "/rest/api/2/project/type";
    public final static String JIRA_ROLES_URI = "/rest/api/2/role";
    public final static String JIRA_ROLE_ACTORS_URI = "/rest/api/2/role/${roleId}/actors";
    public final static String JIRA_PROJECT_AVATARS_URI = "/rest/api/2/avatar/project/system";
    public final static String JIRA_ISSUE_SECURITY_SCHEMES_URI = "/rest/api/2/issuesecurityschemes";
    public final static String JIRA_PERMISSION_SCHEMES_URI = "/rest/api/2/permissionscheme";
    public final static String JIRA_NOTIFICATION_SCHEMES_URI = "/rest/api/2/notificationscheme";
    public final static String JIRA_PROJECT_CATEGORIES_URI = "/rest/api/2/projectCategory";
    /**
     * Expanding transitions lists the moves available from the issue's current status, and a
     * status change has to use one of them.
     */
    public static final String JIRA_ISSUE_UPDATE_STATUS_URI = "/rest/api/2/issue/${issueIdOrKey}/transitions?expand=transitions";
    public static final String JIRA_ISSUE_WORKLOG_TIMESPENT_URI = "/rest/api/2/issue/${issueIdOrKey}/worklog";
    public static final String JIRA_PROJECT_COMPONENTS_URI = "/rest/api/2/project/${projectId}/components";


    public static final String CREATE_PROJECT_WITH_REF_URI = "/rest/imsprojectsrest/1.0/projects/createProjectWithRef";
    public static final String ADD_CUSTOM_FIELDS_URI = "/rest/imsprojectsrest/1.0/projects/addCustomFileds";
    public static final String ADD_COMPONENTS_URI = "/rest/imsprojectsrest/1.0/projects/addComponents";
    public static final String INTERNAL_USERS_URI = "/rest/imsgroupsrest/1.0/groups/groupUsers";

    /**
     * Each fragment starts and ends with an encoded space so it can be joined with AND_OPERATOR or
     * OR_OPERATOR. For example, SEARCH_STATUS + AND_OPERATOR + SEARCH_START_DATE + SEARCH_ORDER_BY
     * filters by status, then by created on or after the start date, newest first.
     */
    public static final String SEARCH_SUMMARY_LIKE = "%20summary%20%7E%20%22${summary}%22%20";
    public static final String SEARCH_START_DATE = "%20created%20%3E%3D%20%22${startDate}%22%20";
    public static final String SEARCH_END_DATE = "%20created%20%3C%3D%20%22${endDate}%22%20";
    public static final String SEARCH_STATUS = "%20status%20%3D%22${status}%22%20";
    public static final String SEARCH_ORDER_BY = "%20order%20by%20created%20desc";
    /**
     * Unlike the other fragments it has no surrounding spaces, so it relies on the operator or
     * text next to it for separation.
     */
    public static final String SEARCH_COMPONENT = "component%20%3D%22${componentName}%22";
    /**
     * Starts with & so it is appended after the whole jql value, not inside it.
     */
    public static final String SEARCH_PAGINATION_FILTER = "&startAt=${startAt}&maxResults=${maxResults}";

    public static final String AND_OPERATOR = "%20AND%20";
    public static final String OR_OPERATOR = "%20OR%20";



    /**
     * Jira role actor types that tell group members of a project role apart from individual users.
     */
    public final static String JIRA_ACTOR_TYPE_GROUP = "atlassian-group-role-actor";
    public final static String JIRA_ACTOR_TYPE_USER = "atlassian-user-role-actor";

    /**
     * The Z pattern letter parses offsets without a colon, such as +0530, the form used in Jira
     * timestamps.
     */
    public static final String JIRA_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static final String IP_REQUEST_VOLT_TEMP_COND_TYPE = "socDesignVoltageTempConditions";
    public static final String IP_REQUEST_ESD_COND_TYPE = "esdConditions";
    public static final String IP_REQUEST_EM_COND_TYPE = "emConditions";
    /**
     * 1024 × 1024 × 100 = 104,857,600 bytes (100 MiB). It is computed in int, which stays well
     * below Integer.MAX_VALUE.
     */
    public final static int MAX_FILE_SIZE = 1024 * 1024 * 100;
    public static final String INVCSS_DOMAIN = "support-portal.example";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Minute precision with slashes, the date-time form JQL accepts in comparisons.
     */
    public static final String JIRA_SEARCH_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm";
    public static final String CSS_UI_DATE_PATTERN = "MMM dd, yyyy HH:mm";
    public static final String DATE_VALIDATE_PATTER_YYYYMMDD = "yyyy/MM/dd";
    /**
     * 90 days: 90 × 86,400,000 ms = 7,776,000,000. The L suffix is required because this exceeds
     * the int range.
     */
    public static final Long UNIX_TIME_STAMP_FOR_THREE_MONTHS_MS = 7776000000L;
    public static final Long UNIX_TIME_STAMP_FOR_ONE_DAY_MS = 86400000L;
    /**
     * Holds 86,400,000 ms, the same value as UNIX_TIME_STAMP_FOR_ONE_DAY_MS, which is 24 hours.
     */
    public static final Long OTP_EXPIRY_HOURS = 86400000L;
    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    public  static final Long OTP_EXPIRY_FIVE_MINUTES = 300000L;
    public static final Integer MAX_ATTEMPTS_ALLOWED = 5;
    /**
     * Same string as JIRA_ACTOR_TYPE_GROUP, so either constant matches group actors.
     */
    public final static String GROUP_NAME_KEY = "atlassian-group-role-actor";
}
