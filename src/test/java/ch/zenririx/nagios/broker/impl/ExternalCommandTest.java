/*
 * Checks the exact line each command factory writes, the submission timestamp that starts it, and
 * how check times are derived. write checks that the "[seconds] " prefix lies between the clock
 * readings taken before and after writing, then cuts it off.
 */
package ch.zenririx.nagios.broker.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandFactory;

import java.io.StringWriter;
import java.util.Date;

import org.junit.Test;

public class ExternalCommandTest {

	/**
	 * A fixed check time in milliseconds; written in seconds it is 1272702293.
	 */
	private static final Date CHECK_TIME = new Date(1272702293000L);

	/**
	 * Returns the written line with its submission timestamp checked and cut off.
	 */
	private static String write(final ExternalCommandFactory factory) throws Exception {
		final long before = System.currentTimeMillis() / 1000;
		final StringWriter writer = new StringWriter();
		factory.createCommand().writeCommand(writer);
		final String line = writer.toString();
		// The timestamp is the text between the leading '[' and the first "] ", in epoch seconds.
		final long submitted = Long.parseLong(line.substring(1, line.indexOf("] ")));
		assertTrue(submitted >= before && submitted <= System.currentTimeMillis() / 1000);
		return line.substring(line.indexOf("] ") + 2);
	}

	@Test
	public void eachCommandWritesItsLine() throws Exception {
		assertEquals("PROCESS_SERVICE_CHECK_RESULT;web01;App Errors;2;Error in app\n",
				write(new ProcessServiceCheckResultCommandFactory("web01", "App Errors", ExternalCommand.STATE_CRITICAL, "Error in app")));
		// 1272702293 plus the 60-second delay gives 1272702353.
		assertEquals("SCHEDULE_SVC_CHECK;web01;App Errors;1272702353\n",
				write(new ScheduleServiceCheckCommandFactory("web01", "App Errors", CHECK_TIME, 60)));
		// With a zero delay, the forced check is scheduled at the fixed time itself.
		assertEquals("SCHEDULE_FORCED_SVC_CHECK;web01;App Errors;1272702293\n",
				write(new ScheduleForcedServiceCheckCommandFactory("web01", "App Errors", CHECK_TIME, 0)));
	}

	@Test
	public void checkTimeWithoutFixedTimeIsNowPlusDelay() throws Exception {
		// With a null check time the factory starts from the current time. The one-second margin
		// covers the clock ticking to a new second between the reading here and the one in the
		// factory.
		final long expected = System.currentTimeMillis() / 1000 + 30;
		final String line = write(new ScheduleServiceCheckCommandFactory("web01", "App Errors", null, 30));
		final long checkTime = Long.parseLong(line.substring(line.lastIndexOf(';') + 1).trim());
		assertTrue(checkTime >= expected && checkTime <= expected + 1);
	}

	@Test(expected = IllegalArgumentException.class)
	public void returnCodeOutsideStatesIsRefusedOnCreate() {
		// 4 lies outside the return codes 0 to 3, so creating the command must throw
		// IllegalArgumentException.
		new ProcessServiceCheckResultCommandFactory("web01", "App Errors", 4, "out").createCommand();
	}
}
