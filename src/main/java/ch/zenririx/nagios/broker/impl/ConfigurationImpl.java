/*
 * Reads the XML configuration file when the bean is initialized and turns its JMX section into
 * runtime objects. The resource is unmarshalled into an XmlConfiguration. Then, for each MBean
 * server and each of its notifications, one JmxMessageListener is appended to the injected
 * listener list. For each action of that notification, one JmxMatcher is appended to the injected
 * matcher list. Because the lists come from outside and are filled in place, they must accept
 * add(). Any malformed entry aborts initialization with a ConfigurationException.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.Configuration;
import ch.zenririx.nagios.broker.ConfigurationException;
import ch.zenririx.nagios.broker.ExternalCommandFactory;
import ch.zenririx.nagios.broker.Matcher;
import ch.zenririx.nagios.broker.MatcherException;
import ch.zenririx.nagios.broker.MessageHandler;
import ch.zenririx.nagios.broker.MessageListener;
import ch.zenririx.nagios.broker.MessageListenerManager;
import ch.zenririx.nagios.broker.jmx.JmxMatcher;
import ch.zenririx.nagios.broker.jmx.JmxMessageListener;
import ch.zenririx.nagios.broker.xml.XmlActionProcessServiceCheckResult;
import ch.zenririx.nagios.broker.xml.XmlActionScheduleForcedServiceCheck;
import ch.zenririx.nagios.broker.xml.XmlActionScheduleServiceCheck;
import ch.zenririx.nagios.broker.xml.XmlConfiguration;
import ch.zenririx.nagios.broker.xml.XmlJmx;
import ch.zenririx.nagios.broker.xml.XmlJmxMBeanServer;
import ch.zenririx.nagios.broker.xml.XmlJmxMatch;
import ch.zenririx.nagios.broker.xml.XmlJmxNotification;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXServiceURL;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.Resource;
import org.springframework.oxm.Unmarshaller;
import org.springframework.oxm.XmlMappingException;

public class ConfigurationImpl implements Configuration {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	private Unmarshaller unmarshaller;
	private Resource configFile;
	private MessageHandler messageHandler;
	private MessageListenerManager messageListenerManager;
	// Spring bean
	private List<MessageListener> messageListeners;
	// Spring bean
	private List<Matcher> matchers;

	private XmlConfiguration config;

	/**
	 * Runs after all setters, since it dereferences configFile and unmarshaller and, through
	 * processJmxConfiguration, the other injected fields.
	 */
	@PostConstruct
	public void readConfiguration() throws ConfigurationException {

		logger.info("Reading configuration [{}])", configFile.getDescription());
		// try-with-resources closes the stream even when unmarshalling fails; an IOException from
		// opening or closing lands in the generic catch.
		try (final InputStream in = configFile.getInputStream()) {
			final StreamSource source = new StreamSource(in);
			config = (XmlConfiguration)unmarshaller.unmarshal(source);
		} catch (final XmlMappingException e) {
			throw new ConfigurationException("Error parsing configuration file", e);
		} catch (final Exception e) {
			throw new ConfigurationException("Error reading configuration", e);
		}

		// A file without a jmx element still loads; nothing is added to either list and only a
		// warning is logged.
		if (config.getJmx() != null) {
			processJmxConfiguration(config.getJmx());
		} else {
			logger.warn("No configuration elements found. Please check your configuration file.");
		}

	}

	/**
	 * Example: one server with two notifications, the first having two actions and the second one
	 * action, yields two listeners and three matchers. Each matcher pairs its notification's four
	 * regexes with one action's factory.
	 */
	private void processJmxConfiguration(final XmlJmx xmlJmx) throws ConfigurationException {

		for (final XmlJmxMBeanServer server : xmlJmx.getMBeanServer()) {
			JMXServiceURL serviceURL;
			try {
				// The URL is parsed once per server and shared by all listeners created for that
				// server's notifications.
				serviceURL = new JMXServiceURL(server.getJmxServiceUrl());
			} catch (final MalformedURLException e) {
				throw new ConfigurationException("Malformed JMX service URL", e);
			}
			for (final XmlJmxNotification xmlJmxNotification : server.getNotification()) {
				ObjectName objectName;
				try {
					objectName = new ObjectName(xmlJmxNotification.getObjectName());
				} catch (final MalformedObjectNameException e) {
					throw new ConfigurationException("Malformed object name", e);
				}
				// One listener per notification, built with the shared manager and handler and
				// appended to the injected list.
				final JmxMessageListener listener = new JmxMessageListener(messageListenerManager, messageHandler, serviceURL, objectName);
				messageListeners.add(listener);
				logger.debug("Created JMX listener [{}, {}]", new Object[] {serviceURL.toString(), objectName.toString() });

				// The match regexes are read once per notification and reused by every action's
				// matcher below.
				final XmlJmxMatch xmlJmxMatch = xmlJmxNotification.getMatch();
				final String classNameRegex = xmlJmxMatch.getClassName();
				final String messageRegex = xmlJmxMatch.getMessage();
				final String typeRegex = xmlJmxMatch.getType();
				final String sourceRegex = xmlJmxMatch.getSource();

				// Each action is checked against the three known types; anything else aborts with
				// ConfigurationException, and the entries added before it stay in the lists.
				for (final Object obj : xmlJmxNotification.getAction().getXmlAction()) {
					ExternalCommandFactory externalCommandFactory;
					if (obj instanceof XmlActionProcessServiceCheckResult) {
						final XmlActionProcessServiceCheckResult action = (XmlActionProcessServiceCheckResult)obj;
						final String hostName = action.getHostName();
						final String serviceDescription = action.getServiceDescription();
						final int returnCode = action.getReturnCode();
						final String pluginOutput = action.getPluginOutput();
						externalCommandFactory = new ProcessServiceCheckResultCommandFactory(hostName, serviceDescription, returnCode, pluginOutput);
					} else if (obj instanceof XmlActionScheduleServiceCheck) {
						final XmlActionScheduleServiceCheck action = (XmlActionScheduleServiceCheck)obj;
						final String hostName = action.getHostName();
						final String serviceDescription = action.getServiceDescription();
						final XMLGregorianCalendar xmlCheckTime = action.getCheckTime();
						// An absent delaySeconds becomes 0 and an absent checkTime stays null;
						// both are handed to the factory as they are.
						final int delaySeconds = action.getDelaySeconds() != null ? action.getDelaySeconds().intValue() : 0;
						Date checkTime = null;
						if (xmlCheckTime != null) {
							checkTime = xmlCheckTime.toGregorianCalendar().getTime();
						}
						externalCommandFactory = new ScheduleServiceCheckCommandFactory(hostName, serviceDescription, checkTime, delaySeconds);
					} else if (obj instanceof XmlActionScheduleForcedServiceCheck) {
						final XmlActionScheduleForcedServiceCheck action = (XmlActionScheduleForcedServiceCheck)obj;
						final String hostName = action.getHostName();
						final String serviceDescription = action.getServiceDescription();
						final XMLGregorianCalendar xmlCheckTime = action.getCheckTime();
						// Same defaults as the scheduled check above: delay 0 when absent,
						// checkTime null when absent.
						final int delaySeconds = action.getDelaySeconds() != null ? action.getDelaySeconds().intValue() : 0;
						Date checkTime = null;
						if (xmlCheckTime != null) {
							checkTime = xmlCheckTime.toGregorianCalendar().getTime();
						}
						externalCommandFactory = new ScheduleForcedServiceCheckCommandFactory(hostName, serviceDescription, checkTime, delaySeconds);
					} else {
						throw new ConfigurationException("Unknown action [" + obj.getClass().getName() + "]");
					}
					// add matcher to list
					try {
						// The JmxMatcher constructor can reject the regexes with MatcherException,
						// which is wrapped so readConfiguration throws only
						// ConfigurationException.
						final JmxMatcher matcher = new JmxMatcher(classNameRegex, messageRegex, typeRegex, sourceRegex, externalCommandFactory);
						matchers.add(matcher);
					} catch (final MatcherException e) {
						throw new ConfigurationException("Error creating matcher", e);
					}
					logger.debug("Created matcher [{}, {}]", new Object[] {serviceURL.toString(), externalCommandFactory.getClass().getSimpleName() });
				}
			}
		}

	}

	/**
	 * @param unmarshaller the unmarshaller to set
	 */
	@Required
	public void setUnmarshaller(final Unmarshaller unmarshaller) {
		this.unmarshaller = unmarshaller;
	}

	/**
	 * @param configFile the configFile to set
	 */
	@Required
	public void setConfigFile(final Resource configFile) {
		this.configFile = configFile;
	}

	/**
	 * - Injected by context.
	 * 
	 * @param messageListeners the messageListeners to set
	 */
	@Required
	public void setMessageListeners(final List<MessageListener> messageListeners) {
		// processJmxConfiguration fills this same list object in place, so any other holder of the
		// list sees the created listeners.
		this.messageListeners = messageListeners;
	}

	/**
	 * - Injected by context.
	 *
	 * @param matchers
	 */
	@Required
	public void setMatchers(final List<Matcher> matchers) {
		this.matchers = matchers;
	}

	/**
	 * - Injected by context.
	 *
	 * @param messageHandler
	 */
	@Required
	public void setMessageHandler(final MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/**
	 * - Injected by context.
	 *
	 * @param messageListenerManager
	 */
	@Required
	public void setMessageListenerManager(final MessageListenerManager messageListenerManager) {
		this.messageListenerManager = messageListenerManager;
	}

}
