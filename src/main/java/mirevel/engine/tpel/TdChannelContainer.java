/*
 * Name-sorted map of an app's channels. getChannels returns the live map, which TdApp fills
 * directly, and getChannel returns null for an unknown name.
 */
package mirevel.engine.tpel;

import java.util.Map;
import java.util.TreeMap;

import mirevel.app.IChannel;

public class TdChannelContainer {
	private final Map<String, IChannel> channels = new TreeMap<>();

	public IChannel getChannel(String name) {
		return channels.get(name);
	}

	public Map<String, IChannel> getChannels() {
		return channels;
	}
}
