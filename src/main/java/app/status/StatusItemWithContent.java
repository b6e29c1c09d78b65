/*
 * Renders one lazy-list item as a StatusButton that takes its label from a Composer-taking lambda
 * and sends clicks to a stored callback. Each invoke either skips the item's group, or resolves
 * the label with the current composer and mask 0 and passes it with onClick to StatusButton.
 */
package app.status;

import androidx.compose.runtime.ProvidableCompositionLocal;

import io.renbeza.ui.status.StatusScreenKt;

public final class StatusItemWithContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * Resolved again on every pass that is not skipped, so the label text follows the composition
     * rather than being fixed at construction.
     */
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String> content;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    public StatusItemWithContent(kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super Integer, String> content, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(3);
        this.content = (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, String>) content;
        this.onClick = onClick;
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
            StatusScreenKt.StatusButton(content.invoke(composer, 0), onClick, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
