/*
 * Holds string constants that name kinds of recorded activity, covering logins, IP request
 * changes, NDA, release, license and document events. Values mix readable phrases such as "Logged
 * In" with upper-case codes such as "NR_UPDATE". Any equality test depends on the exact text and
 * case, so changing a value stops it matching anything that relies on the old text.
 */
package com.zenrevik.cadence.ims.utils;

public class ActivityUtils {

	/**
	 * The first entries use spaced, capitalised phrases, while most later ones use upper-case
	 * codes with underscores.
	 */
	public final static String ACTIVITY_LOG_IN = "Logged In";
	public final static String ACTIVITY_LOG_OUT = "Logged Out";
	public final static String ACTIVITY_IPR_CREATE = "IP Request Create";
	public final static String ACTIVITY_IPR_UPDATE = "IP Request Update";
	public final static String ACTIVITY_IPR_ASSIGN = "IP Request Assign";
	public final static String ACTIVITY_IPR_STATUS_CHANGE = "IP Request Status Change";
	public final static String ACTIVITY_CUSTOMER_DETIALS = "Customer Details Update";
	public final static String ACTIVITY_CHANGEROLE = "Change Role";
	public final static String ACTIVITY_NEW_NDA = "New_NDA";
	public final static String NDA_ACTIVITY_UPDATE = "NDA_ACTIVITY_UPDATE";
	public final static String ACTIVITY_NR_UPDATE = "NR_UPDATE";
	public final static String ACTIVITY_LT_APPROVED = "LT_APPROVED";
	public final static String ACTIVITY_LT_REJECTED = "LT_REJECTED";
	/**
	 * BD_APPROVED and BD_REJECTED are different strings from the "IP Request BD Approved" and "IP
	 * Request BD Rejected" values below, so the two pairs never compare equal.
	 */
	public final static String ACTIVITY_BD_APPROVED = "BD_APPROVED";
	public final static String ACTIVITY_BD_REJECTED = "BD_REJECTED";
	public final static String ACTIVITY_SEND_TO_LT = "SEND_TO_LT";
	public final static String CUSTOMER_ASSIGNEE_UPDATES = "CUSTOMER_ASSIGNEE_UPDATES";
	public final static String QUERY_ASSIGNEE_UPDATES = "QUERY_ASSIGNEE_UPDATES";
	public final static String QUERY_STATUS_UPDATES = "QUERY_STATUS_UPDATES";
	public final static String ACTIVITY_IPR_BD_APPROVE = "IP Request BD Approved";
	public final static String ACTIVITY_IPR_BD_REJECT = "IP Request BD Rejected";
	public final static String ACTIVITY_IPR_GF_APPROVE = "IP Request GF Approved";
	public final static String ACTIVITY_IPR_GF_REJECT = "IP Request GF Rejected";
	public final static String ACTIVITY_IP_RELEASE_STATUS_CHANGE = "IP Release Flavor Status Change";
	/**
	 * CM_RELEASE_REJECT ("Release Rejected") and RELEASE_REJECTED are also different strings and
	 * never match each other.
	 */
	public final static String CM_RELEASE_REJECT = "Release Rejected";
	public final static String RELEASE_REJECTED = "RELEASE_REJECTED";
	public final static String FINAL_ATTACHEMENT = "FINAL_ATTACHEMENT";
	public final static String UPDATE_NDA_DETAILS = "UPDATE_NDA_DETAILS";
	public final static String ACTIVITY_CHANGELICENSE = "Change ELA";
	public final static String ACTIVITY_DATASHEET_DOWNLOAD = "DATASHEET_DOWNLOAD";
	public final static String ACTIVITY_DELETE_RELEASE = "DELETED_RELEASE";
	public final static String ACTIVITY_DISABLE_RELEASE = "DISABLED_RELEASE";
	public final static String ACTIVITY_ENABLE_RELEASE = "ENABLED_RELEASE";
	/**
	 * The ENABLE_* constants in this block carry update codes; for example,
	 * ACTIVITY_ENABLE_PROJECT is "IP_PROJECT_UPDATE". ACTIVITY_EDIT_RELEASE is
	 * "IP_STATUS_PENDING_APPROVAL". Go by the value, not the name.
	 */
	public final static String ACTIVITY_ENABLE_PROJECT = "IP_PROJECT_UPDATE";
	public final static String ACTIVITY_ENABLE_FLAVOR = "IP_FLAVOR_UPDATE";
	public final static String ACTIVITY_EDIT_RELEASE = "IP_STATUS_PENDING_APPROVAL";
	public final static String ACTIVITY_ENABLE_PRODUCT = "IP_PRODUCT_UPDATE";
	public final static String ACTIVITY_IC_UPDATE = "IC_NAME_UPDATE";
	public final static String ACTIVITY_ENABLE_NODE = "IP_NODE_UPDATE";
	public final static String ACTIVITY_IP_CONTRACT_AMENDMENT = "IP_CONTRACT_AMENDMENT";
	public final static String ACTIVITY_LICENSE_EXPIRE_NOTIFY = "LICENSE_EXPIRE_NOTIFY";
	public final static String DISABLE_CONTRACT_INFO = "DISABLE_CONTRACT_ID";
	public final static String ACTIVITY_UPDATE_IP_LICENSE = "UPDATE_IP_LICENSE";
	public final static String ACTIVITY_IC_DOC_UPDATE = "IC_DOC_UPDATE";
	public final static String ACTIVITY_IC_DOC_DOWNLOAD = "IC_DOCUMENT_DOWNLOAD";
	public final static String ACTIVITY_IPR_FLAVOR_ASSIGNE = "IP Request Flavor Assignee Change";
	public final static String ACTIVITY_IC_TYPE_UPDATE = "IC_TYPE_UPDATE";
	public final static String ACTIVITY_RELEASE_CM_REJECT_PENDING = "RELEASE_CM_REJECT_PENDING";
	/**
	 * The value begins with "RELEASES_", while the constant name begins with "RELEASE_".
	 */
	public final static String ACTIVITY_RELEASE_CM_STATUS_UPDATE = "RELEASES_CM_STATUS_UPDATE";
	public final static String ACTIVITY_RELEASE_RELINK_DELINK = "RELEASES_RELINK_DELINK";
	
}
