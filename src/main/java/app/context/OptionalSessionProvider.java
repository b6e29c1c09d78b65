/*
 * Builds a RequestDispatcher with the default client marshaller, but only when the owning context
 * reports a proximity sensor. Otherwise it returns null, so callers must handle a missing
 * dispatcher.
 */
package app.context;

import app.request.RequestDispatcher;

public final class OptionalSessionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public OptionalSessionProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        SdkContextImpl sdkContextImpl = this.owner;
        if (sdkContextImpl.getProximitySensor() != null) {
            return new RequestDispatcher(sdkContextImpl, app.net.ClientDefaults.marshaller);
        }
        return null;
    }
}
