/*
 * Holds one ComposableLambda that wraps ShareButtonLambda; it is created when the class
 * initializes and then shared.
 */
package app.status;

public final class ShareButtonComposables {

    public static androidx.compose.runtime.internal.ComposableLambda shareButtonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1877946245, false, ShareButtonLambda.instance);
}
