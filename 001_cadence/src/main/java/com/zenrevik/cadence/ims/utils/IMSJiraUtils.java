/*
 * Wraps REST calls to a Jira server for named application users, signing each request with OAuth
 * 1.0 parameters built from that user's stored tokens and an RSA consumer key. When a user has no
 * stored access token, the data methods do not call Jira; they start authorization instead, where
 * handleGetRequestTokenAction saves a request token and returns the approval URL with status
 * CONTINUE. Later, updateUserAccessToken exchanges that saved request token plus the user's
 * verifier for an access token and stores both. init must run first, because every token request
 * reads the endpoint URLs it derives. The remaining helpers build JQL search paths, map JSON,
 * flatten issue fields, shift dates and convert user DTOs.
 */
package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.dto.IssueSearchDTO;
import com.zenrevik.cadence.ims.dto.IssueSearchWithProjectDTO;
import com.zenrevik.cadence.ims.dto.NewJiraUserDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.exceptions.JiraException;
import com.zenrevik.cadence.ims.jira.model.dto.CreateField;
import com.zenrevik.cadence.ims.jira.model.dto.IssueTypeFieldsDTO;
import com.zenrevik.cadence.ims.jira.model.dto.Project;
import com.zenrevik.cadence.ims.jira.model.dto.ProjectIssueTypesDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleActorDTO;
import com.zenrevik.cadence.ims.jira.model.dto.RoleActorsListDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsJiraUserTokens;
import com.zenrevik.cadence.ims.service.base.ImsJiraUserTokenService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.api.client.auth.oauth.OAuthAuthorizeTemporaryTokenUrl;
import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.auth.oauth.OAuthRsaSigner;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriBuilderException;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrSubstitutor;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * A Spring component, so by default one instance is shared by all callers; the three URL fields
 * are written once in init and only read afterwards.
 */
@Component
public class IMSJiraUtils {

	/**
	 * OAuth endpoints, null until init runs; accessTokenUrl is also the target given to every
	 * signing object built by getJiraOAuthGetAccessToken.
	 */
	private String accessTokenUrl;
	private String requestTokenUrl;
	private String authorizationUrl;

	public static final String CONSUMER_KEY = "consumer_key";
	public static final String REQUEST_TOKEN = "request_token";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String SECRET = "secret";
	public static final String JIRA_HOME = "jira_home";

	public HttpResponse httpResponse = null;

	/**
	 * Maps a Jira field schema name, system or custom, to the HTML input type to show; read only
	 * by filterIssueFields.
	 */
	@Autowired
	private Properties jiraProperties;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private ImsJiraUserTokenService imsJiraUserTokenService;

	@Autowired
	static final Logger log = Logger.getLogger(IMSJiraUtils.class);

	/**
	 * Runs after injection, so imsGeneralUtils is available; each endpoint is the configured base
	 * URL plus a fixed servlet path, e.g. base B gives B/plugins/servlet/oauth/authorize.
	 */
	@PostConstruct
	public void init() {
		String JIRA_BASE_URL = imsGeneralUtils.getSettingValue("JIRA_BASE_URL");

		accessTokenUrl = JIRA_BASE_URL + "/plugins/servlet/oauth/access-token";
		requestTokenUrl = JIRA_BASE_URL + "/plugins/servlet/oauth/request-token";
		authorizationUrl = JIRA_BASE_URL + "/plugins/servlet/oauth/authorize";

	}

	/**
	 * This method will replace URL path variables with respective values
	 * 
	 * @param url
	 * @param templateParams
	 * @param queryParams
	 * @return
	 */
	public String replacePathVariablesInUrl(String url, Map<String, String> templateParams,
			Map<String, String> queryParams) {
		// Starts as the raw url, which is returned unchanged when both maps are null or empty, or
		// when building fails and the exception is only printed.
		String parameterizedUrl = url;
		UriBuilder uriBuilder = UriBuilder.fromPath(url);
		try {
			// Query parameters are added before expansion so one build produces path and query
			// together; url must be absolute, since toURL rejects a relative URI with
			// IllegalArgumentException and the raw url comes back.
			if (queryParams != null && !queryParams.isEmpty()) {
				for (Map.Entry<String, String> entry : queryParams.entrySet()) {
					uriBuilder.queryParam(entry.getKey(), entry.getValue());
				}
			}

			// Template values fill {name} segments, e.g. a url ending /issue/{key} with key=ABC-1
			// and query expand=names ends /issue/ABC-1?expand=names; a {name} missing from the map
			// makes buildFromMap throw, again returning the raw url.
			if (templateParams != null && !templateParams.isEmpty()) {
				parameterizedUrl = uriBuilder.buildFromMap(templateParams).toURL().toString();
			} else if (queryParams != null && !queryParams.isEmpty()) {
				parameterizedUrl = uriBuilder.build().toURL().toString();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (UriBuilderException e) {
			e.printStackTrace();
		}

		return parameterizedUrl;
	}

	/**
	 * This method will replace placeholders with respective values
	 * 
	 * @param template
	 * @param values
	 * @return
	 */
	public String replacePlaceHolders(String template, Map<String, String> values) {
		// Fills ${key} markers from the map; a marker with no matching key stays as written, so
		// "${a}-${b}" with only a=1 gives "1-${b}".
		return StrSubstitutor.replace(template, values);
	}

	/**
	 * This method is generic method to get response from Jira server and convert it
	 * to ResponseEntity type class
	 * 
	 * @param userName
	 * @param url
	 * @param inDataType
	 * @return
	 * @throws JiraException
	 */
	public ResponseEntity<?> getDataFromJira(String userName, String url, String inDataType) throws JiraException {

		// The whole GET path runs through handleGetRequest; any exception is printed and replaced
		// by a JiraException built without message or cause.
		try {
			return handleGetRequest(userName, url);
		} catch (Exception e) {
			e.printStackTrace();
			throw new JiraException();
		}

	}

	/**
	 * This method is generic method to post data to Jira server and return the
	 * response
	 * 
	 * @param userName
	 * @param url
	 * @param data
	 * @param outDataType
	 * @param inDataType
	 * @return
	 * @throws JiraException
	 */
	public ResponseEntity<?> postDataIntoJira(String userName, String url, String data, String outDataType,
			String inDataType) throws JiraException {

		// The stored row decides the path: a non-empty access token means a signed call, anything
		// else means a new authorization round.
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);

		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			HttpResponse response = null;
			try {

				JiraOAuthGetAccessToken oAuthAccessToken = getJiraOAuthGetAccessToken(jiraTokens.getAccessToken(),
						jiraTokens.getSecret(), imsGeneralUtils.JIRA_COMSUMER_KEY, imsGeneralUtils.JIRA_PRIVATE_KEY);
				// The stored secret is used as the verifier, the value updateUserAccessToken
				// saved; createParameters then gathers token, consumer key and signer into the
				// parameters that sign the request.
				oAuthAccessToken.verifier = jiraTokens.getSecret();
				OAuthParameters parameters = oAuthAccessToken.createParameters();

				response = getPostResponseFromUrl(parameters, new GenericUrl(url), data);
				// The entity is the unread response and the status copies Jira's; a non-success
				// reply makes execute throw, so it lands in the catch and becomes BAD_REQUEST
				// carrying the exception message.
				return new ResponseEntity<>(response, HttpStatus.valueOf(response.getStatusCode()));
			} catch (Exception e) {
				return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
			}
		} else {
			// Without an access token nothing is sent: a fresh approval URL comes back as
			// CONTINUE, or UNAUTHORIZED when even the request token step returned null.
			String requestTokenURL = handleGetRequestTokenAction(userName);

			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}
	}

