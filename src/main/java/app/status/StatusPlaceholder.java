/*
 * Replays a SuccessStatus call with flags captured at construction and ignores the changed mask it
 * is invoked with. It sets the lowest flag bit first, so 2 becomes 3, before updateChangedFlags
 * runs.
 */
package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusPlaceholder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int flags;

    public StatusPlaceholder(int flags) {
        super(2);
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        StatusScreenKt.SuccessStatus(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
