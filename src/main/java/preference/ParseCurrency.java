package preference;

import app.payment2.CurrencyParser;

import dh.Function1;

import eh.Lambda;

public final class ParseCurrency extends Lambda implements Function1 {

    public static final ParseCurrency INSTANCE = new ParseCurrency();

    public ParseCurrency() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Turns the code written by CurrencyCode back into a currency.
        return CurrencyParser.parse((String) obj);
    }
}
