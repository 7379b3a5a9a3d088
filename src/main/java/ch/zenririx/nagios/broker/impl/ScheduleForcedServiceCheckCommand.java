/*
 * Builds one external-command text line that schedules a forced check of a single service, and
 * writes it to a Writer supplied by the caller. The constructor fixes the host, service and check
 * time. writeCommand may be called more than once, and each call stamps the line with the current
 * time, so two writes of the same object can differ in their leading timestamp.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleForcedServiceCheckCommand implements ExternalCommand {

    private static final Logger logger = LoggerFactory.getLogger(ScheduleForcedServiceCheckCommand.class);
    private static final String COMMAND = "SCHEDULE_FORCED_SVC_CHECK";
    private String hostName;
    private String serviceDescription;
    /**
     * Absolute time the check should run; only its whole seconds reach the output.
     */
    private Date checkTime;

    public ScheduleForcedServiceCheckCommand(String hostName, String serviceDescription, Date checkTime) {
        Validate.notNull(hostName, "hostName must not be null");
        Validate.notNull(serviceDescription, "serviceDescription must not be null");
        Validate.notNull(checkTime, "checkTime must not be null");
        this.hostName = hostName;
        this.serviceDescription = serviceDescription;
        this.checkTime = checkTime;
    }

    @Override
    public void writeCommand(Writer writer) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Submission timestamp in whole epoch seconds; integer division truncates, so 90,500 ms
        // becomes 90.
        sb.append(Long.toString(System.currentTimeMillis() / 1000));
        sb.append("] ");
        sb.append(COMMAND);
        sb.append(";");
        sb.append(hostName);
        sb.append(";");
        sb.append(serviceDescription);
        sb.append(";");
        // The check time is also truncated to seconds, so 90,999 ms is written as 90 and the line
        // reads [now] SCHEDULE_FORCED_SVC_CHECK;host;service;90 followed by a newline.
        sb.append(Long.toString(checkTime.getTime() / 1000));
        sb.append("\n");
        writer.write(sb.toString());
        // Flushing sends the line on to the underlying target at once instead of leaving it in a
        // buffer.
        writer.flush();
        logger.debug(sb.toString());
    }

    public String getHostName() {
        return hostName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public Date getCheckTime() {
        return checkTime;
    }
}
