/*
 * Lazily yields the config's JSON form; each invoke calls toJson on the source again and caches
 * nothing.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelegatingSupplier extends Lambda implements Function0 {
    public final SdkConfig source;

    public DelegatingSupplier(SdkConfig sdkConfig) {
        super(0);
        this.source = sdkConfig;
    }

    @Override
    public final Object invoke() {
        return this.source.toJson();
    }
}
