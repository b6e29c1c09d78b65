package app.webview;

import androidx.compose.material3.i1_2;

import dh.q_2;

import app.layout2.g1_2;

/**
 * Stateless, so the single INSTANCE is reused by every caller.
 */
public final class RetryButtonContent extends eh.l_2 implements q_2 {
    public static final RetryButtonContent INSTANCE = new RetryButtonContent();

    public RetryButtonContent() {
        super(3);
    }

    @Override
    public final Object R(Object scopeArg, Object composerArg, Object changedArg) {
        g1_2 rowScope = (g1_2) scopeArg;
        e0.i_2 composer = (e0.i_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        eh.j_2.g(rowScope, "$this$SecondaryButton");
        // Skips only when the flags masked with 81 equal 16 and composer.q() is true.
        if ((intValue & 81) == 16 && composer.q()) {
            composer.u();
        } else {
            // Only the retry label and the composer are passed; everything else stays as given
            // here.
            i1_2.b(androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.common_retry_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return tg.o_2.a;
    }
}
