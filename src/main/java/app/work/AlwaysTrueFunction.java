/*
 * A shared, stateless one-argument function whose invoke ignores its argument and always returns
 * Boolean.TRUE.
 */
package app.work;

public final class AlwaysTrueFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    public AlwaysTrueFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object terminalState) {
        return Boolean.TRUE;
    }
}
