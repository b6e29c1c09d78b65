package app.transaction;

/**
 * A component whose state can be brought back by calling reset.
 */
public interface Resettable {
    void reset();

    /**
     * Injects a fragment on app.transaction.HiltFragment, which the component does by its reset
     * (the tap fragment takes nothing injected).
     */
    default void inject() {
        reset();
    }
}
