package preference;

import app.common2.Named;

import app.core.Disposable;


import java.util.Set;

/**
 * Storage addressed by int keys; isEnabled() returning true means it is switched off.
 */
public interface Preferences extends PreferenceSource, Named, Disposable {

    /** The default store index, as PreferencePropertiesKt.DEFAULT_INDEX. */
    int STORE_ID = 0;

    /** The form some callers use for PreferencePropertiesKt.newProperty. */
    static PreferenceProperty property(final int index, final PreferenceSource source, final kotlin.jvm.functions.Function1 toStorage, final kotlin.jvm.functions.Function1 fromStorage, final boolean persist, final int mask) {
        // As PreferencePropertiesKt.newProperty: bit 0x10 forces persist on; no merge function.
        return new PreferenceProperty(index, source, toStorage, fromStorage, null, (mask & 0x10) != 0 ? true : persist);
    }

    /** The form some callers use for PreferencePropertiesKt.booleanProperty. */
    static DefaultedProperty<Boolean> booleanProperty(final int index, final PreferenceSource source, final boolean defaultValue) {
        // As PreferencePropertiesKt.booleanProperty: persisted, no merge.
        kotlin.jvm.functions.Function0<Boolean> defaultSupplier = () -> defaultValue;
        return new DefaultedProperty<Boolean>(index, source, defaultSupplier, FormatBoolean.INSTANCE, ParseBoolean.INSTANCE, null, true);
    }

    public default Preferences forIndex(final Object indexObj) {
        // A null index keeps this storage. Otherwise keys are shifted by indexObj.hashCode(), so a
        // hash of 100 maps key 5 to 105.
        return (indexObj == null ? this : new OffsetPreferences(this, indexObj.hashCode()));
    }

    /**
     * Retrieves the string value associated with the given {@code key}.
     */
    public String get(final int key);

    /**
     * Retrieves the transformed value associated with the given {@code key}.
     */
    public <T> T getTransformed(final int key, final kotlin.jvm.functions.Function1<? super String, ? extends T> transform);

    /**
     * Returns the source name.
     */
    @Override
    public String getName();

    @Override
    public default Preferences getStorage() {
        // Null while isEnabled() is true, so callers see switched-off storage as absent.
        return (isEnabled() ? null : this);
    }

    /**
     * Returns the value associated with the given {@code key}, computing and storing it if missing.
     */
    public Object getOrCompute(final int key, final kotlin.jvm.functions.Function0 compute);

    /**
     * Returns the indexes stored in this storage.
     */
    public Set<Integer> getIndexes();

    /**
     * Returns the existing value, or generates, stores and returns a new tag.
     */
    public String getOrGenerate(final int key);

    /**
     * Sets a string value associated with the given {@code key}.
     */
    public Preferences set(final int key, final Object value);

    /**
     * Sets a transformed value associated with the given {@code key}.
     */
    public Preferences setTransformed(final int key, final Object value, final kotlin.jvm.functions.Function1 transform);

    /**
     * Returns the initialization error, if any.
     */
    public Throwable takeError(final boolean report);
}
