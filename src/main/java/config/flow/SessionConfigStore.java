package config.flow;

import app.core.Disposable;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.Transaction2;
import app.font.FontUtils;
import app.payment3.PrintableLine;
import app.payment3.TerminalInfo;
import app.payment3.TransactionRecord;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;
import preference.CountryAlpha3;
import preference.CurrencyCode;
import preference.FormatBytes;
import preference.FormatUrl;
import preference.FormatVersion;
import preference.ParseBytes;
import preference.ParseCountry;
import preference.ParseCurrency;
import preference.ParseUrl;
import preference.ParseVersion;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;
import preference.Preferences;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the config client (ConfigStore) keeps between flows: the merchant, the terminal config the
 * config flow built, the device properties and the linked store's config while it is still to be
 * applied. Reads and writes go under the store's own lock.
 *
 * The merchant and the terminal config are also kept in the app's storage (the session's store
 * named after the client), each a JSON object of its parts as ConfigParsers and the preference
 * codecs write them: a new session of the app reads them back when its config client is built.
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
    /**
     * The merchant and the terminal config as the app's storage keeps them: stored as they are set
     * (store, as given) and read back once, when the store is built.
     */
    private final PreferenceProperty storedMerchant;
    private final PreferenceProperty storedConfig;

    public SessionConfigStore(ConfigStore owner) {
        this.owner = owner;
        Preferences storage = owner.connection.createEventSource(owner.name.hashCode());
        this.storedMerchant = PreferencePropertiesKt.newProperty$default(0, storage, MerchantFormat.INSTANCE, MerchantParser.INSTANCE, false, 0);
        this.storedConfig = PreferencePropertiesKt.newProperty$default(1, storage, ConfigFormat.INSTANCE, ConfigParser.INSTANCE, false, 0);
        this.merchant = (OperatorImpl) storedMerchant.read();
        this.config = (Transaction2) storedConfig.read();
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
            storedMerchant.store(merchant);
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
            store.storedConfig.store(config);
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
                storedMerchant.store(null);
                storedConfig.store(null);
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

    /** Puts the part as its codec writes it; a missing part is left out. */
    static void put(JSONObject json, String key, Object part, Function1 format) throws JSONException {
        json.putOpt(key, part != null ? format.invoke(part) : null);
    }

    /** The part as its codec reads it; null when it was left out. */
    static Object get(JSONObject json, String key, Function1 parse) throws JSONException {
        return json.isNull(key) ? null : parse.invoke(json.getString(key));
    }

    /** Writes the merchant as a JSON object of its parts; MerchantParser reads it back. */
    public static final class MerchantFormat extends kotlin.jvm.internal.Lambda implements Function1 {
        public static final MerchantFormat INSTANCE = new MerchantFormat();

        public MerchantFormat() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            OperatorImpl merchant = (OperatorImpl) o;
            try {
                JSONObject json = new JSONObject().put("name", merchant.name).putOpt("label", merchant.label)
                        .put("pinRequired", merchant.pinRequired).put("signatureRequired", merchant.signatureRequired)
                        .put("local", merchant.local).put("online", merchant.online).putOpt("expiry", merchant.expiry)
                        .put("timeoutMillis", merchant.timeoutMillis).put("persistent", merchant.persistent)
                        .put("secure", merchant.secure).put("readOnly", merchant.readOnly);
                put(json, "rules", merchant.rules, ConfigParsers.ListJoiner.INSTANCE);
                put(json, "privileges", merchant.privileges, ConfigParsers.SetJoiner.INSTANCE);
                put(json, "entries", merchant.entries, ConfigParsers.ValuesJoiner.INSTANCE);
                put(json, "defaultProfile", merchant.defaultProfile, ConfigParsers.PairSerializer.INSTANCE);
                put(json, "policy", merchant.policy, ConfigParsers.StatusSerializer.INSTANCE);
                put(json, "endpoint", merchant.endpoint, FormatUrl.INSTANCE);
                put(json, "level", merchant.level, FormatVersion.INSTANCE);
                return json.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Reads the merchant back as MerchantFormat writes it. */
    public static final class MerchantParser extends kotlin.jvm.internal.Lambda implements Function1 {
        public static final MerchantParser INSTANCE = new MerchantParser();

        public MerchantParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            try {
                JSONObject json = new JSONObject((String) o);
                return new OperatorImpl(json.getString("name"), (List) get(json, "rules", ConfigParsers.SymbolListParser.INSTANCE),
                        (Set) get(json, "privileges", ConfigParsers.GatewayParser.INSTANCE),
                        (app.payment3.Amount) get(json, "defaultProfile", ConfigParsers.AmountParser.INSTANCE),
                        (app.payment3.ScopedKey) get(json, "policy", ConfigParsers.StatusParser.INSTANCE),
                        json.getBoolean("pinRequired"), json.getBoolean("signatureRequired"), json.getBoolean("local"),
                        json.getBoolean("online"), json.isNull("expiry") ? null : json.getLong("expiry"),
                        (java.net.URL) get(json, "endpoint", ParseUrl.INSTANCE), json.optString("label", null),
                        (Map) get(json, "entries", ConfigParsers.FeatureMapParser.INSTANCE), json.getLong("timeoutMillis"),
                        json.getBoolean("persistent"), json.getBoolean("secure"),
                        (app.payment3.Revision) get(json, "level", ParseVersion.INSTANCE), json.getBoolean("readOnly"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes the terminal config (its record, merchant and store included) as a JSON object of its parts. */
    public static final class ConfigFormat extends kotlin.jvm.internal.Lambda implements Function1 {
        public static final ConfigFormat INSTANCE = new ConfigFormat();

        public ConfigFormat() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Transaction2 config = (Transaction2) o;
            TransactionRecord record = config.record;
            TerminalInfo store = record.terminal;
            try {
                JSONObject terminal = new JSONObject().put("id", store.id).putOpt("tag", store.tag).putOpt("name", store.name)
                        .putOpt("timeZoneName", store.timeZoneName).putOpt("timeZoneId", store.timeZoneId)
                        .putOpt("shortName", store.shortName).put("enabled", store.enabled)
                        .putOpt("address", store.location.name).putOpt("street", store.location.street)
                        .putOpt("zip", store.location.zip).putOpt("city", store.location.city);
                put(terminal, "country", store.location.country, CountryAlpha3.INSTANCE);
                JSONObject json = new JSONObject().putOpt("id", record.id).putOpt("label", record.label)
                        .put("terminal", terminal).put("code", config.code);
                put(json, "kind", record.kind, MerchantFormat.INSTANCE);
                put(json, "currency", record.currency, CurrencyCode.INSTANCE);
                put(json, "extras", record.extras, ConfigParsers.MapEntryJoiner.INSTANCE);
                put(json, "limits", record.limits, FormatVersion.INSTANCE);
                put(json, "cryptogramA", config.cryptogramA, FormatBytes.INSTANCE);
                put(json, "cryptogramB", config.cryptogramB, FormatBytes.INSTANCE);
                put(json, "cryptogramC", config.cryptogramC, FormatBytes.INSTANCE);
                return json.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Reads the terminal config back as ConfigFormat writes it. */
    public static final class ConfigParser extends kotlin.jvm.internal.Lambda implements Function1 {
        public static final ConfigParser INSTANCE = new ConfigParser();

        public ConfigParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            try {
                JSONObject json = new JSONObject((String) o);
                JSONObject terminal = json.getJSONObject("terminal");
                TerminalInfo store = new TerminalInfo(terminal.getLong("id"), terminal.optString("tag", null),
                        terminal.optString("name", null), terminal.optString("timeZoneName", null),
                        new PrintableLine(terminal.optString("address", null), terminal.optString("street", null),
                                terminal.optString("zip", null), terminal.optString("city", null),
                                (app.payment2.Country) get(terminal, "country", ParseCountry.INSTANCE)),
                        terminal.optString("timeZoneId", null), terminal.optString("shortName", null), terminal.getBoolean("enabled"));
                TransactionRecord record = new TransactionRecord(json.optString("id", null), json.optString("label", null),
                        (OperatorImpl) MerchantParser.INSTANCE.invoke(json.getString("kind")), store,
                        (java.util.Currency) get(json, "currency", ParseCurrency.INSTANCE),
                        (Map) get(json, "extras", ConfigParsers.PairParser.INSTANCE),
                        (app.payment3.Revision) get(json, "limits", ParseVersion.INSTANCE));
                return new Transaction2(record, json.getString("code"), (byte[]) get(json, "cryptogramA", ParseBytes.INSTANCE),
                        (byte[]) get(json, "cryptogramB", ParseBytes.INSTANCE), (byte[]) get(json, "cryptogramC", ParseBytes.INSTANCE));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
