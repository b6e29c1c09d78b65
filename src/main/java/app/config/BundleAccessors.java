package app.config;

import android.os.BaseBundle;
import android.os.PersistableBundle;

import app.connect.BundleSequence;
import app.connect.ServiceRequest;

import app.font.FontUtils;


import java.util.Set;

public interface BundleAccessors extends ServiceRequest {

    BundleKeys instance = BundleKeys.INSTANCE;

    /** The extras slot of a message (its timing and other side values). */
    app.connect.TypedKey<PersistableBundle> EXTRAS = BundleKeys.quaternaryKey;

    /**
     * The message slots by what OutgoingMessage.build stores in them: the request bundle
     * (environment, client, terminal, target, timing) under primaryKey, the payload, such as a
     * message id's code pair, under secondaryKey, and the error bundle under tertiaryKey.
     */
    final class Slots {
        public static final app.config.TypedKey<PersistableBundle> request = (app.config.TypedKey<PersistableBundle>) BundleKeys.primaryKey;
        public static final app.config.TypedKey<PersistableBundle> codePair = (app.config.TypedKey<PersistableBundle>) BundleKeys.secondaryKey;
        public static final app.config.TypedKey<PersistableBundle> error = (app.config.TypedKey<PersistableBundle>) BundleKeys.tertiaryKey;

        private Slots() {
        }
    }

    final class BundleKeys implements BundleSequence {
        public static final BundleKeys INSTANCE = new BundleKeys();

        public static final TypedKey<PersistableBundle> primaryKey
                = FontUtils.createKey(669121636, null, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> secondaryKey
                = FontUtils.createKey(1980891799, null, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> tertiaryKey
                = FontUtils.createKey(1681019539, null, PersistableBundle.class);

        public static final TypedKey<PersistableBundle> quaternaryKey
                = FontUtils.createKey(-1920013017, null, PersistableBundle.class);

        /**
         * The payload slot (secondaryKey) under the name the request readers use: the Keys.ExtraKeys
         * values (amount, record, store card, profile) stand in this bundle.
         */
        public static final TypedKey<PersistableBundle> extrasKey = secondaryKey;

        public static final int version = 1;

        /**
         * Same object as primaryKey; allKeys holds it under this name.
         */
        public static final TypedKey<PersistableBundle> defaultKey = primaryKey;

        public static final Set<app.connect.TypedKey<PersistableBundle>> allKeys
                = kotlin.collections.SetsKt.setOf(new TypedKey[]{defaultKey, secondaryKey, tertiaryKey, quaternaryKey});

        /**
         * Flag bit 1 replaces the default with null. Bit 2 selects Keys.ExtraKeys.extraKeyB;
         * without it the lookup key stays null. Only a BundleAccessors accessor with a compact
         * bundle can override the fallback, and a null value there keeps the fallback.
         */
        public static Object readStringFromBundle(BundleKeys instance,
                ServiceRequest accessor, String defVal, int flags) {
            Object rv = defVal;
            TypedKey key = null;

            if (0 != (flags & 1)) {
                rv = null;
            }

            if (0 != (flags & 2)) {
                key = Keys.ExtraKeys.extraKeyB;
            }

            if (accessor instanceof BundleAccessors) {
                PersistableBundle bundle = ((BundleAccessors) accessor).getCompactBundle();

                if (null != bundle) {
                    Object ref = FontUtils.getTypedValue(bundle, key);

                    if (null != ref) {
                        rv = ref;
                    }
                }
            }

            return rv;
        }

        @Override
        public final String toString() {
            return String.valueOf(version);
        }
    }

    @Override
    public default String getLabel() {
        // A null combined bundle gives a null label without calling getState().
        Object bundle = combine(BundleKeys.primaryKey, Keys.PrimaryKeys.primaryKeyB);
        String extra = null;

        if (null != bundle) {
            try {
                // getState() runs inside the try, so its exceptions, like a failed cast, also
                // yield null.
                getState();
                extra = (String) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.PrimaryKeys.PrimaryExtras.extraKeyA);
            } catch (Exception ex) {
                // An unreadable label counts as missing.
            }
        }

        return extra;
    }

    @Override
    public default PersistableBundle getExtras() {
        // Reads quaternaryKey, unlike getExtrasBundle(), which reads tertiaryKey.
        return this.toBundle(BundleKeys.quaternaryKey);
    }

    @Override
    public default boolean getError() {
        // True only for a present, non-empty tertiary bundle.
        BaseBundle bundle = getExtrasBundle();

        return null != bundle && 0 < bundle.size();
    }

    /**
     * The request's extras bundle (getExtras, the quaternaryKey slot), as the privilege check of a
     * token request reads it.
     */
    public default PersistableBundle getBundle() {
        return getExtras();
    }

    public default PersistableBundle getCompactBundle() {
        return this.toBundle(BundleKeys.secondaryKey);
    }

    public default PersistableBundle getExtrasBundle() {
        return this.toBundle(BundleKeys.tertiaryKey);
    }
}
