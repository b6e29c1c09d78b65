package app.device.check;

import java.util.LinkedHashSet;

import app.core.HandlerHost;

/**
 * Caches the last computed state and validity, and pushes new states to listeners.
 */
public abstract class CachedRequirement<S, E> extends MonitoredRuntime<S> {
    public volatile S cachedState;
    public volatile Boolean cachedValid;
    public final LinkedHashSet<yj.u_2<S>> listeners = new LinkedHashSet<>();
    public volatile yj.u_2<S>[] onceListeners = new yj.u_2[0];
    public volatile yj.u_2<S>[] allListeners = new yj.u_2[0];

    public CachedRequirement(HostContext provider) {
        super(provider);
    }

    public static void notifyAll(CachedRequirement cachedRequirement) {
        cachedRequirement.refresh(null);
    }

    @Override
    public final boolean isAllUnavailable() {
        // Without listeners nothing keeps the cache fresh, so each read recomputes; it also
        // recomputes while active or before the first result.
        if (this.cachedValid == null || this.allListeners.length == 0 || isActive()) {
            notifyAll(this);
        }
        // refresh always assigns cachedValid, so unboxing here does not see null.
        return this.cachedValid;
    }

    @Override
    public final S getState() {
        if (this.cachedState == null || this.allListeners.length == 0 || isActive()) {
            refresh(null);
        }
        return this.cachedState;
    }

    public abstract tg.h_2<S, Boolean> compute(E state);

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
        if (state != null && !eh.j_2.b(Boolean.valueOf(isValid), state)) {
            text = str + ":" + state;
        } else {
            text = str;
        }
        return text + "]";
    }

    public final void refresh(E state) {
        tg.h_2 result;
        synchronized (this.listeners) {
            // compute runs under the listener lock, so it never interleaves with listener
            // registration or removal.
            result = compute(state);
        }
        Object value = result.a;
        boolean valid = (Boolean) result.b;
        // Restricted requirements store the inverse of the computed validity.
        this.cachedValid = isRestricted() ? !valid : valid;
        boolean changed = !eh.j_2.b(this.cachedState, value);
        this.cachedState = (S) value;
        // A null state notifies no one.
        if (value != null) {
            yj.u_2[] targets;
            // Changed states go to every listener, repeated states only to those that want each update.
            if (changed) {
                targets = this.allListeners;
            } else {
                targets = this.onceListeners;
            }
            if (targets.length != 0) {
                HandlerHost.launch(this.host.getHost2(), null, new ProducerStateCollector(targets, value, null), 3);
            }
        }
    }
}
