/*
 * Holds six values from a password evaluation: total and passed rule counts, a strength label, a
 * bar colour string and two flags. Nothing here computes them or checks that validRules stays
 * within totalRules.
 */
package com.zenrevik.cadence.ims.dto;

public class PasswordStrengthDTO {

	private Integer totalRules;

	private Integer validRules;

	private String passwordStrength;

	private boolean invalidCharecter;
	
	private String barColor;
	
	private boolean isValid;
	
	public Integer getTotalRules() {
		return totalRules;
	}

	public void setTotalRules(Integer totalRules) {
		this.totalRules = totalRules;
	}

	public Integer getValidRules() {
		return validRules;
	}

	public void setValidRules(Integer validRules) {
		this.validRules = validRules;
	}

	public String getPasswordStrength() {
		return passwordStrength;
	}

	public void setPasswordStrength(String passwordStrength) {
		this.passwordStrength = passwordStrength;
	}

	public String getBarColor() {
		return barColor;
	}

	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}

	/**
	 * Because this is named isValid, bean introspection sees the property as valid, not isValid.
	 * isInvalidCharecter likewise yields invalidCharecter.
	 */
	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public boolean isInvalidCharecter() {
		return invalidCharecter;
	}

	public void setInvalidCharecter(boolean invalidCharecter) {
		this.invalidCharecter = invalidCharecter;
	}
	
}
