package app.transaction;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import tg.Unit;

/**
 * Applies the stored semantics value to the receiver each time semantics are built.
 */
public final class SemanticsApplier extends Lambda implements Function1 {
    public final f2.a0_2 semantics;

    public SemanticsApplier(f2.a0_2 semantics) {
        super(1);
        this.semantics = semantics;
    }

    @Override
    public final Object invoke(Object o) {
        invoke((n1.x_2) o);
        return Unit.a;
    }

    public final void invoke(n1.x_2 x_2) {
        Intrinsics.g(x_2, "$this$semantics");
        // The receiver is null-checked before the value is applied.
        f2.d0_2.a(x_2, this.semantics);
    }
}
