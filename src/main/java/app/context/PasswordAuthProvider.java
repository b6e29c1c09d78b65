/*
 * Supplies an authentication strategy for the owning context by asking AuthStrategyFactory for the
 * PASSWORD method. Each call returns whatever the factory builds.
 */
package app.context;

import app.core.AuthMethod;
import app.core.AuthStrategyFactory;

public final class PasswordAuthProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public PasswordAuthProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        return AuthStrategyFactory.create(this.owner, AuthMethod.PASSWORD);
    }
}
