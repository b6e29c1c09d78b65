/*
 * Stores preference strings in an EncryptedSharedPreferences file named "s-" plus the index, with
 * entry names made of that name, a dot and an int key. Typed access goes through converter
 * functions, and conversion failures are reported through the session host instead of thrown. If
 * the file cannot be opened, the error is kept for takeError and isEnabled reports true; in that
 * state reads return null and writes are skipped, and dispose can set the same state. A lock
 * interned from the file name serializes edits and the cleared flag.
 */
package preference;

import android.app.Application;

import app.context.SessionHost;
import app.payment2.Deployment;
import app.tag.TagGenerator;



import io.renbeza.sdk.R;

import java.util.ArrayList;
import java.util.Set;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;

public final class PreferenceStore implements Preferences {

    /**
     * The owning session host.
     */
    public final SessionHost owner;

    /**
     * The synchronization lock.
     */
    public final String lock;

    /**
     * Whether to commit write updates synchronously.
     */
    public final boolean commitSync;

    /**
     * The underlying application.
     */
    public final Application app;

    /**
     * The underlying prefs name.
     */
    public final String prefsName;

    /**
     * The optional initialization error.
     */
    public volatile Throwable initError;

    /**
     * The optional prefs.
     */
    public final EncryptedSharedPreferences prefs;

    /**
     * Whether this prefs is cleared.
     */
    public boolean cleared;

    public PreferenceStore(final SessionHost owner, final int index, final boolean commitSync) {

        this.owner = owner;
        this.commitSync = commitSync;

        this.app = owner.getApplication();
        this.prefsName = "s-" + index;
        // Interning gives every store with the same name one shared lock object, so two instances
        // for the same index serialize against each other.
        this.lock = prefsName.intern();

        EncryptedSharedPreferences prefs = null;

        try {

            // Uses the AES256-GCM master key from the Android keystore, creating it on first use.
            final String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            prefs = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(prefsName, masterKeyAlias, app, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        } catch (final Throwable error) {

            // Mask 14 is 2, 4 and 8: no key, operation "initialize", and no alert.
            reportError(this, error, null, null, false, 14);

            // prefs stays null, which makes isEnabled true, so this store then reads and writes
            // nothing.
            this.initError = error;
        }

        this.prefs = prefs;
    }

    public String keyFor(final int index) {
        // Example: store "s-3" with key 7 uses the entry name "s-3.7".
        return prefsName + "." + index;
    }

    @Override
    public <T> T getTransformed(final int key, final kotlin.jvm.functions.Function1<? super String, ? extends T> transform) {

        T value = null;

        try {

            String str = get(key);
            if (str != null) {
                // A transform returning null is passed on as null, which
                // PreferenceProperty.resolve treats as absent.
                value = transform.invoke(str);
            }

        } catch (final Throwable error) {

            // Mask 8 only suppresses the alert; the key and the operation "get" are reported.
            reportError(this, error, key, "get", false, 8);
        }

        return value;
    }

    @Override
    public Preferences setTransformed(final int key, final Object value, final kotlin.jvm.functions.Function1 transform) {

        final String str;

        try {
            // A null value skips the transform and becomes null, which set turns into removal of
            // the entry.
            str = (value == null ? null : (String) transform.invoke(value));
            set(key, str);
        } catch (final Throwable error) {
            reportError(this, error, key, "set", false, 8);
        }

        return this;
    }

    @Override
    public String get(final int key) {
        // Returns null when the store is unavailable or cleared, the same as for a missing entry.
        return (isEnabled() || prefs == null ? null : prefs.getString(keyFor(key), null));
    }

    @Override
    public Preferences set(final int key, final Object value) {

        if (!isEnabled() && prefs != null) {

            final String keyName = keyFor(key);

            synchronized (lock) {

                final Object editorObj = prefs.edit();
                final android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor) editorObj;

                final Object finalValue;
                if (value == null) {
                    finalValue = null;
                } else {
                    // Any non-null value is stored as its toString text; null removes the entry
                    // instead.
                    finalValue = value.toString();
                }

                if (finalValue == null) {
                    editor.remove(keyName);
                }

                if (finalValue instanceof String) {
                    editor.putString(keyName, ((String) finalValue));
                }

                // commit blocks until the write is done, while apply writes in the background.
                if (commitSync) {
                    editor.commit();
                } else {
                    editor.apply();
                }
            }
        }

        return this;
    }

