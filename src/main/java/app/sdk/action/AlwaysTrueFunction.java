/*
 * A one-argument function that ignores its argument and returns true; the shared INSTANCE avoids
 * creating new copies.
 */
package app.sdk.action;


public final class AlwaysTrueFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    public AlwaysTrueFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return true;
    }
}
