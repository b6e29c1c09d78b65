package app.context;

import app.core.AuthMethod;
import app.core.AuthStrategyFactory;

public final class JwtAuthProvider extends eh.l_2 implements dh.a_2 {
    public final SdkContextImpl owner;

    public JwtAuthProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object b() {
        // Every call asks the factory anew for a JWT strategy bound to the owner.
        return AuthStrategyFactory.create(this.owner, AuthMethod.JWT);
    }
}
