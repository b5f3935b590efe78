/*
 * Holds the shared string values that the rest of the program compares against or sends out: date
 * patterns, content types, notification titles, role codes and role labels, email template file
 * names with their subject lines, status and state names, document keys, and license, view and
 * package type codes. Every member is a public static final field, and the class has no methods
 * and no instance state, so callers read values straight off the class. Subject lines containing
 * %s are format strings whose placeholders are filled in argument order. The other subjects are
 * complete text, and several end in a space or a hyphen.
 */
package com.zenrevik.cadence.ims.constants;

/**
 * Every String field here is a compile-time constant, so Java copies its value into each class
 * that reads it. After changing a value, recompile every class that uses it, not just this one.
 * The class has the default public constructor but no instance fields, so an instance carries
 * nothing.
 */
public class Constants {

    /**
     * Pattern letters follow Java date formatting: four-digit year, two-digit month and two-digit
     * day, joined by hyphens. The month must stay capital MM, because lower-case mm means minutes.
     * For years 1000 to 9999 the formatted text is always ten characters long.
     */
    public final static String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Same date layout followed by a space and the pattern letter z, which formats a short time
     * zone name, for example UTC for a UTC time zone.
     */
    public final static String DATE_FORMAT_WITH_ZONE = "yyyy-MM-dd z";

    /**
     * Standard MIME type strings for JSON and plain-text bodies. They carry no charset parameter,
     * so a plain equality test against a header value that includes one will not match.
     */
    public final static String DATA_TYPE_JSON = "application/json";
    public final static String DATA_TYPE_PLAIN_TEXT = "text/plain";

    /**
     * Display titles for notification groups: human-readable text with spaces and capitals, so any
     * comparison against them is exact and case-sensitive. NOTIFICATION_MY_IC_DOCUMENTS, declared
     * much further down, holds a title of the same kind.
     */
    public final static String NOTIFICATION_ACTIVITY_TITLE = "Latest Activities";
    public final static String NOTIFICATION_MY_REQUESTS = "My IP Requests";
    public final static String NOTIFICATION_IP_REQUESTS = "IP Requests";
    public final static String NOTIFICATION_MY_NDA_REQUESTS = "Pending Customer Contracts";
    public final static String NOTIFICATION_MY_LA_REQUESTS = "Pending Customer LA Contracts";
    public final static String NOTIFICATION_PENDING_USERS = "Pending Users";
    public final static String NOTIFICATION_MY_DOWNLOADS = "My Downloads";
    public final static String NOTIFICATION_SUPPORT = "Support";
    public final static String NOTIFICATION_CONTACT_US_TITLE = "Contact Us";
    public final static String NOTIFICATION_RELEASES = "IP Releases";
    public final static String NOTIFICATION_AUTO_REFEASH_RELEASES = "Auto Refresh Releases";

    /**
     * Short lower-case role codes, separate from the spaced display labels further down. For the
     * roles shown, a code and its label never compare equal, so code and label are not
     * interchangeable.
     */
    public final static String CSS_ROLE_BD_TEAM = "bd";
    /**
     * This field and the next are declared as Object, not String. They still hold strings, but
     * they are not compile-time constants, cannot be used as switch labels, and need a cast
     * wherever a String is required. Compare them with equals.
     */
    public final static Object CSS_ROLE_LT_TEAM = "lt";
    public final static Object CSS_ROLE_GF_TEAM = "gf";
    public final static String CSS_ROLE_RE = "re";
    public final static String CSS_ROLE_CM = "cm";
    public final static String CSS_ROLE_DOC_TEAM = "dm";
    /**
     * The two release kind values are upper case, unlike the role codes around them, so a
     * case-sensitive comparison with "pdk" or "channel" fails.
     */
    public final static String CSS_RELEASE_PDK = "PDK";
    public final static String CSS_RELEASE_CHANNEL = "CHANNEL";
    /**
     * Holds the same text as CSS_ROLE_BD_TEAM, so an equality test against either field gives the
     * same answer for any input; the two cannot be told apart by value.
     */
    public final static String CSS_ROLE_CE = "bd";
    /**
     * Upper case, unlike the lower-case role codes in this group.
     */
    public final static String CSS_ROLE_CE_FAE = "FAE";

    /**
     * Three broad lower-case user categories, kept apart from the finer role codes above;
     * "customer" and "employee" are singular nouns.
     */
    public final static String CSS_ROLE_ADMIN = "admin";
    public final static String CSS_ROLE_CUSTOMERS = "customer";
    public final static String CSS_ROLE_EMPLOYEE = "employee";

    /**
     * Display labels in title case with spaces, one per customer or staff role. Exact equality
     * means a stored label must match character for character, including spacing and capitals.
     */
    public final static String CSS_ROLE_NDA_CUSTOMERS = "NDA Signed Customer";
    public final static String CSS_ROLE_REG_CUSTOMERS = "Registered Customer";
    public final static String CSS_ROLE_REG_PENDING_CUSTOMERS = "Pending Customer";
    public final static String CSS_ROLE_PAID_CUSTOMERS = "Licensed Customer";
    public final static String CSS_ROLE_BD_USERS = "Business Development";
    public final static String CSS_ROLE_CE_USERS = "Customer Engineer";
    public final static String CSS_ROLE_RE_USERS = "Release Engineer";
    public final static String CSS_ROLE_CM_USERS = "Contract Manager";
    public final static String CSS_ROLE_LT_USERS = "Legal Team";

    /**
     * Macro type values keep their mixed case ("eFuse") and all-caps form ("OTP") exactly as
     * written; matching is case-sensitive.
     */
    public final static String IP_EFUSE_MACRO = "eFuse";
    public final static String IP_OTP_MACRO = "OTP";
    public final static String JIRA_MIG_CUSTOMERS = "JIRA";
    public final static String INVECAS_MIG_CUSTOMERS = "WEBSITE";
    /**
     * Uses the same "N-Way" text form as NDA_TYPE_THREE_WAY and NDA_TYPE_FOUR_WAY further down.
     * The hyphen and the capital W are part of the value.
     */
    public final static String TWO_WAY_NDA_TYPE = "2-Way";

