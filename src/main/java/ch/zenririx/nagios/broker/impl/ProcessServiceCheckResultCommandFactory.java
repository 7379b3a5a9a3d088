/*
 * Holds one configured PROCESS_SERVICE_CHECK_RESULT action and builds a new
 * ProcessServiceCheckResultCommand each time createCommand() is called. The strings are checked
 * here when the configuration is read. The command constructor checks them again and also requires
 * returnCode to be 0 to 3, so an out-of-range code fails only at createCommand().
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandFactory;

import org.apache.commons.lang.Validate;

/**
 * Creates a new ProcessServiceCheckResultCommand.
 *
 */
public class ProcessServiceCheckResultCommandFactory implements ExternalCommandFactory {

	private String hostName;
	private String serviceDescription;
	private int returnCode;
	private String pluginOutput;

	public ProcessServiceCheckResultCommandFactory(final String hostName, final String serviceDescription, final int returnCode, final String pluginOutput) {
		Validate.notNull(hostName, "hostName must not be null");
		Validate.notNull(serviceDescription, "serviceDescription must not be null");
		Validate.notNull(returnCode, "returnCode must not be null");
		Validate.notNull(pluginOutput, "pluginOutput must not be null");
		
		this.hostName = hostName;
		this.serviceDescription = serviceDescription;
		this.returnCode = returnCode;
		this.pluginOutput = pluginOutput;
	}

	@Override
	public ExternalCommand createCommand() {
		return new ProcessServiceCheckResultCommand(hostName, serviceDescription, returnCode, pluginOutput);
	}

}
