/*
 * Factory for ILog instances that write lines of the form "[name] LEVEL message" to a PrintStream.
 */
package mirevel.log;

import java.io.PrintStream;
import java.util.List;

public class Loggers {
	private static final List<String> LEVELS = List.of("DEBUG", "INFO", "WARN", "ERROR");

	/**
	 * 把不低于 level 级别的每条消息作为一行写到 out
	 */
	public static ILog printStreamLogger(String name, String level, PrintStream out) {
		return (l, message) -> {
			// Levels are ranked by their position in LEVELS. With threshold INFO (1), DEBUG (0) is
			// dropped and ERROR (3) is printed; an unknown message level (-1) is dropped, and an
			// unknown threshold lets everything through.
			if(LEVELS.indexOf(l) >= LEVELS.indexOf(level)) {
				out.println("[" + name + "] " + l + " " + message);
			}
		};
	}
}
