package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command to process an external service check result.
 *
 */
public class ProcessServiceCheckResultCommand implements ExternalCommand {

	private static final Logger logger = LoggerFactory.getLogger(ProcessServiceCheckResultCommand.class);

	private static final String COMMAND = "PROCESS_SERVICE_CHECK_RESULT";

	private String hostName;
	private String serviceDescription;
	private int returnCode;
	private String pluginOutput;

	/**
	 * Instantiates a new passive check.
	 * 
	 * @param hostName the host name
	 * @param serviceDescription the service description
	 * @param returnCode the return code
	 * @param pluginOutput the plugin output
	 */
	public ProcessServiceCheckResultCommand(final String hostName, final String serviceDescription, final int returnCode, final String pluginOutput) {
		Validate.notNull(hostName, "hostName must not be null");
		Validate.notNull(serviceDescription, "serviceDescription must not be null");
		// Only states 0 to 3 are accepted. Any other value throws IllegalArgumentException at
		// construction.
		Validate.isTrue(returnCode == STATE_OK || returnCode == STATE_WARNING || returnCode == STATE_CRITICAL || returnCode == STATE_UNKNOWN);
		Validate.notNull(pluginOutput, "pluginOutput must not be null");
		
		this.hostName = hostName;
		this.serviceDescription = serviceDescription;
		this.returnCode = returnCode;
		this.pluginOutput = pluginOutput;
	}

	/**
	 * Writes the external command [COMMAND] to the writer.
	 * 
	 * Example:
	 * [1272702293] PROCESS_SERVICE_CHECK_RESULT;HostName;ServiceDescription;STATE_WARNING [0-3];message
	 *
	 * @param writer the writer
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	@Override
	public void writeCommand(final Writer writer) throws IOException {
		final StringBuilder sb = new StringBuilder();
		sb.append("[");
		// Whole seconds since the epoch. For example, 1272702293500 ms becomes 1272702293.
		sb.append(Long.toString(System.currentTimeMillis() /1000));
		sb.append("] ");
		sb.append(COMMAND);
		sb.append(";");
		sb.append(hostName);
		sb.append(";");
		sb.append(serviceDescription);
		sb.append(";");
		sb.append(Integer.toString(returnCode));
		sb.append(";");
		sb.append(pluginOutput);
		// The trailing newline ends the command. Field values are written as given, separated by
		// ';'.
		sb.append("\n");
		writer.write(sb.toString());
		writer.flush();
		logger.debug(sb.toString());
	}

	/**
	 * Gets the host name.
	 * 
	 * @return the host name
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * The service description.
	 * 
	 * @return the serviceDescription
	 */
	public String getServiceDescription() {
		return serviceDescription;
	}

	/**
	 * The return code.
	 * 
	 * @return the return code
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * The plugin output
	 * 
	 * @return the pluginOutput
	 */
	public String getPluginOutput() {
		return pluginOutput;
	}

}
