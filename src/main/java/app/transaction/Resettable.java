package app.transaction;

/**
 * A component whose state can be brought back by calling reset.
 */
public interface Resettable {
    void reset();
}
