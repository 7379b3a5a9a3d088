/**
 * Binds all elements of this package, nested ones included, in one namespace.
 */
@XmlSchema(namespace = "http://www.zenririx.ch/nagios-msg-broker/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
