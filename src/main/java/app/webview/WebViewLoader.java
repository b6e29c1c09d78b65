package app.webview;

import android.webkit.WebView;

/**
 * Loads the url again each time it is invoked, even when unchanged.
 */
public final class WebViewLoader extends eh.l_2 implements dh.l_2 {
    public final String url;

    public WebViewLoader(String str) {
        super(1);
        this.url = str;
    }

    @Override
    public final Object T(Object webViewArg) {
        WebView webView = (WebView) webViewArg;
        eh.j_2.g(webView, "webView");
        webView.loadUrl(this.url);
        return tg.o_2.a;
    }
}
