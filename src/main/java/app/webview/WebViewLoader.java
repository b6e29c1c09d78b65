/*
 * Update callback for WebViewHost's AndroidView. It loads its url into the WebView it is handed
 * and fails fast if that view is null.
 */
package app.webview;

import android.webkit.WebView;

public final class WebViewLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String url;

    public WebViewLoader(String str) {
        super(1);
        this.url = str;
    }

    @Override
    public final Object invoke(Object webViewArg) {
        WebView webView = (WebView) webViewArg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "webView");
        webView.loadUrl(this.url);
        return kotlin.Unit.INSTANCE;
    }
}
