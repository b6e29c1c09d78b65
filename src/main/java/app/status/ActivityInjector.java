/*
 * Injection entry point; ContextAvailableListener calls inject once with the StatusActivity.
 */
package app.status;

public interface ActivityInjector {

    void inject(StatusActivity activity);
}
