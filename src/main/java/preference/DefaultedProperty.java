/*
 * Wraps a PreferenceProperty so that a missing stored value is replaced by a default on read. When
 * the underlying property reads null, the default supplier gives a value, which the merge function
 * may then adjust. Writes go straight to the underlying property, and the enabled state is
 * forwarded from it.
 */
package preference;

import app.common2.Switchable;


public final class DefaultedProperty<T> implements Switchable {

    /**
     * The default value.
     */
    public final kotlin.jvm.functions.Function0<T> defaultSupplier;

    /**
     * Merges the given value with old and new values if available.
     */
    public final kotlin.jvm.functions.Function3<T, T, Boolean, T> merge;

    /**
     * The underlying property.
     */
    public PreferenceProperty<T> property;

    public DefaultedProperty(final int index, final PreferenceSource owner, final kotlin.jvm.functions.Function0<? extends T> defaultSupplier, final kotlin.jvm.functions.Function1<? super T, String> toStorage, final kotlin.jvm.functions.Function1<? super String, ? extends T> fromStorage, final kotlin.jvm.functions.Function3<? super T, ? super T, ? super Boolean, ? extends T> merge, final boolean persist) {
        this.defaultSupplier = (kotlin.jvm.functions.Function0<T>) defaultSupplier;
        this.merge = (kotlin.jvm.functions.Function3<T, T, Boolean, T>) merge;
        // The same merge function is also handed to the underlying property, so stored values are
        // merged there too.
        this.property = new PreferenceProperty<>(index, owner, toStorage, fromStorage, merge, persist);
    }

    @Override
    public boolean isEnabled() {
        return property.isEnabled();
    }

    public final void setValue(final Object newValue) {
        property.write((T) newValue);
    }

    public final T getValue() {

        T value = property.read();

        if (value == null) {
            // The default is returned but never stored, so each read of an absent value calls the
            // supplier again.
            value = defaultSupplier.invoke();
            final kotlin.jvm.functions.Function3<T, T, Boolean, T> merge = this.merge;
            if (merge != null) {
                // Merged with no old value and updated=true, the same arguments
                // PreferenceProperty.read uses; a null merge result keeps the plain default.
                final T merged = merge.invoke(value, null, true);
                value = (merged != null ? merged : value);
            }
        }

        return value;
    }

    /** getValue in the form ClientInfo calls it. */
    public final T get() {
        return getValue();
    }

    /** setValue in the form ClientInfo calls it. */
    public final void set(final Object newValue) {
        setValue(newValue);
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
