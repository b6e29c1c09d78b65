/*
 * Checks how CurrencyParser.parse resolves a currency from an alphabetic code in any case, a
 * numeric code given as an int or as digits, a Locale's country, or a Currency itself. An
 * unresolvable value yields the fallback supplier's result, null when no fallback is given, or
 * whatever the fallback throws.
 */
package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Currency;
import java.util.Locale;
import org.junit.Test;

public class CurrencyParserTest {

    private static final Currency EUR = Currency.getInstance("EUR");

    @Test
    public void codesNumbersAndLocalesResolveToTheirCurrency() {
        assertEquals(EUR, CurrencyParser.parse("eur", null));
        assertEquals(EUR, CurrencyParser.parse(978, null));
        // The backend's numeric code may also come as digits.
        assertEquals(Currency.getInstance("DKK"), CurrencyParser.parse("208", null));
        // Locale de-CH resolves through its country to CHF.
        assertEquals(Currency.getInstance("CHF"), CurrencyParser.parse(new Locale("de", "CH"), null));
        assertEquals(EUR, CurrencyParser.parse(EUR, null));
    }

    @Test
    public void unknownValuesGoToTheFallback() {
        // Without a fallback an unknown value has no currency; a fallback decides (or refuses).
        assertNull(CurrencyParser.parse("XQQ", null));
        // Locale.ENGLISH has no country, so no currency follows from it.
        assertNull(CurrencyParser.parse(Locale.ENGLISH, null));
        assertEquals(Currency.getInstance("SEK"), CurrencyParser.parse(1, () -> Currency.getInstance("SEK")));
        assertThrows(IllegalArgumentException.class, () -> CurrencyParser.parse("??", () -> {
            throw new IllegalArgumentException("!??");
        }));
    }
}
