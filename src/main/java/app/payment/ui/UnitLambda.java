package app.payment.ui;

/**
 * Shared one-argument function that ignores its argument and returns tg.o_2.a.
 */
public final class UnitLambda extends eh.l_2 implements dh.l_2 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object T(Object value) {
        return tg.o_2.a;
    }
}
