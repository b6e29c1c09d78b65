/*
 * Restart lambda that ErrorScreen registers on its recompose scope. When Compose recomposes that
 * scope on its own, this calls ErrorScreen again with the same onRetry and the flags saved from
 * the first call.
 */
package app.webview;

public final class ErrorStateContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onRetry;

    public ErrorStateContent(int i, kotlin.jvm.functions.Function0 onRetry) {
        super(2);
        this.onRetry = onRetry;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The saved flags get the value 1 ORed in and pass through updateChangedFlags before
        // ErrorScreen reads them.
        WebScreens.ErrorScreen(this.onRetry, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
