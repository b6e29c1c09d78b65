/*
 * Two-argument composable function that wraps a composable lambda. It either skips its group or
 * runs the wrapped content, then returns Unit.
 */
package app.payment.ui;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, Object> content;

    public ContentLambda(androidx.compose.runtime.internal.ComposableLambda function) {
        super(2);
        this.content = function;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Skips only when the masked changed flags equal 2 and the composer is skipping. For
        // example, changed 2 gives 2 & 11 = 2 and skips, while changed 3 gives 3 and runs the
        // content.
        if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean localAppScope = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            // The wrapped content is always called with 0 as its changed flags.
            this.content.invoke(composer, 0);
        }

        return kotlin.Unit.INSTANCE;
    }
}
