/*
 * Jira OAuth temporary-token request that is sent with POST instead of the library's default GET.
 */
package com.zenrevik.cadence.ims.utils;

import com.google.api.client.auth.oauth.OAuthGetTemporaryToken;

public class JiraOAuthGetTemporaryToken extends OAuthGetTemporaryToken {
	public JiraOAuthGetTemporaryToken(String authorizationServerUrl) {
		super(authorizationServerUrl);
		usePost = true;
	}
}
