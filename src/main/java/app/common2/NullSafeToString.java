/*
 * Turns any value into text. It gives an empty string for null, for a toString that throws an
 * Exception, or for a toString that returns null.
 */
package app.common2;

public final class NullSafeToString extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final NullSafeToString INSTANCE = new NullSafeToString();

    public NullSafeToString() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        String text = null;
        if (value != null) {
            try {
                text = value.toString();
            } catch (Exception e) {
            }
        }
        return text == null ? "" : text;
    }
}
