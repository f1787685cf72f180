/*
 * Prints every channel of every app in the engine, one line each, with app name, channel name,
 * running state and description.
 */
package mirevel.app.command;

import java.io.PrintStream;
import java.util.Map;

import mirevel.app.IApp;
import mirevel.app.IChannel;
import mirevel.engine.AppEngine;
import mirevel.engine.tpel.TdChannelContainer;

public class ListChannel {
	
	public void exec(AppEngine engine, PrintStream out) {
		Map<String, IApp> apps = engine.getApps();
		for(String key : apps.keySet()) {
			IApp app = apps.get(key);
			// Channels come from each app's own TdChannelContainer instance, so the outer loop
			// visits apps and the inner loop visits that app's channels.
			TdChannelContainer container = app.getInstance(TdChannelContainer.class);
			Map<String, IChannel> map = container.getChannels();
			for(String k : map.keySet()) {
				IChannel ch = map.get(k);
				out.println(app.getName() + " " + ch.getName() + " " + (ch.isRunning() ? "启动" : "停止") + " " + (ch.getDesc() != null ? ch.getDesc() : ""));
			}
		}
	}
	
	public void help(PrintStream out) {
		out.println("listchannel");
	}
	
}
