/*
 * Each call wraps the owning context in a new SessionContext and pairs it with the owner's
 * lifecycle in a new ActivityLifecycleLogger, which it returns. No instance is reused between
 * calls.
 */
package app.context;

import app.device.check.ActivityLifecycleLogger;

public final class SessionFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public SessionFlowProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        SessionContext sdkSessionImpl = new SessionContext(this.owner);
        return new ActivityLifecycleLogger(sdkSessionImpl, this.owner.lifecycle);
    }
}
