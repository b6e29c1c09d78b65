/*
 * Observer base whose lifecycle callbacks do nothing. All four methods are final, so subclasses
 * cannot override them. frameTime is not set here.
 */
package app.layout.constraint;

import androidx.compose.runtime.MutableState;

/**
 * Base observer with empty lifecycle callbacks.
 */
public abstract class ObserverBase implements Observer {
    public MutableState<Long> frameTime;

    @Override
    public final void trace(String information) {
        // A null label is rejected before the clock is read; the nanoTime value is not stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(information, "information");
        System.nanoTime();
    }

    @Override
    public final void onAttach() { }

    @Override
    public final void onDetach() { }

    @Override
    public final void reset() { }
}
