package app.status;

import e0.o1_2;

import io.renbeza.ui.status.StatusScreenKt;

public final class DualContentItem extends eh.l_2 implements dh.q_2 {
    public final dh.p_2<e0.i_2, Integer, String> leading;
    public final dh.p_2<e0.i_2, Integer, String> trailing;
    public final dh.l_2<w.n0_2, tg.o_2> block;

    public DualContentItem(dh.p_2<? super e0.i_2, ? super Integer, String> leading,
            dh.p_2<? super e0.i_2, ? super Integer, String> trailing, dh.l_2<? super w.n0_2, tg.o_2> block) {
        super(3);
        this.leading = (dh.p_2<e0.i_2, Integer, String>) leading;
        this.trailing = (dh.p_2<e0.i_2, Integer, String>) trailing;
        // These are unchecked casts; because generics are erased, none of the three is
        // type-checked here.
        this.block = (dh.l_2<w.n0_2, tg.o_2>) block;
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
            // Arguments are evaluated left to right, so leading resolves before trailing; both get
            // 0, and block is passed along without being invoked here.
            StatusScreenKt.StatusMessage(leading.t0(composer, 0), trailing.t0(composer, 0), block, composer, 0, 0);
        }
        return tg.o_2.a;
    }
}
