package app.webview;

/**
 * Restart body for WebViewHost; note the int-first argument order: flags, composer, url.
 */
public final class WebContentLambda extends eh.l_2 implements dh.p_2 {
    public final int $changed;
    public final String url;

    public WebContentLambda(String str, int i) {
        super(2);
        this.url = str;
        this.$changed = i;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        WebScreens.WebViewHost(androidx.appcompat.widget.o_2.v(this.$changed | 1), composer, this.url);
        return tg.o_2.a;
    }
}
