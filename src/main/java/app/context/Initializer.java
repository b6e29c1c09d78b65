/*
 * Creates a new LoginManager bound to the owning context on every call, logs it at level 3 when
 * that level is enabled, and returns it.
 */
package app.context;

import log.Logger;
import login.flow.LoginManager;

public final class Initializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public Initializer(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        SdkContextImpl sdkContextImpl = this.owner;
        LoginManager loginManagerImpl = new LoginManager(sdkContextImpl);
        Logger logger = (Logger) sdkContextImpl.getLogger();
        // The level check skips building the message, including the manager's string form, when
        // level 3 is off.
        if (logger.isLoggable(3)) {
            logger.logMessage(3, logger.buildMessage(new Object[]{loginManagerImpl}, "__96DD2B1E9FAF3CDEB6FF7712180BA9876592195B74C0E0295C337E72D5559D81__%s"), logger.config.tag);
        }
        return loginManagerImpl;
    }
}
