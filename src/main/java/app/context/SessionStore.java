package app.context;

import app.font.FontUtils;
import app.payment2.MerchantAccount;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;

/**
 * The account held by the session lock. The property has no preference scope, so the account is
 * kept for the process only and never written to storage. Readers synchronize on this store.
 */
public final class SessionStore {
    /** Index 0 is the account. */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {
            FontUtils.lazyClassMember(SessionStore.class, "account", "getAccount()Lapp/payment2/MerchantAccount;")
    };

    public final PreferenceProperty accountProperty = PreferencePropertiesKt.newProperty$default(0, null, null, null, true, 0);

    /** The last account acquired; its id is still reported when the account is cleared meanwhile. */
    public MerchantAccount defaultAccount;

    /** Set when an app id is bound and no account has been acquired for it yet. */
    public boolean pending;

    public final boolean isPending() {
        return this.pending;
    }
}
