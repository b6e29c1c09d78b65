/*
 * The cleanup that runs when a CachedRequirement listener goes away. It logs the requirement's
 * name and the once flag, removes the listener from the set and the snapshot, and also from
 * onceListeners unless once is true, then stops the requirement when no listener remains. The
 * removal repeats CachedRequirement.unregister inline under the same lock. The emptiness test is
 * made inside that lock, and stop runs only after the lock is released.
 */
package app.device.check;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.capability.Capability;
import app.log.LogRecord;
import app.log.RichLogger;
import log.LogMessage;

public final class UnregisterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CachedRequirement<Object, Object> requirement;
    public final boolean once;
    public final kotlinx.coroutines.channels.ProducerScope<Object> listener;

    public UnregisterAction(CachedRequirement<Object, Object> requirement, boolean once, kotlinx.coroutines.channels.ProducerScope<Object> listener) {
        super(0);
        this.requirement = requirement;
        this.once = once;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        RichLogger logger = requirement.getMonitor();
        boolean isVerbose = requirement.host.getSettings().isVerbose();
        Capability capability = requirement;
        boolean onceFlag = once;
        // Stays true unless the rebuilt snapshot still holds a listener.
        boolean stopNow = true;
        // Logging needs a monitor, the verbose setting and level 3 all at once.
        if (logger != null && isVerbose && logger.isLoggable(3)) {
            LogMessage messageLog = logger.buildMessage(new Object[]{capability.getName(), onceFlag}, "__6F933105BB8B91F877F976190BB1C5C3__%s");
            if (messageLog instanceof LogRecord) {
                logger.logRecord(3, messageLog, logger.getPrefix());
            } else if (messageLog != null) {
                logger.logValue(3, messageLog, logger.getPrefix());
            }
        }
        CachedRequirement<Object, Object> cachedRequirement2 = requirement;
        LinkedHashSet<kotlinx.coroutines.channels.ProducerScope<Object>> listeners = cachedRequirement2.listeners;
        kotlinx.coroutines.channels.ProducerScope<Object> listener2 = listener;
        boolean z2 = once;
        synchronized (listeners) {
            cachedRequirement2.listeners.remove(listener2);
            cachedRequirement2.allListeners = (kotlinx.coroutines.channels.ProducerScope[]) cachedRequirement2.listeners.toArray(new kotlinx.coroutines.channels.ProducerScope[0]);
            // With once true the listener stays in onceListeners; only the set and the snapshot
            // lose it.
            if (!z2) {
                ArrayList list = new ArrayList(java.util.Arrays.asList(cachedRequirement2.onceListeners));
                list.remove(listener2);
                cachedRequirement2.onceListeners = (kotlinx.coroutines.channels.ProducerScope[]) list.toArray(new kotlinx.coroutines.channels.ProducerScope[0]);
            }
            if (cachedRequirement2.allListeners.length != 0) {
                stopNow = false;
            }
        }
        // For a BroadcastRequirement, stop goes on to unregister its receiver when isCancelled was
        // true beforehand.
        if (stopNow) {
            requirement.stop();
        }
        return kotlin.Unit.INSTANCE;
    }
}
