package io.renbeza.ui.web;

/**
 * The web page screen as the navigator starts it: the screen itself (view model, Compose content)
 * is app.webview.WebActivity; the mobile and tablet variants in Companion are the activities
 * started.
 */
public abstract class WebActivity extends app.webview.WebActivity {

    public static final class Companion {
        private Companion() {
        }

        /**
         * Empty subclass of WebActivity; all behaviour is inherited unchanged.
         */
        public static final class MobileWebActivity extends WebActivity {}

        /**
         * Empty subclass of WebActivity; all behaviour is inherited unchanged.
         */
        public static final class TabletWebActivity extends WebActivity {}
    }
}
