/*
 * Stand-in for the monitored JMX application, for trying the broker out; it is not part of the
 * broker. It registers one MBean, ch.zenririx.demo:type=Alarm, a notification broadcaster, and
 * for each line read from standard input sends one notification: the line's first word is its
 * type, the rest its message. Run it without a build, with the JDK's remote JMX agent switched
 * on, as README.md shows.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

public class MonitoredApp {

    public interface AlarmMBean {
    }

    public static class Alarm extends NotificationBroadcasterSupport implements AlarmMBean {
    }

    public static void main(String[] args) throws Exception {
        ObjectName name = new ObjectName("ch.zenririx.demo:type=Alarm");
        Alarm alarm = new Alarm();
        ManagementFactory.getPlatformMBeanServer().registerMBean(alarm, name);
        System.out.println("Registered " + name + ". Type '<type> <message>' to send a notification; Ctrl-D ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        long sequence = 0;
        for (String line; (line = in.readLine()) != null;) {
            String[] parts = line.trim().split("\\s+", 2);
            if (!parts[0].isEmpty()) {
                alarm.sendNotification(new Notification(parts[0], name, ++sequence, parts.length > 1 ? parts[1] : null));
                System.out.println("Sent notification " + sequence + " [type=" + parts[0] + "]");
            }
        }
        System.exit(0);
    }
}
