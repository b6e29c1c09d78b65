package app.transaction;

import androidx.compose.material3.i1_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;

import dh.Function3;

import e0.Composer;

import eh.Intrinsics;
import eh.Lambda;

import tg.Unit;

/**
 * Card body that shows the string for labelResId.
 */
public final class CardContent extends Lambda implements Function3 {

    public final int labelResId;

    public CardContent(int labelResId) {
        super(3);
        this.labelResId = labelResId;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        invoke((v.j_2) o, (Composer) o2, ((Number) o3).intValue());
        return Unit.a;
    }

    public final void invoke(v.j_2 j_2, Composer composer, int i) {
        Intrinsics.g(j_2, "$this$Card");
        // Skips only when the change flags show nothing changed and the composer allows skipping.
        if ((i & 0x51) == 16 && composer.q()) {
            composer.u();
        } else {
            p0.f_2 modifier = q.m0_2.A(p0.f_2.a_2.a, 8, 0.0f, 2);
            // labelResId is resolved as a string resource, so it must be a string id.
            int i2 = this.labelResId;
            i1_2.b(androidx.appcompat.widget.o_2.u(i2, composer), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((n1_2) composer.t(o1_2.a_5)).f, composer, 48, 0, 65532);
        }
    }
}
