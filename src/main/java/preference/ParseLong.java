/*
 * Function object reading decimal text as a Long, returning null instead of throwing for
 * malformed, out-of-range or null input; PreferenceProperty treats null as absent.
 */
package preference;



public final class ParseLong extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseLong INSTANCE = new ParseLong();

    public ParseLong() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {

        final String str = (String) obj;

        Long num = null;

        try {
            num = Long.parseLong(str, 10);
        } catch (final Exception error) {
            // invalid number
        }

        return num;
    }

}
