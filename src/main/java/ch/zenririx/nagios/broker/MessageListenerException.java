package ch.zenririx.nagios.broker;

/**
 * MessageListenerException message broker exception.
 *
 */
public class MessageListenerException extends Exception {

	/**
	 * Checked exception for listener unregistration failures. A fixed serialVersionUID keeps
	 * serialized instances compatible while the class shape stays the same.
	 */
	private static final long serialVersionUID = -1112292094079020775L;

	/**
	 * Instantiates a new exception.
	 */
	public MessageListenerException() {
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 */
	public MessageListenerException(final String message) {
		super(message);
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param cause the cause
	 */
	public MessageListenerException(final Throwable cause) {
		super(cause);
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public MessageListenerException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
