package app.common2;

/**
 * Single query for whether the implementing feature is currently enabled.
 */
public interface Switchable {
    boolean isEnabled();

    /**
     * The flow store's name for the same query: isEnabled reports the closed state (see
     * HandlerHost.isClosed), so a target that answers true is dropped from dispatch.
     */
    default boolean isDisabled() {
        return isEnabled();
    }
}
