/*
 * Jira OAuth access-token request that is sent with POST instead of GET.
 */
package com.zenrevik.cadence.ims.utils;

import com.google.api.client.auth.oauth.OAuthGetAccessToken;

public class JiraOAuthGetAccessToken extends OAuthGetAccessToken {
	public JiraOAuthGetAccessToken(String authorizationServerUrl) {
		super(authorizationServerUrl);
		usePost = true;
	}
}
