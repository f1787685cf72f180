/*
 * An application loaded from one directory. Its app.properties supplies the description, the
 * stage, and one TdChannel per channel.* key, and the constructor seeds per-app services by type
 * into this DynObject. Once the app is set as the Context prototype, Context.getInstance returns
 * its channel container, transaction container, stage, parser, resource locator and a class loader
 * over the classes subdirectory. The running flag starts false, and setRunning passes each change
 * on to every channel.
 */
package mirevel.engine.tpel;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import mirevel.app.IApp;
import mirevel.app.IChannel;
import mirevel.app.ITransContainer;
import mirevel.core.DynObject;
import mirevel.core.Stage;
import mirevel.engine.parser.TpelParser;
import mirevel.util.ResourceLocator;

/**
 * 应用目录下 app.properties 描述的应用
 */
public class TdApp extends DynObject implements IApp {
	private final String name;
	private final String desc;
	private final TdChannelContainer channels = new TdChannelContainer();
	private boolean running;

	public TdApp(File dir) throws IOException {
		Properties props = new Properties();
		// Properties are read as UTF-8 through a Reader, so non-ASCII descriptions load as
		// written.
		try(Reader in = Files.newBufferedReader(new File(dir, "app.properties").toPath(), StandardCharsets.UTF_8)) {
			props.load(in);
		}
		name = dir.getName();
		// desc is null when the key is absent.
		desc = props.getProperty("desc");
		for(String key : props.stringPropertyNames()) {
			if(key.startsWith("channel.")) {
				// For example, channel.web=网页渠道 creates a channel named web with that description.
				String ch = key.substring("channel.".length());
				channels.getChannels().put(ch, new TdChannel(ch, props.getProperty(key)));
			}
		}
		ResourceLocator locator = new ResourceLocator(dir);
		seed(TdChannelContainer.class, channels);
		seed(ITransContainer.class, new TdTransContainer());
		// The stage key is required: a missing key makes valueOf throw NullPointerException, and
		// an unrecognised value makes it throw IllegalArgumentException, so the app fails to load.
		seed(Stage.class, Stage.valueOf(props.getProperty("stage")));
		seed(TpelParser.class, new TpelParser(locator));
		seed(ResourceLocator.class, locator);
		// Classes under dir/classes are resolved with this class's own loader as parent.
		seed(ClassLoader.class, new URLClassLoader(new URL[] {new File(dir, "classes").toURI().toURL()}, getClass().getClassLoader()));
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

	/**
	 * 启动或停止应用及其全部渠道
	 */
	public void setRunning(boolean running) {
		// Channels are started or stopped regardless of their previous state, so starting an app
		// leaves all its channels running.
		this.running = running;
		for(IChannel ch : channels.getChannels().values()) {
			if(running) {
				ch.start();
			} else {
				ch.stop();
			}
		}
	}
}
