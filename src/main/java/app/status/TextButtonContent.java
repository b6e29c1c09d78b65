/*
 * Supplies the row content of a TextButton. When invoked with a row scope, a Composer and a
 * changed mask, it either skips the group or emits the stored text through ComposeBridges.text,
 * leaving every other argument null, zero or false.
 */
package app.status;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class TextButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final String text;
    public final int flags;

    public TextButtonContent(String text, int flags) {
        super(3);
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The scope must be a RowScopeInstance, and any other RowScope fails this cast before the
        // null check runs.
        RowScopeInstance scope = (RowScopeInstance) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean ignored = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            // Only the bits in 0xe pass on from flags, so 6 stays 6 while 17 becomes 0.
            app.ui.compose.ComposeBridges.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    flags & 0xe, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
