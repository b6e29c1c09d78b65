package app.ui.feedback;

import androidx.compose.material3.j0_2;

import dh.a_2;
import dh.p_2;

import e0.i_2;

import eh.l_2;

import tg.o_2;

public final class ButtonLambda extends l_2 implements p_2 {
    public final a_2<o_2> onClick;
    public final int flags;

    /**
     * The flags come first here, before onClick.
     */
    public ButtonLambda(int changed, a_2 onClick) {
        super(2);
        this.onClick = onClick;
        this.flags = changed;
    }

    @Override
    public final Object t0(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.u();
        } else {
            int changed = this.flags;
            // (changed >> 3) & 14 moves onClick's field from bits 4-6 to bits 1-3, j0_2.a's first
            // slot. 196608 sets bits 16 and 17, the sixth slot.
            j0_2.a(this.onClick, null, false, null, null, ComposableSingletons.cancelButtonLambda, composer, ((changed >> 3) & 14) | 196608, 30);
        }
        return o_2.a;
    }
}
