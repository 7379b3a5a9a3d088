/*
 * Holds one action that schedules a forced check of a service on a host, with an optional time and
 * delay. Its fields map to XML elements in the propOrder sequence, in the same shape as
 * XmlActionScheduleServiceCheck.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlActionScheduleForcedServiceCheck", propOrder = {
    "hostName",
    "serviceDescription",
    "checkTime",
    "delaySeconds"
})
public class XmlActionScheduleForcedServiceCheck {

    @XmlElement(required = true)
    protected String hostName;
    @XmlElement(required = true)
    protected String serviceDescription;
    // Bound as an xs:dateTime and optional, so it is null when the element is absent; the calendar
    // keeps any time zone given in the XML.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar checkTime;
    // Boxed so that an absent element gives null rather than 0.
    protected Integer delaySeconds;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String value) {
        this.hostName = value;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String value) {
        this.serviceDescription = value;
    }

    public XMLGregorianCalendar getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(XMLGregorianCalendar value) {
        this.checkTime = value;
    }

    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(Integer value) {
        this.delaySeconds = value;
    }

}