    /**
     * JSON text for one object whose "menus" array holds two entries, each an object with a single
     * "name" key. The inner quotes are escaped only for the Java literal. The runtime value is
     * valid JSON that a parser reads as the two names Home and Contact Us.
     */
    public final static String CSS_ROLE_REG_FEATURE_LIST = "{ \"menus\": [ {\"name\": \"Home\"}, {\"name\": \"Contact Us\"} ] }";

    /**
     * A single fixed sender address kept as a literal; editing it changes the value seen by every
     * reader of this field once they are recompiled.
     */
    public final static String EMAIL_SENDER_FROM_ADDRESS = "noreply@mailer.example";

    /**
     * Template values are bare file names ending in .vm with no directory part, so where each is
     * found depends on the base location of whatever loads it. Renaming a template file means
     * changing the matching value here.
     */
    public final static String NEW_RELEASE_NOTIFICATION_TEMPLATE = "newReleaseNotification.vm";
    public final static String EMAIL_CONFIRMATION_NOTIFICATION_TEMPLATE = "registration-confirm-email.vm";
    public final static String EMAIL_CONFIRMATION_MIGRATED_USER_NOTIFICATION_TEMPLATE = "registration-confirm-migrated-user-email.vm";
    public final static String REG_APPROVED_NOTIFICATION_TEMPLATE = "registration-approved.vm";
    public final static String REG_REJECTED_NOTIFICATION_TEMPLATE = "registration-rejected.vm";
    public final static String CHANGE_PASSWORD_EMAIL_TEMPLATE = "changePassword-confirmation.vm";
    public final static String CHANGE_CUS_COMPANY_EMAIL_TEMPLATE = "changed-cus-company.vm";
    public final static String FORGOT_PASSWORD_EMAIL_TEMPLATE = "forgotPassword.vm";
    public final static String FORGOT_USERNAME_EMAIL_TEMPLATE = "forgotUsername.vm";
    public final static String EMAIL_NEW_CUSTOMER_NOTIFICATION_TEMPLATE = "customerRegistered.vm";
    public final static String EMAIL_NEW_LICENSED_CUSTOMER_NOTIFICATION_TEMPLATE = "licensedCustomer.vm";
    public final static String EMAIL_ASSIGN_JIRA_PROJECTS_TEMPLATE = "assign-jiraProjects.vm";
    public final static String EMAIL_NEW_LICENSED_CUSTOMER_CUS_NOTIFICATION_TEMPLATE = "licensed_customer-nofify.vm";

    /**
     * Enquiry notification templates; each value is a distinct lower-case, hyphenated file name.
     */
    public final static String EMAIL_NEW_QUERY_NOTIFICATION_TEMPLATE = "new-query.vm";
    public final static String EMAIL_NEW_QUERY_BY_BD_BD_NOTIFICATION_TEMPLATE = "new-query-by-bd-bd.vm";
    public final static String EMAIL_NEW_QUERY_CUSTOMER_NOTIFICATION_TEMPLATE = "new-query-customer.vm";
    public final static String EMAIL_QUERY_UPDATE_NOTIFICATION_TEMPLATE = "query-update.vm";

    public final static String EMAIL_QUERY_COMMENT_BD_CE_IC_NOTIFICATION_TEMPLATE = "query-comment-bd-ce.vm";

    public final static String EMAIL_QUERY_UPDATE_CUSTOMER_NOTIFICATION_TEMPLATE = "query-update-customer.vm";


    /**
     * These file names use the spelling ipRquest, and the template files on disk must carry that
     * exact spelling for lookup to succeed.
     */
    public final static String EMAIL_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE = "new-ipRquest.vm";
    public final static String EMAIL_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE_TO_CUSTOMER = "new-ipRquest-customer.vm";

    public final static String EMAIL_IP_REQUEST_UPDATE_NOTIFICATION_TEMPLATE = "ipRquest-update.vm";
    public final static String EMAIL_CUSTOMER_IP_REQUEST_UPDATE_NOTIFICATION_TEMPLATE = "customer-ipRquest-update.vm";
    public final static String EMAIL_BD_CE_IPREQUEST_UPDATE_NOTIFICATION_TEMPLATE = "bd-ce-iprequest-update.vm";
    public final static String EMAIL_CE_BD_IPREQUEST_UPDATE_NOTIFICATION_TEMPLATE = "ce-bd-iprequest-update.vm";
    public final static String EMAIL_GF_CUSTOMER_APPROVAL_NOTIFICATION_TEMPLATE = "gf-approval.vm";
    public final static String EMAIL_GF_CUSTOMER_REJECTED_NOTIFICATION_TEMPLATE = "gf-rejected.vm";
    public final static String EMAIL_GF_NEW_IP_REQUEST_NOTIFICATION_TEMPLATE = "new-ipRquestApproval.vm";
    /**
     * NDA comment templates come as pairs of suffixes such as cus-bd and bd-cus. The order of the
     * pair is part of the file name, so bd-lt and lt-bd are different files.
     */
    public final static String EMAIL_NDA_COMMENT_NOTIFICATION_TEMPLATE = "nda-request-comment.vm";
    public final static String EMAIL_NDA_COMMENT_CUSTOMER_TO_BD_NOTIFICATION_TEMPLATE = "nda-request-comment-cus-bd.vm";


    public final static String EMAIL_NDA_COMMENT_CUSTOMER_TO_LT_NOTIFICATION_TEMPLATE = "nda-request-comment-cus-lt.vm";
    public final static String EMAIL_NDA_COMMENT_BD_TO_LT_NOTIFICATION_TEMPLATE = "nda-request-comment-bd-lt.vm";
    public final static String EMAIL_NDA_COMMENT_BD_TO_CUSTOMER_NOTIFICATION_TEMPLATE = "nda-request-comment-bd-cus.vm";
    public final static String EMAIL_NDA_COMMENT_LT_TO_BD_NOTIFICATION_TEMPLATE = "nda-request-comment-lt-bd.vm";
    public final static String EMAIL_NDA_COMMENT_LT_TO_CUSTOMER_NOTIFICATION_TEMPLATE = "nda-request-comment-lt-cus.vm";
    public final static String EMAIL_NDA_DETAILS_UPDATE_TEMPLATE = "nda-details-update.vm";

    public final static String EMAIL_NDA_DETAILS_UPDATE_LT_TEMPLATE = "nda-details-lt-update.vm";

