/*
 * Function object turning stored language tags back into Locales with Locale.forLanguageTag, the
 * reverse of FormatLocale.
 */
package preference;



import java.util.Locale;

public final class ParseLocale extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseLocale INSTANCE = new ParseLocale();

    public ParseLocale() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Locale.forLanguageTag((String) obj);
    }
}