	/**
	 * This method is generic method to post file data to Jira server and return
	 * the response
	 * 
	 * @param userName
	 * @param url
	 * @param file
	 * @return
	 */
	public ResponseEntity<?> postFileDataIntoJira(String userName, String url, MultipartFile file) {

		// Same token check and authorization fallback as postDataIntoJira, but the body is a
		// multipart file upload.
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);

		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			HttpResponse response = null;
			try {

				JiraOAuthGetAccessToken oAuthAccessToken = getJiraOAuthGetAccessToken(jiraTokens.getAccessToken(),
						jiraTokens.getSecret(), imsGeneralUtils.JIRA_COMSUMER_KEY, imsGeneralUtils.JIRA_PRIVATE_KEY);
				oAuthAccessToken.verifier = jiraTokens.getSecret();
				OAuthParameters parameters = oAuthAccessToken.createParameters();

				response = postFileDataResponseFromUrl(parameters, new GenericUrl(url), file);
				// Reports OK for every response that execute accepted, whatever 2xx code Jira
				// sent.
				return new ResponseEntity<>(response, HttpStatus.OK);
			} catch (Exception e) {
				return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
			}

		} else {
			String requestTokenURL = handleGetRequestTokenAction(userName);

			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}
	}

	/**
	 * This method will update existing data in Jira server with received data
	 * 
	 * @param userName
	 * @param url
	 * @param data
	 * @param inDataType
	 * @param outDataType
	 * @return
	 * @throws JiraException
	 */
	public ResponseEntity<?> putDataIntoJira(String userName, String url, String data, String inDataType,
			String outDataType) throws JiraException {

		// Same token handling as postDataIntoJira, sending the body with PUT.
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);

		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			HttpResponse response = null;
			try {

				JiraOAuthGetAccessToken oAuthAccessToken = getJiraOAuthGetAccessToken(jiraTokens.getAccessToken(),
						jiraTokens.getSecret(), imsGeneralUtils.JIRA_COMSUMER_KEY, imsGeneralUtils.JIRA_PRIVATE_KEY);
				oAuthAccessToken.verifier = jiraTokens.getSecret();
				OAuthParameters parameters = oAuthAccessToken.createParameters();

				response = getPutResponseFromUrl(parameters, new GenericUrl(url), data);
				// Reports CREATED for every PUT that execute accepted, not the exact code Jira
				// returned.
				return new ResponseEntity<>(response, HttpStatus.CREATED);
			} catch (Exception e) {
				return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
			}
		} else {
			String requestTokenURL = handleGetRequestTokenAction(userName);

			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}

	}

	/**
	 * This method will delete existing data from Jira server
	 * 
	 * @param userName
	 * @param url
	 * @return
	 * @throws JiraException
	 */
	public ResponseEntity<?> deleteDataFromJira(String userName, String url) throws JiraException {

		// Same token handling as postDataIntoJira, sending a DELETE with no body.
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);

		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			HttpResponse response = null;
			try {

				JiraOAuthGetAccessToken oAuthAccessToken = getJiraOAuthGetAccessToken(jiraTokens.getAccessToken(),
						jiraTokens.getSecret(), imsGeneralUtils.JIRA_COMSUMER_KEY, imsGeneralUtils.JIRA_PRIVATE_KEY);
				oAuthAccessToken.verifier = jiraTokens.getSecret();
				OAuthParameters parameters = oAuthAccessToken.createParameters();

				response = getDeleteResponseFromUrl(parameters, new GenericUrl(url));
				// Status copies Jira's reply, so a 204 becomes NO_CONTENT; errors become
				// BAD_REQUEST with the exception message.
				return new ResponseEntity<>(response, HttpStatus.valueOf(response.getStatusCode()));
			} catch (Exception e) {
				return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
			}
		} else {
			String requestTokenURL = handleGetRequestTokenAction(userName);

			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}

	}

	/**
	 * This method will convert input POJO to Json request string
	 * 
	 * @param input
	 * @return
	 */
	public <T> String convertObjectToJson(T input) {
		// A serialization failure returns an empty string instead of throwing, so callers must
		// treat "" as failure.
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.writeValueAsString(input);
		} catch (JsonProcessingException e) {
			return "";
		}
	}

	/**
	 * This method will convert Json response to POJO
	 * 
	 * @param response
	 * @param target
	 * @return
	 * @throws JiraException
	 */
	public <T> T convertJsonResponseToObject(HttpResponse response, Class<T> target) throws JiraException {

		ObjectMapper mapper = new ObjectMapper();
		try {
			// parseResponse reads the whole body and disconnects, so a given HttpResponse can be
			// converted only once; read, processing and mapping errors all become JiraException.
			return mapper.readValue(parseResponse(response).toString(), target);
		} catch (ProcessingException | IllegalStateException | IOException e) {
			throw new JiraException();
		}
	}

	/**
	 * This method will convert Json response to POJO
	 * 
	 * @param response
	 * @param typeReference
	 * @return
	 * @throws JiraException
	 */
	public <T> T convertJsonResponseToObject(HttpResponse response, TypeReference<T> typeReference)
			throws JiraException {

		ObjectMapper mapper = new ObjectMapper();
		try {
			// For generic targets, e.g. new TypeReference<List<Project>>(){}, where a Class object
			// cannot carry the element type.
			return mapper.readValue(parseResponse(response), typeReference);
		} catch (ProcessingException | IllegalStateException | IOException e) {
			throw new JiraException();
		}

	}

	public <T> T convertJsonResponseToObject(Response response, TypeReference<T> typeReference) throws JiraException {

		ObjectMapper mapper = new ObjectMapper();
		try {
			// readEntity consumes the JAX-RS response body, so this works once per Response, such
			// as the one updateTimeSpent returns.
			return mapper.readValue(response.readEntity(String.class), typeReference);
		} catch (ProcessingException | IllegalStateException | IOException e) {
			throw new JiraException();
		}

	}

	private String parseResponse(HttpResponse response) throws IOException {

		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token; an empty body has no token and yields "". The finally block disconnects
		// even when reading fails.
		try (Scanner s = new Scanner(response.getContent()).useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		} finally {
			response.disconnect();
		}

	}

	/**
	 * Backslashes are doubled before quotes are escaped; in the other order the backslash added
	 * for a quote would itself be doubled and end the JQL string. Example: say "hi" becomes say
	 * \"hi\", and a\b becomes a\\b.
	 */
	private String escapeJql(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Same error mapping as the response converters, but for JSON already held as a string.
	 */
	public <T> T convertJsonToObject(String input, Class<T> target) throws JiraException {

		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.readValue(input, target);
		} catch (ProcessingException | IllegalStateException | IOException e) {
			throw new JiraException();
		}
	}

	/**
	 * 
	 * @param issueSearchDTO
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String prepareSearchQuery(IssueSearchDTO issueSearchDTO, Integer startAt, Integer maxResults)
			throws UnsupportedEncodingException {
		// Builds a path relative to the Jira base. The percent-encoded start reads (creator in
		// membersOf("G") OR reporter in membersOf("G") OR watcher in membersOf("G")). ${name}
		// markers are filled only once every clause has been appended. Each value is JQL-escaped
		// and then URL-encoded, so a quote in it reaches Jira as \" inside the string literal.
		String searchQuery = "/rest/api/2/search?"
				+ "jql=%28creator%20in%20membersOf%28%22${groupId}%22%29%20OR%20reporter%20in%20membersOf%28%22${groupId}%22%29%20OR%20watcher%20in%20membersOf%28%22${groupId}%22%29%29";
		HashMap<String, String> parameters = new HashMap<>();
		// With no group name, groupId is never put and StrSubstitutor leaves all three ${groupId}
		// markers in the query as literal text.
		if (!StringUtils.isEmpty(issueSearchDTO.getGroupName())) {
			parameters.put("groupId", URLEncoder.encode(escapeJql(issueSearchDTO.getGroupName()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getTitle())) {
			// Each optional filter appends one AND clause; a title of login bug is sent as summary
			// ~ "login+bug", the + being URLEncoder's encoding of a space.
			searchQuery += "%20AND%20%20summary%20%7E%20%22${summary}%22%20";
			parameters.put("summary", URLEncoder.encode(escapeJql(issueSearchDTO.getTitle()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getStartDate())) {
			searchQuery += "%20AND%20%20created%20%3E%3D%20%22${startDate}%22%20";
			parameters.put("startDate", URLEncoder.encode(escapeJql(issueSearchDTO.getStartDate()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getEndDate())) {
			searchQuery += "%20AND%20%20created%20%3C%3D%20%22${endDate}%22%20";

			// The end day is moved one day forward so the <= bound includes issues created during
			// the chosen day itself; the last day of a month rolls over to the first of the next.
			parameters.put("endDate",
					URLEncoder.encode(escapeJql(addOneToCurrentDate(issueSearchDTO.getEndDate())), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getStatus())) {
			searchQuery += "%20AND%20%20status%20%3D%22${status}%22%20";
			parameters.put("status", URLEncoder.encode(escapeJql(issueSearchDTO.getStatus()), "UTF-8"));
		}
		searchQuery += "%20order%20by%20created%20desc";
		// Paging markers go into the query string outside the jql value; String.valueOf turns a
		// null Integer into the text null.
		searchQuery += "&startAt=${startAt}" + "&maxResults=${maxResults}";
		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		searchQuery = StrSubstitutor.replace(searchQuery, parameters);

		return searchQuery;
	}

	public String prepareSearchQueryWithProject(IssueSearchWithProjectDTO issueSearchDTO, Integer startAt,
			Integer maxResults) throws UnsupportedEncodingException {

		// Scopes the search to one project instead of group membership and adds an optional
		// component filter; a missing project name leaves ${projectName} in the query unreplaced.
		String searchQuery = "/rest/api/2/search?jql=project%3D%22${projectName}%22";

		HashMap<String, String> parameters = new HashMap<>();
		if (StringUtils.isNotEmpty(issueSearchDTO.getProjectName())) {
			parameters.put("projectName", URLEncoder.encode(escapeJql(issueSearchDTO.getProjectName()), "UTF-8"));
		}

		if (StringUtils.isNotEmpty(issueSearchDTO.getTitle())) {
			searchQuery += "%20AND%20%20summary%20%7E%20%22${summary}%22%20";
			parameters.put("summary", URLEncoder.encode(escapeJql(issueSearchDTO.getTitle()), "UTF-8"));
		}
		if (StringUtils.isNotEmpty(issueSearchDTO.getStartDate())) {
			searchQuery += "%20AND%20%20created%20%3E%3D%20%22${startDate}%22%20";
			parameters.put("startDate", URLEncoder.encode(escapeJql(issueSearchDTO.getStartDate()), "UTF-8"));
		}
		if (StringUtils.isNotEmpty(issueSearchDTO.getEndDate())) {
			searchQuery += "%20AND%20%20created%20%3C%3D%20%22${endDate}%22%20";

			parameters.put("endDate",
					URLEncoder.encode(escapeJql(addOneToCurrentDate(issueSearchDTO.getEndDate())), "UTF-8"));
		}
		if (StringUtils.isNotEmpty(issueSearchDTO.getStatus())) {
			searchQuery += "%20AND%20%20status%20%3D%22${status}%22%20";
			parameters.put("status", URLEncoder.encode(escapeJql(issueSearchDTO.getStatus()), "UTF-8"));
		}
		if (StringUtils.isNotEmpty(issueSearchDTO.getComponent())) {
			// This clause ends without an encoded space, but the order-by text appended next
			// starts with %20, so the JQL tokens stay separated.
			searchQuery += "%20AND%20component%20%3D%22${componentName}%22";
			parameters.put("componentName", URLEncoder.encode(escapeJql(issueSearchDTO.getComponent()), "UTF-8"));
		}

		searchQuery += "%20order%20by%20created%20desc";
		searchQuery += "&startAt=${startAt}" + "&maxResults=${maxResults}";

		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		searchQuery = StrSubstitutor.replace(searchQuery, parameters);

		return searchQuery;
	}

	/**
	 * For an IssueSearchDTO this builds the same group-membership query as prepareSearchQuery,
	 * character for character, for the same inputs.
	 */
	public String prepareSearchQueryWithProject(IssueSearchDTO issueSearchDTO, Integer startAt, Integer maxResults)
			throws UnsupportedEncodingException {
		String searchQuery = "/rest/api/2/search?"
				+ "jql=%28creator%20in%20membersOf%28%22${groupId}%22%29%20OR%20reporter%20in%20membersOf%28%22${groupId}%22%29%20OR%20watcher%20in%20membersOf%28%22${groupId}%22%29%29";
		HashMap<String, String> parameters = new HashMap<>();
		if (!StringUtils.isEmpty(issueSearchDTO.getGroupName())) {
			parameters.put("groupId", URLEncoder.encode(escapeJql(issueSearchDTO.getGroupName()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getTitle())) {
			searchQuery += "%20AND%20%20summary%20%7E%20%22${summary}%22%20";
			parameters.put("summary", URLEncoder.encode(escapeJql(issueSearchDTO.getTitle()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getStartDate())) {
			searchQuery += "%20AND%20%20created%20%3E%3D%20%22${startDate}%22%20";
			parameters.put("startDate", URLEncoder.encode(escapeJql(issueSearchDTO.getStartDate()), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getEndDate())) {
			searchQuery += "%20AND%20%20created%20%3C%3D%20%22${endDate}%22%20";

			parameters.put("endDate",
					URLEncoder.encode(escapeJql(addOneToCurrentDate(issueSearchDTO.getEndDate())), "UTF-8"));
		}
		if (!StringUtils.isEmpty(issueSearchDTO.getStatus())) {
			searchQuery += "%20AND%20%20status%20%3D%22${status}%22%20";
			parameters.put("status", URLEncoder.encode(escapeJql(issueSearchDTO.getStatus()), "UTF-8"));
		}

		searchQuery += "%20order%20by%20created%20desc";
		searchQuery += "&startAt=${startAt}" + "&maxResults=${maxResults}";

		parameters.put("startAt", String.valueOf(startAt));
		parameters.put("maxResults", String.valueOf(maxResults));
		searchQuery = StrSubstitutor.replace(searchQuery, parameters);

		return searchQuery;
	}

	/**
	 * 
	 * @param projectIssueTypesDTO
	 * @return
	 */
	public IssueTypeFieldsDTO[] getProjectIssueTypes(String projectId, ProjectIssueTypesDTO projectIssueTypesDTO) {
		// Case-insensitive scan of project ids where the first match wins; returns null when no
		// project matches, and every project must have a non-null id.
		Project searchProject = null;
		for (Project project : projectIssueTypesDTO.getProjects()) {
			if (project.getId().equalsIgnoreCase(projectId)) {
				searchProject = project;
				break;
			}
		}

		if (searchProject != null) {
			return searchProject.getIssuetypes();
		}

		return null;
	}

	/**
	 * 
	 * @param projectIssueTypesDTO
	 * @return
	 */
	public Map<String, CreateField> filterIssueFields(String projectId, String issueId,
			ProjectIssueTypesDTO projectIssueTypesDTO) {
		// Finds the project, then the issue type within it, both by case-insensitive id. It then
		// tags every field of that issue type with an HTML type and returns them keyed as in the
		// source map. Returns null when the project, the issue type or its fields are missing or
		// empty.
		Project searchProject = null;
		IssueTypeFieldsDTO issueType = null;
		Map<String, CreateField> fields = null;
		for (Project project : projectIssueTypesDTO.getProjects()) {
			if (project.getId().equalsIgnoreCase(projectId)) {
				searchProject = project;
				break;
			}
		}

		if (searchProject != null && searchProject.getIssuetypes() != null && searchProject.getIssuetypes().length > 0) {
			for (IssueTypeFieldsDTO issueTypeFieldsDTO : searchProject.getIssuetypes()) {
				if (issueTypeFieldsDTO.getId().equalsIgnoreCase(issueId)) {
					issueType = issueTypeFieldsDTO;
					break;
				}
			}
		}
		if (issueType != null && issueType.getFields() != null && !issueType.getFields().isEmpty()) {
			fields = new HashMap<String, CreateField>();
			for (Map.Entry<String, CreateField> fieldEntry : issueType.getFields().entrySet()) {
				CreateField field = fieldEntry.getValue();
				// The lookup key is the schema's system name, or its custom name when system is
				// empty; a key with no property sets htmlType to null, and a field without a
				// schema throws.
				if (!StringUtils.isEmpty(field.getSchema().getSystem())) {
					field.setHtmlType(jiraProperties.getProperty(field.getSchema().getSystem()));
				} else {
					field.setHtmlType(jiraProperties.getProperty(field.getSchema().getCustom()));
				}
				// The fields are changed in place, so the DTO passed in also carries the new
				// htmlType; setValue puts back the same object.
				fieldEntry.setValue(field);
				fields.put(fieldEntry.getKey(), field);
			}
		}

		return fields;
	}

	/**
	 * 
	 * @param response
	 * @return
	 * @throws IOException
	 */
	public Map<String, ?> getIssueDetailsFromJson(HttpResponse response) throws IOException {
		// Flattens an issue's fields into display values, each keyed by its readable label from
		// names or else by the raw field key. getJSONObject throws when the body lacks either
		// fields or names.
		JSONObject issueJsonObject = new JSONObject(parseResponse(response));
		Map<String, Object> details = new HashMap<>();
		JSONObject fields = issueJsonObject.getJSONObject("fields");
		JSONObject names = issueJsonObject.getJSONObject("names");
		Iterator<String> keys = fields.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Objects reduce to their name, else value, else timeSpent; progress objects are
			// skipped, and any other object is stored with a null value.
			if (fields.get(key) instanceof JSONObject) {
				JSONObject objectValue = (JSONObject) fields.get(key);
				String value = null;
				if (objectValue.has("name")) {
					value = objectValue.getString("name");
				} else if (objectValue.has("value")) {
					value = objectValue.getString("value");
				} else if (objectValue.has("timeSpent")) {
					value = objectValue.getString("timeSpent");
				} else if (objectValue.has("progress")) {
					continue;

				}

				if (names.has(key)) {
					// Status names are upper-cased, so In Progress becomes IN PROGRESS.
					if (key.equals("status")) {
						value = value.toUpperCase();
					}
					details.put(names.getString(key), value);
				} else {
					details.put(key, value);
				}

			} else if (fields.get(key) instanceof JSONArray) {
				// Arrays become lists: objects contribute their name, strings are kept, other
				// element types are dropped, and an empty array still stores an empty list.
				JSONArray array = (JSONArray) fields.get(key);
				List<String> values = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					if (array.get(i) instanceof JSONObject) {
						JSONObject object = array.getJSONObject(i);
						values.add(object.getString("name"));
					} else if (array.get(i) instanceof String) {
						String object = (String) array.get(i);
						values.add(object);
					}

				}
				if (names.has(key)) {
					details.put(names.getString(key), values);
				} else {
					details.put(key, values);
				}

			} else if (fields.get(key) instanceof String) {
				// Only non-empty strings are kept; a string that parses as a Jira timestamp is
				// stored reformatted under names.getString(key), with no fallback to the raw key.
				// Numbers, booleans and JSON nulls match no branch and are left out.
				if (fields.get(key) != null && !StringUtils.isEmpty((String) fields.get(key))) {
					String formatDate = formatJiraDateTimeValue((String) fields.get(key));
					if (formatDate != null) {
						details.put(names.getString(key), formatDate);
					} else {

						if (names.has(key)) {
							details.put(names.getString(key), (String) fields.get(key));
						} else {
							details.put(key, (String) fields.get(key));
						}
					}
				}
			}

		}

		return details;
	}

	/**
	 * 
	 * @param value
	 * @return
	 */
	public String formatJiraDateTimeValue(String value) {
		// Returns null on any parse failure, which getIssueDetailsFromJson uses to tell dates from
		// plain text. A value shaped yyyy-MM-ddTHH:mm:ss.SSS+0000 is rewritten as MMM dd, yyyy
		// HH:mm in the JVM's default time zone. Parsing reads only a leading match, so text after
		// a valid timestamp is ignored. Formatters are made per call because SimpleDateFormat is
		// not thread-safe.
		String formattedValue = value;
		try {
			SimpleDateFormat jiraDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			SimpleDateFormat cssDateTimeFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
			Date jiraDateTime = jiraDateTimeFormat.parse(value);
			formattedValue = cssDateTimeFormat.format(jiraDateTime);
		} catch (Exception exception) {
			return null;
		}
		return formattedValue;
	}

	/**
	 * 
	 * @param actorsList
	 * @return
	 */
	public List<RoleActorDTO> filterUserActors(RoleActorsListDTO actorsList) {
		// Keeps actors whose type equals atlassian-user-role-actor, ignoring case, and drops every
		// other actor type. Null or empty input gives null, while a non-empty list with no user
		// actors gives an empty list. Each actor must have a non-null type.
		if (actorsList != null && actorsList.getActors() != null && !actorsList.getActors().isEmpty()) {
			List<RoleActorDTO> userActorsList = new ArrayList<>();
			for (RoleActorDTO actor : actorsList.getActors()) {
				if (actor.getType().equalsIgnoreCase("atlassian-user-role-actor")) {
					userActorsList.add(actor);
				}
			}
			return userActorsList;
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @param userName
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public String generateEncryptedJiraPassword(String userName) throws NoSuchAlgorithmException {
		// Deterministic per name: MD5 over the decimal length, the name and the length again, so
		// bob hashes the text 3bob3; printHexBinary yields 32 uppercase hex characters. getBytes
		// uses the platform charset, so non-ASCII names can hash differently on other JVMs.
		String jiraPassword = "";
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update((userName.length() + userName + userName.length()).getBytes());
		jiraPassword = DatatypeConverter.printHexBinary(digest.digest());
		return jiraPassword;
	}

	/**
	 * 
	 * @param date
	 * @return
	 */
	public String addOneToCurrentDate(String date) {
		// Input must be yyyy-MM-dd; anything that does not parse is returned unchanged because the
		// exception is swallowed. Calendar.add carries into months and years.
		String updatedDate = date;
		try {
			SimpleDateFormat jiraDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(jiraDateFormat.parse(date));
			calendar.add(Calendar.DATE, 1);
			updatedDate = jiraDateFormat.format(calendar.getTime());
		} catch (Exception e) {
		}
		return updatedDate;
	}

	/**
	 * 
	 * @return
	 */
	public long addOneToCurrentDateTime() {
		// The current moment plus one calendar day in the default time zone, as epoch millis;
		// across a daylight-saving change that is 23 or 25 hours.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		return calendar.getTimeInMillis();
	}

	/**
	 * 
	 * @param millis
	 * @param pattern
	 * @return
	 */
	public String getFormattedDate(long millis, String pattern) {
		// Formats in the JVM's default time zone; a pattern SimpleDateFormat rejects throws
		// IllegalArgumentException.
		SimpleDateFormat jiraDateFormat = new SimpleDateFormat(pattern);
		return jiraDateFormat.format(new Date(millis));
	}

	/**
	 * 
	 * @param imsCustomer
	 * @return
	 * @throws Exception
	 */
	public NewJiraUserDTO getJiraUserFromDTO(ImsCustomers imsCustomer) throws Exception {
		// The stored password is decrypted with AESCryptService before going into the DTO, and a
		// decryption failure propagates. The display name joins first and last names with one
		// space, so a null part shows as the text null.
		NewJiraUserDTO userDTO = new NewJiraUserDTO();
		userDTO.setName(imsCustomer.getUserName());
		userDTO.setPassword(AESCryptService.decrypt(imsCustomer.getPassword()));
		userDTO.setEmailAddress(imsCustomer.getEmailId());
		userDTO.setDisplayName(imsCustomer.getFName() + " " + imsCustomer.getLName());
		return userDTO;
	}

	/**
	 * 
	 * @param regDTO
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public NewJiraUserDTO getJiraUserFromDTO(UserRegistrationDTO regDTO) throws NoSuchAlgorithmException {
		// Registration data is copied as given, with no decryption of the password.
		NewJiraUserDTO userDTO = new NewJiraUserDTO();
		userDTO.setName(regDTO.getUserName());
		userDTO.setPassword(regDTO.getPassword());
		userDTO.setEmailAddress(regDTO.getEmail());
		userDTO.setDisplayName(regDTO.getFirstName() + " " + regDTO.getLastName());
		return userDTO;
	}

	/**
	 * 
	 * @param jsonInString
	 * @return
	 */
	public boolean isJSONValid(String jsonInString) {
		// readTree parses the whole text; Jackson's parse errors extend IOException, so any
		// malformed input returns false.
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.readTree(jsonInString);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 
	 * @param auth
	 * @param issueUrl
	 * @param data
	 * @param dataType
	 * @return
	 * @throws JiraException
	 */
	public Response updateTimeSpent(String auth, String issueUrl, String data, String dataType) throws JiraException {

		// Authenticates with Basic and the caller's already-encoded credential rather than the
		// stored OAuth tokens, using a new JAX-RS client per call. Every HTTP status comes back as
		// a Response without throwing; only failures before a response exists become
		// JiraException.
		Client client = null;
		Response response = null;
		try {
			client = ClientBuilder.newClient();
			WebTarget webTarget = client.target(issueUrl);
			Invocation.Builder builder = webTarget.request().header("Authorization", "Basic " + auth);
			response = builder.post(Entity.json(data));

			return response;
		} catch (Exception e) {
			throw new JiraException();
		}
	}

	/**
	 * First OAuth step: gets a temporary token from Jira, saves it as the user's request token and
	 * returns the URL where the user approves it. Any failure, network or key, is logged at debug
	 * and returns null, which every caller here turns into UNAUTHORIZED.
	 */
	public String handleGetRequestTokenAction(String userName) {
		try {
			// obtain temporary token from Jira server
			JiraOAuthGetTemporaryToken temporaryToken = getTemporaryToken();
			// perform HTTP request to JIRA
			OAuthCredentialsResponse response = temporaryToken.execute();

			// Saved before the URL is returned, because updateUserAccessToken later reads this
			// request token to finish the exchange. An existing row keeps its access token and
			// secret; only its request token and update time change.
			ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);
			if (jiraTokens == null) {
				jiraTokens = new ImsJiraUserTokens();
				jiraTokens.setUserName(userName);
				// Only a new row gets a creation time; an existing one keeps its original value.
				jiraTokens.setDateCreated(new Date().getTime());
			}
			jiraTokens.setRequestToken(response.token);
			jiraTokens.setDateUpdated(new Date().getTime());
			imsJiraUserTokenService.saveJiraToken(jiraTokens);

			System.out.println("Request token obtained for userName: " + userName);

			// request user authorization of OAuth token
			OAuthAuthorizeTemporaryTokenUrl authorizationURL = new OAuthAuthorizeTemporaryTokenUrl(authorizationUrl);
			// The library adds the token to the authorization URL as its oauth_token query
			// parameter.
			authorizationURL.temporaryToken = response.token;
			System.out.println(
					"Retrieve request token. Go to " + authorizationURL.toString() + " to authorize it.");

			return authorizationURL.toString();
		} catch (Exception e) {
			log.debug("handleGetRequestTokenAction method exception is " + e.getMessage());
			Optional.of(e);
			return null;
		}
	}

	/**
	 * Build the request for a temporary OAuth token
	 * 
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	public JiraOAuthGetTemporaryToken getTemporaryToken() throws NoSuchAlgorithmException, InvalidKeySpecException {
		// generate request token
		JiraOAuthGetTemporaryToken oAuthGetTemporaryToken = new JiraOAuthGetTemporaryToken(requestTokenUrl);
		// Built fresh on every call, with a new transport and a signer whose private key is
		// decoded again from the configured string.
		oAuthGetTemporaryToken.consumerKey = imsGeneralUtils.JIRA_COMSUMER_KEY;
		// create OAuthRsaSigner
		oAuthGetTemporaryToken.signer = getOAuthRsaSigner(imsGeneralUtils.JIRA_PRIVATE_KEY);
		// transport
		oAuthGetTemporaryToken.transport = new ApacheHttpTransport();
		// The oob callback asks for out-of-band verification: Jira shows the verifier to the user
		// instead of redirecting, and the user later supplies it as secretCode.
		oAuthGetTemporaryToken.callback = "oob";

		return oAuthGetTemporaryToken;
	}

	/**
	 * Signer to generate signature from consumer private key To make request more
	 * secure each request will be signed with this signer
	 * 
	 * @param privateKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	private OAuthRsaSigner getOAuthRsaSigner(String privateKey)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		// The signer produces RSA-SHA1 signatures with the consumer private key for every request
		// it is attached to.
		OAuthRsaSigner oAuthRsaSigner = new OAuthRsaSigner();
		oAuthRsaSigner.privateKey = getPrivateKey(privateKey);

		return oAuthRsaSigner;
	}

	/**
	 * Generate private key using consumer private key string
	 * 
	 * @param privateKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	private PrivateKey getPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// Expects the base64 text of a PKCS#8 RSA key with the PEM header lines removed; other key
		// encodings make generatePrivate throw InvalidKeySpecException.
		byte[] privateBytes = Base64.decodeBase64(privateKey);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");

		return kf.generatePrivate(keySpec);
	}

	/**
	 * 
	 * @param requestToken
	 * @param secretCode
	 * @return
	 */
	public String handleGetAccessToken(String requestToken, String secretCode) {

		// Second OAuth step: signs an exchange with the approved request token and the user's
		// verifier and returns the access token. Any failure returns null, and the token secret in
		// the response is not kept.
		try {
			JiraOAuthGetAccessToken accessToken = new JiraOAuthGetAccessToken(accessTokenUrl);
			accessToken.consumerKey = imsGeneralUtils.JIRA_COMSUMER_KEY;
			accessToken.signer = getOAuthRsaSigner(imsGeneralUtils.JIRA_PRIVATE_KEY);
			accessToken.transport = new ApacheHttpTransport();
			accessToken.verifier = secretCode;
			accessToken.temporaryToken = requestToken;

			// exchange for long lived access token
			OAuthCredentialsResponse response = accessToken.execute();
			System.out.println("Access token obtained");
			return response.token;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * This method will perform the get request to Jira server
	 * 
	 * @param userName
	 * @param url
	 * @return
	 */
	public ResponseEntity<?> handleGetRequest(String userName, String url) {
		// A token_rejected failure clears the stored access token and calls the method again; that
		// call takes the no-token branch and returns a fresh approval URL with CONTINUE. Any other
		// failure is only logged and the method returns null, so callers must handle a null
		// result.
		log.debug("handleGetRequest method execution started.. and logged in user " + userName);
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);
		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			try {
				// Get data from Jira server
				JiraOAuthGetAccessToken oAuthAccessToken = getJiraOAuthGetAccessToken(jiraTokens.getAccessToken(),
						jiraTokens.getSecret(), imsGeneralUtils.JIRA_COMSUMER_KEY, imsGeneralUtils.JIRA_PRIVATE_KEY);
				oAuthAccessToken.verifier = jiraTokens.getSecret();
				OAuthParameters parameters = oAuthAccessToken.createParameters();
				HttpResponse response = getResponseFromUrl(parameters, new GenericUrl(url));
				log.debug("handleGetRequest response content type == " + response.getContentType()
						+ ", status message is == " + response.getStatusMessage());
				// Always OK, with the unread response as the entity; the caller reads it, e.g.
				// with convertJsonResponseToObject, which also disconnects it.
				return new ResponseEntity<>(response, HttpStatus.OK);
			} catch (Exception e) {
				Optional.of(e);
				log.debug("handleGetRequest method exception " + e.getMessage());
				if (e.getMessage() != null && e.getMessage().contains("token_rejected")) {
					jiraTokens.setAccessToken(null);
					imsJiraUserTokenService.saveJiraToken(jiraTokens);
					return handleGetRequest(userName, url);
				}
			}
		} else {
			String requestTokenURL = handleGetRequestTokenAction(userName);

			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}

		return null;
	}

	/**
	 * This method will get response from Jira server and return it
	 * 
	 * @param parameters
	 * @param jiraUrl
	 * @return
	 * @throws IOException
	 */
	private HttpResponse getResponseFromUrl(OAuthParameters parameters, GenericUrl jiraUrl) throws IOException {

		// create Jira http request with OAuth credentials
		HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(parameters);
		// The OAuth parameters act as request initializer and execute interceptor, so every
		// request from this factory is signed as it is sent.
		HttpRequest request = requestFactory.buildGetRequest(jiraUrl);

		// get response and handle it
		return request.execute();

	}

	/**
	 * This method will check whether user token exists, if exists it will fetch
	 * Jira access token and save it to user token repository
	 * 
	 * @param userName
	 * @param secretCode
	 * @param isCustomer
	 * @return
	 */
	public boolean updateUserAccessToken(String userName, String secretCode, boolean isCustomer) {
		// check for existence of user and tokens
		if (imsJiraUserTokenService.existsByUserName(userName)) {
			// Only users whose token row was created by handleGetRequestTokenAction can finish the
			// exchange. A row that already holds an access token is left untouched and still
			// counts as success.
			ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);
			if (StringUtils.isEmpty(jiraTokens.getAccessToken())) {
				String accessToken = handleGetAccessToken(jiraTokens.getRequestToken(), secretCode);
				if (accessToken == null) {
					return false;
				}
				jiraTokens.setAccessToken(accessToken);
				// The verifier is stored as secret; the data methods later reuse it as both the
				// token secret and the verifier when signing.
				jiraTokens.setSecret(secretCode);
				jiraTokens.setIsCustomer(isCustomer);
				jiraTokens.setDateUpdated(new Date().getTime());
				imsJiraUserTokenService.saveJiraToken(jiraTokens);
			}
			return true;
		}

		return false;

	}

	/**
	 * 
	 * @param tmpToken
	 * @param secret
	 * @param consumerKey
	 * @param privateKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	public JiraOAuthGetAccessToken getJiraOAuthGetAccessToken(String tmpToken, String secret, String consumerKey,
			String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {

		// The data methods never execute this object; they only call createParameters, passing the
		// stored access token as tmpToken, so it serves purely as a holder of signing parameters.
		JiraOAuthGetAccessToken accessToken = new JiraOAuthGetAccessToken(accessTokenUrl);
		accessToken.consumerKey = consumerKey;
		accessToken.signer = getOAuthRsaSigner(privateKey);
		accessToken.transport = new ApacheHttpTransport();
		accessToken.verifier = secret;
		accessToken.temporaryToken = tmpToken;

		return accessToken;
	}

	/**
	 * 
	 * @param parameters
	 * @param jiraUrl
	 * @param requestBody
	 * @return
	 * @throws IOException
	 */
	private HttpResponse getPutResponseFromUrl(OAuthParameters parameters, GenericUrl jiraUrl, String requestBody)
			throws IOException {

		// create Jira http request with OAuth credentials
		HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(parameters);
		// ByteArrayContent.fromString encodes the body as UTF-8 bytes and labels them
		// application/json.
		HttpRequest request = requestFactory.buildPutRequest(jiraUrl,
				ByteArrayContent.fromString("application/json", requestBody));

		request.getHeaders().setContentType("application/json");

		// get response and handle it
		return request.execute();
	}

	/**
	 * 
	 * @param parameters
	 * @param jiraUrl
	 * @param requestBody
	 * @return
	 * @throws IOException
	 */
	private HttpResponse getPostResponseFromUrl(OAuthParameters parameters, GenericUrl jiraUrl, String requestBody)
			throws IOException {

		// create Jira http request with OAuth credentials
		HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(parameters);
		HttpRequest request = requestFactory.buildPostRequest(jiraUrl,
				ByteArrayContent.fromString("application/json", requestBody));

		request.getHeaders().setContentType("application/json");

		// get response and handle it
		return request.execute();

	}

	/**
	 * 
	 * @param parameters
	 * @param jiraUrl
	 * @return
	 * @throws IOException
	 */
	private HttpResponse getDeleteResponseFromUrl(OAuthParameters parameters, GenericUrl jiraUrl) throws IOException {

		// create Jira http request with OAuth credentials
		HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(parameters);
		HttpRequest request = requestFactory.buildDeleteRequest(jiraUrl);

		request.getHeaders().setContentType("application/json");

		// get response and handle it
		return request.execute();

	}

	/**
	 * 
	 * @param parameters
	 * @param jiraUrl
	 * @param fileContent
	 * @return
	 * @throws IOException
	 */
	private HttpResponse postFileDataResponseFromUrl(OAuthParameters parameters, GenericUrl jiraUrl,
			MultipartFile fileContent) throws IOException {

		String fileName = fileContent.getOriginalFilename();

		// One form part named file carries the upload's original name and content type. Its input
		// stream is read only when the request executes.
		MultipartContent.Part part = new MultipartContent.Part()
				.setContent(
						new InputStreamContent(fileContent.getContentType(), fileContent.getInputStream()))
				.setHeaders(new HttpHeaders().set("Content-Disposition",
						String.format("form-data; name=\"file\"; filename=\"%s\"", fileName)));

		// A random UUID is used as the multipart boundary, so it is very unlikely to occur inside
		// the file bytes.
		MultipartContent content = new MultipartContent()
				.setMediaType(new HttpMediaType("multipart/form-data").setParameter("boundary",
						UUID.randomUUID().toString()))
				.addPart(part);

		// create Jira http request with OAuth credentials
		HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(parameters);
		HttpRequest request = requestFactory.buildPostRequest(jiraUrl, content);
		// Jira requires this header on attachment uploads to skip its XSRF check; without it the
		// multipart POST is rejected.
		request.getHeaders().put("X-Atlassian-Token", "nocheck");

		// get response and handle it
		return request.execute();
	}

	/**
	 * 
	 * @param userName
	 * @return
	 * @throws JiraException
	 */
	public ResponseEntity<?> checkUserJiraAuth(String userName) throws JiraException {
		// Checks only that a non-empty access token is stored, without contacting Jira. ACCEPTED
		// means one exists; CONTINUE carries a new approval URL, and UNAUTHORIZED means that
		// request also failed.
		ImsJiraUserTokens jiraTokens = imsJiraUserTokenService.getUserTokens(userName);

		if (jiraTokens != null && !StringUtils.isEmpty(jiraTokens.getAccessToken())) {
			return new ResponseEntity<>(HttpStatus.ACCEPTED);
		} else {
			String requestTokenURL = handleGetRequestTokenAction(userName);
			if (StringUtils.isNotEmpty(requestTokenURL)) {
				return new ResponseEntity<>(requestTokenURL, HttpStatus.CONTINUE);
			} else {
				return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
			}
		}
	}

}
