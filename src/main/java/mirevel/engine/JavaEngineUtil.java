/*
 * Builds a supplier whose every load reads a class file's bytes, defines the class in a fresh
 * child of the given loader, and returns a new instance made with its no-argument constructor.
 */
package mirevel.engine;

import java.io.File;
import java.nio.file.Files;

import mirevel.util.ReloadableSupplier;

public class JavaEngineUtil {

	/**
	 * 读取类文件，在 loader 的新子加载器中定义该类并提供其实例
	 */
	public static ReloadableSupplier<Object> javaTransactionsSupplier(File classFile, ClassLoader loader, boolean reloadable) throws Exception {
		return new ReloadableSupplier<>(() -> {
			// The bytes are read on every load, so a reload after the file is deleted fails with
			// the IO exception instead of reusing the old class.
			byte[] bytes = Files.readAllBytes(classFile.toPath());
			// A new loader each time lets the same class name be defined again, which a single
			// loader would refuse. The parent loader resolves the classes that the loaded class
			// refers to.
			return new ClassLoader(loader) {
				Class<?> define() {
					// A null name lets the JVM take the class name from the bytes.
					return defineClass(null, bytes, 0, bytes.length);
				}
			}.define().getDeclaredConstructor().newInstance();
		}, reloadable);
	}
}
