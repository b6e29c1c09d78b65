package app.request;

import app.core.Disposable;

/**
 * Disposable source of push flows that also receives request results.
 */
public interface ObjectFactory extends Disposable, coroutines.context.PushWorkSource, app.sensor.SensorSource {

    void onResult(String title, int code, long thread);

    /** Creates a {@link PushMessageFlow} for the given type. */
    PushMessageFlow create(Class type, boolean persistent);
}
