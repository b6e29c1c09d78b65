/*
 * Zero-argument action that sets the given flag to true; the result screen remembers one per
 * email-dialog flag and passes it as the action that opens the email dialog.
 */
package io.renbeza.ui.transaction.result;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTrueAction extends Lambda implements Function0 {
    public final MutableState<Boolean> flag;

    public SetTrueAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
