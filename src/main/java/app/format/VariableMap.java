/*
 * Holds named text values for one locale context and turns raw values into display strings. put
 * and get normalize keys with LocaleUtils.normalizeKey, so keys that normalize alike share one
 * entry. Each Entry keeps the key as the caller gave it and a trimmed string value. version grows
 * when put changes an entry. formatValue picks a rendering by key: dates and times through the
 * context's shared formats, amounts through formatCurrency, currencies as code or symbol, and
 * anything else through toString.
 */
package app.format;

import util.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class VariableMap implements Iterable<String>, KMappedMarker {
    
    /**
     * Immutable key and value pair: a String value is trimmed, any other is stored as its
     * toString, and null stays null. Equality and hashing both use displayValue, so " N/A " and ""
     * count as equal.
     */
    public static final class Entry {
        
        public final String key;
        public final String value;
        
        public Entry(String key, Object value) {
            this.key = key;
            this.value = (value instanceof String)? kotlin.text.StringsKt.trim((String)value).toString()
                : (value == null)? null : value.toString();
        }
        
        public final String displayValue() {
            // A case-insensitive "N/A" reads as empty, and a null value stays null.
            return kotlin.text.StringsKt.equals(value, "N/A", true)? "" : value;
        }
        
        @Override public boolean equals(Object obj) {
            return (this == obj) || ((obj instanceof Entry) && Objects.equals(
                key, ((Entry)obj).key) && Objects.equals(
                displayValue(), ((Entry)obj).displayValue()));
        }
        
        @Override public int hashCode() {
            return Objects.hash(key, displayValue());
        }
        
        @Override public String toString() {
            return (key + "=" + displayValue());
        }
        
    }
    
    public final LocaleFormatter context;
    public final TransactionStatus kind;
    /**
     * Keyed by normalized keys. Replacing a key's value keeps its original position, so iteration
     * follows first insertion.
     */
    public final LinkedHashMap<String, Entry> entries;
    /** The entries as the formatter reads and writes them directly (keys in m0.b_2.i form). */
    public final LinkedHashMap<String, Entry> variables;
    /** The locale context as the receipt handler reads it. */
    public final LocaleFormatter settings;

    /** The locale context as the receipt serializer reads it (its locale goes out with the receipt). */
    public final LocaleFormatter localeSettings;
    public final boolean rightToLeft;
    /**
     * Raised by put only when the stored entry changes; volatile so other threads read the latest
     * count.
     */
    public volatile int version;
    
    public VariableMap(LocaleFormatter context, TransactionStatus kind) {
        this.context = context;
        this.kind = kind;
        this.entries = new LinkedHashMap<>();
        // The same map object as entries, so changes through either name show in both.
        this.variables = this.entries;
        this.settings = context;
        this.localeSettings = context;
        kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ValueSupplier(this));
        // Computed once from the context's locale at construction.
        rightToLeft = LocaleUtils.isRightToLeft(context.locale);
    }
    
    // not meant to be called
    public VariableMap() {
        // throw null raises a NullPointerException, so this constructor never yields an instance.
        throw null;
    }
    
    /**
     * Returns null for a null value; otherwise a key-specific rendering, or value.toString() when
     * the key is not special or the value's type is not handled.
     */
    public final String formatValue(Object value, String key) {
        String str = null;
        if (value != null) {
            // The time value comes from a Date, a Number truncated to long (1.9 becomes 1), a
            // Quantity or a numeric String; an unparsable String falls back to toString.
            if (Intrinsics.areEqual(key, "DATE")) {
                Long millis;
                if (value instanceof Date) {
                    millis = ((Date)value).getTime();
                } else if (value instanceof Number) {
                    millis = ((Number)value).longValue();
                } else if (value instanceof LocaleFormatter.Quantity) {
                    millis = ((LocaleFormatter.Quantity)value).getQuantity();
                } else if (value instanceof String) {
                    try {
                        millis = Long.parseLong((String)value);
                    } catch (Exception e) {
                        millis = null;
                    }
                } else {
                    millis = null;
                }
                if (millis != null) {
                    LocaleFormatter ctx = this.context;
                    // The shared format object is locked so concurrent calls cannot use it at the
                    // same time.
                    synchronized (ctx.dateFormat) {
                        str = ctx.dateFormat.format(Long.valueOf(millis.longValue()));
                    }
                }
            } else if (Intrinsics.areEqual(key, "TIME")) {
                Long millis;
                if (value instanceof Date) {
                    millis = ((Date)value).getTime();
                } else if (value instanceof Number) {
                    millis = ((Number)value).longValue();
                } else if (value instanceof LocaleFormatter.Quantity) {
                    millis = ((LocaleFormatter.Quantity)value).getQuantity();
                } else if (value instanceof String) {
                    try {
                        millis = Long.parseLong((String)value);
                    } catch (Exception e) {
                        millis = null;
                    }
                } else {
                    millis = null;
                }
                if (millis != null) {
                    LocaleFormatter ctx = this.context;
                    synchronized (ctx.timeFormat) {
                        str = ctx.timeFormat.format(Long.valueOf(millis.longValue()));
                    }
                }
            } else if (Intrinsics.areEqual(key, "MONETARY_VALUE_SUBTOTAL")
                || Intrinsics.areEqual(key, "MONETARY_VALUE_SURCHARGE")
                || Intrinsics.areEqual(key, "MONETARY_VALUE")) {
                // Both amount key families format a CurrencyValue through formatCurrency; the
                // MONETARY_VALUE keys pass 0 as the last argument and the AMOUNT keys pass null.
                if (value instanceof LocaleFormatter.CurrencyValue) {
                    str = this.context.formatCurrency(
                        ((LocaleFormatter.CurrencyValue)value).getValue(),
                        ((LocaleFormatter.CurrencyValue)value).getCurrency(),
                        0);
                }
            } else if (Intrinsics.areEqual(key, "CURRENCY")) {
                Currency currency;
                if (value instanceof Currency) {
                    currency = (Currency)value;
                } else if (value instanceof LocaleFormatter.CurrencyValue) {
                    currency = ((LocaleFormatter.CurrencyValue)value).getCurrency();
                } else if (value instanceof String) {
                    try {
                        currency = Currency.getInstance((String)value);
                    } catch (Exception e) {
                        currency = null;
                    }
                } else {
                    currency = null;
                }
                if (currency != null) {
                    int mode = this.context.defaults.currencyDisplay();
                    // Mode 1 gives the ISO code, such as "EUR", and mode 2 the symbol for the
                    // context's currency locale. Any other mode leaves str null, so the value's
                    // own toString is returned.
                    switch(mode) {
                    case 1:
                        str = currency.getCurrencyCode();
                        break;
                    case 2:
                        str = currency.getSymbol(LocaleFormatter.currencyLocale(this.context));
                        break;
                    default:
                        break;
                    }
                }
            } else if (Intrinsics.areEqual(key, "AMOUNT_SUBTOTAL")
                || Intrinsics.areEqual(key, "AMOUNT_SURCHARGE")
                || Intrinsics.areEqual(key, "AMOUNT")) {
                if (value instanceof LocaleFormatter.CurrencyValue) {
                    str = this.context.formatCurrency(
                        ((LocaleFormatter.CurrencyValue)value).getValue(),
                        ((LocaleFormatter.CurrencyValue)value).getCurrency(),
                        (Integer)null);
                }
            }
        }
        return (str == null)? ((value == null)? null : value.toString()) : str;
    }
    
    public final void put(String key, String untransformedKey, String value) {
        String transformedKey = LocaleUtils.normalizeKey(key);
        Entry entry = new Entry(untransformedKey, value);
        // The map is keyed by the normalized key while the Entry keeps untransformedKey.
        Entry old = entries.put(transformedKey, entry);
        // A first insertion bumps version, since old is null. Replacing with an equal entry, such
        // as "N/A" over "", does not bump it, though the new entry is still stored.
        if (!Objects.equals(old, entry)) {
            version++;
        }
    }
    
    public final Entry get(String key) {
        return entries.get(LocaleUtils.normalizeKey(key));
    }
    
    @Override public boolean equals(Object that) {
        // Equality compares the context's locale and the entries; kind and version are ignored,
        // matching hashCode.
        return (that instanceof VariableMap) && ((that == this) || 
            (Objects.equals(context.locale, ((VariableMap)that).context.locale) &&
            Objects.equals(entries, ((VariableMap)that).entries)));
    }
    
    @Override public int hashCode() {
        return Objects.hash(context.locale, entries);
    }
    
    @Override public Iterator<String> iterator() {
        // Yields normalized keys, not the untransformed keys kept in the entries.
        return entries.keySet().iterator();
    }
    
    @Override public String toString() {
        return context.locale+":"+kind+"="+entries;
    }
}
