/*
 * A channel whose only behaviour is a running flag. start and stop simply set it, so repeated
 * calls change nothing further, and toString gives 渠道[name], the form used in console messages.
 */
package mirevel.engine.tpel;

import mirevel.app.IChannel;

public class TdChannel implements IChannel {
	private final String name;
	private final String desc;
	private boolean running;

	public TdChannel(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	@Override
	public String toString() {
		return "渠道[" + name + "]";
	}
}
