package ch.zenririx.nagios.broker;

/**
 * Handler for a message read from a event source.
 *
 */
public interface MessageHandler {

	/**
	 * Called when a message is read from the event source.
	 * 
	 * @param message the message
	 */
	public void messageReceived(Message message);

}
