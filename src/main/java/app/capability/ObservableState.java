package app.capability;

/**
 * A capability whose current state of type S can be read or observed.
 */
public interface ObservableState<S> extends Capability {
    zj.e_2<S> observeEnabled(boolean z);

    S getState();
}
