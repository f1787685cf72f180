/*
 * Resolves paths relative to one base directory, without checking that the result exists.
 */
package mirevel.util;

import java.io.File;

public class ResourceLocator {
	private final File dir;

	public ResourceLocator(File dir) {
		this.dir = dir;
	}

	public File getFile(String path) {
		return new File(dir, path);
	}
}
