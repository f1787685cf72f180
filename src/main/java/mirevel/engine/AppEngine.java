/*
 * Registers a TdApp for each subdirectory of the given directory that holds a regular file named
 * app.properties. Apps are keyed by directory name in a TreeMap, so listings come out sorted.
 * start and stop flip an app's running flag, which also starts or stops all its channels.
 */
package mirevel.engine;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import mirevel.app.IApp;
import mirevel.engine.tpel.TdApp;

/**
 * apps 目录下每个含 app.properties 的子目录是一个应用，以目录名为名
 */
public class AppEngine {
	private final Map<String, IApp> apps = new TreeMap<>();

	public AppEngine(File dir) throws IOException {
		// listFiles returns null when dir is not a directory or cannot be read, which leaves the
		// engine with no apps.
		File[] files = dir.listFiles();
		if(files != null) {
			for(File f : files) {
				if(new File(f, "app.properties").isFile()) {
					apps.put(f.getName(), new TdApp(f));
				}
			}
		}
	}

	public Map<String, IApp> getApps() {
		return apps;
	}

	public IApp getApp(String name) {
		return apps.get(name);
	}

	/**
	 * The name must be a registered key; an unknown name yields null here, and the call then
	 * throws NullPointerException.
	 */
	public void start(String name) {
		((TdApp) apps.get(name)).setRunning(true);
	}

	public void stop(String name) {
		((TdApp) apps.get(name)).setRunning(false);
	}
}
