package app.transaction;

import app.callback.PaymentState;

/**
 * Holds one call's arguments for TransactionContent so that the same call can be made again later.
 */
public final class TransactionContentLambda extends eh.l_2 implements dh.p_2 {
    public final int $$changed;
    public final int $$default;
    public final PaymentState.Snapshot.Progressing $contentState;
    public final dh.a_2<tg.o_2> $onCancel;
    public final dh.a_2<tg.o_2> $onDone;
    public final dh.l_2<Boolean, tg.o_2> $onInsert;
    public final dh.a_2<tg.o_2> $onRetry;
    public final dh.p_2<Integer, String, tg.o_2> $onTypeChange;
    public final p0.f_2 $modifier;
    /**
     * These casts only narrow wildcard parameter types; generic casts are unchecked, so they
     * cannot fail here.
     */
    public TransactionContentLambda(p0.f_2 modifier, PaymentState.Snapshot.Progressing progressing, dh.l_2<? super Boolean, tg.o_2> function1, dh.a_2<tg.o_2> noArgFunction, dh.a_2<tg.o_2> noArgFunction2, dh.a_2<tg.o_2> noArgFunction3, dh.p_2<? super Integer, ? super String, tg.o_2> function2, int changed, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$contentState = progressing;
        this.$onInsert = (dh.l_2<Boolean, tg.o_2>) function1;
        this.$onCancel = noArgFunction;
        this.$onRetry = noArgFunction2;
        this.$onDone = noArgFunction3;
        this.$onTypeChange = (dh.p_2<Integer, String, tg.o_2>) function2;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Reruns TransactionContent with every captured argument. The int argument is unboxed, so a
     * non-Number throws ClassCastException, but its value is unused. Bit 0 of $$changed is forced
     * on.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        ((Number) obj2).intValue();
        TransactionScreenKt.TransactionContent(this.$modifier, this.$contentState, this.$onInsert, this.$onCancel, this.$onRetry, this.$onDone, this.$onTypeChange, composer, androidx.appcompat.widget.o_2.v(this.$$changed | 1), this.$$default);
        return tg.o_2.a;
    }
}
