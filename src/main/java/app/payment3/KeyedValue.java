/*
 * Pairs a string key with a ScopedKey value as an immutable value object, compared and hashed on
 * both fields.
 */
package app.payment3;

import java.util.Objects;


public final class KeyedValue {

    public final String key;
    public final ScopedKey value;

    public KeyedValue(final String key, final ScopedKey value) {
        super();
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(final Object other) {
        // Both fields compare null-safely through areEqual. toString joins them with a colon, so
        // key "a" prints as "a:" followed by the value's own text.
        return other instanceof KeyedValue && (other == this ||
                (kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((KeyedValue) other).key))
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((KeyedValue) other).value));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, this.value);
    }

    @Override
    public String toString() {
        return this.key + ":" + this.value;
    }
}
