/*
 * Base for states observed at runtime. It owns a lazily built logger named after the short form of
 * getName, plus a started flag. The first call to observeEnabled sets the flag and runs onStart
 * once; stop clears the flag, so the next observe runs onStart again. State flows come from a
 * callbackFlow over ProducerFlow. Equality and hashing use only the name.
 */
package app.device.check;

import java.util.concurrent.atomic.AtomicBoolean;
import app.capability.Capability;
import app.capability.ObservableState;
import app.core.Cancellable;
import app.common2.Named;
import app.common2.ThreadUtils;
import kotlinx.coroutines.flow.FlowKt;
import log.Logger;
import app.log.RichLogger;

public abstract class MonitoredRuntime<S> implements ObservableState<S>, Cancellable, Named {

    public final HostContext host;

    /**
     * PUBLICATION mode lets threads that race on first access each build a logger, but all of them
     * then use the single published value.
     */
    public final kotlin.Lazy monitorLazy;

    public final AtomicBoolean started = new AtomicBoolean(false);

    public MonitoredRuntime(HostContext host) {
        this.host = host;
        final class MonitorProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public MonitorProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Logger tagged = MonitoredRuntime.this.host.getLog().named("rt");
                String name = MonitoredRuntime.this.getName();
                // substringAfterLast keeps only the last dotted segment: "a.b.Runtime" becomes
                // "Runtime", and a name with no dot is used whole.
                return tagged.withTag(kotlin.text.StringsKt.substringAfterLast(name, '.', name)).withLevel(MonitoredRuntime.this.host.getSdkInt());
            }
        }
        this.monitorLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new MonitorProvider());
    }

    public final RichLogger getMonitor() {
        return (RichLogger) monitorLazy.getValue();
    }

    /** The runtime's logger (getMonitor). */
    public final RichLogger getLogger() {
        return getMonitor();
    }

    public void onStart() {

    }

    @Override
    public final kotlinx.coroutines.flow.Flow<S> observeEnabled(boolean updatesOnly) {
        // compareAndSet makes onStart run only for the first observer after construction or after
        // stop.
        if (started.compareAndSet(false, true)) {
            onStart();
        }
        kotlinx.coroutines.flow.Flow updates = FlowKt.callbackFlow(
                new ProducerFlow((CachedRequirement) this, updatesOnly, null)
        );
        // Only update flows drop consecutive equal values and log when collection starts.
        if (updatesOnly) {
            updates = FlowKt.distinctUntilChanged(updates);
            final RichLogger log = getMonitor();
            if (log != null) {
                @kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.runtime.AbstractMonitoredRuntimeTrait$updates$1$1", f = "RuntimeTrait.kt", l = {}, m = "invokeSuspend")
                final class MonitorStartAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
                    public MonitorStartAction(kotlin.coroutines.Continuation<? super MonitorStartAction> completion) {
                        super(2, (kotlin.coroutines.Continuation) completion);
                    }

                    @Override
                    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MonitorStartAction((kotlin.coroutines.Continuation) completion);
                    }

                    @Override
                    public final Object invokeSuspend(Object $result) {
                        kotlin.ResultKt.throwOnFailure($result);
                        Named object$iv = MonitoredRuntime.this;
                        RichLogger monitor = log;
                        String nThreadName$iv;
                        // 6 & 1 is 0, so the thread is always renamed "rt-mon" rather than to the
                        // runtime's name.
                        if ((6 & 1) != 0) {
                            nThreadName$iv = null;
                        } else {
                            nThreadName$iv = "rt-mon";
                        }
                        String oldThreadName$iv = ThreadUtils.setThreadName(
                                nThreadName$iv == null ? object$iv.getName() : nThreadName$iv,
                                null,
                                false
                        );
                        try {
                            monitor.logNamed(4, object$iv);
                        } finally {
                            // The finally block restores the previous thread name even if logging
                            // throws.
                            ThreadUtils.setThreadNameOrDefault(oldThreadName$iv, null, true, 2);
                        }
                        return kotlin.Unit.INSTANCE;
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        return ((MonitorStartAction) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
                    }
                }
                // The start action runs each time a collector begins collecting this flow.
                updates = FlowKt.onStart(updates, new MonitorStartAction(null));
            }
        }
        return (kotlinx.coroutines.flow.Flow) updates;
    }

    public boolean isActive() {
        return false;
    }

    public void stop() {
        started.set(false);
    }

    @Override
    public final boolean isCancelled() {
        // Returns true from the first observe until stop is called.
        return started.get();
    }

    @Override
    public final boolean isAllDisabled() {
        return false;
    }

    @Override
    public boolean isDeprecated() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        // Any Capability with the same name counts as equal, and null fails the instanceof test.
        // hashCode also uses the name, which keeps the two consistent.
        if (!(other instanceof Capability)) {
            return false;
        } else if (this == other) {
            return true;
        }

        return kotlin.jvm.internal.Intrinsics.areEqual(this.getName(), ((Capability) other).getName());
    }

    @Override
    public final int hashCode() {
        return this.getName().hashCode();
    }

}
