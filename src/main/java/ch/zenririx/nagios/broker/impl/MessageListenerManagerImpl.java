package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.MessageListener;
import ch.zenririx.nagios.broker.MessageListenerManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageListenerManagerImpl implements MessageListenerManager {

	private final Logger logger = LoggerFactory.getLogger(MessageListenerManagerImpl.class);
	private ArrayList<MessageListener> failedListeners = new ArrayList<MessageListener>();

	@Override
	public void addForReconnect(final MessageListener listener) {
		synchronized(failedListeners) {
			// A lost JMX connection reports both FAILED and CLOSED: queue the listener once, or it
			// would register twice and every command would be written twice.
			if (!failedListeners.contains(listener)) {
				failedListeners.add(listener);
			}
		}
	}

	/**
	 * Reconnects to the message subscribers.
	 */
	@Override
	public void reconnect() {
		ArrayList<MessageListener> listeners = new ArrayList<MessageListener>();
		// Copies and clears the queue under the lock, and registers outside it. A listener that
		// fails again is therefore queued for the next round, not this one, and the lock is not
		// held during slow connects.
		synchronized(failedListeners) {
			listeners.addAll(failedListeners);
			failedListeners.clear();
		}
		for (MessageListener listener : listeners) {
			logger.info("Retry registering message listener [{}]", listener.getId());
			listener.registerListener();
		}

	}

}
