/*
 * Holds string constants whose values are setting key names. Most values repeat the constant's own
 * name. Only the values are seen at run time, so renaming a constant changes nothing at run time,
 * while changing a value changes the key being read. The constants name passwords, keys and URLs
 * but hold only the key names, never the values behind them. They are compile-time constants, so
 * classes that use them must be recompiled after a value changes.
 */
package com.zenrevik.cadence.ims.constants;

public class Settings {

	/**
	 * These keys cover the tracker connection, the front-end addresses, the FTP server connection
	 * and paths, mail, storage and a few switches.
	 */
	public static final String JIRA_BASE_URL = "JIRA_BASE_URL";
	public static final String JIRA_ADMIN_USER = "JIRA_ADMIN_USER";
	public static final String JIRA_ADMIN_PASSWORD = "JIRA_ADMIN_PASSWORD";
	public static final String FRONT_END_APP_URL = "FRONT_END_APP_URL";
	public static final String FRONT_END_CUSTOMER_APP_URL = "FRONT_END_CUSTOMER_APP_URL";
	/**
	 * This is the one constant whose value differs from its name. Its key is FTP_APP_URL, so
	 * anything looking the setting up by the text IMS_FTP_APP_URL will not find it.
	 */
	public static final String IMS_FTP_APP_URL = "FTP_APP_URL";
	public static final String IMS_REQUEST_ORIGINS = "IMS_REQUEST_ORIGINS";
	public static final String FTP_SERVER_HOST_NAME = "FTP_SERVER_HOST_NAME";
	public static final String FTP_SERVER_ADMIN_NAME = "FTP_SERVER_ADMIN_NAME";
	public static final String FTP_SERVER_ADMIN_PASSWORD = "FTP_SERVER_ADMIN_PASSWORD";
	public static final String FTP_SERVER_CENTRAL_DB_PATH = "FTP_SERVER_CENTRAL_DB_PATH";
	public static final String FTP_SERVER_CUSTOMERS_DB_PATH = "FTP_SERVER_CUSTOMERS_DB_PATH";
	public static final String PHYTHON_SCRIPT_FILE_PATH = "PHYTHON_SCRIPT_FILE_PATH";
	public static final String FTP_SERVER_LOG_PATH = "FTP_SERVER_LOG_PATH";
	public static final String FTP_SERVER_PORT_NUMBER = "FTP_SERVER_PORT_NUMBER";
	public static final String FTP_SERVER_EXPORT_VARIABLES = "FTP_SERVER_EXPORT_VARIABLES";
	public static final String IMS_FILE_STORAGE_PATH = "IMS_FILE_STORAGE_PATH";
	public static final String MAIL_USERNAME = "MAIL_USERNAME";
	public static final String MAIL_PASSWORD = "MAIL_PASSWORD";
	public static final String IMS_BUILD_VERSION = "IMS_BUILD_VERSION";
	public static final String S3_BUCKET = "S3_BUCKET";
	public static final String DEFAULT_MAIL_TO_ALL = "DEFAULT_MAIL_TO_ALL";
	public static final String BLOCK_MAILS = "BLOCK_MAILS";
	public static final String FTP_USER_DOMAIN = "FTP_USER_DOMAIN";
	public static final String MAX_FILE_SIZE = "MAX_FILE_SIZE";
	
