/*
 * Holds one action that reports a service check result: host, service, numeric return code and
 * plugin output, read from and written to XML through the fields in the propOrder sequence.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlActionProcessServiceCheckResult", propOrder = {
    "hostName",
    "serviceDescription",
    "returnCode",
    "pluginOutput"
})
public class XmlActionProcessServiceCheckResult {

    // Marked required in the schema, yet with no schema set on the unmarshaller a missing element
    // just leaves this null.
    @XmlElement(required = true)
    protected String hostName;
    @XmlElement(required = true)
    protected String serviceDescription;
    // Being a primitive, an absent element leaves this at 0, and it is always written on output.
    protected int returnCode;
    @XmlElement(required = true)
    protected String pluginOutput;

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

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int value) {
        this.returnCode = value;
    }

    public String getPluginOutput() {
        return pluginOutput;
    }

    public void setPluginOutput(String value) {
        this.pluginOutput = value;
    }

}
