package app.ui.feedback;

import dh.a_2;
import dh.p_2;
import dh.q_2;

import e0.i_2;

import eh.l_2;

import tg.o_2;

import app.layout2.g1_2;

public final class ContentLambda extends l_2 implements p_2 {
    public final String title;
    public final a_2<o_2> onAction;
    public final q_2<g1_2, i_2, Integer, o_2> content;
    public final int changed;
    public final int defaultFlags;

    public ContentLambda(String title, a_2<o_2> onAction, q_2<? super g1_2, ? super i_2, ? super Integer, o_2> content, int changed, int defaultFlags) {
        super(2);
        this.title = title;
        this.onAction = onAction;
        this.content = (q_2<g1_2, i_2, Integer, o_2>) content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Calls topAppBar again with the stored arguments. The incoming int is read and dropped,
     * changed gets bit 0 before v, and defaultFlags pass through unchanged.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        ((Number) obj2).intValue();
        StatusScreensKt.topAppBar(this.title, this.onAction, this.content, composer, androidx.appcompat.widget.o_2.v(this.changed | 1), this.defaultFlags);
        return o_2.a;
    }
}
