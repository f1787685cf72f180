/*
 * Stops one channel of a named app, looked up in that app's TdChannelContainer. An unknown app, an
 * unknown channel, or a channel that is already stopped each print a message and return before
 * stop is called.
 */
package mirevel.app.command;

import java.io.PrintStream;

import javax.inject.Named;

import mirevel.app.IChannel;
import mirevel.engine.AppEngine;
import mirevel.engine.tpel.TdChannelContainer;

public class StopChannel {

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
		
		if(!ch.isRunning()) {
			out.println("渠道已经停止，不能重复停止！");
			return;
		}
		
		out.println("开始停止渠道 ...");
		ch.stop();
		out.println(ch +" 已经停止！");
	}
	
	public void help(PrintStream out) {
		out.println("stopchannel -app appName -channel channelName");
	}
	
}