    public final static String EMAIL_BD_CUSTOMER_APPROVAL_NOTIFICATION_TEMPLATE = "bd-iprequest-approval.vm";
    public final static String EMAIL_BD_CUSTOMER_REJECT_NOTIFICATION_TEMPLATE = "bd-iprequest-rejected.vm";

    public final static String EMAIL_BD_RELEASE_APPROVAL_NOTIFICATION_TEMPLATE = "bd-approval-release.vm";
    public final static String EMAIL_CM_RELEASE_REJECT_NOTIFICATION_TEMPLATE = "cm-rejected.vm";
    public final static String EMAIL_CM_RELEASE_REJECT_TO_CUSTOMER_NOTIFICATION_TEMPLATE = "cm-rejected-to-customer.vm";
    public final static String EMAIL_CM_RELEASE_APPROVE_NOTIFICATION_TEMPLATE = "cm-approved.vm";

    public final static String EMAIL_NEW_NDA_REQUEST_NOTIFICATION_TEMPLATE = "new-nda-request.vm";
    public final static String EMAIL_NEW_NDA_REQUEST_CUSTOMER_NOTIFICATION_TEMPLATE = "new-nda-request-customer.vm";
    public final static String EMAIL_NEW_NDA_REQUEST_LT_NOTIFICATION_TEMPLATE = "new-nda-request-lt.vm";

    /**
     * Login template names mix underscores and hyphens, so each has to be copied exactly rather
     * than rebuilt from a pattern.
     */
    public final static String EMAIL_LOGIN_SUCCESS_NOTIFICATION_TEMPLATE = "login_success.vm";
    public final static String EMAIL_LOGIN_SUCCESS_CUS_NOTIFICATION_TEMPLATE = "login_success_customer.vm";
    public final static String EMAIL_LOGIN_NOTIFICATION_TEMPLATE = "login-confirm-email.vm";

    public final static String EMAIL_LOGIN_FAILURE_NOTIFICATION_TEMPLATE = "login_failure.vm";
    public final static String EMAIL_NDA_REQUEST_APPROVED_BY_LT_NOTIFICATION_TEMPLATE = "nda-request-approved-lt.vm";
    public final static String EMAIL_NDA_REQUEST_REJECTED_BY_LT_NOTIFICATION_TEMPLATE = "nda-request-rejected-lt.vm";
    public final static String EMAIL_NDA_REQUEST_REJECTED_BY_LT__BD_NOTIFICATION_TEMPLATE = "nda-request-rejected-lt-bd.vm";
    public final static String EMAIL_CUSTOMER_NDA_APPROVED_BD_NOTIFICATION_TEMPLATE = "nda-request-approved-bd.vm";
    public final static String EMAIL_CUSTOMER_NDA_REJECTED_BD_NOTIFICATION_TEMPLATE = "nda-request-rejected-bd.vm";
    public final static String EMAIL_BD_REJECT_CUSTOMER_NOTIFICATION_TEMPLATE = "rejectedUser.vm";
    public final static String EMAIL_NEW_USER_NOTIFICATION_TEMPLATE = "new-user.vm";

    /**
     * The value approvedf-datasheet.vm differs from approved-datasheet.vm two lines below; they
     * name two separate files.
     */
    public final static String EMAIL_ENABLE_DATASHEET_NOTIFICATION_TEMPLATE = "approvedf-datasheet.vm";
    public final static String EMAIL_UPLOAD_DATASHEET_NOTIFICATION_TEMPLATE = "new-datasheet.vm";
    public final static String EMAIL_APPROVED_DATASHEET_NOTIFICATION_TEMPLATE = "approved-datasheet.vm";
    public final static String EMAIL_UPLOAD_USER_GUIDE_NOTIFICATION_TEMPLATE = "user-guide-update.vm";
    public final static String EMAIL_LICENSE_UPDATE_NOTIFICATION_TEMPLATE = "license-update.vm";

    public final static String EMAIL_LICENSE_UPDATE_NOTIFICATION_TEMPLATE_LT = "license-update-lt.vm";

    public final static String EMAIL_CHANGE_IPREQUEST_ASSIGNEE_NOTIFICATION_TEMPLATE = "change-ip-request-assignee.vm";
    /**
     * Format string with two %s placeholders, filled in argument order. For example, String.format
     * with "A" and "B" gives "... Changed - A - (B)". With only one argument it throws
     * MissingFormatArgumentException; a third argument is silently ignored.
     */
    public final static String EMAIL_CHANGE_IPREQUEST_ASSIGNEE_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Ip Request Assignee Changed - %s - (%s)";

    public final static String EMAIL_CHANGE_ENQUIRY_ASSIGNEE_NOTIFICATION_TEMPLATE = "change-enqury-assignee.vm";
    /**
     * Two placeholders, like the subject above, but with two spaces before the opening
     * parenthesis; those spaces survive into the output.
     */
    public final static String EMAIL_CHANGE_ENQUIRY_ASSIGNEE_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Enquiry Assignee Changed - %s  - (%s)";

    public final static String EMAIL_ENQUIRY_REOPEN_NOTIFICATION_TEMPLATE = "reopen-query.vm";
    /**
     * Two placeholders in the same " - X - (Y)" shape as the assignee-change subjects above.
     */
    public final static String EMAIL_ENQUIRY_REOPEN_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Reopend Enquiry - %s - (%s)";

    /**
     * A subject without %s is complete text. Passing it through String.format returns it
     * unchanged, because it contains no percent sign.
     */
    public final static String EMAIL_CONFIRMATION_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Email Confirmation";
    public final static String EMAIL_CONFIRMATION_MIGRATED_USER_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal \ufffd Registration & Migration Confirmation Email";
    /**
     * Two placeholders, the second wrapped in parentheses.
     */
    public final static String EMAIL_NEW_CUSTOMER_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - New User Registration - %s - (%s)";
    /**
     * Two placeholders: the first follows "Customer", the second sits inside "BD(...)" with no
     * spaces around it.
     */
    public final static String EMAIL_LICENSED_CUSTOMER_SUBJECT = "Artisan IP Download Portal - New Licensed Customer %s updated by BD(%s)";

    public final static String EMAIL_ASSIGN_JIRA_PROJECTS = "Artisan IP Download Portal - Unable To Add jira Projects";

