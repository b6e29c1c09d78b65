package preference;

import dh.Function1;

import eh.Lambda;

import java.util.Locale;

public final class ParseLocale extends Lambda implements Function1 {

    public static final ParseLocale INSTANCE = new ParseLocale();

    public ParseLocale() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Reads back the language tag written by FormatLocale.
        return Locale.forLanguageTag((String) obj);
    }
}
