package ch.zenririx.nagios.broker;

/**
 * Compares a message to the configuration
 *
 */
public interface Matcher {

	/**
	 * Checks if a message matches the configured regular expressions.
	 * 
	 * @param message the message
	 * @return the external command to be sent to nagios
	 */
	public ExternalCommand matches(Message message);

}
