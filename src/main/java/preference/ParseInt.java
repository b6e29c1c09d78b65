/*
 * Function object reading decimal text as an Integer, returning null instead of throwing for
 * malformed, out-of-range or null input; PreferenceProperty treats null as absent.
 */
package preference;



public final class ParseInt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseInt INSTANCE = new ParseInt();

    public ParseInt() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {

        final String str = (String) obj;

        Integer num = null;

        try {
            num = Integer.parseInt(str, 10);
        } catch (final Exception error) {
            // invalid number
        }

        return num;
    }
}
