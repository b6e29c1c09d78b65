/*
 * Restart lambda that WebViewHost registers on its recompose scope. When that scope recomposes on
 * its own, this calls WebViewHost again with the same url and the saved flags, with 1 ORed in
 * before updateChangedFlags.
 */
package app.webview;

public final class WebContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final String url;

    public WebContentLambda(String str, int i) {
        super(2);
        this.url = str;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        WebScreens.WebViewHost(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), composer, this.url);
        return kotlin.Unit.INSTANCE;
    }
}
