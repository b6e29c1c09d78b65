package failure.ui;

import androidx.appcompat.widget.o_2;
import androidx.compose.material3.k0_2;

import io.renbeza.ui.common.R;

public final class FailureActions {

    public static l0.a_2 cancelAction = l0.b_2.c(-428806658, CancelButtonContent.INSTANCE, false);

    public static l0.a_2 shareAction = l0.b_2.c(1393412725, ShareButtonContent.INSTANCE, false);

    /**
     * Holds no state, so the single INSTANCE serves every use of cancelAction; super(2) matches
     * the two arguments t0 receives.
     */
    public static final class CancelButtonContent extends eh.l_2 implements dh.p_2 {
        public static final CancelButtonContent INSTANCE = new CancelButtonContent();

        public CancelButtonContent() {
            super(2);
        }

        @Override
        public final Object t0(Object composer, Object changed) {
            // Arguments arrive untyped: a composer not of type e0.i_2, or a second argument that
            // is not a Number, throws ClassCastException here.
            invoke((e0.i_2) composer, ((Number) changed).intValue());
            return tg.o_2.a;
        }

        public final void invoke(e0.i_2 composer, int changed) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed & 11) == 2 && composer.q()) {
                composer.u();
                return;
            }
            k0_2.b(m1.d_2.b(R.drawable.ic_arrow_left, composer), o_2.u(R.string.common_cancel_label, composer), null, m1.b_2.a(R.color.renbezaWhite100, composer), composer, 0, 4);
        }
    }

    /**
     * Same shape as CancelButtonContent. Only the drawable and label resources differ; the tint
     * colour is the same.
     */
    public static final class ShareButtonContent extends eh.l_2 implements dh.p_2 {
        public static final ShareButtonContent INSTANCE = new ShareButtonContent();

        public ShareButtonContent() {
            super(2);
        }

        @Override
        public final Object t0(Object composer, Object changed) {
            invoke((e0.i_2) composer, ((Number) changed).intValue());
            return tg.o_2.a;
        }

        public final void invoke(e0.i_2 composer, int changed) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed & 11) == 2 && composer.q()) {
                composer.u();
                return;
            }
            k0_2.b(m1.d_2.b(R.drawable.ic_share, composer), o_2.u(R.string.common_share_label, composer), null, m1.b_2.a(R.color.renbezaWhite100, composer), composer, 0, 4);
        }
    }
}
