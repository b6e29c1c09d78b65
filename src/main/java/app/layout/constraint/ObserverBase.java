package app.layout.constraint;

import e0.l1_2;

/**
 * Base observer with empty lifecycle callbacks.
 */
public abstract class ObserverBase implements Observer {
    public l1_2<Long> frameTime;

    @Override
    public final void trace(String information) {
        eh.j_2.g(information, "information");
        // The nanoTime reading is discarded, and nothing is recorded.
        System.nanoTime();
    }

    @Override
    public final void onAttach() { }

    @Override
    public final void onDetach() { }

    @Override
    public final void reset() { }
}