    public final static String EMAIL_LICENSED_CUSTOMER_CUS_SUBJECT = "Cadence Artisan IP Download Portal - Role changed to Licensed User";
    public final static String EMAIL_MIG_LICENSED_CUSTOMER_FAILED_SUBJECT = "Cadence Artisan IP Download Portal \ufffd Registration & Migration - %s - (%s)";

    /**
     * Ends with "For " and a trailing space, so any text concatenated after it is already
     * separated by that space. Several subjects below likewise end in a space.
     */
    public final static String NEW_RELEASE_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - New Release For ";
    public final static String REGISTRATION_APPROVED_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - Registration Approved ";
    public final static String REGISTRATION_REJECTED_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - Registration Rejected ";
    public final static String CHANGE_PASSWORD_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - Password Change Notification ";
    public final static String CHANGE_PASSWORD_SUBJECT = "Artisan IP Download Portal -  Password Change Notification ";
    /**
     * Two placeholders, each preceded by a hyphen with no space after it, so "A" and "B" give "-A
     * -(B)".
     */
    public final static String CHANGE_CUS_COMPANY_SUBJECT = "Artisan IP Download Portal -  Updated Customer Company -%s -(%s)";
    public final static String FORGOT_PASSWORD_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - Reset Password Notification ";
    public final static String FORGOT_PASSWORD_SUBJECT = "Artisan IP Download Portal - Reset Password Notification ";
    public final static String LOGIN_SUCCESS_SUBJECT = "Artisan IP Download Portal - LOGIN Success Notification ";
    public final static String LOGIN_SUCCESS_CUSTOMER_SUBJECT = "Cadence Artisan IP Download Portal - LOGIN Notification ";
    public final static String LOGIN_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - LOGIN Notification ";
    public final static String LOGIN_FAILURE_SUBJECT = "Cadence Artisan IP Download Portal - LOGIN Failure Notification ";
    public final static String FORGOT_USERNAME_EMAIL_SUBJECT = "Cadence Artisan IP Download Portal - UserName ";
    public final static String EMAIL_NEW_QUERY_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - New Enquiry ";
    /**
     * Two placeholders in the same hyphen-without-space shape as the company-change subject above.
     */
    public final static String EMAIL_NEW_QUERY_TO_BD_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - New Enquiry -%s -(%s)";
    public final static String EMAIL_QUERY_UPDATE_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Enquiry Update";
    public final static String EMAIL_QUERY_UPDATE_TO_BD_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Enquiry Update - %s - (%s)";

    /**
     * Three placeholders: one directly after "IP Request", then two after dashes, the last in
     * parentheses. "X", "Y" and "Z" give "... New IP Request X - Y - (Z)".
     */
    public final static String EMAIL_NEW_IP_REQUEST_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - New IP Request %s - %s - (%s)";
    public final static String EMAIL_NEW_IP_REQUEST_NOTIFICATION_SUBJECT_CUSTOMER = "Cadence Artisan IP Download Portal - New IP Request ";
    /**
     * Three placeholders; the first sits between "IP Request" and "Update", and the last is in
     * parentheses after a space, not after a dash.
     */
    public final static String EMAIL_IP_REQUEST_UPDATE_TO_BD_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request %s Update - %s (%s)";
    /**
     * One placeholder between "IP Request" and "Update". Unlike the subject above, it takes a
     * single argument.
     */
    public final static String EMAIL_IP_REQUEST_UPDATE_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Request %s Update";
    /**
     * Three placeholders in the same order as the update subject two lines above; 182 and 183
     * follow the same three-argument layout.
     */
    public final static String EMAIL_GF_CUSTOMER_APPROVAL_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request %s Approved By GF - %s (%s)";

    public final static String EMAIL_GF_CUSTOMER_REJECT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request %s Rejected By GF - %s (%s)";
    public final static String EMAIL_GF_NEW_IP_REQUEST_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request %s for Approval - %s (%s)";

    /**
     * Ends with a hyphen and has no placeholder, so nothing follows the hyphen unless text is
     * appended to the string.
     */
    public final static String EMAIL_BD_CUSTOMER_APPROVAL_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request Approved By BD -";
    public final static String EMAIL_BD_CUSTOMER_REJECT_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Request Rejected ";

    /**
     * Four placeholders: one after "Release", one before "Team", then two after dashes, the last
     * in parentheses. A call with three arguments throws MissingFormatArgumentException.
     */
    public final static String EMAIL_BD_RELEASE_APPROVAL_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Release %s was Approved by %s Team - %s - (%s)";
    /**
     * Three placeholders, the first inside "CM(...)", then two after dashes; the value ends with a
     * trailing space.
     */
    public final static String EMAIL_CM_RELEASE_REJECT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Release Rejected by CM(%s) - %s - (%s) ";
    public final static String EMAIL_CM_RELEASE_REJECT_CUS_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Releases Rejected by BD ";

    public final static String EMAIL_CM_RELEASE_APPROVE_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Releases Approved";
    /**
     * Three placeholders: the first inside "CM(...)", the other two separated by " - " with no
     * parentheses; trailing space at the end.
     */
    public final static String EMAIL_CM_RELEASE_APPROVE_TO_BD_NOTIFICATION_SUBJECT = "Artisan IP Download Portal -  IP Release Approved by CM(%s) - %s - %s ";

    public final static String EMAIL_RELEASE_APPROVE_TO_BD_CUS_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - FTP User Credentials";
    public final static String EMAIL_RELEASE_APPROVE_TO_CUS_GROUP_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Request Approved & Released";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_APPROVE_TO_CUS_GROUP_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Refresh Release Notification";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_APPROVE_TO_CUS_PATCH_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IP Patch Release Notification";

