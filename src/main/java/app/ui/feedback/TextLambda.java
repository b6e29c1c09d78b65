package app.ui.feedback;

import androidx.compose.material3.i1_2;

import dh.p_2;

import e0.f0_2;
import e0.i_2;
import e0.o1_2;

import eh.l_2;

import tg.o_2;

public final class TextLambda extends l_2 implements p_2 {
    public final String text;

    public TextLambda(String str) {
        super(2);
        this.text = str;
    }

    @Override
    public final Object t0(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        // Needs bit 1 of the incoming int set and bits 0 and 3 clear.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.u();
        } else {
            o1_2 key = f0_2.a;
            String str = this.text;
            // A null text draws nothing and still returns o_2.a.
            if (str != null) {
                i1_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
        }
        return o_2.a;
    }
}
