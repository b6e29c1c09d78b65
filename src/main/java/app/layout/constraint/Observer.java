/*
 * Lifecycle contract for an observer: attach, detach, trace a labelled point and reset.
 */
package app.layout.constraint;

public interface Observer {
    void onAttach();

    void onDetach();

    void trace(String label);

    void reset();
}
