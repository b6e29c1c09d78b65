/*
 * Adapts a ClientInfo to the Environment interface: both getters and toString read from the held
 * info at each call, and nothing is cached here.
 */
package context;

import app.context.ClientInfo;
import app.payment3.Revision;

/**
 * The session's Environment (SessionHost.getEnvironment): read from its ClientInfo.
 */
public final class EnvironmentImpl implements Environment {
    public final ClientInfo info;

    public EnvironmentImpl(ClientInfo info) {
        this.info = info;
    }

    @Override
    public final Revision getVersion() {
        return info.getVersion();
    }

    @Override
    public final String getModel() {
        return info.getModel();
    }

    @Override
    public final String toString() {
        // Formats as Environment(version, model), using each value's own toString.
        return "Environment(" + info.getVersion() + ", " + info.getModel() + ")";
    }
}
