package com.zenrevik.cadence.ims.jira.model.service;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.client.ClientResponse;

/**
 * Every call uses one shared JAX-RS client and returns the raw response unread, so the caller reads
 * the body and status.
 */
public class IssueService {

	private static final Client CLIENT = ClientBuilder.newClient();
	
	/**
	 * Util functionalities
	 */	
	
	public ClientResponse getDataFromJira(String token, String url) {
		
		Client client = CLIENT;
		ClientResponse response = null;
		WebTarget webTarget = client.target(url);
	    // The token is placed straight after "Basic ", so it must already be the encoded
	    // credential string expected by Basic auth.
	    Invocation.Builder invocationBuilder = webTarget.request()
	    .header("Authorization", "Basic "+ token)
        .accept(new String[] {MediaType.APPLICATION_JSON});
	    response = invocationBuilder.get(ClientResponse.class);

		return response;
		
	}
	
	public ClientResponse postDataIntoJira(String token, String url, String data) {
		
		Client client = CLIENT;
		ClientResponse response = null;
		WebTarget webTarget = client.target(url);
	    Invocation.Builder invocationBuilder = webTarget.request()
	    .header("Authorization", "Basic "+ token)
        .accept(new String[] {MediaType.APPLICATION_JSON});
	    // Entity.json sends the body as application/json, as the REST API expects.
	    response = invocationBuilder.post(Entity.json(data), ClientResponse.class);

		return response;
		
	}
	
	/**
	 * Simple queries
	 */
	
	public String getAllIssuesOfUsersAssignedToAM() {
		return null;
	} 
	
	public String getAllIssuesOfUsersAssignedToBD() {
		
		return null;
	} 
	
	public String getAllIssuesOfUsersAssignedToRE() {
		
		return null;
	} 
	
	public ClientResponse queryIssueByCriteria() {
		return null;
	}
	
	
	/**
	 * Jira Internal Apis:
	 */
	
	/**
	 * Update issue operation
	 */
	public ClientResponse updateIssue(String token, String url, String data) {
		
		Client client = CLIENT;
		ClientResponse response = null;
		WebTarget webTarget = client.target(url);
	    Invocation.Builder invocationBuilder = webTarget.request()
	    .header("Authorization", "Basic "+ token)
        .accept(new String[] {MediaType.APPLICATION_JSON});
	    // Sends the update as a PUT with an application/json body, as the issue
	    // endpoint expects.
	    response = invocationBuilder.put(Entity.json(data), ClientResponse.class);

		return response;
		
	}
	
	/**
	 * Details of issue
	 */
	public ClientResponse viewDetailsOfIssue() {
		return null;
	}
	
	/**
	 * Customized Notifications: send custom email notification
	 */
	public String sendCustomizedEmailNotification() {
		return null;
	}

	/**
	 * createUserInJira
	 */	
	public ClientResponse createUserInJira() {
		return null;
	}
	
	
	/**
	 * Deactivate user in Jira
	 */
	public ClientResponse deactivateUserInJira() {
		return null;
	}
	
		
}