    public final static String EMAIL_CUSTOMER_CM_RELEASE_APPROVE_NOTIFICATION_TEMPLATE = "customer-cm-approved.vm";
    public final static String EMAIL_RELEASE_NOTIFICATOIN_CUS_BD_TEMPLATE = "releaseNotify-customerAndBd.vm";
    public final static String EMAIL_RELEASE_NOTIFICATOIN_CUS_GROUP_TEMPLATE = "releaseNotify-customerGFGroupBD.vm";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_NOTIFICATOIN_CUS_TEMPLATE = "releaseNotify-autoRefresh.vm";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_NOTIFICATOIN_CUS_GROUP_TEMPLATE = "releaseNotify-autoRefreshCustomerGroup.vm";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_NOTIFICATOIN_CUS_PATCH_TEMPLATE = "releaseNotify-autoRefreshPatch.vm";
    public final static String EMAIL_AUTO_REFRESH_RELEASE_NOTIFICATOIN_CUS_GROUP_PATCH_TEMPLATE = "releaseNotify-autoRefreshCustomerGroupPatch.vm";
    public final static String EMAIL_MIG_LICENSED_CUSTOMER_FAILED_NOTIFICATION_TEMPLATE = "migration-failed-motification.vm";

    /**
     * Two placeholders in the hyphen-without-space shape, "-A -(B)".
     */
    public final static String EMAIL_NDA_REQUEST_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - New NDA Request Created -%s -(%s)";
    public final static String EMAIL_NDA_REQUEST_CUSTOMER_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - New NDA Request ";
    /**
     * Two placeholders; the doubled spaces inside the text are kept in the output.
     */
    public final static String EMAIL_NDA_REQUEST_APPROVED_BY_LT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal -  NDA Request Approved  by LT - %s -(%s) ";
    public final static String EMAIL_NDA_REQUEST_REJECTED_BY_LT_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Customer Rejected NDA request from BD";
    public final static String EMAIL_NDA_REQUEST_REJECTED_BY_LT_TO_BD_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - NDA Request Rejected by LT -%s -(%s) ";

    /**
     * One placeholder between "NDA" and "Approved"; the next line has the same shape with
     * "Rejected".
     */
    public final static String EMAIL_CUSTOMER_NDA_APPROVED_BD_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - NDA %s Approved";
    public final static String EMAIL_CUSTOMER_NDA_REJECTED_BD_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - NDA %s Rejected";

    public final static String EMAIL_BD_REJECT_CUSTOMER_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Registration Rejected";
    public final static String EMAIL_NEW_USER_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Registration confirmation ";

    /**
     * Two placeholders; the doubled space before the first hyphen and the trailing space are part
     * of the value.
     */
    public final static String EMAIL_BD_NDA_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - NDA Request Updated by BD Team  -%s -(%s) ";
    /**
     * Five placeholders, the most of any value here: one before "Team", one in parentheses, then
     * three after the dash. Passing four arguments throws MissingFormatArgumentException.
     */
    public final static String EMAIL_QUERY_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - QUERY Comment Updated  by %s Team (%s) - %s-(%s) %s";
    /**
     * Four placeholders: the first in parentheses after "BD Team", then "X-(Y) Z" for the
     * remaining three.
     */
    public final static String EMAIL_BD_IP_REQUEST_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - IP Request Comment Updated  by BD Team (%s) - %s-(%s) %s";
    /**
     * Same four-placeholder layout as the subject above.
     */
    public final static String EMAIL_CE_IP_REQUEST_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Ip Request Comment Updated by CE Team (%s) - %s-(%s) %s";

    /**
     * Two placeholders in the "-A -(B)" shape, with a trailing space.
     */
    public final static String EMAIL_LT_NDA_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - NDA Request Updated LT Team  -%s -(%s) ";
    public final static String EMAIL_LT_NDA_COMMENT_CUS_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - NDA  Request Updated";
    public final static String EMAIL_NDA_COMMENT_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - NDA Request Updated by Customer -%s -(%s) ";
    public final static String EMAIL_MIGRATED_CUSTOMER_SUBJECT = "Cadence \ufffd Artisan IP Download Portal Launch Announcement";


    public final static String EMAIL_DATASHEET_RELEASE_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - Document Release Update";
    /**
     * One placeholder at the end; the three subjects after it take one argument in the same place.
     */
    public final static String EMAIL_DATASHEET_UPLOAD_SUBJECT = "Artisan IP Download Portal - New Datasheet Uploaded by %s";
    public final static String EMAIL_DATASHEET_APPROVED_SUBJECT = "Artisan IP Download Portal - Datasheets approved by %s";
    public final static String EMAIL_PRODUCTBRIEF_APPROVED_SUBJECT = "Artisan IP Download Portal - Product Briefs approved by %s";
    public final static String EMAIL_PRODUCT_BRIEF_UPLOAD_SUBJECT = "Artisan IP Download Portal - New Product-Brief Uploaded by %s";
    /**
     * Two placeholders: the first after "Updated", the second after "by".
     */
    public final static String EMAIL_USERGUIDE_UPLOAD_SUBJECT = "Artisan IP Download Portal - Updated %s by %s";
    /**
     * Two placeholders in the "-A -(B)" shape.
     */
    public final static String EMAIL_NDA_DETAILS_UPDATE_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - Updated Nda Details -%s -(%s)";

    public final static String EMAIL_MIGRATED_CUSTOMER_SUBJECT_NOTIFICATION_TEMPLATE = "customer-migration.vm";
    public final static String EMAIL_WEB__MIGRATED_CUSTOMER_SUBJECT_NOTIFICATION_TEMPLATE = "web-customer-migration.vm";
    public final static String EMAIL_WEB_CUSTOMER_SUBJECT_NOTIFICATION_TEMPLATE = "customer-non-migration.vm";

    /**
     * Two placeholders in the "-A -(B)" shape, matching the NDA details subject above.
     */
    public final static String EMAIL_LICENSE_UPDATE_NOTIFICATION_SUBJECT = "Artisan IP Download Portal - License Details Update -%s -(%s)";

    public final static String EMAIL_IP_PROJECT_UPDATE_SUBJECT = "Artisan IP Download Portal -IP Project Update";
    public final static String EMAIL_IP_PROJECT_UPDATE_EMAIL_TEMPLATE = "ip-project-update.vm";

    public final static String EMAIL_IP_FLAVOR_UPDATE_SUBJECT = "Artisan IP Download Portal -IP Flavor Update";
    public final static String EMAIL_IP_FLAVOR_UPDATE_EMAIL_TEMPLATE = "ip-flavor-update.vm";

    public final static String EMAIL_NEW_IP_FLAVOR_SUBJECT = "Artisan IP Download Portal -New IP Flavor Created";
    public final static String EMAIL_NEW_IP_FLAVOR_EMAIL_TEMPLATE = "new-ip-flavor.vm";