    @Override
    public Object getOrCompute(final int key, final kotlin.jvm.functions.Function0 compute) {

        // getOrCompute treats every entry as a Revision, reading with ParseVersion and writing the
        // computed value back with FormatVersion, whatever the caller computes.
        final FormatVersion format = FormatVersion.INSTANCE;

        Object value = getTransformed(key, ParseVersion.INSTANCE);
        if (value == null) {
            value = compute.invoke();
            // The computed value is stored so later calls read it instead of computing again; a
            // null from compute removes the entry.
            setTransformed(key, value, format);
        }

        return value;
    }

    @Override
    public Set<Integer> getIndexes() {

        if (prefs == null) {
            return EmptySet.INSTANCE;
        }

        final Iterable<String> keys = prefs.getAll().keySet();
        if (keys == null) {
            return EmptySet.INSTANCE;
        }

        final ArrayList<Integer> xs = new ArrayList<Integer>();

        for (final String key : keys) {

            Integer index = null;

            try {
                // Strips the name and the dot, so "s-3.7" yields 7; entries that are too short or
                // not an int are skipped.
                final String indexString = key.substring(prefsName.length() + 1);
                index = Integer.parseInt(indexString);
            } catch (final Throwable error) {
                // ignore invalid ones
            }

            if (index != null) {
                xs.add(index);
            }
        }

        return CollectionsKt.toSet(xs);
    }

    @Override
    public String getOrGenerate(final int key) {

        String value = get(key);
        if (value == null) {
            // A tag is derived only when the entry is missing, then stored so later calls return
            // it; if the store is unavailable the set is skipped and each call derives a fresh
            // tag.
            value = TagGenerator.derive(null, "wrk", 4).value;
            set(key, value);
        }

        return value;
    }

    @Override
    public boolean isEnabled() {

        boolean enabled = false;

        if (prefs == null) {
            enabled = true;
        } else {
            final boolean cleared;
            synchronized (lock) {
                cleared = this.cleared;
            }
            if (cleared) {
                enabled = true;
            }
        }

        return enabled;
    }

    @Override
    public void dispose(final DisposeMode mode, final Deployment deployment) {

        synchronized (lock) {
            // disposesState decides whether the store stops serving values; clearsState separately
            // decides whether the file itself is deleted.
            this.cleared = mode.disposesState();
        }

        if (mode.clearsState()) {
            app.deleteSharedPreferences(prefsName);
        }
    }

    @Override
    public Throwable takeError(final boolean report) {
        final Throwable error = initError;
        // Mask 6 reports with no key and the operation "initialize" and keeps the caller's alert
        // choice; a null error is returned without reporting.
        reportError(this, error, null, null, report, 6);
        return error;
    }

    /**
     * Reports the given error; each set bit in {@code mask} replaces the matching argument by its default.
     */
    public static void reportError(final PreferenceStore store, final Throwable error, Integer key, String operation, final boolean alert, final int mask) {

        // Bit 2 drops the key, bit 4 forces the operation "initialize", and bit 8 suppresses the
        // alert.
        if ((mask & 2) != 0) {
            key = null;
        }
        if ((mask & 4) != 0) {
            operation = "initialize";
        }

        final boolean alertRequested = ((mask & 8) != 0 ? false : alert);
        // Nothing is reported or alerted unless the session host has reporting enabled.
        final boolean reporting = store.owner.isReportingEnabled();
        final boolean doAlert = alertRequested && reporting;

        if (reporting && error != null) {

            // The report names the whole file when there is no key, or the full entry name when
            // there is one.
            final String formatUsedValue = (key == null ? store.prefsName : store.keyFor(key));

            if (doAlert) {
                store.owner.getTracker().alert(R.string.alert__storage_corruption, operation, formatUsedValue, error);
            }

            store.owner.getReporter().report(error, operation, formatUsedValue);
        }
    }

    @Override
    public String getName() {
        return prefsName;
    }

    @Override
    public int hashCode() {
        return prefsName.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {

        if (!(obj instanceof PreferenceStore)) {
            return false;
        } else {

            if (this == obj) {
                return true;
            }

            final String name = ((PreferenceStore) obj).prefsName;
            // Equality and hashCode both use only the file name, so stores for the same index are
            // equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(prefsName, name);
        }
    }

    @Override
    public String toString() {
        return prefsName;
    }
}
