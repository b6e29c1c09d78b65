package app.ui.transaction;

import core.Unit;
import functions.NoArgFunction;
import runtime.Lambda;

public final class VoidActionLambda extends Lambda implements NoArgFunction {

    public final NoArgFunction<Unit> action;

    /**
     * Discards whatever the wrapped action returns and always yields Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public VoidActionLambda(NoArgFunction<Unit> noArgFunction) {
        super(0);
        this.action = noArgFunction;
    }
}
