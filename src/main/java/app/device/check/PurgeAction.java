/*
 * Deferred task built by onTrimMemory and run on the sink's dispatcher. When invoked, it disposes
 * the session owner, reached through the logger's host, in PURGE mode for the ANDROID deployment,
 * then returns Unit.
 */
package app.device.check;

import app.core.Disposable;
import app.core.HandlerProvider;
import app.payment2.Deployment;
import app.context.SessionContext;

// Deferred purge scheduled from ActivityLifecycleLogger.onTrimMemory.
public final class PurgeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final HandlerProvider provider;
    public final ActivityLifecycleLogger logger;

    public PurgeAction(HandlerProvider provider, ActivityLifecycleLogger logger)
    {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.provider = provider;
        this.logger = logger;
    }

    @Override
    public final Object invoke()
    {
        ((SessionContext) this.logger.host).owner.dispose(
            Disposable.DisposeMode.PURGE,
            Deployment.ANDROID
        );

        // Unit is returned because a Kotlin Function0 that produces no value still returns
        // Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }
}
