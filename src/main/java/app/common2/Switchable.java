package app.common2;

/**
 * Single query for whether the implementing feature is currently enabled.
 */
public interface Switchable {
    boolean isEnabled();
}
