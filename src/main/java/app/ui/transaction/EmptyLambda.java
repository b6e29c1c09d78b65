/*
 * A Kotlin function of no arguments that does nothing and returns Unit; the shared instance lets
 * callers reuse one object.
 */
package app.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyLambda extends Lambda implements Function0 {

    public static final EmptyLambda instance = new EmptyLambda();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyLambda() {
        // Arity 0 marks this lambda as taking no parameters.
        super(0);
    }
}
