/*
 * Caches the result of a Callable, computed once in the constructor and replaced only through
 * reload.
 */
package mirevel.util;

import java.util.concurrent.Callable;

/**
 * 创建时即装载；可重新装载时，reload 再次装载，否则保留首次装载的结果
 */
public class ReloadableSupplier<T> {
	private final Callable<T> loader;
	private final boolean reloadable;
	private T value;

	public ReloadableSupplier(Callable<T> loader, boolean reloadable) throws Exception {
		this.loader = loader;
		this.reloadable = reloadable;
		// A failing first load propagates, so no supplier exists without a loaded value.
		value = loader.call();
	}

	public T get() {
		return value;
	}

	public void reload() throws Exception {
		if(reloadable) {
			// If the loader throws, the assignment is skipped and the previous value remains.
			value = loader.call();
		}
	}
}
