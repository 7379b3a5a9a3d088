package ch.zenririx.nagios.broker;

import ch.zenririx.nagios.broker.impl.NagiosMessageBrokerImpl;

import org.apache.commons.daemon.Daemon;
import org.apache.commons.daemon.DaemonContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Start class of application.
 *
 */
public class Bootstrap implements Daemon {

	private static final Logger logger = LoggerFactory.getLogger(Bootstrap.class);
	private NagiosMessageBrokerImpl msgBroker;

	/**
	 * Start from command line.
	 *
	 * @param args the arguments
	 */
	public static void main(final String[] args) {

		// The instance is final so the terminator thread can call stop() on it; that thread starts
		// once the Spring context is created, as stop() needs msgBroker.
		final Bootstrap bootstrap = new Bootstrap();

		// start a new thread to listen for a single 'enter' key press
		final Thread terminator = new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						// Stops the broker on the first newline read from standard input; other
						// characters are read and ignored.
						if (System.in.read() == '\n') {
							bootstrap.stop();
							break;
						}
						sleep(100);
					}
				} catch (final Exception e) {
					logger.error("Error in termination loop", e);
				}
			}
		};

		try {
			// The context must be built before start(), because building it is what sets
			// msgBroker.
			bootstrap.createApplicationContext();
			terminator.start();
			bootstrap.start();
		} catch (final Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

	}

	/**
	 * Starts the message broker.
	 */
	public void start() throws Exception {
		msgBroker.start();
	}

	/**
	 * Stops the message broker.
	 */
	public void stop() throws Exception {
		msgBroker.stop();
	}

	public void destroy() {
	}

	/**
	 * Daemon lifecycle: init builds the context, while start and stop delegate to the broker.
	 */
	public void init(final DaemonContext ctx) throws Exception {
		createApplicationContext();
		// Daemon mode suppresses the console banner in run().
		msgBroker.setIsDaemon(true);
	}

	private void createApplicationContext() {
		
		try {
			// Loads every classpath file matching the pattern. The shutdown hook closes the
			// context when the JVM exits.
			final AbstractApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/applicationContext*.xml");
			context.registerShutdownHook();

			msgBroker = (NagiosMessageBrokerImpl)context.getBean("nagiosMessageBroker");
		} catch (final BeansException e) {
			logger.error("Error starting application", e);
			System.exit(1);
		}
	}

}
