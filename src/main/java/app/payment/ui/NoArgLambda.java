package app.payment.ui;

/**
 * Shared no-argument function that does nothing and returns tg.o_2.a. Use INSTANCE instead of
 * allocating a new one.
 */
public final class NoArgLambda extends eh.l_2 implements dh.a_2 {
    public static final NoArgLambda INSTANCE = new NoArgLambda();

    public NoArgLambda() {
        super(0);
    }

    @Override
    public final Object b() {
        return tg.o_2.a;
    }
}
