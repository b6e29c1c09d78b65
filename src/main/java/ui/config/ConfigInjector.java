/*
 * Injection entry point that the generated activity component is cast to before inject is called.
 */
package ui.config;

public interface ConfigInjector {
    void inject();
}
