/*
 * Function object handing stored currency text to CurrencyParser.parse, the reverse of
 * CurrencyCode; that parser decides what an unknown code yields.
 */
package preference;

import app.payment2.CurrencyParser;



public final class ParseCurrency extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseCurrency INSTANCE = new ParseCurrency();

    public ParseCurrency() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return CurrencyParser.parse((String) obj);
    }
}
