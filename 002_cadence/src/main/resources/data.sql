-- Rows the jobs need to begin with. Loaded at every start (spring.sql.init); INSERT IGNORE keeps
-- rows that are there already.

-- Roles: internal roles (dashboard path as Constants.CSS_ROLE_*) and the customer roles, with their menus.
-- The queries take customer role ids below 7 as not NDA-signed, 7 as NDA Signed and 8 as Licensed.
INSERT IGNORE INTO ims_roles (role_id, role_name, role_type, role_dashboard, feature_list) VALUES
(1, 'Administrator', 'IMS_USER_ROLE', 'admin', '{ "menus": [ {"name": "Home"}, {"name": "Users"}, {"name": "Customers"}, {"name": "Groups"}, {"name": "Settings"}, {"name": "News & Events"}, {"name": "Bulk Email"} ] }'),
(2, 'Business Development', 'IMS_USER_ROLE', 'bd', '{ "menus": [ {"name": "Home"}, {"name": "Customers"}, {"name": "NDA Requests"}, {"name": "IP Requests"}, {"name": "Contracts"}, {"name": "Enquiries"} ] }'),
(3, 'Customer Engineer', 'IMS_USER_ROLE', 'bd', '{ "menus": [ {"name": "Home"}, {"name": "Customers"}, {"name": "IP Requests"}, {"name": "Enquiries"} ] }'),
(4, 'Release Engineer', 'IMS_USER_ROLE', 're', '{ "menus": [ {"name": "Home"}, {"name": "Releases"}, {"name": "Products"} ] }'),
(5, 'Pending Customer', 'CUSTOMER_ROLE', 'customer', '{ "menus": [ {"name": "Home"}, {"name": "Contact Us"} ] }'),
(6, 'Registered Customer', 'CUSTOMER_ROLE', 'customer', '{ "menus": [ {"name": "Home"}, {"name": "Contact Us"}, {"name": "NDA Request"} ] }'),
(7, 'NDA Signed Customer', 'CUSTOMER_ROLE', 'customer', '{ "menus": [ {"name": "Home"}, {"name": "Contact Us"}, {"name": "Catalog"}, {"name": "IP Requests"}, {"name": "Support"} ] }'),
(8, 'Licensed Customer', 'CUSTOMER_ROLE', 'customer', '{ "menus": [ {"name": "Home"}, {"name": "Contact Us"}, {"name": "Catalog"}, {"name": "IP Requests"}, {"name": "Downloads"}, {"name": "Support"} ] }'),
(9, 'Contract Manager', 'IMS_USER_ROLE', 'cm', '{ "menus": [ {"name": "Home"}, {"name": "Releases"}, {"name": "Contracts"} ] }'),
(10, 'Legal Team', 'IMS_USER_ROLE', 'lt', '{ "menus": [ {"name": "Home"}, {"name": "NDA Requests"}, {"name": "Contracts"} ] }'),
(11, 'Document Management', 'IMS_USER_ROLE', 'dm', '{ "menus": [ {"name": "Home"}, {"name": "Datasheets"}, {"name": "Products"} ] }'),
(12, 'IC Management', 'IMS_USER_ROLE', 'ic', '{ "menus": [ {"name": "Home"}, {"name": "IC Documents"}, {"name": "Enquiries"} ] }'),
(13, 'GF Team', 'IMS_USER_ROLE', 'gf', '{ "menus": [ {"name": "Home"}, {"name": "IP Requests"} ] }');

-- The FAE of customer groups (/users/faeusers, /groups/.../assignfae)
INSERT IGNORE INTO ims_roles (role_id, role_name, role_type, role_dashboard, feature_list) VALUES
(14, 'Field Application Engineer', 'IMS_USER_ROLE', 'bd', '{ "menus": [ {"name": "Home"}, {"name": "Customers"}, {"name": "Enquiries"} ] }');

-- Menus and their sub-menus
INSERT IGNORE INTO ims_features_config (menu_id, menu_name) VALUES (1, 'Home'), (2, 'Contact Us');
INSERT IGNORE INTO ims_sub_menu (sub_menu_id, sub_menu_name, sub_menu_description, sub_menu_code, created_by, date_created, menu_id) VALUES
(1, 'Dashboard', 'Home page', 'HOME_DASHBOARD', 1, 0, 1), (2, 'Enquiries', 'Enquiries to the team', 'CONTACT_ENQUIRIES', 1, 0, 2);

-- Regions, countries and their states
INSERT IGNORE INTO ims_regions (region_id, region_name) VALUES (1, 'Americas'), (2, 'Asia Pacific'), (3, 'Europe');
INSERT IGNORE INTO ims_country (country_id, country_code, country_name, dial_code, region_id) VALUES
(1, 'US', 'United States', '+1', 1), (2, 'IN', 'India', '+91', 2), (3, 'DE', 'Germany', '+49', 3);
INSERT IGNORE INTO ims_states (state_id, state_name, country_id) VALUES
(1, 'California', 1), (2, 'Texas', 1), (3, 'Karnataka', 2), (4, 'Telangana', 2), (5, 'Bavaria', 3), (6, 'Berlin', 3);

