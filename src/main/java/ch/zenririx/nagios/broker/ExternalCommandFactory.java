package ch.zenririx.nagios.broker;

/**
 * Creates a new ExternalCommand.
 *
 */
public interface ExternalCommandFactory {

	/**
	 * Returns a command built from the factory's configured values.
	 */
	ExternalCommand createCommand();

}
