package app.device.check;

/**
 * With a single abstract method, a lambda can implement this listener.
 */
public interface LifecycleListener {
    void onLifecycleEvent(androidx.lifecycle.Lifecycle.State value);

    /** onLifecycleEvent, in the form SdkLifecycleObserver delivers the state. */
    default void onStateChanged(androidx.lifecycle.Lifecycle.State value) {
        onLifecycleEvent(value);
    }
}
