/*
 * Contract for queueing failed listeners and re-registering them on reconnect().
 */
package ch.zenririx.nagios.broker;

public interface MessageListenerManager {

	public void addForReconnect(MessageListener listener);

	public void reconnect();

}
