package ch.zenririx.nagios.broker;

/**
 * Matcher exception.
 *
 */
public class MatcherException extends Exception {

	/**
	 * Checked exception for a matcher that cannot be built from its configured values.
	 */
	private static final long serialVersionUID = -3867052617260164529L;

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public MatcherException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
