/*
 * Replays a StatusButton call with a label, a click callback and flags captured at construction,
 * so it can be run later with only a Composer. The changed mask it receives is ignored and the
 * stored flags drive the call.
 */
package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusCardContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
    public final int flags;

    public StatusCardContent(int flags, String label, kotlin.jvm.functions.Function0 onClick) {
        super(2);
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting the lowest bit first means flags 6 reaches updateChangedFlags as 7, and flags 0
        // reaches it as 1.
        StatusScreenKt.StatusButton(label, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
