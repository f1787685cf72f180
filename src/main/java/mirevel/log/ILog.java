/*
 * Sink for a message at a named level such as INFO or ERROR.
 */
package mirevel.log;

public interface ILog {
	void log(String level, String message);
}