    public final static String EMAIL_NEW_IP_PROJECT_SUBJECT = "Artisan IP Download Portal -New IP Project Created";
    public final static String EMAIL_NEW_IP_PROJECT_EMAIL_TEMPLATE = "new-ip-project.vm";
    public final static String EMAIL_NEW_PARTNER_RELEASE_SUBJECT = "Artisan IP Download Portal - New Partner Release Uploaded";
    public final static String EMAIL_NEW_PARTNER_RELEASE_EMAIL_TEMPLATE = "new-partner-release.vm";
    /**
     * One placeholder after the final dash.
     */
    public final static String EMAIL_NEW_PARTNER_RELEASE_CUSTOMER_SUBJECT = "Cadence Artisan IP Download Portal - IP Request Approved & Released - %s";


    public final static String EMAIL_CUSTOMER_GROUP__NOTIFICATION_TEMPLATE = "customer-group-notification.vm";
    public final static String EMAIL_AUTO_DELINK_APPROVED_RELEASES = "Artisan IP Download Portal -Release Delink Notification";
    public final static String EMAIL_AUTO_DELINK_APPROVED_RELEASES_TEMPLATE = "customer-release-delink-notification.vm";

    /**
     * Three placeholders, the first two separated only by a space. "A", "B" and "C" give "NDA A B
     * - C".
     */
    public final static String EMAIL_CUSTOMER_LT_APPROVE_REJECT_BD_NDA_REQUEST = "Cadence Artisan IP Download Portal - NDA %s %s - %s";
    /**
     * Four placeholders with spaces inside the brackets, so "A", "B", "C" and "D" give "NDA
     * Request A by LT( B ) - C -( D )".
     */
    public final static String EMAIL_LT_WHEN_LT_APPROVE_REJECT_BD_NDA_REQUEST = "Artisan IP Download Portal - NDA Request %s by LT( %s ) - %s -( %s )";
    /**
     * Same four-placeholder layout as the NDA subject above.
     */
    public final static String EMAIL_LT_WHEN_LT_APPROVE_REJECT_BD_LICENSE_REQUEST = "Artisan IP Download Portal - License Request %s by LT( %s ) - %s -( %s )";
    /**
     * Three placeholders: one inside "LT ( ... )", then two after dashes, the last in parentheses.
     */
    public final static String EMAIL_LT_WHEN_LT_AMMENDS_LICENSE_CONTRACT = "Artisan IP Download Portal - License Amendment by LT ( %s ) - %s - ( %s )";

    public final static String EMAIL_NEW_PARTNER_RELEASE_CUSTOMER_EMAIL_TEMPLATE = "partner-customer-release.vm";

    public final static String EMAIL_NEW_STANDARDIZE_RELEASE_SUBJECT = "Artisan IP Download Portal -New Standard Release Uploaded";
    public final static String EMAIL_NEW_STANDARDIZE_RELEASE_EMAIL_TEMPLATE = "new-standardize-release.vm";
    public final static String EMAIL_PARTNER_RELEASE_CM_SUBJECT = "Artisan IP Download Portal - Partner Release for Approval";

    public final static String EMAIL_AUTO_REFRESH_RELEASE_APPROVES_BD = "Artisan IP Download Portal - Auto Refresh releases for approval";
    public final static String EMAIL_AUTO_REFRESH_PENDING_RELEASES_CM = "Artisan IP Download Portal - AutoRefresh Release pending CM Approval";
    public final static String EMAIL_PARTNER_RELEASE_CM__EMAIL_TEMPLATE = "sendforCmRelease.vm";
    public final static String EMAIL_REFRESH_RELEASE_CM_EMAIL_TEMPLATE = "autoRefresh-Release-approval-cm.vm";

    /**
     * Title-case status values, with a space in "In Progress". They differ in case from the
     * upper-case closed value two lines below, and equals is case-sensitive, so "Closed" and
     * "CLOSED" do not match; only equalsIgnoreCase would treat them as equal.
     */
    public final static String IP_REQUEST_CLOSED_STATUS = "Closed";
    public final static String IP_REQUEST_OPEN_STATUS = "Open";
    public final static String IP_REQUEST_IN_PROGRESS_STATUS = "In Progress";
    public final static String IP_REQUEST_ENABLED_STATUS = "Enabled";
    public final static String IP_REQUEST_REJECT_STATUS = "Rejected";

    public final static String JIRA_STATUS_CLOSED = "CLOSED";

    /**
     * Document keys whose values are identical to their field names, so the text stored or printed
     * for a key reads the same as the field that holds it.
     */
    public final static String CSS_USER_GUIDE = "CSS_USER_GUIDE";
    public final static String ASPERA_USER_GUIDE = "ASPERA_USER_GUIDE";
    public final static String ASPERA_DESKTOP_USER_GUIDE = "ASPERA_DESKTOP_USER_GUIDE";
    public final static String ST_NAMING_DOC = "ST_NAMING_DOC";
    public final static String MEMEORY_SELECTOR_USER_GUIDE = "MEMEORY_SELECTOR_USER_GUIDE";

    /**
     * Same "N-Way" form as TWO_WAY_NDA_TYPE above; the three values differ only in the leading
     * digit.
     */
    public final static String NDA_TYPE_THREE_WAY = "3-Way";
    public final static String NDA_TYPE_FOUR_WAY = "4-Way";

