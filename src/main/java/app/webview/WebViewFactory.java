/*
 * Creates the WebView that WebViewHost embeds. It gets a full-size layout, a plain WebViewClient
 * so links load inside the view, caching off, and JavaScript and zoom disabled, then starts
 * loading the url it was built with.
 */
package app.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String url;

    public WebViewFactory(String str) {
        super(1);
        this.url = str;
    }

    @Override
    public final Object invoke(Object contextArg) {
        Context context = (Context) contextArg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        WebView webView = new WebView(context);
        String str = this.url;
        // -1 for both width and height is MATCH_PARENT.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are not served from the cache.
        settings.setCacheMode(2);
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        webView.loadUrl(str);
        return webView;
    }
}
