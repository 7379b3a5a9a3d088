/*
 * Ties one MBean object name to a match and to the actions listed for it, all three being required
 * elements in this order.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlJmxNotification", propOrder = {
    "objectName",
    "match",
    "action"
})
public class XmlJmxNotification {

    // Kept as text; it is not parsed into an ObjectName here.
    @XmlElement(required = true)
    protected String objectName;
    // A single field, so each notification has one match, while its several actions sit in the
    // XmlActions wrapper.
    @XmlElement(required = true)
    protected XmlJmxMatch match;
    @XmlElement(required = true)
    protected XmlActions action;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String value) {
        this.objectName = value;
    }

    public XmlJmxMatch getMatch() {
        return match;
    }

    public void setMatch(XmlJmxMatch value) {
        this.match = value;
    }

    public XmlActions getAction() {
        return action;
    }

    public void setAction(XmlActions value) {
        this.action = value;
    }

}
