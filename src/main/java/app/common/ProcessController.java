/*
 * Contract to start, stop, enable or disable a process and to query its active, enabled and busy
 * states.
 */
package app.common;

public interface ProcessController {
    void start();

    boolean isActive();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void stop();

    boolean isBusy();
}
