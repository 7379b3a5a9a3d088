/*
 * Contract for delivering a built ExternalCommand; failures surface as
 * ExternalCommandHandlerException.
 */
package ch.zenririx.nagios.broker;

/**
 * Handles the ExternalCommand.
 *
 */
public interface ExternalCommandHandler {

	public void submitExternalCommand(ExternalCommand cmd) throws ExternalCommandHandlerException;

}
