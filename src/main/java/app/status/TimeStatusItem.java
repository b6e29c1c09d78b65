package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class TimeStatusItem extends eh.l_2 implements dh.l_2 {
    public final dh.a_2<tg.o_2> onClick;

    /**
     * Only the click handler varies per item.
     */
    public TimeStatusItem(dh.a_2<tg.o_2> onClick) {
        super(1);
        this.onClick = onClick;
    }

    @Override
    public final Object T(Object scopeArg) {
        w.n0_2 scope = (w.n0_2) scopeArg;
        eh.j_2.g(scope, "$this$statusItem");
        // The label is always the shared TimeLabelText instance.
        StatusScreenKt.AddStatusItem(scope, TimeLabelText.INSTANCE, onClick);
        return tg.o_2.a;
    }
}
