package io.renbeza.ui.status;

import androidx.compose.material3.j0_2;

import app.status.ShareButtonComposables;

import dh.a_2;
import dh.q_2;

import e0.i_2;

import eh.j_2;
import eh.l_2;

import tg.o_2;

import app.layout2.g1_2;

public final class StatusTopBarLambda extends l_2 implements q_2 {

    public final a_2<o_2> onBackClick;
    public final int $$changed;

    public StatusTopBarLambda(int i, a_2 onBackClick) {
        super(3);
        this.onBackClick = onBackClick;
        this.$$changed = i;
    }

    @Override
    public final Object R(Object obj, Object obj2, Object obj3) {
        g1_2 topBarScaffoldScope = (g1_2)obj;
        i_2 composer = (i_2)obj2;
        int intValue = ((Number)obj3).intValue();
        j_2.g(topBarScaffoldScope, "$this$TopBarScaffold");
        if ((intValue & 0x51) == 16 && composer.q()) {
            composer.u();
        }
        else {
            // Bits 7 to 9 of $$changed move to bits 1 to 3, and 0x30000 is added. For example,
            // 0x80 becomes 0x2, which is passed as 0x30002.
            j0_2.a(this.onBackClick, null, false, null, null, ShareButtonComposables.shareButtonContent, composer, (this.$$changed >> 6 & 0xe) | 0x30000, 30);
        }
        return o_2.a;
    }
}
