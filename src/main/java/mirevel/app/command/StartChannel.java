/*
 * Starts one channel of a named app, looked up in that app's TdChannelContainer. The checks run in
 * order (unknown app, unknown channel, already running), and each prints a message and returns
 * before start is called.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.IChannel;
import mirevel.engine.AppEngine;
import mirevel.engine.tpel.TdChannelContainer;

public class StartChannel {

	public void exec(@Named("app") String appName, @Named("channel") String chName, AppEngine engine, PrintStream out) {
		if(engine.getApp(appName) == null) {
			out.println("应用名不存在！请重新输入应用！");
			return;
		}
		
		TdChannelContainer container = engine.getApp(appName).getInstance(TdChannelContainer.class);
		IChannel ch = container.getChannel(chName);
		if(ch == null) {
			out.println("输入的渠道名不存在！请重新输入渠道名！");
			return;
		}
		
		if(ch.isRunning()) {
			out.println("渠道已经启动，不能重复启动！");
			return;
		}
		
		out.println("开始启动 渠道 ...");
		ch.start();
		out.println(ch +" 启动成功！");
	}
	
	public void help(PrintStream out) {
		out.println("startchannel -app appName -channel channelName");
	}
	
}
