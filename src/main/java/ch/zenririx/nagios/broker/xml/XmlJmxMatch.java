/*
 * Holds four optional text fields, className, type, message and source, that a notification entry
 * pairs with its object name and actions.
 */
package ch.zenririx.nagios.broker.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlJmxMatch", propOrder = {
    "className",
    "type",
    "message",
    "source"
})
public class XmlJmxMatch {

    // None of these is marked required, so each stays null when its element is absent, and null
    // fields are left out on output.
    protected String className;
    protected String type;
    protected String message;
    protected String source;

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

}