-- Activity types, as ActivityUtils and the callers of insertActivity name them
INSERT IGNORE INTO ims_activity_types (activity_id, activity_type) VALUES
(1, 'BD_APPROVED'),
(2, 'BD_REJECTED'),
(3, 'CUSTOMER_ASSIGNEE_UPDATES'),
(4, 'Change ELA'),
(5, 'Change Role'),
(6, 'Customer Details Update'),
(7, 'DATASHEET_DOWNLOAD'),
(8, 'DELETED_RELEASE'),
(9, 'DISABLED_RELEASE'),
(10, 'DISABLE_CONTRACT_ID'),
(11, 'ENABLED_RELEASE'),
(12, 'FINAL_ATTACHEMENT'),
(13, 'IC_DOCUMENT_DOWNLOAD'),
(14, 'IC_DOC_UPDATE'),
(15, 'IC_NAME_UPDATE'),
(16, 'IC_TYPE_UPDATE'),
(17, 'IP Release Flavor Status Change'),
(18, 'IP Request Assign'),
(19, 'IP Request BD Approved'),
(20, 'IP Request BD Rejected'),
(21, 'IP Request Create'),
(22, 'IP Request Flavor Assignee Change'),
(23, 'IP Request GF Approved'),
(24, 'IP Request GF Rejected'),
(25, 'IP Request Status Change'),
(26, 'IP Request Update'),
(27, 'IP_CONTRACT_AMENDMENT'),
(28, 'IP_FLAVOR_UPDATE'),
(29, 'IP_NODE_UPDATE'),
(30, 'IP_PRODUCT_UPDATE'),
(31, 'IP_PROJECT_UPDATE'),
(32, 'IP_STATUS_PENDING_APPROVAL'),
(33, 'LICENSE_EXPIRE_NOTIFY'),
(34, 'LT_APPROVED'),
(35, 'LT_REJECTED'),
(36, 'Logged In'),
(37, 'Logged Out'),
(38, 'NDA_ACTIVITY_UPDATE'),
(39, 'NR_UPDATE'),
(40, 'New_NDA'),
(41, 'QUERY_ASSIGNEE_UPDATES'),
(42, 'QUERY_STATUS_UPDATES'),
(43, 'RELEASES_CM_STATUS_UPDATE'),
(44, 'RELEASES_RELINK_DELINK'),
(45, 'RELEASE_CM_REJECT_PENDING'),
(46, 'RELEASE_REJECTED'),
(47, 'Release Rejected'),
(48, 'SEND_TO_LT'),
(49, 'UPDATE_IP_LICENSE'),
(50, 'UPDATE_NDA_DETAILS');

-- Release types of ReleaseTypeEnum
INSERT IGNORE INTO ims_release_type (release_type_id, release_type_name) VALUES (1, 'NEW'), (2, 'UPDATE'), (3, 'PATCH');

-- IP view types of releases (the release code names FE, FB, FX and ERRATA)
INSERT IGNORE INTO ims_ip_view_types (view_type_id, view_type, is_readme_file_mandatory, is_auto_refresh_enable) VALUES
(1, 'FE', 0, 1), (2, 'FB', 0, 1), (3, 'FX', 0, 1), (4, 'ERRATA', 0, 0);

-- Contract licence types, by the codes of ContractLicenseTypes (the queries take licence 1 for the NDA and 3 for the LA)
INSERT IGNORE INTO ims_ip_license (license_id, license_type, license_name, license_code, date_created) VALUES
(1, 'NDA', 'Non-Disclosure Agreement', 'NDA', 0), (2, 'ELA', 'Enterprise License Agreement', 'ELA', 0), (3, 'LA', 'License Agreement', 'LA', 0);

-- The first internal user: admin@localhost, password Admin@1234 (stored AES-encrypted, as the code stores passwords)
INSERT IGNORE INTO ims_address (address_id, address1, city, pin, state_id) VALUES (1, 'Head office', 'San Jose', '95134', 1);
INSERT IGNORE INTO ims_users (user_id, user_name, email_id, first_name, last_name, title, company, contact_number, emp_id,
	password, password_updated, is_active, user_type, date_created, otp, otp_expiry_date, role_id, address_id) VALUES
(1, 'admin', 'admin@localhost', 'IMS', 'Administrator', 'Administrator', 'IMS', '0000000000', 1,
	'ruzGSN/TAtG+SB5qe8oAXRi/J3YxXPzIT8Esb5k/tHoe7wfuz2E=', 0, 1, 'IMS_USER', 0, 0, 0, 1, 1);

-- Mail domains that registration refuses (ImsInvalidDomains)
INSERT IGNORE INTO ims_invalid_domains (domain_id, domain_name) VALUES (1, 'gmail.com'), (2, 'yahoo.com'), (3, 'hotmail.com'), (4, 'outlook.com');

-- Document type 1 of datasheets and of IC documents is 'Product Briefs': the catalog and IC document
-- lists leave it out by that id, and read product briefs by that name
INSERT IGNORE INTO ims_document_types (doc_type_id, doc_type, doc_desc, doc_license, doc_level, status, created_by, date_created, date_updated) VALUES
(1, 'Product Briefs', 'Product briefs', 0, 0, 1, 1, 0, 0);
INSERT IGNORE INTO ims_ic_document_types (doc_type_id, doc_type, doc_desc, status, created_by, date_created, date_updated) VALUES
(1, 'Product Briefs', 'Product briefs', 1, 1, 0, 0);

-- Components a project made from the reference project gets in Jira (component name, its lead's Jira user name)
INSERT IGNORE INTO jira_components (component_id, component_name, component_lead) VALUES (1, 'Downloads', 'admin'), (2, 'Documentation', 'admin');

-- Jira project role that a project made from the reference project gives its users' group (no group name: the project's own)
INSERT IGNORE INTO jira_project_roles (project_role_id, role_name, group_name) VALUES (1, 'Users', NULL);
