package app.payment.ui;

/**
 * Shared no-argument function that does nothing and returns kotlin.Unit.INSTANCE. Use INSTANCE instead of
 * allocating a new one.
 */
public final class NoArgLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoArgLambda INSTANCE = new NoArgLambda();

    public NoArgLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
