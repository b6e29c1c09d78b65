package app.logging2;

import app.log.TaggedLogger;

/**
 * Gets the SDK event log facility.
 */
public final class EventLogProvider extends kotlin.jvm.internal.PropertyReference0Impl {

    /**
     * Creates the reference bound to the given hub.
     *
     * @param receiver the hub.
     */
    public EventLogProvider(Object receiver) {
        // The name and signature strings must name the field that get() reads below.
        super(receiver, LogHub.class, "eventLogFactory", "getEventLogFactory()Lio/renbeza/common/logging/LogFactory;", 0);
    }

    /**
     * Resolves and returns the selected value.
     */
    @Override
    public Object get() {
        // The cast holds because the event factory returns a TaggedLogger.
        return (TaggedLogger) ((LogHub) receiver).eventLogFactory.getValue();
    }
}
