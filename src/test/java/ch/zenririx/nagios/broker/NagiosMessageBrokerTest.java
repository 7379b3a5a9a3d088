/*
 * Runs the whole broker end to end against a real JMX server. The sample configuration from the
 * classpath is copied to a temporary file, with its JMX address pointed at a free port. That file
 * and an empty command file are set as system properties before the Spring context starts. An
 * AlarmServer on that port then sends two notifications. After the broker stops and its context
 * closes, the test expects exactly three lines, in order, in the command file.
 */
package ch.zenririx.nagios.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.zenririx.nagios.broker.jmx.AlarmServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs the broker through the real Spring context on the sample configuration, pointed at a test
 * MBean server.
 */
public class NagiosMessageBrokerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void clearSettings() {
		// System properties are JVM-wide, so clearing them keeps later tests in the same JVM from
		// seeing this run's temporary files.
		System.clearProperty("broker.configFile");
		System.clearProperty("broker.nagiosCommandFile");
	}

	@Test
	public void matchingNotificationWritesTheSampleCommands() throws Exception {
		final int port = AlarmServer.freePort();
		final String sample = new String(getClass().getResourceAsStream("/nagios-msg-broker.xml").readAllBytes(), StandardCharsets.UTF_8);
		final File config = tmp.newFile("configuration.xml");
		// Only the address text is rewritten and the rest of the sample stays as it is, so the
		// expected lines below follow from what the sample configures.
		Files.write(config.toPath(), sample.replace("localhost:9999", "localhost:" + port).getBytes(StandardCharsets.UTF_8));
		final File commandFile = tmp.newFile("nagios.cmd");
		System.setProperty("broker.configFile", config.toURI().toString());
		System.setProperty("broker.nagiosCommandFile", commandFile.toURI().toString());

		try (AlarmServer server = new AlarmServer(port)) {
			final AbstractApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/applicationContext*.xml");
			final NagiosMessageBroker broker = context.getBean("nagiosMessageBroker", NagiosMessageBroker.class);
			broker.start();
			// Notifications sent before the listener is attached and fetching would be lost (see
			// awaitListener).
			assertTrue(server.awaitListener());
			server.send("app.info", "all good");
			server.send("app.error", "disk full");
			// Polls up to about ten seconds, 100 tries 100 ms apart, until at least three lines
			// are there.
			assertTrue(AlarmServer.waitFor(() -> readLines(commandFile).size() >= 3));
			broker.stop();
			// The test expects stop to leave the context inactive, and polls for that the same
			// way.
			assertTrue(AlarmServer.waitFor(() -> !context.isActive()));

			final List<String> lines = readLines(commandFile);
			// An exact count checks that nothing else was written, such as a command for the info
			// notification.
			assertEquals(3, lines.size());
			// The bracketed prefix is the submission timestamp, so only its digits are checked; 2
			// is the critical return code.
			assertTrue(lines.get(0).matches("\\[\\d+\\] PROCESS_SERVICE_CHECK_RESULT;localhost;Application;2;Error reported by the application"));
			assertTrue(lines.get(1).matches("\\[\\d+\\] SCHEDULE_SVC_CHECK;localhost;Application;\\d+"));
			assertTrue(lines.get(2).matches("\\[\\d+\\] SCHEDULE_FORCED_SVC_CHECK;localhost;Application Health;\\d+"));
		}
	}

	private static List<String> readLines(final File file) {
		try {
			return Files.readAllLines(file.toPath());
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
