/*
 * Turns each received Message into Nagios commands. Every configured Matcher is asked in turn, and
 * each non-null ExternalCommand it returns is collected. The collected commands are then passed
 * one by one to the ExternalCommandHandler. Both collaborators are injected by Spring.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandHandler;
import ch.zenririx.nagios.broker.ExternalCommandHandlerException;
import ch.zenririx.nagios.broker.Matcher;
import ch.zenririx.nagios.broker.Message;
import ch.zenririx.nagios.broker.MessageHandler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

/**
 * Handler for a message read from a event source.
 *
 */
public class MessageHandlerImpl implements MessageHandler {

	private final Logger logger = LoggerFactory.getLogger(MessageHandlerImpl.class);
	// Spring bean
	private ExternalCommandHandler commandHandler;
	// Spring bean
	private List<Matcher> matchers;

	/**
	 * Set the handler
	 *
	 * @param commandHandler the commandHandler to set
	 */
	@Required
	public void setCommandHandler(final ExternalCommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	/**
	 * Set the matchers
	 * 
	 * @param matchers 
	 */
	@Required
	public void setMatchers(final List<Matcher> matchers) {
		this.matchers = matchers;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void messageReceived(final Message message) {
		logger.debug("Message received [{}]", message);

		// One message can yield several commands: three matchers of which two match give two
		// submissions, and an empty list submits nothing.
		for (final ExternalCommand command: matches(message)) {
			try {
				commandHandler.submitExternalCommand(command);
			} catch (final ExternalCommandHandlerException e) {
				// A failed submission is logged and the loop continues, so one bad write does not
				// stop the remaining commands.
				logger.error("Error submitting external command", e);
			}
		}
	}

	private List<ExternalCommand> matches(final Message message) {
		final List<ExternalCommand> commands = new ArrayList<ExternalCommand>();
		// Matchers are tried in list order, which sets the order in which commands are written; a
		// null result means no match.
		for (final Matcher matcher : matchers) {
			final ExternalCommand matchingCommand = matcher.matches(message);
			if (matchingCommand != null) {
				commands.add(matchingCommand);
			}
		}
		logger.debug("Matching actions found: {}", commands.size());
		return commands;
	}

}
