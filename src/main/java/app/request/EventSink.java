/*
 * Callback interface for message, state-change, result and close notifications, and it also
 * extends Named.
 */
package app.request;

import app.common2.Named;

public interface EventSink extends Named {

    void onMessage(String message);

    void onStateChanged(boolean state);

    void onResult(String title, int code, long thread);

    void onClosed();
}
