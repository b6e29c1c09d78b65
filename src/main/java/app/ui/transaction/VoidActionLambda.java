/*
 * Wraps a Kotlin no-argument function as a Lambda: invoking it runs the wrapped action and returns
 * Unit.
 */
package app.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoidActionLambda extends Lambda implements Function0 {

    public final Function0<Unit> action;

    @Override
    public final Object invoke() {
        // Any value the action returns is discarded.
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public VoidActionLambda(Function0<Unit> noArgFunction) {
        super(0);
        this.action = noArgFunction;
    }
}
