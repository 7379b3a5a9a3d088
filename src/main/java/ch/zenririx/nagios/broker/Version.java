package ch.zenririx.nagios.broker;

import java.util.Calendar;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Version {

	private final Logger logger = LoggerFactory.getLogger(Version.class);
	private String version;
	private String inceptionYear;
	private String copyright;

	@PostConstruct
	public void init() {
		final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// When inceptionYear equals the current year a single year is shown; otherwise the line
		// shows a range from inceptionYear to the current year.
		if (inceptionYear != null && inceptionYear.equals(String.valueOf(currentYear))) {
			copyright = "Copyright " + currentYear + " Example Author";
		} else {
			copyright = "Copyright " + inceptionYear + " - " + currentYear + " Example Author";
		}

		logger.info("Zenririx Nagios Message Broker - Version {}", version);
		logger.info(copyright);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setInceptionYear(final String inceptionYear) {
		this.inceptionYear = inceptionYear;
	}

}
