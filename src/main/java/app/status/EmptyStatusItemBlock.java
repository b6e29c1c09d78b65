package app.status;

public final class EmptyStatusItemBlock extends eh.l_2 implements dh.l_2 {
    public static final EmptyStatusItemBlock INSTANCE = new EmptyStatusItemBlock();

    public EmptyStatusItemBlock() {
        super(1);
    }

    @Override
    public final Object T(Object scopeArg) {
        // Only the cast and this call run, so the scope gets nothing added.
        eh.j_2.g((w.n0_2) scopeArg, "$this$null");
        return tg.o_2.a;
    }
}
