/*
 * Single-method contract that the activity component is cast to, so InjectOnContextListener can
 * run injection.
 */
package app.webview;

public interface Injectable {
    void inject();
}