	/**
	 * These keys cover team and mail lists, the Aspera shares, node and database connection
	 * details, tracker settings and maintenance flags.
	 */
	public static final String CSS_ADMINISTRATOR_TEAM = "CSS_ADMINISTRATOR_TEAM";
	public static final String CSS_BD_RELEASE_TEAM = "CSS_BD_RELEASE_TEAM";
	public static final String CSS_BD_GROUP_MAIL = "CSS_BD_GROUP_MAIL";
	public static final String CHINA_RELEASES_NOTIFICAION_CC_EMAIL = "CHINA_RELEASES_NOTIFICAION_CC_EMAIL";
	public static final String ASPERA_SHARES_URL = "ASPERA_SHARES_URL";
	public static final String ASPERA_ADMIN_PWD = "ASPERA_ADMIN_PWD";
	public static final String ASPERA_ADMIN = "ASPERA_ADMIN";
	/**
	 * Like every value here, the node id key is a String; whatever it names has to be converted to
	 * a number by whoever reads it.
	 */
	public static final String ASPERA_NODE_ID = "ASPERA_NODE_ID";
	public static final String ASPERA_HOME_SHARE_DIR_PATH = "ASPERA_HOME_SHARE_DIR_PATH";
	public static final String ASPERA_NODE_PATH = "ASPERA_NODE_PATH";
	public static final String ASPERA_NODE_USERNAME = "ASPERA_NODE_USERNAME";
	public static final String ASPERA_NODE_PASSWORD = "ASPERA_NODE_PASSWORD";
	public static final String ASPERA_SHARES_PORT = "ASPERA_SHARES_PORT";
	public static final String SKIP_JIRA_PROJECTS_SYNC = "SKIP_JIRA_PROJECTS_SYNC";
	public static final String RELEASE_IP_VIEW_TYPES = "RELEASE_IP_VIEW_TYPES";
	public static final String ASPERA_DB_URL = "ASPERA_DB_URL";
	public static final String ASPERA_DB_USERNAME = "ASPERA_DB_USERNAME";
	public static final String ASPERA_DB_PASSWORD = "ASPERA_DB_PASSWORD";
	public static final String JIRA_REF_PROJECT_KEY = "JIRA_REF_PROJECT_KEY";
	public static final String JIRA_INTERNAL_USERS_GROUP = "JIRA_INTERNAL_USERS_GROUP";
	public static final String ASPERA_MAINTENANCE = "ASPERA_MAINTENANCE";
	public static final String ASPERA_MAINTENANCE_MESSAGE = "ASPERA_MAINTENANCE_MESSAGE";
	
	
	/**
	 * These keys cover the scheduled-job switch, the sort script, default assignees, the tracker
	 * consumer and private key, and notification lists.
	 */
	public static final String CRONJOB_ENABLE = "CRONJOB_ENABLE";
	public static final String ASPERA_SORT_SCRIPT_FILE = "ASPERA_SORT_SCRIPT_FILE";
	
	public static final String DEFAULT_CE_ASSIGNEE = "DEFAULT_CE_ASSIGNEE";
	
	public static final String JIRA_COMSUMER_KEY = "JIRA_COMSUMER_KEY";
	public static final String JIRA_PRIVATE_KEY = "JIRA_PRIVATE_KEY";
	
	public static final String DEFAULT_BD_ASSIGNEE = "DEFAULT_BD_ASSIGNEE";
	public static final String FOUNDARY_NOTIFICATION_LIST = "FOUNDARY_NOTIFICATION_LIST";
	
	/**
	 * These keys cover the notification block list, the delink period, auto-refresh, the AES
	 * secret key and the truststore password.
	 */
	public static final String RELEASE_NOTIFICATION_BLOCK_LIST = "RELEASE_NOTIFICATION_BLOCK_LIST";
	public static final String RELEASES_DELINK_PERIOD = "RELEASES_DELINK_PERIOD";
	
	public static final String AUTOREFRESH_PENDING_CE_CM = "AUTOREFRESH_PENDING_CE_CM";
	public static final String AES_CRYPT_SECRET_KEY = "AES_CRYPT_SECRET_KEY";
	public static final String SSL_TRUSTSTORE_PWD = "SSL_TRUSTSTORE_PWD";
	
	/**
	 * These keys cover the ops CC mail, the app version, and the maintenance and product notice
	 * flags and messages.
	 */
	public static final String OPS_ALIAS_CC_MAIL = "OPS_ALIAS_CC_MAIL";
	public static final String APP_VERSION = "APP_VERSION";
	public static final String APP_MAINTENANCE_FLAG = "APP_MAINTENANCE_FLAG";
	public static final String APP_MAINTENANCE_MSG = "APP_MAINTENANCE_MSG";
	public static final String PRODUCT_NOTICE_MSG = "PRODUCT_NOTICE_MSG";
	
	
}
