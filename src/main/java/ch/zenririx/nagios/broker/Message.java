package ch.zenririx.nagios.broker;

/**
 * A message from an event source.
 *
 */
public interface Message {

	/**
	 * Gets the message as String.
	 * 
	 * @return the message
	 */
	public String getMessage();

	/**
	 * Gets the type of the message.
	 * 
	 * @return the type
	 */
	public String getType();

	/**
	 * Gets the source of the message.
	 * 
	 * @return the source
	 */
	public String getSource();

	/**
	 * ConfigurationImpl gives each JmxMatcher a className regex alongside the message, type and
	 * source regexes.
	 */
	public String getClassName();

}
