/*
 * Wraps an arbitrary value as both Billable and CurrencyProvider. Each accessor throws
 * IllegalArgumentException with "!" followed by the value as its message.
 */
package app.payment2;

import java.util.Currency;
import java.util.Date;

public final class UnsupportedValue implements Billable, CurrencyProvider {
    public final Object value;

    public UnsupportedValue(Object value) {
        this.value = value;
    }

    @Override
    public Currency getCurrency() {
        Object value = this.value;
        Date date = CurrencyParser.referenceDate;
        throw new IllegalArgumentException("!" + value);
    }

    @Override
    public Country getSource() {
        Object value = this.value;
        throw new IllegalArgumentException("!" + value);
    }
}
