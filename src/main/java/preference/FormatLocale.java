/*
 * Function object storing a Locale as its BCP 47 language tag, which ParseLocale restores with
 * Locale.forLanguageTag.
 */
package preference;



import java.util.Locale;

public final class FormatLocale extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatLocale INSTANCE = new FormatLocale();

    public FormatLocale() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Locale) obj).toLanguageTag();
    }

}
