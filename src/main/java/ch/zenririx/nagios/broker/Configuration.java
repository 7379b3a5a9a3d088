/*
 * Marker type with no members; ConfigurationImpl implements it and parses the configuration.
 */
package ch.zenririx.nagios.broker;

public interface Configuration {
}
