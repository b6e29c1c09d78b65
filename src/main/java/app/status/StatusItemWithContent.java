package app.status;

import e0.o1_2;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusItemWithContent extends eh.l_2 implements dh.q_2 {
    public final dh.p_2<e0.i_2, Integer, String> content;
    public final dh.a_2<tg.o_2> onClick;

    public StatusItemWithContent(dh.p_2<? super e0.i_2, ? super Integer, String> content, dh.a_2<tg.o_2> onClick) {
        super(3);
        this.content = (dh.p_2<e0.i_2, Integer, String>) content;
        this.onClick = onClick;
    }

    @Override
    public final Object R(Object scopeArg, Object composerArg, Object changedArg) {
        w.f_2 itemScope = (w.f_2) scopeArg;
        e0.i_2 composer = (e0.i_2) composerArg;
        // As a worked case for the mask test below, changed 0x10 passes it and 0x11 fails it.
        int changed = ((Number) changedArg).intValue();
        eh.j_2.g(itemScope, "$this$item");
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16 && composer.q()) {
            composer.u();
        } else {
            o1_2 ignored = e0.f0_2.a;
            // The label is resolved on every pass that takes this branch, with 0 as its changed
            // argument, which the text classes here ignore.
            StatusScreenKt.StatusButton(content.t0(composer, 0), onClick, composer, 0);
        }
        return tg.o_2.a;
    }
}
