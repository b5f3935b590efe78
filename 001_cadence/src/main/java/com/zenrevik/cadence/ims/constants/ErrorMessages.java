/*
 * Keeps the user-facing message texts as public static final String constants, grouped by the
 * check that uses them. They are compile-time constants, so Java copies their values into each
 * class that reads them. Changing a message therefore takes effect only after those classes are
 * recompiled. Only CUSTOMER_NO_LICENSED is a format pattern; every other message is plain text.
 */
package com.zenrevik.cadence.ims.constants;

public class ErrorMessages {

	/**
	 * These texts report conflicts found when a release is added: a duplicate release or tarball,
	 * or a release notes file that is missing or in the wrong place.
	 */
	public static final String RELEASE_CONFLICT_RELEASE_PATH = "Release has already been added";
	public static final String RELEASE_CONFLICT_README_PATH = "Release notes file not exists in the aspera";
	public static final String RELEASE_README_FILE_UPLOAD_ERROR = "Unable to upload readme file into css please contact css admin";
	public static final String RELEASE_CONFLICT_README_DIR_PATH = "Release notes file should be in the release directory folder";
	public static final String RELEASE_CONFLICT_README_IP_PDK = "Readme file path does not contain ip pdk";
	/**
	 * The text tells the user to switch the release type to update.
	 * RELEASE_CONFLICT_TARBALL_UPDATE_RELEASE covers the opposite case, where an update names a
	 * tarball that is not stored.
	 */
	public static final String RELEASE_CONFLICT_TARBALL_NEW_RELEASE = "IP Tarball has already been added, if you want update the release select release type as update";
	public static final String RELEASE_CONFLICT_TARBALL_UPDATE_RELEASE = "Given Ip Tarball not exists in the database";

	/**
	 * These texts report missing or invalid parent version and PDK values, and directory paths
	 * that cannot be used.
	 */
	public static final String RELEASE_CONFLICT_PARENT_NOT_NULL = "Parent ipVersion and parent ipPdk is mandatory";
	public static final String RELEASE_CONFLICT_PARENT_INVALID = "Parent ipVersion or parent ipPdk is invalid";
	public static final String RELEASE_RELEASE_PATH_NOT_FOUND = "Invalid release directory path";
	public static final String RELEASE_INVALID_CUS_DIR_PATH = "Invalid customer release directory path or it contains string PDK or CHANNEL";

	/**
	 * These texts report problems with a tagged QA release: it was not found, it is already tagged
	 * or it is invalid.
	 */
	public static final String RELEASE_CONFLICT_TAGGED_QA_RELEASE_NOT_FOUND = "Given Tagged Qa release not found";
	public static final String RELEASE_CONFLICT_TAGGED_QA_ALREADY_TAGGED = "Given Tagged Qa release is already tagged to anoter rel QA Release";
	public static final String RELEASE_CONFLICT_TAGGED_QA_INVALID = "Given Tagged Qa release is invalid!";

	/**
	 * These texts refuse a state change that has already happened, or standardising a release that
	 * is a QA release.
	 */
	public static final String RELEASE_CONFLICT_APPROVE_RELEASE = "Release has already standardised";
	public static final String RELEASE_CONFLICT_ARCHIVE_RELEASE = "Release has already unarchived";
	public static final String RELEASE_CONFLICT_APPROVE_QA_RELEASE = "It is QA release, So it Can't standardise";

	/**
	 * This is a success text kept among the error messages, so not every constant here signals a
	 * failure.
	 */
	public static final String RELEASE_UPLOAD_SUCCESS = "Release has been uploaded successfully";

