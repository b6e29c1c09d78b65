package app.webview;

public final class WebComposables {
    /**
     * Created once and shared by every error screen as the retry button's content.
     */
    public static l0.a_2 secondaryButtonContent = l0.b_2.c(1842373375, RetryButtonContent.INSTANCE, false);
}
