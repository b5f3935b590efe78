/*
 * Holds a list of Passay password rules set by the constructor or the setter. The same list
 * reference is stored and returned; it is not copied.
 */
package com.zenrevik.cadence.ims.beans;

import java.util.List;

import org.passay.Rule;

public class PasswordRulesBean {

	private List<Rule> passwordRules;

	public PasswordRulesBean(List<Rule> passwordRules) {
		super();
		this.passwordRules = passwordRules;
	}

	public List<Rule> getPasswordRules() {
		return passwordRules;
	}

	public void setPasswordRules(List<Rule> passwordRules) {
		this.passwordRules = passwordRules;
	}

}
