package io.renbeza.ui.status;

import dh.a_2;
import dh.p_2;

import e0.i_2;

import eh.l_2;

import tg.o_2;

/**
 * Holds the checklist arguments so ValidationChecklist can be called again with the same state and
 * seven actions.
 */
public final class StatusScreenLambda extends l_2 implements p_2 {
    public final a_2<o_2> onFirstAction;
    public final a_2<o_2> onSecondAction;
    public final a_2<o_2> onThirdAction;
    public final a_2<o_2> onFourthAction;
    public final a_2<o_2> onFifthAction;
    public final int $$changed;
    public final a_2<o_2> onSixthAction;
    public final StatusViewState.Status.Invalid $state;
    public final a_2<o_2> onSeventhAction;

    public StatusScreenLambda(StatusViewState.Status.Invalid state, a_2<o_2> onFirstAction, a_2<o_2> onSecondAction, a_2<o_2> onThirdAction, a_2<o_2> onFourthAction, a_2<o_2> onFifthAction, a_2<o_2> onSixthAction, a_2<o_2> onSeventhAction, int i) {
        super(2);
        this.$state = state;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.$$changed = i;
    }

    @Override
    public final Object t0(Object obj, Object obj2) {
        i_2 composer = (i_2)obj;
        ((Number)obj2).intValue();
        // The second argument is read but unused. The stored $$changed is passed with its lowest
        // bit forced on.
        StatusScreenKt.ValidationChecklist(this.$state, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, composer, androidx.appcompat.widget.o_2.v(this.$$changed | 1));
        return o_2.a;
    }
}
