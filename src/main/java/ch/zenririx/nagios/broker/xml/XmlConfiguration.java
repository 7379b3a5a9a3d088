/*
 * Binds the root xmlConfiguration element, an anonymous schema type whose one child, the jmx
 * section, is optional and null when absent.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jmx"
})
@XmlRootElement(name = "xmlConfiguration")
public class XmlConfiguration {

    protected XmlJmx jmx;

    public XmlJmx getJmx() {
        return jmx;
    }

    public void setJmx(XmlJmx value) {
        this.jmx = value;
    }

}
