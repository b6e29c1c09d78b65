package app.transaction;

import androidx.compose.material3.i1_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;

import app.layout2.k1_2;
import app.layout2.l1_2;

import io.renbeza.ui.transaction.R;

public final class LogoAndLabelContent extends eh.l_2 implements dh.p_2 {
    public final Side $contactlessMode;

    public LogoAndLabelContent(Side side) {
        super(2);
        this.$contactlessMode = side;
    }

    /**
     * Draws the logo tagged LOGO and the label tagged LABEL. $contactlessMode changes only the
     * label's spacing.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        p0.f_2 addXSpacers;
        e0.i_2 composer = (e0.i_2) obj;
        // A changed value of 2 under mask 11 with composer.q() true calls only composer.u() and
        // draws neither child.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.u();
        } else {
            androidx.compose.material3.k0_2.b(m1.d_2.b(R.drawable.ic_contactless, composer), null, q.m0_2.y(androidx.appcompat.widget.o_2.h(androidx.compose.ui.layout.a_2.b(p0.f_2.a_2.a, "LOGO"), u0.t_2.b), 16), u0.t_2.d, composer, 3120, 0);
            // Label padding depends on which edge the card is presented from
            switch (this.$contactlessMode) {
                // TOP and BOTTOM share one spacing pair; every other Side, LEFT and RIGHT
                // included, takes the default branch. A null mode throws NullPointerException at
                // the switch.
                case TOP:
                case BOTTOM: {
                    v.o_2 layoutDefault = k1_2.a;
                    addXSpacers = new l1_2(126, 0, 126, 0, false, 10).g0(new l1_2(0, 92, 0, 126, false, 5));
                    break;
                }
                default: {
                    addXSpacers = new l1_2(0, 88, 0, 88, false, 5).g0(new l1_2(92, 0, 122, 0, false, 10));
                    break;
                }
            }
            p0.f_2.a_2.a.g0(addXSpacers);
            p0.f_2 labelModifier = androidx.compose.ui.layout.a_2.b(addXSpacers, "LABEL");
            p0.b_2.b_3 alignment = p0.a_2.a_3.g;
            eh.j_2.g(labelModifier, "<this>");
            p0.f_2 alignedLabel = labelModifier.g0(eh.j_2.b(alignment, alignment) ? k1_2.c : eh.j_2.b(alignment, p0.a_2.a_3.f) ? k1_2.d : k1_2.a(alignment, false));
            i1_2.b(androidx.appcompat.widget.o_2.u(R.string.transaction_tap_card_label, composer), alignedLabel, 0L, 0L, null, null, null, 0L, null, new a2.h_2(3), 0L, 0, false, 0, 0, null, ((n1_2) composer.t(o1_2.a_5)).g, composer, 0, 0, 65020);
        }
        return tg.o_2.a;
    }
}
