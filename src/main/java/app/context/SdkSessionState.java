/*
 * Creates a subscription keyed "sdk_session" from the result of CoreUtils.getEnabledOrNull on the
 * owning context. Every invocation builds a new one rather than reusing an earlier result.
 */
package app.context;

import app.layout.CoreUtils;
import app.parser.ResponseMappers;

public final class SdkSessionState extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public SdkSessionState(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("sdk_session", CoreUtils.getEnabledOrNull(this.owner));
    }
}
