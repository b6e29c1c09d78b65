/*
 * Function object converting a java.util.Currency to its ISO 4217 code string, so a currency can
 * be stored as text.
 */
package preference;



import java.util.Currency;

public final class CurrencyCode extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CurrencyCode INSTANCE = new CurrencyCode();

    public CurrencyCode() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Currency) obj).getCurrencyCode();
    }
}
