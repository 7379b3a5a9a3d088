package ch.zenririx.nagios.broker;

/**
 * Configuration exception.
 *
 */
public class ConfigurationException extends Exception {

	/**
	 * Checked exception for failures while reading the configuration. It aborts the start of the
	 * Spring context.
	 */
	private static final long serialVersionUID = 4528311965310262870L;

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 */
	public ConfigurationException(final String message) {
		super(message);
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public ConfigurationException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
