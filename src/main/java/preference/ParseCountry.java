/*
 * Function object reading a stored alpha code back as a Country through
 * Country.Countries.findByAlpha, the reverse of CountryAlpha3.
 */
package preference;

import app.payment2.Country;



public final class ParseCountry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseCountry INSTANCE = new ParseCountry();

    public ParseCountry() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Country.Countries.findByAlpha((String) obj);
    }
}
