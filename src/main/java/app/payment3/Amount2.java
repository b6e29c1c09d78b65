/*
 * An immutable amount: a count of minor units, a rate and a currency, all fixed by the
 * constructor.
 */
package app.payment3;

import java.util.Currency;
import java.util.Objects;

import app.font.FontUtils;

public final class Amount2 {

    public final long minorUnits;
    public final double rate;
    public final Currency currency;

    public Amount2(final long minorUnits, final double rate, final Currency currency) {
        super();
        this.minorUnits = minorUnits;
        this.rate = rate;
        this.currency = currency;
    }

    @Override
    public boolean equals(final Object other) {
        // Only minorUnits and rate decide equality, compared with ==, so two amounts that differ
        // only in currency are equal; hashCode reads the same two fields.
        return other instanceof Amount2 && (other == this ||
                (this.minorUnits == ((Amount2) other).minorUnits && this.rate == ((Amount2) other).rate));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.minorUnits, this.rate);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.minorUnits, this.rate}, false);
    }
}
