/*
 * Supplies a RichLogger; LazyLogger builds and caches one behind this interface.
 */
package app.log;

public interface LoggerProvider {
    RichLogger getLogger();
}
