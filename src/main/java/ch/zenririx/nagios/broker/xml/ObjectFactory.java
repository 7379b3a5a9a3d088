/*
 * Gives a JAXB context one no-argument factory method per bound class, so unmarshalling can build
 * every object from XmlConfiguration down to the match and action entries.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry annotation lets JAXB find these create methods when a context is built for this
 * package.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public XmlActionProcessServiceCheckResult createXmlActionProcessServiceCheckResult() {
		return new XmlActionProcessServiceCheckResult();
	}

	public XmlActionScheduleServiceCheck createXmlActionScheduleServiceCheck() {
		return new XmlActionScheduleServiceCheck();
	}

	public XmlJmxMatch createXmlJmxMatch() {
		return new XmlJmxMatch();
	}

	public XmlConfiguration createXmlConfiguration() {
		return new XmlConfiguration();
	}

	public XmlActions createXmlActions() {
		return new XmlActions();
	}

	public XmlJmxNotification createXmlJmxNotification() {
		return new XmlJmxNotification();
	}

	public XmlActionScheduleForcedServiceCheck createXmlActionScheduleForcedServiceCheck() {
		return new XmlActionScheduleForcedServiceCheck();
	}

	public XmlJmxMBeanServer createXmlJmxMBeanServer() {
		return new XmlJmxMBeanServer();
	}

	public XmlJmx createXmlJmx() {
		return new XmlJmx();
	}

}
