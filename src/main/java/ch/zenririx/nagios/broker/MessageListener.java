package ch.zenririx.nagios.broker;

/**
 * Listener to an event source.
 *
 */
public interface MessageListener {

	/**
	 * May be called again after a failure: MessageListenerManagerImpl repeats it on reconnect.
	 */
	public void registerListener();

	public void unregisterListener() throws MessageListenerException;

	public String getId();

}
