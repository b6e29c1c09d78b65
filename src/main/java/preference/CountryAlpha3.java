/*
 * Function object converting a Country to its alpha-3 code, so a country can be stored as
 * preference text.
 */
package preference;

import app.payment2.Country;



public final class CountryAlpha3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CountryAlpha3 INSTANCE = new CountryAlpha3();

    public CountryAlpha3() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Country) obj).getAlpha3();
    }
}
