package app.logging2;

import app.log.TaggedLogger;

/**
 * Gets the default debug log facility.
 */
public final class LogProvider extends kotlin.jvm.internal.PropertyReference0Impl {

    /**
     * Creates the reference bound to the given hub.
     *
     * @param receiver the hub.
     */
    public LogProvider(Object receiver) {
        // The name and signature strings must name the field that get() reads below.
        super(receiver, LogHub.class, "logFactory", "getLogFactory()Lio/renbeza/common/logging/LogFactory;", 0);
    }

    /**
     * Resolves and returns the selected value.
     */
    @Override
    public Object get() {
        // The cast holds because the trace factory returns a TaggedLogger.
        return (TaggedLogger) ((LogHub) receiver).logFactory.getValue();
    }
}
