/*
 * Captures every StatusMessage argument except the Composer (title, message, content block, flags
 * and extraFlags) and replays the call when invoked with a Composer. The incoming changed mask is
 * not used. The stored flags are adjusted before the call, while extraFlags goes through
 * untouched.
 */
package app.status;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusContentWithLabels extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String message;
    public final kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> content;
    public final int flags;
    public final int extraFlags;

    public StatusContentWithLabels(String title, String message, kotlin.jvm.functions.Function1<? super androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> content, int flags,
            int extraFlags) {
        super(2);
        this.title = title;
        this.message = message;
        this.content = (kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit>) content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit of flags is set before updateChangedFlags adjusts it, so 4 becomes 5 and
        // 5 stays 5. extraFlags is passed exactly as stored.
        StatusScreenKt.StatusMessage(title, message, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
