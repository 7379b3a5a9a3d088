/*
 * Describes one JMX server by its service URL and the notifications set for it.
 */
package ch.zenririx.nagios.broker.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlJmxMBeanServer", propOrder = {
    "jmxServiceUrl",
    "notification"
})
public class XmlJmxMBeanServer {

    // Bound as xs:anyURI but kept as a plain String, so the value is not parsed into a URL here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String jmxServiceUrl;
    @XmlElement(required = true)
    protected List<XmlJmxNotification> notification;

    public String getJmxServiceUrl() {
        return jmxServiceUrl;
    }

    public void setJmxServiceUrl(String value) {
        this.jmxServiceUrl = value;
    }

    // Lazily created live list that is never null; add notifications to it directly.
    public List<XmlJmxNotification> getNotification() {
        if (notification == null) {
            notification = new ArrayList<XmlJmxNotification>();
        }
        return this.notification;
    }

}
