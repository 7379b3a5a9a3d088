package ch.zenririx.nagios.broker;

import java.io.IOException;
import java.io.Writer;

/**
 * An external command to control the Nagios instance.
 *
 */
public interface ExternalCommand {

	/**
	 * Service states used as return codes. ProcessServiceCheckResultCommand accepts only these
	 * four values.
	 */
	public static final int STATE_OK = 0;
	public static final int STATE_WARNING = 1;
	public static final int STATE_CRITICAL = 2;
	public static final int STATE_UNKNOWN = 3;

	/**
	 * Writes the external command to the writer.
	 * 
	 * @param writer the writer
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void writeCommand(Writer writer) throws IOException;

}
