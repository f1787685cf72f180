/*
 * Asks a named app's transaction container to reload one deployed entry, keyed by the file name
 * when a file is given and by the class name otherwise.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.ITransContainer;
import mirevel.context.Context;
import mirevel.core.DynObject;
import mirevel.engine.AppEngine;
import mirevel.engine.tpel.TdTransContainer;
import mirevel.log.ILog;
import mirevel.log.Loggers;

public class ReloadTrans {

	public void exec(@Named("app") String appName, @Named("file") String file, @Named("class") String clazz, AppEngine engine, PrintStream out) {
		Context.setPrototype((DynObject)engine.getApp(appName));
		if(engine.getApp(appName) == null) {
			out.println("应用名不存在！请重新输入应用！");
			return;
		}
		
		TdTransContainer container = (TdTransContainer) engine.getApp(appName).getInstance(ITransContainer.class);
		if(container == null){
			out.println("未能为当前的应用："+ appName +" 创建 TdTransContainer类的实例");
			return;
		}
		
		// The logger is seeded only after the app and container checks pass, so reload messages
		// from the container are written to the command's output stream.
		ILog log = Loggers.printStreamLogger("reload", "INFO", out);
		Context.seed(ILog.class, log);
		
		if(file != null) {
			container.reload(file);
		} else {
			container.reload(clazz);
		}
	}
	
	public void help(PrintStream out) {
		out.println("reload-trans -app appName -file fileName");
		out.println("reload-trans -app appName -class className");
	}
	
}
