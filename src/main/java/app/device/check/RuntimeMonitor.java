/*
 * Requirement that polls the provider's usable capabilities on a repeating RetryTask. The timer
 * starts in the constructor, and each tick runs MonitorTimerAction, which calls refresh. compute
 * compares each poll with the last list, logs when it changes, and reports whether the list is
 * empty. stop disposes the timer and then clears the base started flag.
 */
package app.device.check;

import java.util.List;
import app.capability.Capability;
import app.capability.CapabilityGroup;
import app.core.Disposable;
import app.core.HandlerHost;
import app.core.RetryTask;
import app.log.DeferredMessage;
import app.log.RichLogger;
import app.parser.ResponseMappers;
import log.LogMessage;

public final class RuntimeMonitor extends CachedRequirement {

    public final RetryTask timer;

    public final CapabilityGroup<?> provider;

    public final boolean withDetails;

    public final String name = "runtime";

    public final int type;

    public List<? extends Capability> lastEntries;

    public RuntimeMonitor(long intervalMs, HostContext host, Requirement provider, boolean withDetails) {
        super(host);

        this.provider = provider;
        this.withDetails = withDetails;
        this.type = provider.getType();
        // Starting from an empty list means the first non-empty poll counts as a change and is
        // logged.
        this.lastEntries = kotlin.collections.EmptyList.INSTANCE;

        HandlerHost handlerHost = host.getHandlerHost();
        // A negative interval is used as its magnitude, so -5000 ms becomes 5000 ms.
        long absIntervalMs = Math.abs(intervalMs);
        if (handlerHost.isClosed()) {
            ResponseMappers.fail(handlerHost, null, 2);
            // If fail returns, throw null raises NullPointerException, so the constructor never
            // completes on a closed handler host.
            throw null;
        }
        RetryTask retryTask = new RetryTask(handlerHost, "rt-mon", absIntervalMs, null, this.getMonitor(), new MonitorTimerAction(this, null));
        retryTask.start();
        this.timer = retryTask;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final void stop() {
        // The timer is disposed before the started flag is cleared, so no tick is left running for
        // a stopped monitor.
        Disposable.dispose(timer, null, null, 3);
        super.stop();
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public final kotlin.Pair compute(Object reason) {
        List<Capability> children = provider.getUsableCapabilities(withDetails);
        boolean isEmpty = children.isEmpty();
        // A change is detected by list equality, element by element. A non-empty new list is
        // logged at level 5. An empty result instead logs the previous list at level 4.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(children, lastEntries)) {
            RichLogger monitor = getMonitor();
            int sdkLevel;
            LogMessage message;
            if (!isEmpty) {
                sdkLevel = 5;
                if (monitor != null && monitor.isLoggable(5)) {
                    message = monitor.format(new Object[]{children},
                            "__259D43237F292BC075E01ADAADF61369108D48577507196D03F25328DC7A712E__%s");
                    // Deferred messages go through logDeferred. Others are logged directly, and
                    // only when formatting returned a message.
                    if (!(message instanceof DeferredMessage)) {
                        if (message != null) {
                            monitor.log(5, message, monitor.getContext());
                        }
                    } else {
                        monitor.logDeferred(sdkLevel, message, monitor.getContext());
                    }
                }
            } else {
                sdkLevel = 4;
                if (monitor != null && monitor.isLoggable(4)) {
                    message = monitor.format(new Object[]{lastEntries}, "__6E381E40D0F21768FB8ABBBAB1302F6C__%s");
                    if (!(message instanceof DeferredMessage)) {
                        if (message != null) {
                            monitor.log(4, message, monitor.getContext());
                        }
                    } else {
                        monitor.logDeferred(sdkLevel, message, monitor.getContext());
                    }
                }
            }

            // The list is recorded only on change, so repeated equal polls log nothing.
            lastEntries = children;
        }

        // Both halves of the pair are the emptiness of the poll: no usable capabilities gives
        // (true, true).
        return new kotlin.Pair<>(isEmpty, isEmpty);
    }

}
