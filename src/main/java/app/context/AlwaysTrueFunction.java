/*
 * A stateless one-argument function that ignores its argument and always answers Boolean.TRUE.
 * INSTANCE and instance are one shared object, so callers need not allocate their own.
 */
package app.context;

public final class AlwaysTrueFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();
    /** The same instance, under the name its callers use. */
    public static final AlwaysTrueFunction instance = INSTANCE;

    public AlwaysTrueFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object terminalState) {
        return Boolean.TRUE;
    }
}
