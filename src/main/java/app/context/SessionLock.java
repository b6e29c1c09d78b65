package app.context;

import app.payment2.MerchantAccount;
import preference.PreferenceSource;

/**
 * The session the terminal holds: the bound app id (the token the login flow obtains), the account
 * acquired with it, and the lock tokens of the host's LockController, which the host attaches once
 * its credentials exist. The app id and the account are kept in the session's storage (attach).
 */
public final class SessionLock {
    public LockController state;
    public final SessionStore store = new SessionStore();
    public volatile String appId;
    public volatile boolean active;

    /** Whether an account is held, so the terminal is past authentication. */
    public final boolean isEnabled() {
        return getHolder() != null;
    }

    public final LockController getState() {
        return this.state;
    }

    public final String getToken() {
        return this.appId;
    }

    public final String getAppId() {
        return getToken();
    }

    public final boolean isActive() {
        return this.active;
    }

    public final MerchantAccount getHolder() {
        synchronized (this.store) {
            kotlin.reflect.KProperty property = SessionStore.PROPERTIES[0];
            return (MerchantAccount) this.store.accountProperty.read();
        }
    }

    /** The held account, or null while none is acquired. */
    public final MerchantAccount h() {
        return getHolder();
    }

    /**
     * Keeps the app id and the account in the given storage and reads back what an earlier
     * session of the app kept there: its app id, and its account, whose login goes on.
     */
    public final void attach(PreferenceSource storage) {
        synchronized (this.store) {
            this.store.source = storage;
            kotlin.reflect.KProperty property = SessionStore.PROPERTIES[1];
            this.appId = (String) this.store.appIdProperty.read();
            this.active = isEnabled();
        }
    }

    /** Binds the app id; a non-null id stays pending until an account is acquired. */
    public final void bind(String appId) {
        synchronized (this.store) {
            kotlin.reflect.KProperty property = SessionStore.PROPERTIES[1];
            this.store.appIdProperty.write(appId);
            this.appId = appId;
            this.store.pending = appId != null;
        }
    }

    public final void acquire(boolean active, MerchantAccount account) {
        synchronized (this.store) {
            kotlin.reflect.KProperty property = SessionStore.PROPERTIES[0];
            this.store.accountProperty.write(account);
            // The last account stays as the default, so its id is still reported if the
            // property is cleared between two reads.
            if (account != null) {
                this.store.defaultAccount = account;
            }
            this.store.pending = false;
            this.active = active;
        }
    }
}
