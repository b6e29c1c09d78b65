package app.payment.ui;

/**
 * Shared one-argument function that ignores its argument and returns kotlin.Unit.INSTANCE.
 */
public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return kotlin.Unit.INSTANCE;
    }
}
