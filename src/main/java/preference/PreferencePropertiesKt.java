/*
 * Factory helpers that build PreferenceProperty and DefaultedProperty instances from an index, a
 * source and a pair of converters, with bits of an int mask choosing defaults. newProperty$default
 * forces persistence when bit 0x10 is set and never passes a merge function.
 * newDefaultedProperty$default wraps the default value in a supplier, drops the merge when bit
 * 0x40 is set and persists only when bit 0x20 is set. The typed helpers fix the converters and
 * masks for common value types.
 */
package preference;


public final class PreferencePropertiesKt {

    public static final int DEFAULT_INDEX = 0;

    public static PreferenceProperty newProperty$default(final int index, final PreferenceSource source, final kotlin.jvm.functions.Function1<Object, String> toStorage, final kotlin.jvm.functions.Function1<String, Object> fromStorage, final boolean persist, final int mask) {
        // The merge argument is null, so properties built here read and store their values
        // unmerged.
        return new PreferenceProperty(
                index,
                source,
                toStorage,
                fromStorage,
                null,
                (mask & 0x10) != 0 ? true : persist
        );
    }

    /**
     * The form the callers use: newProperty$default with the same default mask, typed as the caller
     * reads the value (the converters are taken as they come, as the Kotlin newProperty takes them).
     */
    @SuppressWarnings("unchecked")
    public static <T> PreferenceProperty<T> newProperty(final int index, final PreferenceSource source, final kotlin.jvm.functions.Function1<?, ?> toStorage, final kotlin.jvm.functions.Function1<?, ?> fromStorage, final boolean persist, final int mask) {
        // Only casts the converters; the mask and persist flag pass through unchanged.
        return newProperty$default(index, source, (kotlin.jvm.functions.Function1<Object, String>) toStorage, (kotlin.jvm.functions.Function1<String, Object>) fromStorage, persist, mask);
    }

    @SuppressWarnings({"UnusedDeclaration", "unchecked"})
    public static DefaultedProperty newDefaultedProperty$default(final int index, final PreferenceSource source, final Object defaultValue, final kotlin.jvm.functions.Function1<Object, String> toStorage, final kotlin.jvm.functions.Function1<String, Object> fromStorage, final kotlin.jvm.functions.Function3<Object, Object, Boolean, Object> merge, final int mask) {
        // The persist flag comes only from bit 0x20; unlike newProperty$default, there is no
        // persist argument to fall back on.
        return new DefaultedProperty(
                index,
                source,
                new Session(defaultValue),
                toStorage,
                fromStorage,
                (mask & 0x40) != 0 ? null : merge,
                (mask & 0x20) != 0
        );
    }

    public static DefaultedProperty<Boolean> booleanProperty(final int index, final PreferenceSource source, final boolean defaultValue) {
        // Mask 96 is 0x40 plus 0x20: the merge is dropped and the property is persisted.
        return newDefaultedProperty$default(
                index,
                source,
                defaultValue,
                FormatBoolean.INSTANCE,
                ParseBoolean.INSTANCE,
                null,
                96
        );
    }

    public static DefaultedProperty<Boolean> booleanPropertyWith(final int index, final PreferenceSource source, final boolean defaultValue, final kotlin.jvm.functions.Function3<? super Boolean, ? super Boolean, ? super Boolean, Boolean> merge) {
        // Mask 32 is 0x20 alone: persisted, with the caller's merge kept.
        return newDefaultedProperty$default(
                index,
                source,
                defaultValue,
                FormatBoolean.INSTANCE,
                ParseBoolean.INSTANCE,
                (kotlin.jvm.functions.Function3) merge,
                32
        );
    }

    public static PreferenceProperty<Integer> intProperty(final int index, final PreferenceSource source) {
        // Mask 48 is 0x30, so bit 0x10 forces persist on despite the false argument.
        return newProperty$default(
                index,
                source,
                FormatInt.INSTANCE,
                ParseInt.INSTANCE,
                false,
                48
        );
    }

}
