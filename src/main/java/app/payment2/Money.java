package app.payment2;

import java.util.Currency;
import java.util.Locale;

import kotlin.Pair;

public interface Money extends Comparable<Money> {
    String format(int flags, Locale locale);

    /**
     * Bit 1 of flags drops the locale and passes null. Bit 2 becomes format flag 1. For example,
     * flags 3 gives format(1, null).
     */
    static String formatWithDefaults(Money instance, Locale locale, int flags) {
        boolean ignoreLocale = (flags & 1) != 0;
        boolean withPrefix = (flags & 2) != 0;
        return instance.format(withPrefix ? 1 : 0, ignoreLocale ? null : locale);
    }

    /**
     * The amount formatted with both defaults (flags 3), the static form the screens call.
     */
    static String formatWithDefaults(Money instance) {
        return formatWithDefaults(instance, null, 3);
    }

    /**
     * This amount formatted with both defaults (flags 3): format(1, null).
     */
    default String formatWithDefaults() {
        return formatWithDefaults(this, null, 3);
    }

    /**
     * This amount formatted by formatWithDefaults(this, locale, flags).
     */
    default String formatWithDefaults(Locale locale, int flags) {
        return formatWithDefaults(this, locale, flags);
    }

    long getAmount();

    Currency getCurrency();

    Pair createRequest(app.payment3.Money other);
}
