/*
 * Checks that a listener registered before its server exists does not fail. The manager's
 * reconnect must attach it once the server is up. The notification received afterwards is checked
 * field by field as a Message.
 */
package ch.zenririx.nagios.broker.jmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.zenririx.nagios.broker.Message;
import ch.zenririx.nagios.broker.impl.MessageListenerManagerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.Test;

public class JmxMessageListenerTest {

    @Test
    public void listenerIsRegisteredByReconnectOnceServerIsUp() throws Exception {
        int port = AlarmServer.freePort();
        MessageListenerManagerImpl manager = new MessageListenerManagerImpl();
        List<Message> received = new CopyOnWriteArrayList<Message>();
        JmxMessageListener listener = new JmxMessageListener(manager, received::add, AlarmServer.url(port), new ObjectName(AlarmServer.OBJECT_NAME));
        // Nothing listens on the port yet; this call must return without throwing.
        listener.registerListener();
        try (AlarmServer server = new AlarmServer(port)) {
            // Reconnect is what attaches the listener to the now running server.
            manager.reconnect();
            assertTrue(server.awaitListener());
            server.send("app.error", "disk full");
            assertTrue(AlarmServer.waitFor(() -> !received.isEmpty()));
            Message message = received.get(0);
            assertEquals("app.error", message.getType());
            assertEquals("disk full", message.getMessage());
            // The source is the sender's ObjectName as a string, and the class name is that of the
            // JMX Notification class.
            assertEquals(AlarmServer.OBJECT_NAME, message.getSource());
            assertEquals(Notification.class.getName(), message.getClassName());
            // Unregistered inside the try, so it happens before the server closes.
            listener.unregisterListener();
        }
    }
}
