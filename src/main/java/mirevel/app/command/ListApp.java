/*
 * Prints one line per app registered in the engine with its name, a running or stopped marker, and
 * its description, or nothing when the description is null.
 */
package mirevel.app.command;

import java.io.PrintStream;
import java.util.Map;

import mirevel.app.IApp;
import mirevel.engine.AppEngine;

public class ListApp {

	public void exec(AppEngine engine, PrintStream out) {
		out.println("目前平台中运行的app列表:");
		Map<String, IApp> apps = engine.getApps();
		for(String k : apps.keySet()) {
			IApp app = apps.get(k);
			out.println(app.getName() + " " + (app.isRunning() ? "启动" : "停止") +  " " + (app.getDesc() != null ? app.getDesc() : ""));
		}
	}
	
	public void help(PrintStream out) {
		out.println(" applist ");
	}
	
}
