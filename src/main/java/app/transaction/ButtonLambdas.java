package app.transaction;

import androidx.compose.material3.i1_2;

import dh.Function3;

import e0.Composer;

import eh.Intrinsics;
import eh.Lambda;

import io.renbeza.ui.transaction.R;

import tg.Unit;

import app.layout2.g1_2;

public final class ButtonLambdas {
    /**
     * Built once and held statically, so every Proceed button reuses the same content.
     */
    public static l0.a_2 proceedButtonContent = l0.b_2.c(-1812169948, ProceedButtonBody.INSTANCE, false);

    public static final class ProceedButtonBody extends Lambda implements Function3 {
        public static final ProceedButtonBody INSTANCE = new ProceedButtonBody();

        public ProceedButtonBody() {
            super(3);
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3) {
            invoke((g1_2) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.a;
        }

        public final void invoke(g1_2 g1_2, Composer composer, int i) {
            Intrinsics.g(g1_2, "$this$Button");
            // Draws the proceed label unless the change flags show nothing changed and the
            // composer allows skipping.
            if ((i & 81) != 16 || !composer.q()) {
                i1_2.b(androidx.appcompat.widget.o_2.u(R.string.common_proceed_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.u();
            }
        }
    }
}
