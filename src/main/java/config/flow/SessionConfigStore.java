package config.flow;

import app.core.Disposable;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.Transaction2;
import app.font.FontUtils;

/**
 * What the config client (ConfigStore) keeps between flows: the merchant, the terminal config the
 * config flow built, the device properties and the linked store's config while it is still to be
 * applied. Reads and writes go under the store's own lock.
 *
 * Held in memory only for now: persisting these values needs codecs for OperatorImpl and the
 * terminal config (ConfigParsers has those of their parts).
 */
public final class SessionConfigStore {

    public final ConfigStore owner;
    public final Object lock = new Object();
    /** False once the store was disposed; a disposed store keeps nothing. */
    public boolean enabled = true;

    private OperatorImpl merchant;
    private long merchantTime;
    private Transaction2 config;
    private PropsSettings deviceProperties;
    private ExpiringConfig expiring;

    public SessionConfigStore(ConfigStore owner) {
        this.owner = owner;
    }

    public final OperatorImpl getMerchant() {
        synchronized (lock) {
            return merchant;
        }
    }

    /** Keeps the merchant the backend gave at time now and returns it. */
    public final OperatorImpl setMerchant(OperatorImpl merchant, Deployment deployment, long now) {
        synchronized (lock) {
            this.merchant = merchant;
            this.merchantTime = now;
            return merchant;
        }
    }

    public final Transaction2 getConfig() {
        synchronized (lock) {
            return config;
        }
    }

    /**
     * Replaces the terminal config (null removes it); the one replaced is disposed, which wipes its
     * keys.
     */
    public static void update(SessionConfigStore store, Transaction2 config, Deployment deployment) {
        Transaction2 previous;
        synchronized (store.lock) {
            previous = store.config;
            store.config = config;
        }
        if (previous != null && previous != config) {
            previous.dispose(Disposable.DisposeMode.DISPOSE, deployment);
        }
    }

    public final PropsSettings getDeviceProperties() {
        synchronized (lock) {
            return deviceProperties;
        }
    }

    /** Keeps the device properties and returns them with whether they differ from the kept ones. */
    public static kotlin.Pair updateDeviceProperties(SessionConfigStore store, PropsSettings props, Deployment deployment) {
        synchronized (store.lock) {
            boolean changed = !kotlin.jvm.internal.Intrinsics.areEqual(store.deviceProperties, props);
            store.deviceProperties = props;
            return new kotlin.Pair(props, Boolean.valueOf(changed));
        }
    }

    public final ExpiringConfig getExpiring() {
        synchronized (lock) {
            return expiring;
        }
    }

    public final void setExpiring(ExpiringConfig expiring) {
        synchronized (lock) {
            this.expiring = expiring;
        }
    }

    /**
     * Modes that clear state (WIPE, CLEAR) drop everything kept; modes that dispose state also
     * disable the store.
     */
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment) {
        Transaction2 previous = null;
        synchronized (lock) {
            if (mode.clearsState()) {
                previous = config;
                merchant = null;
                merchantTime = 0L;
                config = null;
                deviceProperties = null;
                expiring = null;
            }
            if (mode.disposesState()) {
                enabled = false;
            }
        }
        if (previous != null) {
            previous.dispose(mode, deployment);
        }
    }

    @Override
    public final String toString() {
        synchronized (lock) {
            return FontUtils.describeWithArgs(this, new Object[]{merchant, merchantTime, config, deviceProperties, expiring}, !enabled);
        }
    }
}
