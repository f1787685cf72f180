/*
 * A named channel with a running flag that start and stop switch; TdChannel implements it.
 */
package mirevel.app;

public interface IChannel {
	String getName();

	String getDesc();

	boolean isRunning();

	void start();

	void stop();
}
