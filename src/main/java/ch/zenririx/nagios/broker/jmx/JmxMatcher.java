/*
 * Decides whether an incoming message is a JMX notification that fits four regular expressions,
 * and if it does, returns a newly created command from the configured factory. The expressions are
 * compiled once in the constructor. matches then tests each message's class name, text, type and
 * source. It returns null for messages of any other kind and for JMX messages that fail any one
 * expression, so null means no action.
 */
package ch.zenririx.nagios.broker.jmx;

import ch.zenririx.nagios.broker.ExternalCommand;
import ch.zenririx.nagios.broker.ExternalCommandFactory;
import ch.zenririx.nagios.broker.Matcher;
import ch.zenririx.nagios.broker.MatcherException;
import ch.zenririx.nagios.broker.Message;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmxMatcher implements Matcher {

    private static final Logger logger = LoggerFactory.getLogger(JmxMatcher.class);
    /**
     * Default for any criterion left unset; DOTALL lets it match any text, including line breaks
     * and the empty string.
     */
    private static final Pattern PATTERN_ANY = Pattern.compile(".*", Pattern.DOTALL);
    private Pattern classNamePattern = PATTERN_ANY;
    private Pattern messagePattern = PATTERN_ANY;
    private Pattern typePattern = PATTERN_ANY;
    private Pattern sourcePattern = PATTERN_ANY;
    private ExternalCommandFactory commandFactory;

    /**
     * A null regex keeps the match-all default. A supplied regex is compiled without flags, so its
     * dot does not cross line breaks. A syntax error is rethrown as MatcherException.
     */
    public JmxMatcher(String classNameRegex, String messageRegex, String typeRegex, String sourceRegex, ExternalCommandFactory commandFactory) throws MatcherException {
        Validate.notNull(commandFactory, "commandFactory must not be null");
        try {
            if (classNameRegex != null) {
                classNamePattern = Pattern.compile(classNameRegex);
            }
            if (messageRegex != null) {
                messagePattern = Pattern.compile(messageRegex);
            }
            if (typeRegex != null) {
                typePattern = Pattern.compile(typeRegex);
            }
            if (sourceRegex != null) {
                sourcePattern = Pattern.compile(sourceRegex);
            }
        } catch (PatternSyntaxException e) {
            throw new MatcherException("Error compiling matcher regex", e);
        }
        this.commandFactory = commandFactory;
    }

    @Override
    public ExternalCommand matches(Message message) {
        ExternalCommand matchingCommand = null;
        if (message instanceof JmxMessage) {
            JmxMessage jmxMsg = (JmxMessage) message;
            java.util.regex.Matcher classNameMatcher = classNamePattern.matcher(jmxMsg.getClassName());
            // Missing message text is matched as the empty string, which the default pattern
            // accepts.
            String msgText = (jmxMsg.getMessage() != null) ? jmxMsg.getMessage() : "";
            java.util.regex.Matcher messageMatcher = messagePattern.matcher(msgText);
            java.util.regex.Matcher typeMatcher = typePattern.matcher(jmxMsg.getType());
            java.util.regex.Matcher sourceMatcher = sourcePattern.matcher(jmxMsg.getSource());
            // matches() requires each pattern to cover the whole value, not just part of it; a
            // type regex jmx.* accepts jmx.alert but not my.jmx.alert.
            if (classNameMatcher.matches() && messageMatcher.matches() && typeMatcher.matches() && sourceMatcher.matches()) {
                // A new command is created for each matching message rather than reused.
                matchingCommand = commandFactory.createCommand();
                logger.debug("Message matched [classNamePattern={}, messagePattern={}, typePattern={}, sourcePattern={}, message={}]", new Object[]{classNamePattern, messagePattern, typePattern, sourcePattern, message});
            } else {
                logger.debug("Message did not match [classNamePattern={}, messagePattern={}, typePattern={}, sourcePattern={}, message={}]", new Object[]{classNamePattern, messagePattern, typePattern, sourcePattern, message});
            }
        }
        return matchingCommand;
    }
}
