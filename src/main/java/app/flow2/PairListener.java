/*
 * Fans one result-and-failure callback out to two callbacks, calling first and then second with
 * the same arguments.
 */
package app.flow2;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairListener extends Lambda implements Function2 {

    public final Function2<Object, Failure, Unit> first;

    public final Function2<Object, Failure, Unit> second;

    public PairListener(final Function2<Object, ? super Failure, Unit> first, final Function2<Object, ? super Failure, Unit> second) {
        super(2);
        this.first = (Function2<Object, Failure, Unit>) first;
        this.second = (Function2<Object, Failure, Unit>) second;
    }

    @Override
    public final Object invoke(final Object result, final Object failure) {
        // The cast throws ClassCastException when the second argument is non-null and not a
        // Failure, before either callback runs.
        Failure error = (Failure) failure;
        this.first.invoke(result, error);
        this.second.invoke(result, error);
        return Unit.INSTANCE;
    }
}
