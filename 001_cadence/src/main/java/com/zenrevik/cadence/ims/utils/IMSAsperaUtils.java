/*
 * Provisions customers on an Aspera server and reads its transfer records. Settings are loaded
 * once in init, after imsGeneralUtils is injected, and the fields keep their -1 or null defaults
 * until then. Provisioning chains four REST calls (user, share, permission, access key), each
 * using an id from the previous reply. A password change looks the user up by email and then PUTs
 * the new password. All REST calls share one lazily built JAX-RS client, and replies are mapped to
 * DTOs with Jackson. A separate JDBC path queries the Aspera console database for a contact's
 * earliest completed download of a path.
 */
package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.constants.AsperaDbQueryConstants;
import com.zenrevik.cadence.ims.dto.AsperaShareDetailsDTO;
import com.zenrevik.cadence.ims.dto.AsperaShareSecretDetailsDTO;
import com.zenrevik.cadence.ims.dto.AsperaUserDetailsDTO;
import com.zenrevik.cadence.ims.exceptions.JiraException;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ssl.SSLUtil;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.net.ssl.SSLContext;
import javax.transaction.Transactional;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation.Builder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class IMSAsperaUtils {

	/**
	 * These defaults hold until init runs, so a URL built before then starts with the text "null",
	 * e.g. "null/api/v1/data/shares".
	 */
	private Integer ASPERA_NODE_ID = -1;
	private Integer ASPERA_SHARES_PORT = -1;
	private String ASPERA_HOME_SHARE_DIR_PATH = null;
	private String ASPERA_ADMIN = null;
	private String ASPERA_ADMIN_PWD = null;
	private String ASPERA_SHARES_URL = null;
	private String ASPERA_DB_URL = null;
	private String ASPERA_DB_USERNAME = null;
	private String ASPERA_DB_PASSWORD = null;
	private String ASPERA_NODE_PATH = null;
	private String ASPERA_NODE_USERNAME = null;
	private String ASPERA_NODE_PASSWORD = null;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	private ImsCustomersService imsCustomersService;

	/**
	 * Shared by every request. getAsperaClient creates it on first use and closeAsperaClient
	 * resets it to null on shutdown, both under the instance lock.
	 */
	private Client asperaClient;

	@PostConstruct
	public void init() throws Exception {

		// The admin credentials, node credentials and shares port pass through
		// AESCryptService.decrypt. The URL, paths and database settings are used as stored.
		ASPERA_SHARES_URL = imsGeneralUtils.settings.get("ASPERA_SHARES_URL");
		ASPERA_ADMIN = AESCryptService.decrypt(imsGeneralUtils.settings.get("ASPERA_ADMIN"));
		ASPERA_ADMIN_PWD = AESCryptService.decrypt(imsGeneralUtils.settings.get("ASPERA_ADMIN_PWD"));
		// Integer.parseInt throws NumberFormatException on a null or non-numeric value, so a bad
		// setting makes bean startup fail.
		ASPERA_NODE_ID = Integer.parseInt(imsGeneralUtils.getSettingValue("ASPERA_NODE_ID"));
		ASPERA_HOME_SHARE_DIR_PATH = imsGeneralUtils.settings.get("ASPERA_HOME_SHARE_DIR_PATH");
		ASPERA_SHARES_PORT = Integer
				.parseInt(AESCryptService.decrypt(imsGeneralUtils.getSettingValue("ASPERA_SHARES_PORT")));
		ASPERA_NODE_PATH = imsGeneralUtils.settings.get("ASPERA_NODE_PATH");
		ASPERA_NODE_USERNAME = AESCryptService.decrypt(imsGeneralUtils.settings.get("ASPERA_NODE_USERNAME"));
		ASPERA_NODE_PASSWORD = AESCryptService.decrypt(imsGeneralUtils.settings.get("ASPERA_NODE_PASSWORD"));
		ASPERA_DB_URL = imsGeneralUtils.settings.get("ASPERA_DB_URL");
		ASPERA_DB_USERNAME = imsGeneralUtils.settings.get("ASPERA_DB_USERNAME");
		ASPERA_DB_PASSWORD = imsGeneralUtils.settings.get("ASPERA_DB_PASSWORD");
	}

	// Escapes a value for use inside a JSON string literal; null stays null
	private static String escapeJson(String value) {
		return value == null ? null : new String(JsonStringEncoder.getInstance().quoteAsString(value));
	}

	// Built once and reused by the REST helpers below; closed when the bean is destroyed
	private synchronized Client getAsperaClient()
			throws FileNotFoundException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		if (asperaClient == null) {
			SSLContext sslContext = SSLUtil.createSafeSSLContext();
			asperaClient = ClientBuilder.newBuilder().sslContext(sslContext).build();
		}
		return asperaClient;
	}

	@PreDestroy
	private synchronized void closeAsperaClient() {
		if (asperaClient != null) {
			asperaClient.close();
			asperaClient = null;
		}
	}

	/**
	 * Creates the user, then the share, then the permission, then the access key. Each step needs
	 * an id returned by the one before it. The email serves as the Aspera username. The stored
	 * password is decrypted before it is sent. On success, the encrypted secret is set on
	 * imsCustomer, and the caller must persist it. Returns the user-creation HTTP status. Returns
	 * 0 if there is no response or if creating or authorising the share fails.
	 */
	public int createUserOnAspera(ImsCustomers imsCustomer) throws Exception {
		String auth = imsGeneralUtils.getEncodedUsernamePassword(ASPERA_ADMIN, ASPERA_ADMIN_PWD);

		String searchUrl = ASPERA_SHARES_URL + "/api/v1/data/local_users";
		String data = "{\"username\":\"" + escapeJson(imsCustomer.getEmailId()) + "\",\"password\":\""
				+ escapeJson(AESCryptService.decrypt(imsCustomer.getPassword())) + "\",\"email\":\""
				+ escapeJson(imsCustomer.getEmailId()) + "\",\"first_name\":\"" + escapeJson(imsCustomer.getFName())
				+ "\",\"last_name\":\"" + escapeJson(imsCustomer.getLName()) + "\"}";
		Response response = postDataIntoAspera(auth, searchUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			// Any status other than 201, e.g. 409, is returned unchanged and no share is created,
			// so callers must test for 201 rather than for non-zero.
			if (response.getStatus() == Status.CREATED.getStatusCode()) {
				AsperaUserDetailsDTO details = convertJsonResponseToObject(response, AsperaUserDetailsDTO.class);
				int userId = details.getUser_id();
				AsperaShareDetailsDTO sharesDetails = new AsperaShareDetailsDTO();
				// createAsperaShare writes the new share id into sharesDetails. For example, user
				// 42 and share 7 lead to a permission POST on /shares/7/user_permissions for
				// user_id 42.
				if (createAsperaShare(imsCustomer.getUserName(), userId, sharesDetails)) {
					if (!authoriseShare(userId, sharesDetails.getId())) {
						return 0;
					}
					// The access key is named after the IMS username, not after the email used as
					// the Aspera username.
					String asperaShareSecret = generateAccessKey(imsCustomer.getUserName());
					imsCustomer.setAsperaShareSecret(AESCryptService.encrypt(asperaShareSecret));
				} else {
					return 0;
				}
			}
			return response.getStatus();
		}
		return 0;
	}

	/**
	 * Creates a share named after the username, over the directory home path plus username, and
	 * asks the server to create that directory. Returns true only on 201, after copying the new
	 * share id into the caller's sharesDetails, which createUserOnAspera then reads.
	 */
	public boolean createAsperaShare(String username, Integer userId, AsperaShareDetailsDTO sharesDetails)
			throws FileNotFoundException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		// No separator is added between the two parts, so the home path must end with one:
		// "/shares/" plus "u1" gives "/shares/u1".
		String directory = ASPERA_HOME_SHARE_DIR_PATH + username;
		String auth = imsGeneralUtils.getEncodedUsernamePassword(ASPERA_ADMIN, ASPERA_ADMIN_PWD);

		String searchUrl = ASPERA_SHARES_URL + "/api/v1/data/shares";
		String data = "{\"node_id\":" + ASPERA_NODE_ID + ",\"name\":\"" + escapeJson(username) + "\",\"directory\":\"" + escapeJson(directory)
				+ "\",\"create_directory\":true}";
		Response response = postDataIntoAspera(auth, searchUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.CREATED.getStatusCode()) {
				AsperaShareDetailsDTO details = convertJsonResponseToObject(response, AsperaShareDetailsDTO.class);
				sharesDetails.setId(details.getId());
				return true;
			}
		}
		return false;
	}

	/**
	 * Grants the user browse and download permission on the share. Returns true only on 201 and
	 * false on any other status.
	 */
	public boolean authoriseShare(Integer userId, Integer sharesId) throws FileNotFoundException, KeyStoreException,
			NoSuchAlgorithmException, KeyManagementException {
		String auth = imsGeneralUtils.getEncodedUsernamePassword(ASPERA_ADMIN, ASPERA_ADMIN_PWD);

		String searchUrl = ASPERA_SHARES_URL + "/api/v1/data/shares/" + sharesId + "/user_permissions";
		String data = "{\"user_id\":" + userId + ",\"browse_permission\":true,\"download_permission\":true}";
		Response response = postDataIntoAspera(auth, searchUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.CREATED.getStatusCode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the Aspera user whose email matches emailId, ignoring case, then PUTs the new password
	 * to that user's record. Returns true only when both calls answer 200. JiraException is not
	 * declared here, so it must be unchecked, and a transport failure escapes as that exception
	 * instead of returning false.
	 */
	public boolean updatePassword(String emailId, String newPassword) {
		String auth = imsGeneralUtils.getEncodedUsernamePassword(ASPERA_ADMIN, ASPERA_ADMIN_PWD);

		String searchUrl = ASPERA_SHARES_URL + "/api/v1/data/local_users";
		int userId = -1;
		Response response = getDataFromAspera(auth, searchUrl, MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.OK.getStatusCode()) {
				// The whole local-user list is fetched and scanned. The first matching email wins,
				// and userId stays -1 if none matches.
				List<AsperaUserDetailsDTO> userDetailsList = convertJsonResponseToObject(response, new TypeReference<List<AsperaUserDetailsDTO>>() {
				});
				if (userDetailsList == null) {
					return false;
				}
				for(AsperaUserDetailsDTO dto: userDetailsList){
					if(dto.getEmail() != null && dto.getEmail().equalsIgnoreCase(emailId)){
						// The lookup uses id from the list entries, while createUserOnAspera reads
						// user_id from the creation reply.
						userId = dto.getId();
						break;
					}
				}
				if (userId >= 0) {
					searchUrl = ASPERA_SHARES_URL + "/api/v1/data/local_users/" + userId;
					String data = "{\"password\":\"" + escapeJson(newPassword) + "\"}";
					response = null;
					response = putDataIntoJira(auth, searchUrl, data, MediaType.APPLICATION_JSON,
							MediaType.APPLICATION_JSON);
					if (response != null) {
						if (response.getStatus() == Status.OK.getStatusCode()) {
							return true;
						}
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Sends caller-built JSON and credentials to download_setup unchanged. Returns the body on
	 * 200, otherwise the status as text such as "401", so callers must tell a body from a code.
	 * Returns null only when no response comes back.
	 */
	public String getDownloadSetup(String auth, String data) throws FileNotFoundException, KeyStoreException,
			NoSuchAlgorithmException, KeyManagementException {

		String downloadSetupUrl = ASPERA_SHARES_URL + "/node_api/files/download_setup";
		Response response = postDataIntoAspera(auth, downloadSetupUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.OK.getStatusCode()) {
				return response.readEntity(String.class);
			} else {
				return String.valueOf(response.getStatus());
			}
		}
		return null;
	}

	/**
	 * Creates a node access key whose id is the username and whose storage is the user's share
	 * directory. Uses the node credentials rather than the admin ones. Only 200 counts as success;
	 * any other status returns null.
	 */
	public String generateAccessKey(final String userName)
			throws FileNotFoundException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

		String accessUrl = ASPERA_SHARES_URL + "/node_api/access_keys/";
		String auth = imsGeneralUtils.getEncodedUsernamePassword(ASPERA_NODE_USERNAME, ASPERA_NODE_PASSWORD);
		// With node path "/data" and home path "shares/", user "u1" gives "/data/shares/u1". A
		// home path that starts with a slash produces a double slash.
		String userSharePath = ASPERA_NODE_PATH + "/" + ASPERA_HOME_SHARE_DIR_PATH + userName;
		String data = "{\"id\":\"" + escapeJson(userName) + "\",\"storage\":{\"type\":\"local\",\"path\":\"" + escapeJson(userSharePath)
				+ "\"}}";
		Response response = postDataIntoAspera(auth, accessUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.OK.getStatusCode()) {
				AsperaShareSecretDetailsDTO details = convertJsonResponseToObject(response,
						AsperaShareSecretDetailsDTO.class);
				return String.valueOf(details.getSecret());
			}
		}
		return null;
	}

	/**
	 * Same contract as getDownloadSetup, but against files/browse: body on 200, status text
	 * otherwise.
	 */
	public String browsePath(String auth, String data) throws FileNotFoundException, KeyStoreException,
			NoSuchAlgorithmException, KeyManagementException {

		String browseUrl = ASPERA_SHARES_URL + "/node_api/files/browse";
		Response response = postDataIntoAspera(auth, browseUrl, data, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON);
		if (response != null) {
			if (response.getStatus() == Status.OK.getStatusCode()) {
				return response.readEntity(String.class);
			}

			else {
				return String.valueOf(response.getStatus());
			}
		}
		return null;
	}

	/*-----------------------------------------------------------------------------
	 *                           Rest Client To Communicate With Aspera
	 *-----------------------------------------------------------------------------
	 */
	public Response getDataFromAspera(String auth, String url, String inDataType) throws JiraException {
		Client client = null;
		Response response = null;
		try {
			client = getAsperaClient();
			WebTarget webTarget = client.target(url);
			response = webTarget.request().header(HttpHeaders.AUTHORIZATION, "Basic " + auth).accept(inDataType).get();
			System.out.println("Stats : " + response.getStatus());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new JiraException();
		}
	}

	/**
	 * POSTs data with Basic auth and a fixed JSON Content-Type header. If outDataType is not null
	 * it sets Accept, and inDataType picks the entity wrapper. An unmatched inDataType sends
	 * nothing and returns null. A null inDataType throws NullPointerException from the string
	 * switch. Client and transport exceptions propagate uncaught.
	 */
	public Response postDataIntoAspera(String auth, String url, String data, String outDataType, String inDataType)
			throws FileNotFoundException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		Client client = null;
		Response response = null;

		client = getAsperaClient();
		WebTarget webTarget = client.target(url);
		Builder builder = webTarget.request().header(HttpHeaders.AUTHORIZATION, "Basic " + auth)
				.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
		if (outDataType != null) {
			builder.accept(outDataType);
		}
		switch (inDataType) {
		case MediaType.APPLICATION_JSON:
			response = builder.post(Entity.json(data));
			break;
		case MediaType.TEXT_PLAIN:
			response = builder.post(Entity.text(data));
			break;
		case MediaType.TEXT_HTML:
			response = builder.post(Entity.html(data));
			break;
		case MediaType.TEXT_XML:
			response = builder.post(Entity.xml(data));
			break;
		default:
			break;
		}
		return response;
	}

	/**
	 * PUT counterpart of postDataIntoAspera, but the fourth parameter is the entity type and the
	 * fifth the Accept type, the reverse order. Failures are wrapped in JiraException.
	 */
	public Response putDataIntoJira(String auth, String url, String data, String inDataType, String outDataType)
			throws JiraException {
		Client client = null;
		Response response = null;
		try {
			client = getAsperaClient();
			WebTarget webTarget = client.target(url);
			Builder builder = webTarget.request().header(HttpHeaders.AUTHORIZATION, "Basic " + auth)
					.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
			if (outDataType != null) {
				builder.accept(outDataType);
			}
			switch (inDataType) {
			case MediaType.APPLICATION_JSON:
				response = builder.put(Entity.json(data));
				break;
			case MediaType.TEXT_PLAIN:
				response = builder.put(Entity.text(data));
				break;
			case MediaType.TEXT_HTML:
				response = builder.put(Entity.html(data));
				break;
			case MediaType.TEXT_XML:
				response = builder.put(Entity.xml(data));
				break;
			default:
				break;
			}
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new JiraException();
		}
	}

	/*-----------------------------------------------------------------------------
	 *                           JSON Response Conversion
	 *-----------------------------------------------------------------------------
	 */
	public <T> T convertJsonResponseToObject(Response response, Class<T> target) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.readValue(response.readEntity(String.class), target);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same as above for generic targets such as List<AsperaUserDetailsDTO>, which a Class argument
	 * cannot express. Returns null on failure.
	 */
	public <T> T convertJsonResponseToObject(Response response, TypeReference<T> typeReference) throws JiraException {
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.readValue(response.readEntity(String.class), typeReference);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * Opens a new connection on every call, and the caller owns it and must close it. A failed
	 * driver load is ignored, since DriverManager may still find a registered driver. A failed
	 * connect becomes IllegalStateException.
	 */
	public Connection asperaDbConnector() {

		Connection connection = null;
		try {
			Class.forName("com.mysql.jdbc.Driver").newInstance();
		} catch (Exception exception) {
		}
		String url = ASPERA_DB_URL;
		String username = ASPERA_DB_USERNAME;
		String password = ASPERA_DB_PASSWORD;
		System.out.println("Connecting database...");
		try {
			connection = DriverManager.getConnection(url, username, password);
			System.out.println("Database connected...");
			return connection;
		} catch (SQLException e) {
			System.out.println("SQLException: " + e.getMessage());
			System.out.println("SQLState: " + e.getSQLState());
			System.out.println("VendorError: " + e.getErrorCode());
			throw new IllegalStateException("Cannot connect the database!", e);
		}
	}

	// Returns the earliest completed download of the release path by the contact, or null if none
	public HashMap<String, Object> getResults(Connection connection, String contact, String releasePath) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// ORDER BY started_at with LIMIT 1 keeps at most one row, so the loop below runs at
			// most once.
			ps = connection.prepareStatement("SELECT ses.contact ,files.file_fullpath , files.started_at FROM aspera_console.rpt_transfer_sessions ses , aspera_console.rpt_transfer_session_files files WHERE ses.id = files.transfer_session_id AND files.status = 'completed' AND ses.operation = 'Download' AND ses.operation = 'Download' AND ses.contact LIKE ?  AND files.file_fullpath LIKE ? ORDER BY files.started_at LIMIT 1");
			// Both filters are substring matches: contact "u1" also matches "u10", and % or _
			// inside the inputs act as wildcards.
			ps.setString(1, "%" + contact + "%");
			ps.setString(2, "%" + releasePath + "%");
			rs = ps.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// Each listed column is looked up by name. A column absent from the SELECT
					// makes findColumn throw, which the catch below only logs.
					for (String column : AsperaDbQueryConstants.DOWNLOAD_DETIALS_COLUMNS) {
						map.put(column, rs.getString(rs.findColumn(column)));
					}
				}
			}
		} catch (SQLException ex) {
			// SQL errors are logged, not thrown, so a failed query gives the same null result as
			// an empty one.
			System.out.println("SQLException: " + ex.getMessage());
			System.out.println("SQLState: " + ex.getSQLState());
			System.out.println("VendorError: " + ex.getErrorCode());
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqlEx) {
				}

				rs = null;
			}

			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqlEx) {
				}

				ps = null;
			}
			// This runs before the return, so no match, or a failure before any column was read,
			// returns null rather than an empty map. The connection stays open for the caller.
			if (map.isEmpty()) {
				map = null;
			}
		}
		return map;
	}
}
