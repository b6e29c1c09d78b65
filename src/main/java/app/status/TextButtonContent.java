package app.status;

import androidx.compose.material3.i1_2;

import e0.o1_2;

import app.layout2.g1_2;

public final class TextButtonContent extends eh.l_2 implements dh.q_2 {
    public final String text;
    public final int flags;

    public TextButtonContent(String text, int flags) {
        super(3);
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object R(Object scopeArg, Object composerArg, Object changedArg) {
        g1_2 scope = (g1_2) scopeArg;
        e0.i_2 composer = (e0.i_2) composerArg;
        // For the check below, changed values 0x10 and 0x12 pass the mask test, while 0x11 and
        // 0x50 fail it.
        int changed = ((Number) changedArg).intValue();
        eh.j_2.g(scope, "$this$TextButton");
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16 && composer.q()) {
            composer.u();
        } else {
            o1_2 ignored = e0.f0_2.a;
            // Only bits 1 to 3 of flags are forwarded: 0x1F becomes 0xE, and 0x31 becomes 0.
            i1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    flags & 0xe, 0, 131070);
        }
        return tg.o_2.a;
    }
}
