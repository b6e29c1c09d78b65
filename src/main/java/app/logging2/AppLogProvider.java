package app.logging2;

import app.log.TaggedLogger;

/**
 * Gets the host app log facility.
 */
public final class AppLogProvider extends kotlin.jvm.internal.PropertyReference0Impl {

    /**
     * Creates the reference bound to the given hub.
     *
     * @param receiver the hub.
     */
    public AppLogProvider(Object receiver) {
        // The name and signature strings must name the field that get() reads below.
        super(receiver, LogHub.class, "appLogFactory", "getAppLogFactory()Lio/renbeza/common/logging/LogFactory;", 0);
    }

    /**
     * Resolves and returns the selected value.
     */
    @Override
    public Object get() {
        // The cast holds because the app factory returns a TaggedLogger.
        return (TaggedLogger) ((LogHub) receiver).appLogFactory.getValue();
    }
}
