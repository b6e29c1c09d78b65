package app.transaction;

import app.clickable.v1_2;

import app.ui.AnimatedDrawableKt;
import io.renbeza.ui.transaction.R;

public final class PulseAnimationContent extends eh.l_2 implements dh.p_2 {
    public final Side $contactlessMode;
    public final int $flags;
    public PulseAnimationContent(Side side, int flags) {
        super(2);
        this.$contactlessMode = side;
        this.$flags = flags;
    }

    /**
     * Draws three tagged children in this order: PULSE, POINTER, CARD. A changed value of 2 under
     * mask 11 with composer.q() true calls only composer.u().
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        int pointerRes;
        e0.i_2 composer = (e0.i_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.u();
        } else {
            AnimatedDrawableKt.AnimatedDrawable(R.drawable.pulse_animation, androidx.compose.ui.layout.a_2.b(p0.f_2.a_2.a, "PULSE"), false, true, null, composer, 3120, 20);
            p0.f_2 pointerModifier = androidx.compose.ui.layout.a_2.b(p0.f_2.a_2.a, "POINTER");
            Side side = this.$contactlessMode;
            Side side2 = Side.RIGHT;
            // LEFT and RIGHT pick the vertical pointer; every other Side, TOP and BOTTOM included,
            // picks the horizontal one.
            if (side != side2 && this.$contactlessMode != Side.LEFT) {
                pointerRes = R.drawable.pointer_horizontal;
            } else {
                pointerRes = R.drawable.pointer_vertical;
            }
            v1_2.b(m1.d_2.b(pointerRes, composer), null, pointerModifier, null, 0.0f, null, composer, 432, 120);
            p0.f_2 cardModifier = androidx.compose.ui.layout.a_2.b(p0.f_2.a_2.a, "CARD");
            Side side3 = this.$contactlessMode;
            // Bits 1-3 of $flags move to bits 4-6 and 6 is added. For example, flags 18 gives (144
            // & 112) | 6 = 22.
            ContactlessAnimationKt.DrawContactlessPadded(this.$flags << 3 & 112 | 6, 0, composer, cardModifier, side3);
        }
        return tg.o_2.a;
    }
}
