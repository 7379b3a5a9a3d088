/*
 * Groups the MBean server entries under the jmx element, one list entry per mBeanServer element,
 * kept in document order.
 */
package ch.zenririx.nagios.broker.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlJmx", propOrder = {
    "mBeanServer"
})
public class XmlJmx {

    @XmlElement(required = true)
    protected List<XmlJmxMBeanServer> mBeanServer;

    // Creates the list on first call, so it is never null; callers change it in place.
    public List<XmlJmxMBeanServer> getMBeanServer() {
        if (mBeanServer == null) {
            mBeanServer = new ArrayList<XmlJmxMBeanServer>();
        }
        return this.mBeanServer;
    }

}
