/*
 * Checks that a failing submission does not stop the handler. Two matchers each yield a command,
 * and the real command handler points at a file that does not exist. Both commands must still
 * reach the wrapping lambda, without an exception escaping messageReceived. The file must also
 * still be absent afterwards.
 */
package ch.zenririx.nagios.broker.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.Matcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResource;

public class MessageHandlerImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void missingCommandFileIsRefusedAndTheNextCommandStillSubmitted() {
		final File missing = new File(tmp.getRoot(), "nagios.cmd");
		final ExternalCommandHandlerImpl commandHandler = new ExternalCommandHandlerImpl();
		commandHandler.setNagiosCommandFile(new FileSystemResource(missing));
		final List<ExternalCommand> submitted = new ArrayList<ExternalCommand>();
		final MessageHandlerImpl messageHandler = new MessageHandlerImpl();
		// Records each command before passing it on, so the count holds even when the real
		// submission fails.
		messageHandler.setCommandHandler(command -> {
			submitted.add(command);
			commandHandler.submitExternalCommand(command);
		});
		final Matcher matcher = message -> new ScheduleServiceCheckCommandFactory("web01", "App", null, 0).createCommand();
		messageHandler.setMatchers(Arrays.asList(matcher, matcher));

		// A null message works here because the lambda matcher ignores its argument.
		messageHandler.messageReceived(null);

		assertEquals(2, submitted.size());
		assertFalse(missing.exists());
	}
}
