package app.payment2;

import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Resolves the currency of a value as the backend, the POS link and the config send it: an ISO
 * 4217 alphabetic code ("EUR", any case), its numeric code (978, as a number or as digits), the
 * country of a locale, or a Currency itself. A value that names no currency goes to the fallback,
 * whose getCurrency decides (UnsupportedValue refuses with IllegalArgumentException); without a
 * fallback the answer is null.
 */
public final class CurrencyParser {
    /** When the currency table was first read in this process. */
    public static final Date referenceDate = new Date();

    private CurrencyParser() {
    }

    public static Currency parse(Object value, CurrencyProvider fallback) {
        Currency currency = resolve(value);
        if (currency != null) {
            return currency;
        }
        return fallback != null ? fallback.getCurrency() : null;
    }

    /** The same resolution, for a numeric code read from the backend's data. */
    public static Currency find(Object value, CurrencyProvider fallback) {
        return parse(value, fallback);
    }

    /** The same resolution without a fallback, for a code the settings stored (preference.ParseCurrency). */
    public static Currency parse(String code) {
        return parse(code, null);
    }

    /** The same resolution, for a code read from a request. */
    public static Currency toCurrency(Object value, CurrencyProvider fallback) {
        return parse(value, fallback);
    }

    private static Currency resolve(Object value) {
        if (value instanceof Currency) {
            return (Currency) value;
        }
        if (value instanceof Number) {
            return byNumericCode(((Number) value).intValue());
        }
        if (value instanceof Locale) {
            Locale locale = (Locale) value;
            if (locale.getCountry() == null || locale.getCountry().isEmpty()) {
                return null;
            }
            try {
                return Currency.getInstance(locale);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty()) {
                return null;
            }
            if (text.chars().allMatch(Character::isDigit)) {
                return byNumericCode(Integer.parseInt(text));
            }
            try {
                return Currency.getInstance(text.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    private static Currency byNumericCode(int code) {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency.getNumericCode() == code) {
                return currency;
            }
        }
        return null;
    }

    /** The same resolution, checking a currency the flow was given (the fallback decides an unknown one). */
    public static Currency validate(Object value, CurrencyProvider fallback) {
        return parse(value, fallback);
    }
}
