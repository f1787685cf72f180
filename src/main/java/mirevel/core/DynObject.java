/*
 * Per-type instance registry with single-parent delegation. Lookups use the exact Class key, so a
 * subtype seeded under its own class is not found under its supertype. Seeding a type again
 * replaces the earlier instance.
 */
package mirevel.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类型持有实例，自身没有的类型向原型查找
 */
public class DynObject {
	private final Map<Class<?>, Object> instances = new HashMap<>();
	private DynObject prototype;

	public void setPrototype(DynObject prototype) {
		this.prototype = prototype;
	}

	public <T> void seed(Class<T> type, T instance) {
		instances.put(type, instance);
	}

	public <T> T getInstance(Class<T> type) {
		Object instance = instances.get(type);
		// A missing type, or one seeded with null, falls through to the prototype chain. With no
		// prototype the result is null, because casting null succeeds.
		if(instance == null && prototype != null) {
			return prototype.getInstance(type);
		}
		return type.cast(instance);
	}
}