	/**
	 * These texts report field-by-field validation failures on a release form, including mandatory
	 * values, spaces in paths or versions, and unknown types.
	 */
	public static final String RELEASE_INVALID_IP_TYPE = "Invalid Product Group";
	public static final String RELEASE_INVALID_TECHNOLOGY = "Invalid Technology";
	public static final String RELEASE_INVALID_IP = "Invalid Project Name";
	public static final String RELEASE_INVALID_IP_FLAVOR = "Invalid Product Name";
	/**
	 * The message states a length range of 6 to 10. If that limit changes, this text must change
	 * with it, or users will be told the wrong bounds.
	 */
	public static final String RELEASE_BUGZILLA_ID_MANDATORY = "Bugzilla Id is mandatory and its length should be between 6 to 10";
	public static final String RELEASE_BUGZILLA_ID_SPACES = "Bugzilla Id should not contain spaces";
	public static final String RELEASE_INVALID_DIRECTORY_PATH = "Invalid Release Directory Path";
	public static final String RELEASE_INVALID_DIRECTORY_PATH_SPACES = "Release Directory Path contains white space";
	public static final String RELEASE_INVALID_READMEFILE_PATH_WHITE_SPACES = "Readme file path contains white space";
	public static final String RELEASE_INVALID_READFILEPATH_MANDATORY = "Readme file path is mandatory";
	public static final String RELEASE_INVALID_CUST_DIRECTORY_PATH_SPACES = "Customer Directory Path contains white space";
	public static final String RELEASE_INVALID_CUST_DIRECTORY_PATH = "Invalid Customer Directory Path";
	public static final String RELEASE_PATCH_APPROVE_REJECT = "This release can't be enabled to this customer.";
	public static final String RELEASE_PATCH_CONFLICT_INVALID = "Selected release is not a patch release";
	public static final String RELEASE_INVALID_IP_VIEW = "Invalid IP View Type";
	public static final String RELEASE_VERSION_MANDATORY = "Release Version is mandatory";
	public static final String RELEASE_VERSION_SPACES = "Release Version cannot have spaces";
	public static final String RELEASE_PDK_MANDATORY = "PDK Version is mandatory";
	public static final String RELEASE_TARBALL_MANDATORY = "Tarball Name is mandatory";
	public static final String RELEASE_TYPE_MANDATORY = "Release Type is invalid";

	/**
	 * These texts explain why a release cannot be given to a customer: licence, NDA, release state
	 * or link creation.
	 */
	public static final String CUSTOMER_NOT_LICENSED = "This customer is not Licensed Customer..";
	public static final String CUSTOMER_INVALID = "Invalid customer.";
	public static final String RELEASE_NOT_FOUND = "Release does not exist";

	public static final String CUSTOMER_NO_NDA = "Customer company does not have NDA.";
	public static final String CUSTOMER_NDA_EXPIRED = "Customer company NDA has been expired.";
	/**
	 * This pattern has three %s slots and must go through String.format with three arguments,
	 * filled in order. For example, arguments a, b and c give Customer does not have IP License
	 * for a - b - c. Passing fewer than three arguments throws MissingFormatArgumentException.
	 */
	public static final String CUSTOMER_NO_LICENSED = "Customer does not have IP License for %s - %s - %s";
	public static final String CUSTOMER_LICENSED_EXPIRED = "Customer IP License has been expired.";
	public static final String RELEASE_ALREADY_STANDARD = "This release is already Stadardized so cann't give to partners or not available..";
	public static final String RELEASE_REJECTED_BY_CM = "Release is Rejected by CM.";
	public static final String RELEASE_CANNOT_CREATE_SOFTLINK = "Unable to Create softlinks in customer directory";
	public static final String RELEASE_ENABLED_THROUGH_IPR = "This release is already enabled for this customer through IPR.";

	/**
	 * These texts report the outcome of an approval attempt, including the limit that a QA release
	 * goes only to GFQA partners.
	 */
	public static final String RELEASE_NOT_EXISTS = "This Release is not exists or not authorised to approve";
	public static final String RELEASE_APPROVED = "Already approved";
	public static final String RELEASE_APPROVE_FALIED = "Failed to approve release";
	public static final String RELEASE_QA_NOT_RELEASED = "This is a QA Release so can not release to other than GFQA partners.";

	/**
	 * These texts report that a password change failed on one of the two systems, and a tarball
	 * name that is not accepted.
	 */
	public static final String CHANGE_PASSWORD_JIRA_FAILED = "Failed to update support password please contact Support Admin";
	public static final String CHANGE_PASSWORD_ASPERA_FAILED = "Failed to update FTP password please contact FPT Admin";
	public static final String RELEASE_TARBALL_INVALID = "Invalid Tarball Name should not contain REL version in the name";

	/**
	 * These texts cover an already archived release, a username that is taken and a missing
	 * product SAP code.
	 */
	public static final String RELEASE_ARCHIVED = "Release is already archived.";
	public static final String USERNAME_ALREADY_TAKEN = "This username is already taken, Please change the username.";
	public static final String PRODUCT_SAP_CODE_IS_NEEDED = "Product SAP code is mandatory.";

}
