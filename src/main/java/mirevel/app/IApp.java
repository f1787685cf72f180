/*
 * Read-only view of an application; TdApp implements it, and its getInstance comes from
 * DynObject's per-type lookup.
 */
package mirevel.app;

public interface IApp {
	String getName();

	String getDesc();

	boolean isRunning();

	<T> T getInstance(Class<T> type);
}
