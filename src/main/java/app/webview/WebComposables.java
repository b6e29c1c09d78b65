/*
 * Holds the retry button content as one ComposableLambda with key 1842373375, created once when
 * the class loads.
 */
package app.webview;

public final class WebComposables {
    public static androidx.compose.runtime.internal.ComposableLambda secondaryButtonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1842373375, false, RetryButtonContent.INSTANCE);
}
