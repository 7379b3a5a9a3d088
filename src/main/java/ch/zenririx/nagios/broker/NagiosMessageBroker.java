package ch.zenririx.nagios.broker;

/**
 * Nagios Message Broker.
 *
 */
public interface NagiosMessageBroker {

	/**
	 * Starts the Nagios Message Broker
	 */
	void start();


	/**
	 * Stop Nagios Message Broker.
	 */
	void stop();


}
