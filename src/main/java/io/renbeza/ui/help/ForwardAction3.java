/*
 * Wraps a Function0<Unit> as a plain Function0. Each invoke runs the stored callback once and
 * returns Unit.INSTANCE, and nothing is kept between calls.
 */
package io.renbeza.ui.help;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForwardAction3 extends Lambda implements Function0 {
    public final Function0<Unit> $callback;

    public ForwardAction3(Function0<Unit> noArgFunction) {
        super(0);
        this.$callback = noArgFunction;
    }

    @Override
    public final Object invoke() {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
