package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusContentWithLabels extends eh.l_2 implements dh.p_2 {
    public final String title;
    public final String message;
    public final dh.l_2<w.n0_2, tg.o_2> content;
    public final int flags;
    public final int extraFlags;

    public StatusContentWithLabels(String title, String message, dh.l_2<? super w.n0_2, tg.o_2> content, int flags,
            int extraFlags) {
        super(2);
        this.title = title;
        this.message = message;
        // This is an unchecked cast; because generics are erased, no type check happens here.
        this.content = (dh.l_2<w.n0_2, tg.o_2>) content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        // The low bit is forced on flags only, so flags 4 is passed as 5, and extraFlags passes
        // through unchanged.
        StatusScreenKt.StatusMessage(title, message, content, composer, androidx.appcompat.widget.o_2.v(flags | 1),
                extraFlags);
        return tg.o_2.a;
    }
}
