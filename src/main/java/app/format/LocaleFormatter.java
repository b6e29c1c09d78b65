/*
 * Holds per-locale formatting state. The medium date and short time formats are built eagerly. The
 * percent format and the date and time patterns come lazily from the supplier classes on first
 * use, without thread-safety. formatCurrency turns an amount in minor units into a currency
 * string, swapping in the currency code or symbol chosen by a display style. Equality, hash code
 * and text follow the locale alone, so two formatters for one locale act as the same map key.
 */
package app.format;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.settings.Defaults;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class LocaleFormatter {

    public interface CurrencyValue {
        long getValue();
        Currency getCurrency();
    }

    public interface Quantity {
        long getQuantity();
    }

    /**
     * Keyed by locale, which matches equals and hashCode, both of which use only the locale.
     */
    public static final ConcurrentHashMap<Locale,LocaleFormatter> instancesByLocale = new ConcurrentHashMap<>();

    public final Locale locale;
    public final Defaults defaults;
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    public final Lazy percentFormat$delegate;
    /**
     * Last fallback country for resolveLocale when neither this locale nor the JVM default locale
     * names one.
     */
    public final String defaultCountry = "dk";
    public final Lazy datePattern$delegate;
    public final Lazy timePattern$delegate;

    public LocaleFormatter(Locale locale, Integer prec, int i) {
        // Bit 0x20 of the mask discards prec, e.g. i = 0x20 passes null to Defaults whatever prec
        // was.
        if ((i & 0x20) != 0)
            prec = null;

        this.defaults = new Defaults(prec,13);

        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        this.locale = locale;
        this.dateFormat = df;
        this.timeFormat = tf;
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new NumberFormatSupplier(this));
        this.percentFormat$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PercentFormatSupplier(this));
        this.datePattern$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DatePatternSupplier(this));
        this.timePattern$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TimePatternSupplier(this));
    }

    /** The shared percent format of the locale (two fraction digits); callers lock on it to use it. */
    public final NumberFormat getPercentFormat() {
        return (NumberFormat) this.percentFormat$delegate.getValue();
    }

    public static Locale currencyLocale(LocaleFormatter formatter) {
        return resolveLocale(formatter);
    }

    /**
     * Returns the locale unchanged when it has a country. Otherwise it keeps the language and
     * borrows the JVM default country, or defaultCountry when that is blank too, e.g. plain
     * English on a JVM with no default country gives en_DK.
     */
    public static Locale resolveLocale(LocaleFormatter formatter) {
        Locale locale = formatter.locale;
        String country = locale.getCountry();
        if (country == null || StringsKt.isBlank(country)) {
            String language = locale.getLanguage();
            country = Locale.getDefault().getCountry();
            if (country == null || StringsKt.isBlank(country))
                country = formatter.defaultCountry;
            return new Locale(language,country);
        }
        return locale;
    }

    /**
     * The amount is in minor units of the currency. n picks the display style: 1 uses the currency
     * code, 2 uses the symbol in the resolved locale, and any other value leaves the label empty.
     * A null n falls back to Defaults.currencyDisplay.
     */
    public final String formatCurrency(long i, Currency currency, Integer n) {
        
        Locale locale = resolveLocale(this);

        // Both fraction limits take the currency's own digits, so the scaling below and the
        // printed digits agree.
        int frac = currency.getDefaultFractionDigits();
        
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        fmt.setMaximumFractionDigits(frac);
        fmt.setMinimumFractionDigits(frac);
        
        int style = n != null ? n : this.defaults.currencyDisplay();
        
        String key = null;
        Integer boxedStyle = style;
        int mod = boxedStyle != null ? boxedStyle : this.defaults.currencyDisplay();
        if (mod == 1) {
            key = currency.getCurrencyCode();
        } else if (mod == 2) {
            key = currency.getSymbol(resolveLocale(this));
        }
        if (key == null)
            key = "";
        
        // Finds the symbol the locale's format prints so it can be swapped for the label. When the
        // lookup yields no symbol, the label stands in and no swap occurs unless the style is 1.
        Currency cur = Currency.getInstance(locale);
        String sym = cur != null ? cur.getSymbol(locale) : null;
        if (sym == null)
            sym = key;
        
        // Example: i = -12345 with two fraction digits is scaled to -123.45. Non-breaking spaces
        // become plain spaces so the whitespace rules below catch them.
        String formatted = StringsKt.replace(fmt.format((double) i / Math.pow(10,frac)),'\u00A0',' ',false);
        // Style 1 always swaps. Other styles swap only when the printed symbol differs from the
        // label. Labels longer than one character are padded, e.g. 'DKK' becomes ' DKK ', and the
        // padding is tidied below.
        if (style == 1 || !Intrinsics.areEqual(sym,key)) {
            formatted = StringsKt.replace(formatted,sym,key.length() > 1 ? " " + key + " " : key,false);
        }
        
        // Negatives printed in parentheses lose spaces just inside them that padding may leave,
        // e.g. '( DKK 5.00)' becomes '(DKK 5.00)'.
        if (i < 0 && StringsKt.startsWith(formatted,"(",false)) {
            Pattern nativePattern = Pattern.compile("\\(\\s+");
            Matcher nativeMatcher = nativePattern.matcher(formatted);
            String outter = nativeMatcher.replaceAll("(");

            Pattern nativePattern2 = Pattern.compile("\\s+\\)");
            Matcher nativeMatcher2 = nativePattern2.matcher(outter);
            formatted = nativeMatcher2.replaceAll(")");
        }

        // Whitespace runs collapse to single spaces and the ends are trimmed, so padding never
        // doubles up or leads the result.
        Pattern nativePattern3 = Pattern.compile("\\s+");
        Matcher nativeMatcher3 = nativePattern3.matcher(formatted);
        String inner = nativeMatcher3.replaceAll(" ");
        
        return StringsKt.trim(inner).toString();
    }

    @Override
    public final boolean equals(Object o) {
        // The type check runs first, so null yields false.
        if (!(o instanceof LocaleFormatter))
            return false;
        if (o == this)
            return true;
        return Intrinsics.areEqual(this.locale,((LocaleFormatter)o).locale);
    }

    @Override
    public final int hashCode() {
        return this.locale.hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toString();
    }
}