    public final static String EMAIL_NEW_DOCUMENT_UPLOAD = "Artisan IP Download Portal - New Document upload";
    public final static String EMAIL_NEW_IC_DOCUMENT_UPLOAD = "Artisan IP Download Portal - New IC Document upload";
    /**
     * One placeholder at the end, after "by".
     */
    public final static String EMAIL_IC_DOCUMENT_REQUEST = "Artisan IP Download Portal - IC Document requested by %s";
    public final static String EMAIL_UPDATE_IC_DOCUMENT = "Artisan IP Download Portal - Update IC Document";
    public final static String EMAIL_DOCUMENT_APPROVAL = "Artisan IP Download Portal - New Document published/rejected  status";
    public final static String EMAIL_NEW_DOCUMENT_UPLOAD_TEMPLATE = "new-document.vm";
    public final static String EMAIL_IC_DOCUMENT_REQUEST_TEMPLATE = "request_ic_document.vm";
    public final static String EMAIL_DOCUMENT_APPROVAL_TEMPLATE = "document-approve-reject.vm";
    public final static String EMAIL_NEW_CONTRACT_BD = "Artisan IP Download Portal - New Contract created";
    public final static String EMAIL_NEW_NDA_CONTRACT_BD_TEMPLATE = "new-nda-contract.vm";
    public final static String EMAIL_NEW_ELA_CONTRACT_BD_TEMPLATE = "new-ela-contract.vm";
    public final static String EMAIL_UPDATE_CONTRACT_LT = "Artisan IP Download Portal - Update Contract details";
    public final static String EMAIL_UPDATE_IP_CONTRACT_LT = "Artisan IP Download Portal - Update IP Contract details";
    /**
     * Lower-case role code in the same style as the role codes near the top.
     */
    public final static String CSS_ROLE_IC = "ic";
    public final static String EMAIL_CREATE_IC_TEMPLATE = "create-ic.vm";
    public final static String EMAIL_UPDATE_IC_TEMPLATE = "edit-ic.vm";
    public final static String EMAIL_NEW_IC_CREATED = "Artisan IP Download Portal - NEW IC CREATED";
    public final static String EMAIL_IC_EDIT = "Artisan IP Download Portal - IC EDITED";
    public final static String EMAIL_UPDATE_CONTRACT_LT_TEMPLATE = "update-contract.vm";
    public final static String EMAIL_CUSTOMER_LT_APPROVAL_BD_RAISED_NDA_TEMPLATE = "customer-mail-lt-approval-bd-raised-nda-request.vm";
    public final static String EMAIL_LT_BD_WHEN_APPROVING_NDA = "lt-bd-mail-when-lt-approves-bd-raised-nda-request.vm";
    public final static String EMAIL_LT_BD_WHEN_REJECTING_NDA = "lt-bd-mail-when-lt-rejects-bd-raised-nda-request.vm";
    public final static String EMAIL_LT_BD_WHEN_LT_AMENDS_LICENSE = "lt-bd-mail-when-lt-ammends-license-request.vm";
    public final static String EMAIL_LICENSE_EXPIRE = "Artisan IP Download Portal - License expire notification";
    public final static String EMAIL_LICENSE_EXPIRE_TEMPLATE = "license-expire.vm";
    public final static String EMAIL_CONTRACTS_EXPIRE_CRONJOB = "Artisan IP Download Portal - Contracts expire notification";
    /**
     * Two placeholders: the first between "within" and "days", the second after the final dash.
     * "7" and "X" give "... within 7 days - X".
     */
    public final static String EMAIL_RELEASES_PRE_EXPIRE_CRONJOB = "Cadence Artisan IP Download Portal - Notification of IP libraries approaching disable date within %s days - %s";
    /**
     * One placeholder at the end; the release notification subjects below that end in %s take one
     * argument in the same way.
     */
    public final static String EMAIL_RELEASES_EXPIRE_CRONJOB = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries auto disabled by the system from Aspera Shares (FTP) account - %s";
    public final static String EMAIL_RELEASES_EXPIRE_CRONJOB_TEMPLATE = "releases_expire_notify.vm";
    public final static String EMAIL_RELEASES_DISABLE_CRONJOB = "Artisan IP Download Portal - Releases disable notification";
    public final static String EMAIL_CONTRACTS_EXPIRE_CRONJOB_TEMPLATE = "contract_expire_notify.vm";
    public final static String EMAIL_RELEASES_PRE_EXPIRE_CRONJOB_TEMPLATE = "releases_pre_expire_notify.vm";
    public final static String SEGREGATED_IP = "Standard Cells";
    public final static String NOTIFICATION_MY_IC_DOCUMENTS = "My ASSP Documents";
    public final static String EMAIL_IC_DOCUMENT_RELEASE_NOTIFICATION_SUBJECT = "Cadence Artisan IP Download Portal - IC Document Release Update";
    public final static String EMAIL_QUERY_NOTIFY_AUTOCLOSE_CRONJOB = "Artisan IP Download Portal - Enquiry close notification";
    /**
     * Holds the same file name as EMAIL_CONTRACTS_EXPIRE_CRONJOB_TEMPLATE, so both notifications
     * render the same template file, and editing that file changes both.
     */
    public final static String EMAIL_QUERY_NOTIFY_AUTOCLOSE_CRONJOB_TEMPLATE = "contract_expire_notify.vm";
    public final static String EMAIL_RELEASES_FOUNDARY_PEDNING = "Artisan IP Download Portal - Foundary Status Pending Rleases";
    public final static String EMAIL_RELEASES_FOUNDARY_PEDNING_TEMPLATE = "release-foundary-pending.vm";
    /**
     * Two bulk-email template names: one plain and one with a "-process" suffix.
     */
    public final static String EMAIL_BULK_NOTIFICATION_TEMPLATE = "bulk-email.vm";
    public final static String EMAIL_BULK_NOTIFICATION_PROCESS_TEMPLATE = "bulk-email-process.vm";

    /**
     * Two placeholders in the " - X - (Y)" shape used by the assignee-change subjects.
     */
    public final static String EMAIL_CHANGE_IPREQUEST_FLAVOR_ASSIGNEE_SUBJECT = "Artisan IP Download Portal - Ip Request Flavor Assignee Changed - %s - (%s)";
    public final static String EMAIL_CHANGE_IPREQUEST_FLAVOR_ASSIGNEE_TEMPLATE = "change-flavor-assignee.vm";

    /**
     * No placeholder; ends with a trailing space.
     */
    public final static String EMAIL_QUERY_NOTIFY_MASS_ASSIGNEE_SUBJECT = "Artisan IP Download Portal - Enquiry Assignee Changed ";
    public final static String EMAIL_QUERY_NOTIFY_MASS_ASSIGNEE_TEMPLATE = "enquiry-mass-update.vm";

    public final static String EMAIL_AUTO_REFRESH_PENDING_RELEASES_CM_TEMPLATE = "cm-pending-autoRefresh.vm";
    /**
     * Upper-case state values joined by underscores, unlike the title-case request statuses above;
     * DISABLED_STATE below uses the same style.
     */
    public final static String CM_PENDING_STATE = "CM_PENDING";
    public final static String CM_REJECTED_STATE = "CM_REJECTED";
    public final static String CM_APPROVED_STATE = "CM_APPROVED";

