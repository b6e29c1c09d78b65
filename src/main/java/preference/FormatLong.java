/*
 * Function object storing a Number as the decimal text of its longValue, the form ParseLong reads
 * in base 10.
 */
package preference;



public final class FormatLong extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatLong INSTANCE = new FormatLong();

    public FormatLong() {
        super(1);
    }

    @Override
    public final Object invoke(Object num) {
        return String.valueOf(((Number) num).longValue());
    }
}
