/*
 * Supplier that builds a new IntentLauncher for the given SDK context each time it is invoked, for
 * places that expect a Function0.
 */
package app.context;

import app.core.IntentLauncher;

public final class LocalStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl sdkContext;

    public LocalStoreProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.sdkContext = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        return new IntentLauncher(this.sdkContext);
    }
}
