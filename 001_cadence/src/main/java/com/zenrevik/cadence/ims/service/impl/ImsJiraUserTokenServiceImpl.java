/*
 * Stores and looks up per-user Jira token records by user name. Each method is a single repository
 * call made within the class-level transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsJiraUserTokens;
import com.zenrevik.cadence.ims.repos.ImsJiraUserTokensRepository;
import com.zenrevik.cadence.ims.service.base.ImsJiraUserTokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsJiraUserTokenServiceImpl implements ImsJiraUserTokenService {

    @Autowired
    private ImsJiraUserTokensRepository tokensRepository;

    @Override
    public ImsJiraUserTokens saveJiraToken(ImsJiraUserTokens token) {
        // Returns the entity that the repository save gives back, which callers should use in
        // place of the argument.
        return tokensRepository.save(token);
    }

    @Override
    public ImsJiraUserTokens getUserTokens(String userName) {
        return tokensRepository.findByUserName(userName);
    }

    @Override
    public ImsJiraUserTokens getUserTokens(String userName, boolean isCustomer) {
        // This overload also narrows the lookup by whether the user is a customer.
        return tokensRepository.findByUserName(userName, isCustomer);
    }
    @Override
    public boolean existsByUserName(String userName) {
        // A presence check only, for when the token itself need not be loaded.
        return tokensRepository.existsByUserName(userName);
    }
}
