/*
 * Checked exception with only a message constructor, so callers must catch or declare it.
 */
package com.zenrevik.cadence.ims.exceptions;

public class IssueWatcherException extends Exception {

	private static final long serialVersionUID = -1333113411625441288L;

	/**
	 * The constructor
	 * @param message
	 */
	public IssueWatcherException(final String message) {
		super(message);
	}
}
