/*
 * Delivers each ExternalCommand by appending its text to the Nagios external command file named by
 * the injected Resource. The file is opened fresh for every command, written, flushed and closed,
 * so nothing stays open between commands. A missing file or an I/O error becomes an
 * ExternalCommandHandlerException for the caller.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandHandler;
import ch.zenririx.nagios.broker.ExternalCommandHandlerException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.Resource;

/**
 * Writes the external command into the Nagios external command file.
 *
 */
public class ExternalCommandHandlerImpl implements ExternalCommandHandler {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	private Resource nagiosCommandFile;

	@Override
	public void submitExternalCommand(final ExternalCommand command) throws ExternalCommandHandlerException {
		// check if command file exists
		if (!nagiosCommandFile.exists()) {
			throw new ExternalCommandHandlerException("Nagios external command file not found [" + nagiosCommandFile.getDescription() + "]");
		}
		Writer writer=null;
		try {
			// true opens the file in append mode so earlier commands are kept; getFile() needs the
			// resource to resolve to a file on disk, otherwise its IOException is wrapped below.
			writer = new FileWriter(nagiosCommandFile.getFile(), true);
			command.writeCommand(writer);
			writer.flush();
		} catch (final IOException e) {
			throw new ExternalCommandHandlerException("Error submitting external command", e);
		} finally {
			if (writer != null) {
				try {
					// A close failure is only logged, so it does not replace an exception already
					// thrown from the try block.
					writer.close();
				} catch (final IOException e) {
					logger.error("Error closing writer", e);
				}
			}
		}

	}

	/**
	 * @param nagiosCommandFile the nagiosCommandFile to set
	 */
	@Required
	public void setNagiosCommandFile(final Resource nagiosCommandFile) {
		this.nagiosCommandFile = nagiosCommandFile;
	}

}
