/*
 * Test helper that stands up a JMX connector server on loopback. It consists of an RMI registry on
 * the given port, a private MBean server holding one broadcasting MBean, and a connector at the
 * matching service URL. Tests attach a listener, call awaitListener, then send notifications.
 * Closing the server frees the port.
 */
package ch.zenririx.nagios.broker.jmx;

import java.io.Closeable;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Test helper: a JMX connector server on loopback with one MBean that sends notifications.
 */
public class AlarmServer implements Closeable {

    public static final String OBJECT_NAME = "ch.zenririx.demo:type=Alarm";

    /**
     * Empty management interface: the standard MBean pattern needs the class to implement an
     * interface named after it plus MBean, and this MBean exposes only notifications.
     */
    public interface AlarmMBean {
    }

    public static class Alarm extends NotificationBroadcasterSupport implements AlarmMBean {
        /**
         * Opened by the first listener added; later additions count down a latch already at zero
         * and change nothing.
         */
        private final CountDownLatch listenerAdded = new CountDownLatch(1);

        @Override
        public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
            super.addNotificationListener(listener, filter, handback);
            listenerAdded.countDown();
        }
    }

    private final Alarm alarm = new Alarm();
    private final Registry registry;
    private final JMXConnectorServer connectorServer;
    private long sequence;

    public AlarmServer(int port) throws Exception {
        // Makes the RMI stubs exported by this JVM carry localhost, so clients connect over
        // loopback; it must be set before the registry and connector export anything.
        System.setProperty("java.rmi.server.hostname", "localhost");
        registry = LocateRegistry.createRegistry(port);
        // A new MBean server rather than the platform one, so each AlarmServer registers
        // OBJECT_NAME without clashing with another.
        MBeanServer server = MBeanServerFactory.newMBeanServer();
        server.registerMBean(alarm, new ObjectName(OBJECT_NAME));
        connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url(port), null, server);
        connectorServer.start();
    }

    public static int freePort() throws IOException {
        // Port 0 asks the OS for any free port. The socket is closed at once, so something else
        // could take the port before the registry binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static JMXServiceURL url(int port) throws MalformedURLException {
        // The connector is bound in the registry under jmxrmi, and clients find it with this same
        // URL.
        return new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi");
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 checks 100 ms apart, about ten seconds, stopping early once the condition
        // holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Checked once more, so a condition that turned true during the last sleep still counts.
        return condition.getAsBoolean();
    }

    /**
     * Waits for a listener, then for the client's first fetch: notifications sent before it are
     * not delivered to the client.
     */
    public boolean awaitListener() throws InterruptedException {
        // False if no listener arrived within ten seconds. The fixed one-second sleep after it is
        // a margin for the client's first fetch, not a confirmation of it.
        boolean added = alarm.listenerAdded.await(10, TimeUnit.SECONDS);
        Thread.sleep(1000);
        return added;
    }

    public void send(String type, String message) throws Exception {
        // Sequence numbers start at 1 and grow with each send. The source is the ObjectName, which
        // JmxMessage turns back into its string.
        alarm.sendNotification(new Notification(type, new ObjectName(OBJECT_NAME), ++sequence, message));
    }

    @Override
    public void close() throws IOException {
        // The connector stops before the registry is unexported; force true unexports it even with
        // calls in progress, releasing the port.
        connectorServer.stop();
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
