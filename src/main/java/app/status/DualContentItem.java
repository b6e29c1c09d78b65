/*
 * Renders one lazy-list item as a status message: two label lambdas supply its strings and a scope
 * block supplies its extra list content. invoke either skips the group or resolves both strings
 * with the same composer, leading first, then hands them and the block to StatusMessage.
 */
package app.status;

import androidx.compose.runtime.ProvidableCompositionLocal;

import io.renbeza.ui.status.StatusScreenKt;

public final class DualContentItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * Invoked with mask 0 on every pass that is not skipped, and its text fills the slot that
     * StatusContentWithLabels calls title.
     */
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String> leading;
    /**
     * Fills the second StatusMessage slot, which StatusContentWithLabels calls message, and is
     * resolved after leading.
     */
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String> trailing;
    public final kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> block;

    public DualContentItem(kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super Integer, String> leading,
            kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super Integer, String> trailing, kotlin.jvm.functions.Function1<? super androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> block) {
        super(3);
        this.leading = (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String>) leading;
        this.trailing = (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String>) trailing;
        this.block = (kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit>) block;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean ignored = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            StatusScreenKt.StatusMessage(leading.invoke(composer, 0), trailing.invoke(composer, 0), block, composer, 0, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
