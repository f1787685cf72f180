/*
 * Process-wide static holder of instances by type, backed by a single DynObject. setPrototype
 * links it to another DynObject, such as an app, which answers the lookups the context itself
 * cannot.
 */
package mirevel.context;

import mirevel.core.DynObject;

/**
 * 控制台的上下文，没有放入的实例来自原型，即当前应用
 */
public class Context {
	private static final DynObject context = new DynObject();

	public static void setPrototype(DynObject prototype) {
		context.setPrototype(prototype);
	}

	public static <T> void seed(Class<T> type, T instance) {
		context.seed(type, instance);
	}

	public static <T> T getInstance(Class<T> type) {
		return context.getInstance(type);
	}
}
