/*
 * Marker type under which an app seeds its transaction container, a TdTransContainer.
 */
package mirevel.app;

public interface ITransContainer {
}
