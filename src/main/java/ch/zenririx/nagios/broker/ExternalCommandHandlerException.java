package ch.zenririx.nagios.broker;

/**
 * ExternalCommandHandler exception.
 *
 */
public class ExternalCommandHandlerException extends Exception {

	/**
	 * Checked exception for failures while submitting a command. A fixed serialVersionUID keeps
	 * serialized instances compatible while the class shape stays the same.
	 */
	private static final long serialVersionUID = 9093514743756338900L;

	/**
	 * Instantiates a new exception.
	 */
	public ExternalCommandHandlerException() {
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 */
	public ExternalCommandHandlerException(final String message) {
		super(message);
	}

	/**
	 * Instantiates a new exception.
	 * 
	 * @param cause the cause
	 */
	public ExternalCommandHandlerException(final Throwable cause) {
		super(cause);
	}
	
	/**
	 * Instantiates a new exception.
	 * 
	 * @param message the message
	 * @param cause the cause
	 */
	public ExternalCommandHandlerException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
