/*
 * Wraps a long identifier as a LocaleFormatter.Quantity, with equality and hashing by value and
 * toString giving the plain decimal; two IdValue(42) are equal, hash alike and print as 42.
 */
package app.model;

import app.format.LocaleFormatter;

public final class IdValue implements LocaleFormatter.Quantity {

    public final long value;

    public IdValue(final long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof IdValue && this.value == ((IdValue) other).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final long getQuantity() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
