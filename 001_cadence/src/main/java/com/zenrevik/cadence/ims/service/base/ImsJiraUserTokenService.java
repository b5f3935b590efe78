/*
 * Declares saving and reading an ImsJiraUserTokens record by user name, with an overload that adds
 * a customer flag.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsJiraUserTokens;

public interface ImsJiraUserTokenService {

	ImsJiraUserTokens saveJiraToken(ImsJiraUserTokens token);

	ImsJiraUserTokens getUserTokens(String userName);

	ImsJiraUserTokens getUserTokens(String userName, boolean isCustomer);

	boolean existsByUserName(String userName);

}
