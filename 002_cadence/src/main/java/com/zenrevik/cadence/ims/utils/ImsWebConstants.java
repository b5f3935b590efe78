/*
 * Holds string and number constants used across the application: JIRA REST paths and
 * percent-encoded JQL fragments that callers join into request URLs, JWT header and expiry
 * settings, a date pattern, and validation regexes. The private constructor prevents instances.
 */
package com.zenrevik.cadence.ims.utils;

public final class ImsWebConstants {

	private ImsWebConstants() {
	}

	public static final String CLOSING_PARANTHESIS_BRACKET = ")";
	/**
	 * %22 is an encoded double quote, so this closes the quoted group name opened by
	 * JIRA_FIND_ALL_ISSUES_IN_MY_GROUP_URL and then its parenthesis.
	 */
	public static final String CLOSING_PARANTHESIS_BRACKET_FOR_MY_GROUP_ISSUES = "%22)";
	public static final String DOUBLE_QUOTES = "\"";

	/* JIRA Support */
	public static final String JIRA_BASE_URL = "https://jira.example:8443";
	public static final String JIRA_LOGIN_URL = "/rest/api/2/project";
	/**
	 * Leaves "assignee in (" open; the user list goes after it and CLOSING_PARANTHESIS_BRACKET
	 * closes it.
	 */
	public static final String JIRA_ALL_ISSUES_URL = "/rest/api/2/search?jql=assignee%20in%20(";
	public static final String JIRA_CREATE_ISSUE_URL = "/rest/api/2/issue";
	/**
	 * The user name goes between this and JIRA_FIND_GROUPS_OF_A_USER_URL_2.
	 */
	public static final String JIRA_FIND_GROUPS_OF_A_USER_URL_1 = "/rest/api/2/user?username=";
	public static final String JIRA_FIND_GROUPS_OF_A_USER_URL_2 = "&expand=groups";
	public static final String JIRA_FIND_ALL_ISSUES_IN_MY_GROUP_URL = "/rest/api/2/search?jql=reporter%20in%20membersOf(%22";
	public static final String JIRA_FIND_DETAILS_OF_AN_ISSUE_URL = "/rest/api/2/issue/";
	public static final String JIRA_UPDATE_DETAILS_OF_AN_ISSUE_URL = "/rest/api/2/issue/";
	/**
	 * Relative suffix appended after an issue path and key, e.g. /rest/api/2/issue/ + key +
	 * /attachments.
	 */
	public static final String JIRA_ADD_ATTACHMENT_TO_AN_ISSUE_URL = "/attachments";
	public static final String JIRA_GET_ATTACHMENT_META_URL = "/rest/api/2/attachment/meta";
	public static final String JIRA_GET_ATTACHMENT_URL = "/rest/api/2/attachment/";
	public static final String JIRA_SEND_NOTIFICATION_EMAIL_URL = "/notify";
	public static final String JIRA_ADD_OR_GET_COMMENT_FOR_AN_ISSUE_URL = "/comment";
	public static final String JIRA_CREATE_GROUP_URL = "/rest/api/2/group";
	public static final String JIRA_ADD_USER_TO_DEFAULT_GROUP_URL = "/rest/api/2/user";
	public static final String JIRA_ADD_USER_TO_PARTICULAR_GROUP_URL = "/rest/api/2/group/user?groupname=";
	public static final String JIRA_GET_ALL_USER_GROUPS_URL = "/rest/api/2/groups/picker?maxResults=10000";
	/**
	 * The group name goes between this and JIRA_GET_USERS_FROM_GROUP_URL_2, which asks for up to
	 * 10000 members.
	 */
	public static final String JIRA_GET_USERS_FROM_GROUP_URL_1 = "/rest/api/2/group/member?groupname=";
	public static final String JIRA_GET_USERS_FROM_GROUP_URL_2 = "&expand=users[0:10000]";
	public static final String JIRA_ISSUE_WATCHERS_URL = "/rest/api/2/issue/{issueIdOrKey}/watchers";
	/**
	 * These JQL fragments are already percent-encoded: %20 is a space, %22 a quote, %3D '=', %3E
	 * '>' and %3C '<', so the from-date fragment decodes to AND created >= followed by an opening
	 * quote.
	 */
	public static final String JIRA_SEARCH_ISSUES_BY_SUMMARY_URL = "%20AND%20summary%20~%20%22";
	public static final String JIRA_SEARCH_ISSUES_BY_ID_URL = "%20AND%20id%20%3D%20";
	public static final String JIRA_SEARCH_ISSUES_BY_FROM_DATE_URL = "%20AND%20created%20%3E%3D%20%22";
	public static final String JIRA_SEARCH_ISSUES_BY_TO_DATE_URL = "%20AND%20created%20%3C%3D%20%22";
	public static final String JIRA_FIND_DETAILS_OF_ATTACHMENT_URL = "/secure/attachment/";
	public static final String JIRA_SEARCH_ISSUES_BY_STATUS_URL = "%20AND%20status%20%3D";
	/**
	 * Closes a quoted value, orders by last update newest first and limits the search to 2
	 * results.
	 */
	public static final String JIRA_FETCH_TWO_ISSUES_BY_DATE_URL = "%22%20order%20by%20updated%20DESC%20&maxResults=2";
	public static final String JIRA_FETCH_TWO_ISSUES_GREATER_THAN_LAST_LOGOUT = "%20AND%20updated%20%3E%22";

	public static final String EMAIL_SUBJECT_FOR_ISSUE = "Notification from ACME IMS support for the issue titled : ";

	/**
	 * Pattern used by CommonUtils.getCurrentLocalDate.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	// Jwt authorization
	public static final String JWT_AUTHORIZATION_HEADER = "Authorization";
	/**
	 * Ends with a space so the token can be appended directly.
	 */
	public static final String JWT_BEARER_SCHEME = "Bearer ";
	/**
	 * CommonUtils adds these 180 minutes (three hours) for access tokens and 1 day for
	 * verification tokens.
	 */
	public static final int JWT_TOKEN_EXPIRY_MINUTES = 180;
	public static final int JWT_VERIFICATION_TOKEN_EXPIRY_DAYS = 1;

	/* Front end endpoint */
	public static final String IMS_FRONT_END_APP_CONFIRM_EMAIL_URI = "/confirm-email?emailId=";

	public static final String IMS_NARAYANA_EMAIL_ID = "contact@mail.example";

	/**
	 * Optional scheme, a label, optional lowercase dash or dot parts, then a dot and 2 to 5
	 * characters; e.g. "example.com" matches with "com" as the final part.
	 */
	public static final String COMAPANY_URL_REGEX = "^(http://|https://)?[-a-zA-Z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[-a-zA-Z0-9/]{2,5}.*";
	/**
	 * Matches one character that is not a space, ASCII letter or digit.
	 */
	public static final String PATH_REGEX = "[^ a-zA-Z0-9]";
}
