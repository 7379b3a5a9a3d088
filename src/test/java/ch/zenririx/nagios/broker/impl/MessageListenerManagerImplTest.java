/*
 * Checks that queuing the same listener twice for reconnect registers it once, and that a second
 * reconnect with nothing re-queued registers nothing more. The count is a field because an
 * anonymous class cannot change a local variable.
 */
package ch.zenririx.nagios.broker.impl;

import static org.junit.Assert.assertEquals;

import ch.zenririx.nagios.broker.MessageListener;

import org.junit.Test;

public class MessageListenerManagerImplTest {

	private int registrations;

	@Test
	public void listenerQueuedTwiceIsRegisteredOnce() {
		final MessageListener listener = new MessageListener() {
			public void registerListener() {
				registrations++;
			}

			public void unregisterListener() {
			}

			public String getId() {
				return "test listener";
			}
		};
		final MessageListenerManagerImpl manager = new MessageListenerManagerImpl();
		manager.addForReconnect(listener);
		manager.addForReconnect(listener);
		manager.reconnect();
		manager.reconnect();
		assertEquals(1, registrations);
	}
}
