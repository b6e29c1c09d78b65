package app.device.check;

/**
 * With a single abstract method, a lambda can implement this listener.
 */
public interface LifecycleListener {
    void onLifecycleChanged(androidx.lifecycle.Lifecycle.State value);
}
