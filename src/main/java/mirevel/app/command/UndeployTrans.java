/*
 * Removes a deployed transaction from a named app's transaction container, using the same keys
 * that deployment stores: the file name or the class name.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.ITransContainer;
import mirevel.context.Context;
import mirevel.core.DynObject;
import mirevel.engine.AppEngine;
import mirevel.engine.tpel.TdTransContainer;

/**
 * 动态撤销交易发布文件或者Java类
 *
 */
public class UndeployTrans {

	public void exec(@Named("app") String appName, @Named("file") String file, @Named("class") String clazz, AppEngine engine, PrintStream out) {
		Context.setPrototype((DynObject)engine.getApp(appName));
		if(engine.getApp(appName) == null) {
			out.println("应用名不存在！请重新输入应用！");
			return;
		}
		
		TdTransContainer container = (TdTransContainer) engine.getApp(appName).getInstance(ITransContainer.class);
		// A non-null file takes precedence over the class name, matching the choice made when
		// deploying; a key not in the container is reported and left alone.
		if(file != null){
			if(container.contains(file)){
				container.remove(file);
				out.println("undeploy " + file + " 结束！");
			} else {
				out.println(file + " 未部署，不能undeploy！");
			}
		}
		else {
			if(container.contains(clazz)){
				container.remove(clazz);
				out.println("undeploy " + clazz + " 结束！");
			} else {
				out.println(clazz + " 未部署，不能undeploy！");
			}
		}
	}
	
	public void help(PrintStream out) {
		out.println("undeploytrans -app appName -file fileName");
		out.println("undeploytrans -app appName -class className");
	}
	
}
