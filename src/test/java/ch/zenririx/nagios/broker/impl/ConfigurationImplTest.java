/*
 * Checks that readConfiguration rejects broken input with ConfigurationException, which aborts the
 * start. Each case feeds the configuration from memory through a real JAXB unmarshaller for the
 * ch.zenririx.nagios.broker.xml package, with fresh handler and listener manager objects.
 */
package ch.zenririx.nagios.broker.impl;

import static org.junit.Assert.fail;

import ch.zenririx.nagios.broker.ConfigurationException;
import ch.zenririx.nagios.broker.Matcher;
import ch.zenririx.nagios.broker.MessageListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;

public class ConfigurationImplTest {

	private final List<MessageListener> messageListeners = new ArrayList<MessageListener>();
	private final List<Matcher> matchers = new ArrayList<Matcher>();

	/**
	 * Builds a new ConfigurationImpl on each call. afterPropertiesSet must run first, because
	 * Jaxb2Marshaller creates its JAXB context there. The listener and matcher lists are fields,
	 * so they are shared by every call within one test.
	 */
	private void read(final String xml) throws Exception {
		final Jaxb2Marshaller unmarshaller = new Jaxb2Marshaller();
		unmarshaller.setContextPath("ch.zenririx.nagios.broker.xml");
		unmarshaller.afterPropertiesSet();
		final ConfigurationImpl configuration = new ConfigurationImpl();
		configuration.setUnmarshaller(unmarshaller);
		configuration.setConfigFile(new ByteArrayResource(xml.getBytes(StandardCharsets.UTF_8)));
		configuration.setMessageHandler(new MessageHandlerImpl());
		configuration.setMessageListenerManager(new MessageListenerManagerImpl());
		configuration.setMessageListeners(messageListeners);
		configuration.setMatchers(matchers);
		configuration.readConfiguration();
	}

	@Test
	public void badConfigurationStopsTheStart() throws Exception {
		final String sample = new String(getClass().getResourceAsStream("/nagios-msg-broker.xml").readAllBytes(), StandardCharsets.UTF_8);
		// Four ways to break the sample: truncated XML, a JMX URL without its service: prefix, an
		// invalid object name, and a regex with an unclosed group.
		final String[] badConfigurations = {
				sample.substring(0, sample.length() / 2),
				sample.replace("service:jmx:rmi:", "jmx:rmi:"),
				sample.replace("ch.zenririx.demo:type=Alarm", "no object name"),
				sample.replace("app\\.error", "app(error") };
		for (final String xml : badConfigurations) {
			// A case that reads without an exception fails the test. Any other exception type
			// propagates and errors it.
			try {
				read(xml);
				fail("Accepted: " + xml);
			} catch (final ConfigurationException expected) {
				// the start stops here
			}
		}
	}
}
