/*
 * Re-runs ValidationChecklist with the same Invalid state, seven callbacks and change flags it was
 * created with. This lets Compose restart that call on its own when it must recompose, with only
 * the composer differing between runs.
 */
package io.renbeza.ui.status;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StatusScreenLambda extends Lambda implements Function2 {
    public final Function0<Unit> onFirstAction;
    public final Function0<Unit> onSecondAction;
    public final Function0<Unit> onThirdAction;
    public final Function0<Unit> onFourthAction;
    public final Function0<Unit> onFifthAction;
    /**
     * Change flags from the original call, reused on every restart.
     */
    public final int $$changed;
    public final Function0<Unit> onSixthAction;
    public final StatusViewState.Status.Invalid $state;
    public final Function0<Unit> onSeventhAction;

    public StatusScreenLambda(StatusViewState.Status.Invalid state, Function0<Unit> onFirstAction, Function0<Unit> onSecondAction, Function0<Unit> onThirdAction, Function0<Unit> onFourthAction, Function0<Unit> onFifthAction, Function0<Unit> onSixthAction, Function0<Unit> onSeventhAction, int i) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        // OR-ing 1 sets the force bit so the restarted call recomposes instead of skipping; for
        // example, 0x10 becomes 0x11 before updateChangedFlags is applied. The int passed to
        // invoke is read but not used.
        StatusScreenKt.ValidationChecklist(this.$state, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
