package app.transaction;

import androidx.compose.material3.i1_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;

import dh.Function3;

import e0.Composer;
import e0.l1_2;

import eh.Intrinsics;
import eh.Lambda;

import tg.Unit;

import app.layout2.k1_2;

/**
 * Card body that shows the amount state's text, or an empty string when the state is null.
 */
public final class AmountCardContent extends Lambda implements Function3 {

    public final l1_2<Integer> amount;

    public AmountCardContent(l1_2<Integer> amount) {
        super(3);
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        invoke((v.j_2) o, (Composer) o2, ((Number) o3).intValue());
        return Unit.a;
    }

    public final void invoke(v.j_2 j_2, Composer composer, int i) {
        Intrinsics.g(j_2, "$this$Card");
        if ((i & 0x51) == 16 && composer.q()) {
            composer.u();
        } else {
            var modifier = k1_2.c(p0.f_2.a_2.a);
            modifier = q.m0_2.y(modifier, 16);

            // The state holds a string resource id, which is resolved to text below.
            var amount = (Integer) this.amount.getValue();
            String u = null;
            // e and E bracket the lookup on both the null and non-null paths, so they must stay
            // paired.
            composer.e(1340852602);
            if (amount != null) {
                u = androidx.appcompat.widget.o_2.u(amount.intValue(), composer);
            }
            composer.E();
            // A null state gives an empty string, so the text is still drawn.
            String amountText = u == null ? "" : u;

            i1_2.b(amountText, modifier, 0L, 0L, null, null, null, 0L, null, new a2.h_2(3), 0L, 0, false, 0, 0, null, ((n1_2) composer.t(o1_2.a_5)).j, composer, 48, 0, 65020);
        }
    }
}
