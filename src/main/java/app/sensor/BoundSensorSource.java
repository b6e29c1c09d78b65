package app.sensor;

import app.core.Service;

/**
 * A sensor source bound to the service it runs in: subscriptions to its pushes run on that
 * service's dispatcher (PendingTransactionManager schedules a SyncBlock there).
 */
public abstract class BoundSensorSource implements SensorSource {
    public final Service service;

    protected BoundSensorSource(Service service) {
        this.service = service;
    }
}
