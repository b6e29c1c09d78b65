package app.transaction;

/**
 * Arity 0. b() only returns kotlin.Unit.INSTANCE, so the one INSTANCE can be shared.
 */
public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
