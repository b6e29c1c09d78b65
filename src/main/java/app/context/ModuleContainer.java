/*
 * Gives a module a coroutine context and a lazily created Handler. The context joins the
 * registry's dispatcher with a SupervisorJob, so a failing child coroutine does not cancel its
 * siblings, and getState exposes that job. The Handler is created on the first getHandler call
 * through HandlerProvider. Dispose may clear the Handler's pending callbacks before the default
 * HandlerHost disposal runs.
 */
package app.context;

import android.os.Handler;

import app.core.Disposable.DisposeMode;
import app.core.HandlerHost;
import app.core.HandlerThreadHolder;
import app.core.LazyInstance;
import app.payment2.Deployment;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ModuleContainer implements HandlerHost {
    public final HandlerThreadHolder registry;
    public final JobImpl scheduler;
    public final LazyInstance<Handler> handlerHolder;
    public final kotlin.coroutines.CoroutineContext dispatcher;

    public ModuleContainer() {
        this.registry = new HandlerThreadHolder();
        this.scheduler = (JobImpl) kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        Class<Handler> token = Handler.class;
        int mode = 1;

        // Passing this before the constructor ends works only because the provider runs on the
        // first getValue call, not here.
        HandlerProvider provider = new HandlerProvider(this);
        this.handlerHolder = new LazyInstance<>(token, mode, provider);

        kotlin.coroutines.CoroutineContext base = this.registry.dispatcher;

        kotlin.coroutines.CoroutineContext dispatcher1 = base.plus(this.scheduler);

        this.dispatcher = dispatcher1;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.dispatcher;
    }

    @Override
    public final Handler getHandler() {
        return this.handlerHolder.getValue();
    }

    @Override
    public final HandlerThreadHolder getHolder() {
        return this.registry;
    }

    @Override
    public final void dispose(DisposeMode disposeMode, Deployment deployment) {
        LazyInstance<Handler> value = this.handlerHolder;
        if (value != null && value.isCancelled() && !value.isEnabled()) {
            // A null token removes every pending callback and message of the Handler.
            value.getValue().removeCallbacksAndMessages(null);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }

        // The default disposal runs whether or not the Handler was cleared above.
        HandlerHost.super.dispose(disposeMode, deployment);
    }

    @Override
    public final CompletableJob getState() {
        return this.scheduler;
    }
}
