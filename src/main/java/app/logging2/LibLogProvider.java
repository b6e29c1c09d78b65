package app.logging2;

import app.log.TaggedLogger;

/**
 * Gets the third-party lib log facility.
 */
public final class LibLogProvider extends kotlin.jvm.internal.PropertyReference0Impl {

    /**
     * Creates the reference bound to the given hub.
     *
     * @param receiver the hub.
     */
    public LibLogProvider(Object receiver) {
        // The name and signature strings must name the field that get() reads below.
        super(receiver, LogHub.class, "libLogFactory", "getLibLogFactory()Lio/renbeza/common/logging/LogFactory;", 0);
    }

    /**
     * Resolves and returns the selected value.
     */
    @Override
    public Object get() {
        // The cast holds because the lib factory returns a TaggedLogger.
        return (TaggedLogger) ((LogHub) receiver).libLogFactory.getValue();
    }
}
