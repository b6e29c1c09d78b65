package preference;

import app.common2.Switchable;



import java.util.Collection;

/**
 * Typed view of one entry in the owner's storage. With persist set, the last resolved value is
 * also cached in memory.
 */
public final class PreferenceProperty<T> implements Switchable {

    /**
     * The source index.
     */
    public final int index;

    /**
     * The source owner.
     */
    public final PreferenceSource owner;

    /**
     * Transforms the given value into a string object for storage.
     */
    public final kotlin.jvm.functions.Function1<T, String> toStorage;

    /**
     * Transforms the stored string into a value.
     */
    public final kotlin.jvm.functions.Function1<String, T> fromStorage;

    /**
     * Merges the given value with old and new values if available.
     */
    public final kotlin.jvm.functions.Function3<T, T, Boolean, T> merge;

    /**
     * Whether to cache and persistently update the given value.
     */
    public final boolean persist;

    /**
     * The cached value if {@link #persist} is set, ignored otherwise.
     */
    public T cachedValue;

    public PreferenceProperty(final int index, final PreferenceSource owner, final kotlin.jvm.functions.Function1<? super T, String> toStorage, final kotlin.jvm.functions.Function1<? super String, ? extends T> fromStorage, final kotlin.jvm.functions.Function3<? super T, ? super T, ? super Boolean, ? extends T> merge, final boolean persist) {
        this.index = index;
        this.owner = owner;
        this.toStorage = (kotlin.jvm.functions.Function1<T, String>) toStorage;
        this.fromStorage = (kotlin.jvm.functions.Function1<String, T>) fromStorage;
        this.merge = (kotlin.jvm.functions.Function3<T, T, Boolean, T>) merge;
        this.persist = persist;
    }

    /**
     * True means switched off: either there is no owner, or the owner is Switchable and reports
     * true. getStorage() then returns null.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        final PreferenceSource storage = owner;
        if (storage == null || (storage instanceof Switchable && ((Switchable) storage).isEnabled())) {
            result = true;
        }
        return result;
    }

    /**
     * Resolves the given value, merging it with {@code oldValue} if a merge function is set.
     */
    public T resolve(final T presentValue, final T oldValue, final boolean updated) {

        T result = null;

        final boolean empty;

        // Null, a Switchable that reports true, and an empty collection all count as empty and
        // resolve to null.
        if (presentValue != null && !(presentValue instanceof Switchable && ((Switchable) presentValue).isEnabled())) {
            if (!(presentValue instanceof Collection) || !((Collection) presentValue).isEmpty()) {
                empty = false;
            } else {
                empty = true;
            }
        } else {
            empty = true;
        }

        if (!empty) {

            final T value;
            final kotlin.jvm.functions.Function3<T, T, Boolean, T> merge = this.merge;

            if (merge != null) {
                final T merged = merge.invoke(presentValue, oldValue, updated);
                // A null merge result keeps the present value.
                value = (merged != null ? merged : presentValue);
            } else {
                value = presentValue;
            }

            result = value;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Reads the value from the cache if persisted, falling back to storage.
     */
    public final T read() {

        T value = null;

        if (persist) {
            // The cache is checked first. Storage is read only when the cache resolves to null,
            // and that result is cached even if it is null.
            value = resolve(cachedValue, null, true);
            if (value == null) {
                final Preferences storage = getStorage();
                value = resolve((storage != null ? storage.getTransformed(index, fromStorage) : null), null, true);
                cachedValue = value;
            }
        } else {
            final Preferences storage = getStorage();
            value = resolve((storage != null ? storage.getTransformed(index, fromStorage) : null), null, true);
        }

        return value;
    }

    /**
     * Tries to use {@link #toStorage} to write the given value.
     */
    public void store(final T value) {
        final Preferences storage = getStorage();
        // Without storage the write is dropped silently, but the cache that write() set is kept.
        if (storage != null) {
            storage.setTransformed(index, value, toStorage);
        }
    }

    /**
     * Returns the owner's storage, or {@code null} if {@link #isEnabled()} is set or there is no owner.
     */
    public Preferences getStorage() {
        Preferences preferences = null;
        if (!isEnabled()) {
            final PreferenceSource source = owner;
            if (source != null) {
                preferences = source.getStorage();
            }
        }
        return preferences;
    }

    /**
     * Writes the given value, behavior depends on the {@link #persist} option:
     * <ul>
     * <li>If persisted, it caches the resolved value and skips the write when it is unchanged.</li>
     * <li>Else, it always writes the resolved value.</li>
     * </ul>
     */
    public final void write(final T value) {

        // The current value is read first, possibly from storage, and passed to merge as the old
        // value.
        final T result = resolve(value, read(), false);

        if (persist) {
            // An unchanged non-null value skips the write. Null is always passed on, and
            // PreferenceStore turns it into a removal.
            if (kotlin.jvm.internal.Intrinsics.areEqual(result, cachedValue) && result != null) {
                return;
            }
            cachedValue = result;
        }

        store(result);
    }

    /** The delegate's getter, as the settings call it: the value {@link #read()} returns. */
    public final T getValue() {
        return read();
    }

    /** The delegate's getter in the form ClientInfo calls it: {@link #read()}. */
    public final T get() {
        return read();
    }

    /** The delegate's setter in the form ClientInfo calls it: {@link #write(Object)}. */
    public final void set(final T value) {
        write(value);
    }

    /** The delegate's setter, as the settings call it: {@link #write(Object)}. */
    public final void setValue(final T value) {
        write(value);
    }

    @Override
    public final String toString() {
        // Goes through read(), so this may load the value from storage.
        return String.valueOf(read());
    }
}
