/*
 * Checks how JmxMatcher matches a JmxMessage. Each non-null pattern must match the whole value:
 * class name, message, type or source. A null pattern accepts any value, and a null message text
 * counts as empty. A pattern that does not compile is refused with MatcherException when the
 * matcher is built.
 */
package ch.zenririx.nagios.broker.jmx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ch.zenririx.nagios.broker.ExternalCommandFactory;
import ch.zenririx.nagios.broker.MatcherException;
import ch.zenririx.nagios.broker.impl.ScheduleServiceCheckCommandFactory;

import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.Test;

public class JmxMatcherTest {

    private final ExternalCommandFactory factory = new ScheduleServiceCheckCommandFactory("host", "svc", null, 0);

    private static JmxMessage message(String type, String text) throws Exception {
        return new JmxMessage(new Notification(type, new ObjectName("app:type=Alarm"), 1, text));
    }

    @Test
    public void regexMustMatchWholeValue() throws Exception {
        JmxMatcher matcher = new JmxMatcher("javax\\.management\\.Notification", "error", "app\\.alarm", "app:type=Alarm", factory);
        // Only the exact text "error" matches; "an error occurred" fails, so matching is not a
        // substring search.
        assertNotNull(matcher.matches(message("app.alarm", "error")));
        assertNull(matcher.matches(message("app.alarm", "an error occurred")));
        // The type pattern rejects a longer type that shares its prefix.
        assertNull(matcher.matches(message("app.alarm.x", "error")));
        // To find a word inside the text, the pattern must cover the rest of the text with .*.
        assertNotNull(new JmxMatcher(null, ".*error.*", null, null, factory).matches(message("t", "an error occurred")));
    }

    @Test
    public void nullRegexMatchesAnythingAndNullTextIsEmpty() throws Exception {
        assertNotNull(new JmxMatcher(null, null, null, null, factory).matches(message("any", null)));
        // An empty pattern matches only the empty string, so it accepts the null text only because
        // null is read as "".
        assertNotNull(new JmxMatcher(null, "", null, null, factory).matches(message("any", null)));
        // .+ needs at least one character, which shows the null text is not turned into the word
        // null.
        assertNull(new JmxMatcher(null, ".+", null, null, factory).matches(message("any", null)));
    }

    @Test(expected = MatcherException.class)
    public void badRegexIsRefused() throws Exception {
        new JmxMatcher(null, "(unclosed", null, null, factory);
    }
}
