package app.context;

import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import preference.AsString;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;
import preference.PreferenceSource;
import preference.Preferences;

import java.util.List;

/**
 * The account held by the session lock and the app id it was acquired with, kept in the storage
 * the session attaches (SessionLock.attach), so a new session of the app reads them back. Until
 * then, or while that storage is off, they are kept for the process only. Readers synchronize on
 * this store.
 */
public final class SessionStore implements PreferenceSource {
    /** Index 0 is the account, 1 the app id. */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {
            FontUtils.lazyClassMember(SessionStore.class, "account", "getAccount()Lapp/payment2/MerchantAccount;"),
            FontUtils.lazyClassMember(SessionStore.class, "appId", "getAppId()Ljava/lang/String;")
    };

    /** The session's storage, once attached. */
    public PreferenceSource source;

    public final PreferenceProperty accountProperty = PreferencePropertiesKt.newProperty$default(0, this, AccountFormat.INSTANCE, AccountParser.INSTANCE, true, 0);

    public final PreferenceProperty appIdProperty = PreferencePropertiesKt.newProperty$default(1, this, AsString.INSTANCE, AsString.INSTANCE, true, 0);

    /** The last account acquired; its id is still reported when the account is cleared meanwhile. */
    public MerchantAccount defaultAccount;

    /** Set when an app id is bound and no account has been acquired for it yet. */
    public boolean pending;

    public final boolean isPending() {
        return this.pending;
    }

    @Override
    public final Preferences getStorage() {
        PreferenceSource source = this.source;
        return source != null ? source.getStorage() : null;
    }

    /** Writes an account as its parts: id, merchant, credentials (comma separated), entity, label, suffix. */
    public static final class AccountFormat extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final AccountFormat INSTANCE = new AccountFormat();

        public AccountFormat() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            MerchantAccount account = (MerchantAccount) o;
            StringBuilder credentials = new StringBuilder();
            for (int credential : account.credentials) {
                credentials.append(credentials.length() == 0 ? "" : ",").append(credential);
            }
            // A missing label or suffix is written empty, and reads back as missing.
            return FontUtils.joinWithSeparator(new Object[]{account.id, account.merchant, credentials, account.entity.name(),
                    account.label != null ? account.label : "", account.suffix != null ? account.suffix : ""});
        }
    }

    /** Reads an account back as AccountFormat writes it. */
    public static final class AccountParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final AccountParser INSTANCE = new AccountParser();

        public AccountParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List<String> parts = FontUtils.splitToFixedSize(6, 6, (String) o, null);
            String[] values = parts.get(2).isEmpty() ? new String[0] : parts.get(2).split(",");
            int[] credentials = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                credentials[i] = Integer.parseInt(values[i]);
            }
            return new MerchantAccount(parts.get(0), parts.get(1), credentials, Deployment.valueOf(parts.get(3)),
                    parts.get(4).isEmpty() ? null : parts.get(4), parts.get(5).isEmpty() ? null : parts.get(5));
        }
    }
}
