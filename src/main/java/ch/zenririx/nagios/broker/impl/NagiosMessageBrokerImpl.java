/*
 * Runs the broker on its own thread. start() launches run(), which prints a console prompt unless
 * in daemon mode, registers every injected MessageListener and then waits until stop() sets the
 * stopping flag. stop() only sets that flag; the teardown happens later on the worker thread.
 * There, destroying the Spring context calls the @PreDestroy destroy() method and so unregisters
 * each listener.
 */
package ch.zenririx.nagios.broker.impl;

import ch.zenririx.nagios.broker.MessageListener;
import ch.zenririx.nagios.broker.MessageListenerException;
import ch.zenririx.nagios.broker.NagiosMessageBroker;

import java.io.PrintStream;
import java.util.List;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.AbstractApplicationContext;

/**
 * Nagios Message Broker implementation.
 *
 */
public class NagiosMessageBrokerImpl implements Runnable, NagiosMessageBroker, ApplicationContextAware {

	private final Logger logger = LoggerFactory.getLogger(NagiosMessageBrokerImpl.class);
	private List<MessageListener> messageListeners;
	private AbstractApplicationContext applicationContext;
	private boolean isDaemon=false;
	/**
	 * volatile because stop() writes it from another thread while run() polls it; without it the
	 * loop might never see the change.
	 */
	private volatile boolean stopping=false;

	public NagiosMessageBrokerImpl() {
	}

	/**
	 * Sets the messageListeners
	 * @param messageListeners the messageListeners to set
	 */
	@Required
	public void setMessageListeners(final List<MessageListener> messageListeners) {
		this.messageListeners = messageListeners;
	}

	/**
	 * Set isDaemon boolean.
	 *
	 * @param isDaemon true if application is started as 'daemon' process
	 */
	public void setIsDaemon(final boolean isDaemon) {
		this.isDaemon = isDaemon;
	}

	@Override
	public void run() {

		// isDaemon must be set before start(); in daemon mode the console prompt is skipped.
		if (!isDaemon) {
			outputApplicationInfo();
		}

		// init message listeners
		startMessageListeners();

		// Polls once per second, so shutdown begins up to about a second after stop(). An
		// interrupt is only logged and the loop goes on, so only the flag ends it.
		while (!stopping) {
			try {
				Thread.sleep(1 * 1000);
			} catch (final InterruptedException e) {
				logger.error("Thread interrupted", e);
			}
		}
		
		logger.info("Shutting down ...");

		// Destroying the context invokes the @PreDestroy destroy() below, which is how run() gets
		// the listeners unregistered.
		applicationContext.destroy();
		logger.info("Shutdown completed.");
	}

	private void startMessageListeners() {
		for (final MessageListener listener : messageListeners) {
			listener.registerListener();
		}
	}
	
	/**
	 * Errors are logged per listener, so the remaining listeners are still unregistered.
	 */
	private void stopMessageListeners() {
		for (final MessageListener listener : messageListeners) {
			try {
				listener.unregisterListener();
			} catch (final MessageListenerException e) {
				logger.error("Error unregistering message listener", e);
			}
		}
	}

	@PreDestroy
	public void destroy() {
		stopMessageListeners();
	}

	@Override
	public void start() {
        // Created from a non-daemon thread it is itself non-daemon, so it keeps the JVM alive
        // until run() returns.
        Thread t = new Thread(this);
        t.start();
	}

	@Override
	public void stop() {
		this.stopping = true;
	}

	/**
	 * Outputs information to console that application has started.
	 */
	private void outputApplicationInfo() {
		final PrintStream out=System.out;
		out.println("Zenririx Nagios Message Broker");
		out.println();
		out.println("Hit 'Enter' to terminate application.");
	}

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) {
		// The cast requires an AbstractApplicationContext, since run() needs its destroy() method.
		this.applicationContext = (AbstractApplicationContext)applicationContext;
	}

}
