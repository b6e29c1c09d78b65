package app.context;

import api.ApiMarker;

/**
 * What the REST client and the workers see of the SDK session: the endpoint settings (base URL,
 * pinned host and pins) and the session lock, besides the session services of SessionHost.
 * SdkContextImpl is the one implementation.
 */
public abstract class SdkContext implements SessionHost, ApiMarker {
    public final ApiEndpoint settings;
    public final SessionLock sessionLock;

    protected SdkContext(ApiEndpoint settings, SessionLock sessionLock) {
        this.settings = settings;
        this.sessionLock = sessionLock;
    }
}
