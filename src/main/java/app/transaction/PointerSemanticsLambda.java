package app.transaction;

public final class PointerSemanticsLambda extends eh.l_2 implements dh.l_2 {
    public final f2.a0_2 $semanticsState;

    public PointerSemanticsLambda(f2.a0_2 measureState) {
        super(1);
        this.$semanticsState = measureState;
    }

    /**
     * The argument must be an n1.x_2, else ClassCastException; it goes with $semanticsState to
     * f2.d0_2.a.
     */
    @Override
    public final Object T(Object obj) {
        n1.x_2 semanticsPropertyReceiver = (n1.x_2) obj;
        eh.j_2.g(semanticsPropertyReceiver, "$this$semantics");
        f2.d0_2.a(semanticsPropertyReceiver, this.$semanticsState);
        return tg.o_2.a;
    }
}
