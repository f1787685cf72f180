/*
 * Static logging helpers that format the message with String.format. They send it to whatever ILog
 * the Context resolves at the moment of the call, and fall back to an INFO-level logger named
 * mirevel on standard output.
 */
package mirevel.engine.context;

import mirevel.context.Context;
import mirevel.log.ILog;
import mirevel.log.Loggers;

/**
 * 经由 Context 中的 ILog 记录日志，没有时写到标准输出
 */
public class Log {

	public static void info(String format, Object... args) {
		log().log("INFO", String.format(format, args));
	}

	public static void error(Throwable e, String format, Object... args) {
		// The throwable is appended as its toString, without a stack trace.
		log().log("ERROR", String.format(format, args) + " " + e);
	}

	private static ILog log() {
		ILog log = Context.getInstance(ILog.class);
		return log != null ? log : Loggers.printStreamLogger("mirevel", "INFO", System.out);
	}
}
