package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusPlaceholder extends eh.l_2 implements dh.p_2 {
    public final int flags;

    public StatusPlaceholder(int flags) {
        super(2);
        this.flags = flags;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        // Only flags reaches the call, with its low bit set, so 0 becomes 1 and 2 becomes 3.
        StatusScreenKt.SuccessStatus(composer, androidx.appcompat.widget.o_2.v(flags | 1));
        return tg.o_2.a;
    }
}
