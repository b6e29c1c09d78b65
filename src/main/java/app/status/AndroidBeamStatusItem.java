package app.status;

import io.renbeza.ui.status.StatusScreenKt;

/**
 * Only the click handler varies per item.
 */
public final class AndroidBeamStatusItem extends eh.l_2 implements dh.l_2 {
    public final dh.a_2<tg.o_2> onClick;

    public AndroidBeamStatusItem(dh.a_2<tg.o_2> onClick) {
        super(1);
        this.onClick = onClick;
    }

    @Override
    public final Object T(Object scopeArg) {
        w.n0_2 scope = (w.n0_2) scopeArg;
        eh.j_2.g(scope, "$this$statusItem");
        // The label is always the shared AndroidBeamLabelText instance.
        StatusScreenKt.AddStatusItem(scope, AndroidBeamLabelText.INSTANCE, onClick);
        return tg.o_2.a;
    }
}
