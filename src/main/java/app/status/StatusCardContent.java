package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusCardContent extends eh.l_2 implements dh.p_2 {
    public final String label;
    public final dh.a_2<tg.o_2> onClick;
    public final int flags;

    /**
     * Parameters come in the order flags, label, onClick, which differs from the field order, so
     * callers must match it.
     */
    public StatusCardContent(int flags, String label, dh.a_2 onClick) {
        super(2);
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        // The low bit is always set, so flags 6 is passed as 7.
        StatusScreenKt.StatusButton(label, onClick, composer, androidx.appcompat.widget.o_2.v(flags | 1));
        return tg.o_2.a;
    }
}
