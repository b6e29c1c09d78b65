/*
 * Exposes the HandlerHost through which a component gets its handlers and coroutines.
 */
package app.core;

public interface HandlerProvider {

    public HandlerHost getHost2();
}
