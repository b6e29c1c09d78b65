/*
 * Immutable reading of a timestamp, a money value, a text code and an optional marker character,
 * served through the Summary getters. equals and hashCode both cover all four fields, so they
 * agree.
 */
package app.payment3;

import app.font.FontUtils;
import app.payment2.Money;
import app.payment2.Summary;

import java.util.Objects;

public final class Reading implements Summary {

    public final long timestamp;

    public final Money unit;

    public final String text;

    public final Character marker;

    public Reading(long timestamp, Money unit, String text, Character marker) {
        this.timestamp = timestamp;
        this.unit = unit;
        this.text = text;
        this.marker = marker;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Money getMoney() {
        return unit;
    }

    @Override
    public String getCode() {
        // The Summary code is the text field.
        return text;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Reading)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return equals2((Reading) other);
    }

    private boolean equals2(Reading summary) {
        // timestamp is compared as a primitive long and the other three with the null-safe
        // Intrinsics.areEqual; marker has no getter but still takes part.
        if (this.timestamp == summary.timestamp) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.unit, summary.unit)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.text, summary.text)) {
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.marker, summary.marker);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.timestamp, this.unit, this.text, this.marker);
    }

    @Override
    public String toString() {
        // Passes all four fields to the shared describer with the flag false.
        return FontUtils.describeWithArgs(this, new Object[]{ this.timestamp, this.unit, this.text, this.marker }, false);
    }
}