    public final static String DISABLED_STATE = "DISABLED";

    /**
     * One placeholder after the final dash. The enable, disable and delink subjects below that end
     * in %s take a single argument in the same place.
     */
    public final static String EMAIL_RELEASES_DELINK_RE = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries disabled from Aspera Shares (FTP) account by Cadence upon user request - %s";
    public final static String EMAIL_IP_STATUS_EDIT = "Cadence Artisan IP Download Portal - Notification to highlight update in Latest Releases";
    public final static String EMAIL_RELEASES_DELINK_RE_TEMPLATE = "releases_delink_re.vm";
    public final static String EMAIL_RELEASES_RELINK_RE = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries enabled to your Aspera Shares (FTP) account by Cadence upon user request - %s";
    public final static String EMAIL_RELEASES_RELINK_RE_TEMPLATE = "releases_relink_re.vm";
    public final static String EMAIL_RELEASES_ENABLE_CUSTOMER = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries enabled to Aspera Shares (FTP) account by - %s";
    public final static String EMAIL_RELEASES_ENABLE_CUSTOMER_TEMPLATE = "releases_enable_customer.vm";
    public final static String EMAIL_RELEASES_DISABLE_CUSTOMER = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries disabled from FTP (Aspera Shares) account by - %s";
    public final static String EMAIL_RELEASES_DISABLE_CUSTOMER_TEMPLATE = "releases_disable_customer.vm";
    public final static String EMAIL_RELEASES_DISABLE_CUSTOMER_CC_TEMPLATE = "releases_disable_customer_cc.vm";
    public final static String EMAIL_RELEASES_DELINK_APPROVE_CM = "Cadence Artisan IP Download Portal - Prior notification to highlight IP libraries to be disabled from Aspera Shares (FTP) account by Cadence - %s";
    public final static String EMAIL_RELEASES_DELINK_APPROVE_CM_TEMPLATE = "releases_delink_approve_cm.vm";
    public final static String EMAIL_RELEASES_DELINK_APPROVE_CM_NOTIFICATION = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries disabled from Aspera Shares (FTP) account by Cadence - %s";
    public final static String EMAIL_RELEASES_DELINK_APPROVE_CM_NOTIFICATION_TEMPLATE = "releases_delink_approve_cm_notification.vm";
    public final static String EMAIL_RELEASES_IP_STATUS__EDIT_DETAILS_TEMPLATE = "releases_ip_status_edit.vm";
    public final static String EMAIL_RELEASES_DELINK_INTERNAL = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries disabled from FTP account of the customer";
    public final static String EMAIL_RELEASES_DISABLE_INTERNAL_TEMPLATE = "releases_disable_re.vm";
    public final static String EMAIL_RELEASES_ENABLE_INTERNAL = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries enabled to FTP account of the customer";
    public final static String EMAIL_RELEASES_ENABLE_CUSTOMER_CC_TEMPLATE = "releases_enable_customer_cc.vm";
    public final static String EMAIL_RELEASES_ENABLE_INTERNAL_TEMPLATE = "releases_enable_re.vm";
    public final static String EMAIL_RELEASES_IP_STATUS_UPDATE_SUBJECT = "Cadence Artisan IP Download Portal - Notification to highlight IP Status Updated";
    public final static String EMAIL_RELEASES_IP_STATUS_UPDATE_TEMPLATE = "ipStatus-update.vm";

    public final static String EMAIL_EXTEND_DISABLE_DATE_SUBJECT = "Cadence Artisan IP Download Portal \u2013 Notification of IP libraries Disable Date extension by 15 days - %s";
    public final static String EMAIL_EXTEND_DISABLE_DATE_TEMPLATE = "releases_extend_disable_customer.vm";
    public final static String EMAIL_RELEASES_DISABLE_DELINK_INTERNAL = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries disabled from Artisan IP Download Portal and FTP account of the customer";
    public final static String EMAIL_RELEASES_DISABLE_DELINK_INTERNAL_TEMPLATE = "releases_disable_delink.vm";
    public final static String EMAIL_RELEASES_ARCHIVE_RE = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries archived from Aspera Shares (FTP) account - %s";
    public final static String EMAIL_RELEASES_ARCHIVE_RE_TEMPLATE = "releases_archive.vm";
    /**
     * No placeholder; ends with a trailing space.
     */
    public final static String EMAIL_RELEASES_UNARCHIVE_RE = "Cadence Artisan IP Download Portal - Notification to highlight IP libraries unarchived from FTP (Aspera Shares) account ";
    public final static String EMAIL_RELEASES_UNARCHIVE_RE_TEMPLATE = "releases_unarchive.vm";

    /**
     * A second fixed address literal, separate from the sender address near the top.
     */
    public final static String EMAIL_Id_DL_CUSTOMER = "distribution-list@mail.example";


    /**
     * View type codes in upper case. VIEW_TYPE_FE has the same value as IP_PACKAGE_TYPE_FE, so a
     * bare "FE" does not show which of the two sets it belongs to.
     */
    public final static String VIEW_TYPE_FE = "FE";
    public final static String VIEW_TYPE_FB = "FB";
    public final static String VIEW_TYPE_ERRATA = "ERRATA";

    /**
     * Upper-case license type codes; the NDA code here is distinct from the "N-Way" NDA type
     * values above.
     */
    public final static String LICENSE_TYPE_ELA = "ELA";
    public final static String LICENSE_TYPE_LA = "LA";
    public final static String LICENSE_TYPE_NDA = "NDA";

    public final static String IP_PACKAGE_TYPE_FE = "FE";
    /**
     * "FB+FE" has no spaces, while TECH_NAME below is "FB + FE" with spaces, so the two never
     * compare equal.
     */
    public final static String IP_PACKAGE_TYPE_FB_FE = "FB+FE";
    public final static String IP_PACKAGE_TYPE_FX = "FX";

    /**
     * The spaced form of the package combination; it does not equal IP_PACKAGE_TYPE_FB_FE under
     * equals or equalsIgnoreCase.
     */
    public final static String TECH_NAME = "FB + FE";


}
