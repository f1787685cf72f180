/*
 * Stops a named app through the engine if it is running. The success message is printed both after
 * a stop and when the app was already stopped.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.IApp;
import mirevel.engine.AppEngine;

public class StopApp {
	
	public void exec(AppEngine engine, @Named("app") String appName, PrintStream out) {
		out.println("停止应用开始...");
		IApp app = engine.getApp(appName);
		if(app == null) {
			out.println(appName+"：应用名不存在，请重新检查！");
			return;
		}
		
		if(app.isRunning()){
			engine.stop(appName);
		} else {
			out.println("应用本来已经停止！");
		}
		
		out.println("停止应用："+appName + " 成功！");
	}
	
	public void help(PrintStream out) {
		out.println("stop -app  应用名");
	}
	
}
