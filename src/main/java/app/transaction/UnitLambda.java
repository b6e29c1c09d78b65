package app.transaction;

/**
 * Arity 0. b() only returns tg.o_2.a, so the one INSTANCE can be shared.
 */
public final class UnitLambda extends eh.l_2 implements dh.a_2 {

    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public final Object b() {
        return tg.o_2.a;
    }
}
