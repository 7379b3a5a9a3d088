package ch.zenririx.nagios.broker.jmx;

import ch.zenririx.nagios.broker.Message;

import javax.management.Notification;

/**
 * A JMX notification as a Message. The source of a remote notification is the ObjectName of the
 * MBean that sent it.
 */
public class JmxMessage implements Message {

    private Notification notification;

    public JmxMessage(Notification notification) {
        this.notification = notification;
    }

    @Override
    public String getMessage() {
        return notification.getMessage();
    }

    @Override
    public String getType() {
        return notification.getType();
    }

    @Override
    public String getSource() {
        return String.valueOf(notification.getSource());
    }

    @Override
    public String getClassName() {
        return notification.getClass().getName();
    }

    @Override
    public String toString() {
        return "JmxMessage [className=" + getClassName() + ", type=" + getType() + ", source=" + getSource() + ", message=" + getMessage() + "]";
    }
}
