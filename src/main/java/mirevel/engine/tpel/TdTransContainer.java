/*
 * Keeps deployed transaction suppliers by key, such as a file path or class name, and reloads them
 * on request, reporting the outcome through Log.
 */
package mirevel.engine.tpel;

import java.util.HashMap;
import java.util.Map;

import mirevel.app.ITransContainer;
import mirevel.engine.context.Log;
import mirevel.util.ReloadableSupplier;

public class TdTransContainer implements ITransContainer {
	private final Map<String, ReloadableSupplier<?>> suppliers = new HashMap<>();

	public boolean contains(String key) {
		return suppliers.containsKey(key);
	}

	public void addSupplier(String key, ReloadableSupplier<?> supplier) {
		// An existing key is overwritten without notice.
		suppliers.put(key, supplier);
	}

	public void remove(String key) {
		suppliers.remove(key);
	}

	public void reload(String key) {
		ReloadableSupplier<?> supplier = suppliers.get(key);
		if(supplier == null) {
			Log.info("%s 未部署，不能重新装载！", key);
			return;
		}
		try {
			// For a supplier that is not reloadable, this keeps the old value, and success is
			// still logged with that value.
			supplier.reload();
			Log.info("%s 重新装载成功：%s", key, supplier.get());
		} catch (Exception e) {
			// Any failure is logged as ERROR, and the previous value stays in place.
			Log.error(e, "%s 重新装载失败！", key);
		}
	}
}
