/*
 * Holds an ordered, mixed list of actions read from or written to XML.
 */
package ch.zenririx.nagios.broker.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlActions", propOrder = {
    "xmlAction"
})
public class XmlActions {

    // For example, a scheduleForcedServiceCheck element becomes an
    // XmlActionScheduleForcedServiceCheck, and on output each object's class picks the element
    // name.
    @XmlElements({
        @XmlElement(name = "processServiceCheckResult", type = XmlActionProcessServiceCheckResult.class),
        @XmlElement(name = "scheduleForcedServiceCheck", type = XmlActionScheduleForcedServiceCheck.class),
        @XmlElement(name = "scheduleServiceCheck", type = XmlActionScheduleServiceCheck.class)
    })
    protected List<Object> xmlAction;

    // Creates the list on first use, so it is never null; with no setter, callers change the
    // returned live list.
    public List<Object> getXmlAction() {
        if (xmlAction == null) {
            xmlAction = new ArrayList<Object>();
        }
        return this.xmlAction;
    }

}
