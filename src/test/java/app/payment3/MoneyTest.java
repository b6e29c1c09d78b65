/*
 * Exercises Money, an amount in minor units tied to a Currency, through its instance operations
 * and its Kotlin companion factories. Results are checked by Money equality, by identity or by the
 * minor-unit value field. Mixing currencies is expected to throw IllegalArgumentException, and
 * requesting against a zero balance IllegalStateException.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import kotlin.Pair;
import org.junit.Test;

/**
 * The amount arithmetic the payment flow's amount checks rest on: the confirmation of a changed
 * amount (createRequest), the percentage surcharge (fromDecimal), the currency guard on sums and
 * the POS amount text (parse).
 */
public class MoneyTest {

    private static final Currency EUR = Currency.getInstance("EUR");
    private static final Currency DKK = Currency.getInstance("DKK");
    private static final Currency JPY = Currency.getInstance("JPY");

    @Test
    public void requestAgainstABalanceGivesTheRemainderAndItsShare() {
        // 1000 less the 250 paid leaves 750, and 750 of 1000 is the 75.0 percent given as the
        // pair's second value.
        Pair<Money, Double> partial = new Money(1000, EUR).createRequest(new Money(250, EUR));
        assertEquals(new Money(750, EUR), partial.getFirst());
        assertEquals(75.0, partial.getSecond(), 0.0);

        Money whole = new Money(1000, EUR);
        Pair<Money, Double> nothingPaid = whole.createRequest(new Money(0, EUR));
        // With nothing paid, the request is the very balance object at 100 percent.
        assertSame(whole, nothingPaid.getFirst());
        assertEquals(100.0, nothingPaid.getSecond(), 0.0);

        try {
            new Money(0, EUR).createRequest(new Money(0, EUR));
            fail("a zero amount cannot be requested");
        } catch (IllegalStateException expected) {
        }
        try {
            whole.createRequest(new Money(250, DKK));
            fail("a balance in another currency");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void decimalsRoundToTheCurrencyDigits() {
        // 1.5 % of 12.34 EUR is 0.1851: rounded down to 18 cents.
        BigDecimal share = BigDecimal.valueOf(1234).movePointLeft(2).movePointLeft(2).multiply(new BigDecimal("1.5"));
        // share is 1234 moved four places left, 0.1234, times 1.5, giving 0.18510.
        assertEquals(18, Money.Companion.fromDecimal(share, EUR, RoundingMode.DOWN).value);
        // The dropped 0.0051 is more than half a cent, so HALF_UP gives 19.
        assertEquals(19, Money.Companion.fromDecimal(share, EUR, RoundingMode.HALF_UP).value);
        // An exact half, 12.345, rounds up to 12.35, i.e. 1235 cents.
        assertEquals(1235, Money.Companion.fromDecimal(new BigDecimal("12.345"), EUR, RoundingMode.HALF_UP).value);
        assertEquals(1200, Money.Companion.fromDecimal(new BigDecimal("12"), EUR, RoundingMode.DOWN).value);
        assertEquals(5, Money.Companion.fromDecimal(new BigDecimal("0.05"), EUR, RoundingMode.DOWN).value);
        // DOWN keeps the sign; -12.05 needs no rounding and becomes -1205.
        assertEquals(-1205, Money.Companion.fromDecimal(new BigDecimal("-12.05"), EUR, RoundingMode.DOWN).value);
        // JPY has no minor digits, so 12.6 rounds HALF_UP to 13 units.
        assertEquals(13, Money.Companion.fromDecimal(new BigDecimal("12.6"), JPY, RoundingMode.HALF_UP).value);
        // BigDecimal.equals also compares scale, so majorAmount must carry EUR's two digits, 12.34
        // rather than 12.340.
        assertEquals(new BigDecimal("12.34"), new Money(1234, EUR).majorAmount.getValue());
    }

    @Test
    public void sumsAndDifferencesKeepOneCurrency() {
        Money amount = new Money(1000, EUR);
        assertEquals(new Money(900, EUR), amount.minus(new Money(100, EUR)));
        // Subtracting null returns the same instance unchanged.
        assertSame(amount, amount.minus(null));
        assertEquals(new Money(1100, EUR), amount.plusNullable(new Money(100, EUR)));
        // The comparison yields exactly 1, not just a positive number.
        assertEquals(1, amount.compareTo(new Money(999, EUR)));
        try {
            amount.minus(new Money(100, DKK));
            fail("EUR less DKK");
        } catch (IllegalArgumentException expected) {
        }
        try {
            amount.compareTo(new Money(1000, DKK));
            fail("EUR against DKK");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void amountTextParsesMinorUnitsOrGivesNull() {
        // Underscores pass as digit separators and the text is read as minor units, so "1_000_000"
        // is 1000000 cents.
        assertEquals(new Money(1000000, EUR), Money.Companion.parse(EUR, "1_000_000"));
        // A decimal point is not accepted; parse gives null rather than throwing.
        assertNull(Money.Companion.parse(EUR, "12.50"));
        assertNull(Money.Companion.parse(EUR, ""));
    }
}
