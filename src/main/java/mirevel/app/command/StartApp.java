/*
 * Starts a named app through the engine obtained from the context, reporting an unknown name or an
 * app that is already running instead of starting it.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.IApp;
import mirevel.context.Context;
import mirevel.engine.AppEngine;

public class StartApp {

	public void exec(@Named("app") String appName, PrintStream out) {
		AppEngine engine = Context.getInstance(AppEngine.class);
		
		//启动一个应用
		out.println("启动应用[" + appName + "]开始...");
		IApp app = engine.getApp(appName);
		if (app == null) {
			out.println("输入的app名称错误，请检查后再测试");
			return;
		}
		if(!app.isRunning()){
			engine.start(appName);
		} else {
			out.println("应用已经启动不能重复启动！");
		}
		// The end message is printed whether or not a start was attempted.
		out.println("启动应用[" + appName + "]结束！");
	}
	
	public void help(PrintStream out) {
		out.println("输入");
	}
}
