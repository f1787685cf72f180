/*
 * Deploys a transaction into a named app's transaction container, either from a publish file
 * parsed into a reloadable supplier or from a compiled Java class under the app's classes
 * directory. The app becomes the context prototype, and a logger that writes to the command's
 * output stream is seeded, so messages from parsing or loading reach the caller. Each deployment
 * is keyed by its file name or class name, and a key that already exists is reported rather than
 * replaced.
 */
package mirevel.app.command;

import java.io.File;
import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.ITransContainer;
import mirevel.context.Context;
import mirevel.core.DynObject;
import mirevel.core.Stage;
import mirevel.engine.AppEngine;
import mirevel.engine.JavaEngineUtil;
import mirevel.engine.context.Log;
import mirevel.engine.parser.TpelParser;
import mirevel.engine.tags.container.CTLApplication;
import mirevel.engine.tpel.TdTransContainer;
import mirevel.log.ILog;
import mirevel.log.Loggers;
import mirevel.util.ReloadableSupplier;
import mirevel.util.ResourceLocator;

/**
 * 动态装载交易发布文件或者Java类
 */
public class DeployTrans {

	/**
	 * A non-null file selects the publish-file path; otherwise the class name is used.
	 */
	public void exec(@Named("app") String appName, @Named("file") String file, @Named("class") String clazz, AppEngine engine, PrintStream out) {
		Context.setPrototype((DynObject)engine.getApp(appName));
		if(engine.getApp(appName) == null) {
			out.println("应用名不存在！请重新输入应用！");
			return;
		}
		
		ILog log = Loggers.printStreamLogger("deploy", "INFO", out);
		Context.seed(ILog.class, log);
		
		TdTransContainer container = (TdTransContainer) engine.getApp(appName).getInstance(ITransContainer.class);
		Stage stage = engine.getApp(appName).getInstance(Stage.class);
		if(file != null) {
			TpelParser parser = engine.getApp(appName).getInstance(TpelParser.class);
			ReloadableSupplier<CTLApplication> trans = parser.createSupplier(CTLApplication.class, file, stage);
			
			if(!container.contains(file)){
				container.addSupplier(file, trans);
				out.println("部署结束！");
			} else {
				out.println(file + " 已经部署，不能重复部署！");
			}
		} else {
			ResourceLocator locator = engine.getApp(appName).getInstance(ResourceLocator.class);
			ClassLoader loader = engine.getApp(appName).getInstance(ClassLoader.class);
			
			// Maps the class name to a path under the app's resources, e.g. a.b.Trans becomes
			// classes/a/b/Trans.class.
			File classFile = locator.getFile("classes/" + clazz.replace('.', '/') + ".class");
			try {
				// The last argument is true for every stage other than PRODUCTION; any loading
				// failure is caught below and logged with the class file name.
				ReloadableSupplier trans = JavaEngineUtil.javaTransactionsSupplier(classFile, loader, stage != Stage.PRODUCTION); 
				if(!container.contains(clazz)){
					container.addSupplier(clazz, trans);
					out.println("部署结束！");
				} else {
					out.println(clazz + " 已经部署，不能重复部署！");
				}
			} catch (Exception e) {
				Log.error(e, "装载交易类%s失败！", classFile.getName());
			}
		}
	}
	
	public void help(PrintStream out) {
		out.println("deploytrans -app appName -file fileName");
		out.println("deploytrans -app appName -class className");
	}
}
