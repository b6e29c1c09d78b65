package app.ui.transaction;

import core.Unit;
import functions.NoArgFunction;
import runtime.Lambda;

public final class EmptyLambda extends Lambda implements NoArgFunction {

    /**
     * Shared no-op instance; invoking it only returns Unit.INSTANCE.
     */
    public static final EmptyLambda instance = new EmptyLambda();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyLambda() {
        super(0);
    }
}
