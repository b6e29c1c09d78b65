/*
 * Checks the preference codecs, each a singleton invoked as a function. ParseBoolean matches only
 * the exact lowercase text. Locales are stored as language tags and parsed back to an equal
 * Locale. ParseUrl lets MalformedURLException through unwrapped.
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.MalformedURLException;
import java.util.Locale;

import org.junit.Test;

/**
 * Stored preference values are read back with the codec they were written with.
 */
public class ValueCodecsTest {

    @Test
    public void onlyTheExactTextTrueReadsAsTrue() {
        assertEquals(Boolean.TRUE, ParseBoolean.INSTANCE.invoke("true"));
        // Case matters, and numbers are not read as booleans.
        assertEquals(Boolean.FALSE, ParseBoolean.INSTANCE.invoke("TRUE"));
        assertEquals(Boolean.FALSE, ParseBoolean.INSTANCE.invoke("1"));
    }

    @Test
    public void localeRoundTripsThroughItsLanguageTag() {
        Locale locale = new Locale("da", "DK");
        Object stored = FormatLocale.INSTANCE.invoke(locale);
        // The stored form is the language tag, with a hyphen rather than an underscore.
        assertEquals("da-DK", stored);
        assertEquals(locale, ParseLocale.INSTANCE.invoke(stored));
    }

    @Test
    public void malformedUrlIsRethrownAsItIs() {
        assertThrows(MalformedURLException.class, () -> ParseUrl.INSTANCE.invoke("no scheme"));
    }
}
