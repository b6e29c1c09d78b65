/*
 * Creates a subscription keyed "sdk_init", passing whatever CoreUtils.getEnabledOrNull returns for
 * the owning context. A new subscription is made on each call.
 */
package app.context;

import app.layout.CoreUtils;
import app.parser.ResponseMappers;

public final class SdkInitState extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public SdkInitState(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("sdk_init", CoreUtils.getEnabledOrNull(this.owner));
    }
}
