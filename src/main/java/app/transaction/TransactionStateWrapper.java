package app.transaction;

public final class TransactionStateWrapper extends eh.l_2 implements dh.p_2 {
    public final int $$changed$inlined;
    public TransactionStateWrapper(int changed) {
        super(2);
        this.$$changed$inlined = changed;
    }

    /**
     * Reruns RequestFocusMessage with bit 0 of the captured changed value forced on; the int
     * argument is ignored.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TransactionScreenKt.RequestFocusMessage((e0.i_2) obj, androidx.appcompat.widget.o_2.v(this.$$changed$inlined | 1));
        return tg.o_2.a;
    }
}
