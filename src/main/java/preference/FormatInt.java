/*
 * Function object storing a Number as the decimal text of its intValue, which ParseInt reads back
 * in base 10.
 */
package preference;



public final class FormatInt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatInt INSTANCE = new FormatInt();

    public FormatInt() {
        super(1);
    }

    @Override
    public final Object invoke(Object num) {
        return String.valueOf(((Number) num).intValue());
    }
}
