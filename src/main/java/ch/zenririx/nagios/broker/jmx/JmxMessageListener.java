/*
 * Connects to a remote JMX server, subscribes to notifications from one MBean, and forwards each
 * of them as a JmxMessage to a message handler. The same object listens both to the connector, for
 * connection state, and to the MBean. If connecting fails, or if the connection later closes or
 * fails, it hands itself to the listener manager for reconnecting. unregisterListener removes both
 * subscriptions and closes the connector.
 */
package ch.zenririx.nagios.broker.jmx;

import ch.zenririx.nagios.broker.Message;
import ch.zenririx.nagios.broker.MessageHandler;
import ch.zenririx.nagios.broker.MessageListener;
import ch.zenririx.nagios.broker.MessageListenerManager;

import java.io.IOException;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmxMessageListener implements MessageListener, NotificationListener {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private MessageListenerManager messageListenerManager;
    private MessageHandler messageHandler;
    private JMXServiceURL jmxServiceUrl;
    private ObjectName objectName;
    /**
     * Holds the connector from the most recent successful connect; null until then.
     */
    private JMXConnector connector;
    private String id;

    public JmxMessageListener(MessageListenerManager messageListenerManager, MessageHandler messageHandler, JMXServiceURL jmxServiceUrl, ObjectName objectName) {
        Validate.notNull(messageListenerManager, "messageListenerManager must not be null");
        Validate.notNull(messageHandler, "messageHandler must not be null");
        Validate.notNull(jmxServiceUrl, "jmxServiceUrl must not be null");
        Validate.notNull(objectName, "objectName must not be null");
        this.messageListenerManager = messageListenerManager;
        this.messageHandler = messageHandler;
        this.jmxServiceUrl = jmxServiceUrl;
        this.objectName = objectName;
        // Identifier computed once from the URL and object name, and used in this listener's log
        // lines.
        this.id = "JMX listener " + jmxServiceUrl + ", " + objectName.toString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void registerListener() {
        try {
            connector = JMXConnectorFactory.connect(jmxServiceUrl);
            // The connection listener is added before the MBean subscription, so a later close or
            // failure of this connection leads to the reconnect path.
            connector.addConnectionNotificationListener(this, null, null);
            MBeanServerConnection con = connector.getMBeanServerConnection();
            con.addNotificationListener(objectName, this, null, null);
            logger.info("Registered JMX notification listener [{}]", getId());
        } catch (Exception e) {
            logger.warn("Failed to register JMX notification listener. Will retry later. [{}] [{}]", new Object[]{getId(), e.getMessage()});
            this.messageListenerManager.addForReconnect(this);
        }
    }

    @Override
    public void unregisterListener() {
  // There is nothing to remove if no connect ever succeeded. Each step has its own try, so a
  // failed removal still lets the connector be closed.
  if (connector != null) {
            try {
                connector.removeConnectionNotificationListener(this);
            } catch (ListenerNotFoundException e) {
                logger.debug("Error removing connection notification listener", e);
            }
            try {
                MBeanServerConnection con = connector.getMBeanServerConnection();
                con.removeNotificationListener(objectName, this);
                logger.debug("Unregistered notification listener [{}]", getId());
            } catch (ListenerNotFoundException e) {
                // Already unregistered. Ignore.
            } catch (Exception e) {
                logger.debug("Error removing notification listener", e);
            }
            try {
                connector.close();
            } catch (IOException e) {
                logger.debug("Error closing JMX connection", e);
            }
        }
    }

    @Override
    public void handleNotification(Notification notification, Object handback) {
        // Connection notifications come from the connector registration. Only CLOSED and FAILED
        // queue a reconnect; other connection types are ignored.
        if (notification instanceof JMXConnectionNotification) {
            JMXConnectionNotification connNotification = (JMXConnectionNotification) notification;
            if (connNotification.getType().equals(JMXConnectionNotification.CLOSED)) {
                logger.warn("Connection closed. Will retry later to re-register listener. [{}]", getId());
                this.messageListenerManager.addForReconnect(this);
            } else if (connNotification.getType().equals(JMXConnectionNotification.FAILED)) {
                logger.warn("Connection failed. Will retry later to re-register listener. [{}]", getId());
                this.messageListenerManager.addForReconnect(this);
            }
        } else {
            try {
                // Any other notification comes from the subscribed MBean. Exceptions raised while
                // wrapping or handling it are logged and not thrown out of this method.
                Message message = new JmxMessage(notification);
                this.messageHandler.messageReceived(message);
            } catch (Exception e) {
                logger.error("Error handling JMX notification", e);
            }
        }
    }
}
