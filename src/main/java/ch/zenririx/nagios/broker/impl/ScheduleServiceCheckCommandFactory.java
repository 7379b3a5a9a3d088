/*
 * Creates a new schedule-service-check command for a fixed host and service on every createCommand
 * call, with the check time taken from an optional base time plus a delay in seconds.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandFactory;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.Validate;

public class ScheduleServiceCheckCommandFactory implements ExternalCommandFactory {

    private String hostName;
    private String serviceDescription;
    private Date checkTime;
    private int delaySeconds;

    /**
     * checkTime may be null, and delaySeconds may be zero or negative; only the host and service
     * are required.
     */
    public ScheduleServiceCheckCommandFactory(String hostName, String serviceDescription, Date checkTime, int delaySeconds) {
        Validate.notNull(hostName, "hostName must not be null");
        Validate.notNull(serviceDescription, "serviceDescription must not be null");
        this.hostName = hostName;
        this.serviceDescription = serviceDescription;
        this.checkTime = checkTime;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ExternalCommand createCommand() {
        // Starts from now unless a checkTime is set; for example, a base of 100 s since the epoch
        // plus a delay of 15 gives a check at 115 s.
        Calendar checkTimeCal = Calendar.getInstance();
        if (checkTime != null) {
            checkTimeCal.setTime(checkTime);
        }
        checkTimeCal.add(Calendar.SECOND, delaySeconds);
        return new ScheduleServiceCheckCommand(hostName, serviceDescription, checkTimeCal.getTime());
    }
}
