/*
 * Holds one action that schedules a non-forced check of a service on a host, with an optional time
 * and delay. Its fields and element order match XmlActionScheduleForcedServiceCheck, so only the
 * element name inside XmlActions tells the two apart.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlActionScheduleServiceCheck", propOrder = {
    "hostName",
    "serviceDescription",
    "checkTime",
    "delaySeconds"
})
public class XmlActionScheduleServiceCheck {

    // Host and service name the check target; with no schema on the unmarshaller, an absent one is
    // simply left null.
    @XmlElement(required = true)
    protected String hostName;
    @XmlElement(required = true)
    protected String serviceDescription;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar checkTime;
    // Boxed, so null marks an absent element.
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
