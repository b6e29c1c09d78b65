package app.payment.ui;

import e0.f0_2;
import e0.o1_2;

public final class ContentLambda extends eh.l_2 implements dh.p_2 {
    public final dh.p_2<e0.i_2, Integer, tg.o_2> content;

    public ContentLambda(l0.a_2 function) {
        super(2);
        this.content = function;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2)composerArg;
        // Content is not invoked when the masked flags equal 2 and composer.q() holds. For
        // example, a changed value of 6 gives 6 & 11 = 2. Otherwise the content runs with flags 0.
        if ((((Number)changedArg).intValue() & 11) == 2 && composer.q()) {
            composer.u();
        } else {
            o1_2 localAppScope = f0_2.a;
            this.content.t0(composer, 0);
        }

        return tg.o_2.a;
    }
}
