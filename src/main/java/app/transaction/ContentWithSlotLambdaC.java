package app.transaction;

public final class ContentWithSlotLambdaC extends eh.l_2 implements dh.p_2 {
    public final dh.p_2 $content;
    public final f2.a0_2 $semanticsState;

    public ContentWithSlotLambdaC(f2.a0_2 measureState, l0.a_2 function2) {
        super(2);
        this.$semanticsState = measureState;
        this.$content = function2;
    }

    /**
     * (x & 11) ^ 2 == 0 is the same test as (x & 11) == 2. Otherwise $semanticsState.c always runs
     * before $content.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.q()) {
            composer.u();
        } else {
            this.$semanticsState.c(composer, 8);
            this.$content.t0(composer, 6);
        }
        return tg.o_2.a;
    }
}
