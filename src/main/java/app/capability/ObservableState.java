/*
 * A capability whose state of type S can be read directly or observed as a Kotlin flow.
 */
package app.capability;

public interface ObservableState<S> extends Capability {
    kotlinx.coroutines.flow.Flow<S> observeEnabled(boolean z);

    S getState();
}
