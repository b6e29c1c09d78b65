/*
 * Keeps the last state and validity computed from events of type E and pushes new states to
 * coroutine producer listeners. refresh runs the subclass's compute under the listeners lock,
 * stores the validity (inverted when isRestricted), and launches a ProducerStateCollector on the
 * host's handler host: a changed state goes to the allListeners snapshot, an unchanged one only to
 * onceListeners. getState and isAllUnavailable recompute with a null event when nothing is cached,
 * when the snapshot is empty, or when isActive reports true. The set is guarded by its own
 * monitor, and the volatile arrays are replaced whole rather than mutated.
 */
package app.device.check;

import java.util.LinkedHashSet;

import app.core.HandlerHost;

public abstract class CachedRequirement<S, E> extends MonitoredRuntime<S> {
    public volatile S cachedState;
    public volatile Boolean cachedValid;
    /**
     * Changes synchronize on this set; allListeners is its array snapshot, rebuilt inside the same
     * lock.
     */
    public final LinkedHashSet<kotlinx.coroutines.channels.ProducerScope<S>> listeners = new LinkedHashSet<>();
    /**
     * Listeners that also get repeated, unchanged states; the array is replaced on each change, so
     * a delivery that already holds the old array sees a consistent list.
     */
    public volatile kotlinx.coroutines.channels.ProducerScope<S>[] onceListeners = new kotlinx.coroutines.channels.ProducerScope[0];
    public volatile kotlinx.coroutines.channels.ProducerScope<S>[] allListeners = new kotlinx.coroutines.channels.ProducerScope[0];

    public CachedRequirement(HostContext provider) {
        super(provider);
    }

    /**
     * Recomputes with a null event, exactly as refresh(null).
     */
    public static void notifyAll(CachedRequirement cachedRequirement) {
        cachedRequirement.refresh(null);
    }

    @Override
    public final boolean isAllUnavailable() {
        // With no listeners, events are not keeping the cache current, so every read recomputes;
        // with listeners and an inactive runtime the cached value is returned as it stands.
        if (this.cachedValid == null || this.allListeners.length == 0 || isActive()) {
            notifyAll(this);
        }
        return this.cachedValid;
    }

    @Override
    public final S getState() {
        if (this.cachedState == null || this.allListeners.length == 0 || isActive()) {
            refresh(null);
        }
        return this.cachedState;
    }

    /**
     * Maps an event, or null when a reader forces a refresh, to the new state and the raw
     * validity; it is called while the listeners lock is held.
     */
    public abstract kotlin.Pair<S, Boolean> compute(E state);

    /**
     * Removes a listener registered by ProducerFlow: it leaves the listeners and the snapshot of
     * all listeners, and, when it was not sticky, the once-listeners too.
     */
    public final void unregister(kotlinx.coroutines.channels.ProducerScope<S> flow, boolean sticky) {
        synchronized (this.listeners) {
            this.listeners.remove(flow);
            this.allListeners = this.listeners.toArray(new kotlinx.coroutines.channels.ProducerScope[0]);
            if (!sticky) {
                java.util.ArrayList<kotlinx.coroutines.channels.ProducerScope<S>> once = new java.util.ArrayList<>(java.util.Arrays.asList(this.onceListeners));
                once.remove(flow);
                this.onceListeners = once.toArray(new kotlinx.coroutines.channels.ProducerScope[0]);
            }
        }
    }

    @Override
    public final String toString() {
        Boolean valid = this.cachedValid;
        boolean isValid;
        if (valid != null) {
            isValid = valid;
        } else {
            isValid = false;
        }
        String str = "[" + getName() + "=" + (isValid ? "valid" : "invalid");
        S state = this.cachedState;
        String text;
        // The state is added only when it says more than the validity: valid with state true
        // prints [name=valid], while valid with state "x" prints [name=valid:x].
        if (state != null && !kotlin.jvm.internal.Intrinsics.areEqual(Boolean.valueOf(isValid), state)) {
            text = str + ":" + state;
        } else {
            text = str;
        }
        return text + "]";
    }

    public final void refresh(E state) {
        kotlin.Pair result;
        synchronized (this.listeners) {
            // compute runs under the same lock that listener changes take, so two refreshes never
            // compute at once.
            result = compute(state);
        }
        Object value = result.getFirst();
        boolean valid = (Boolean) result.getSecond();
        // A restricted requirement inverts the result: compute saying true stores false.
        this.cachedValid = isRestricted() ? !valid : valid;
        // Compared before the overwrite; areEqual counts two nulls as equal, so a null following a
        // null is not a change.
        boolean changed = !kotlin.jvm.internal.Intrinsics.areEqual(this.cachedState, value);
        this.cachedState = (S) value;
        // A null state is cached but never delivered to listeners.
        if (value != null) {
            kotlinx.coroutines.channels.ProducerScope[] targets;
            // Changed states go to every listener, repeated states only to those that want each update.
            if (changed) {
                targets = this.allListeners;
            } else {
                targets = this.onceListeners;
            }
            if (targets.length != 0) {
                // The collector gets the array reference read here, so listeners added or removed
                // after this point do not change this delivery.
                HandlerHost.launch(this.host.getHost2(), null, new ProducerStateCollector(targets, value, null), 3);
            }
        }
    }
}
