/*
 * Semantics block that DrawContactlessPadded puts on its unscaled layout; each invoke passes the
 * receiver and the Measurer remembered there to ToolingUtilsKt.designInfoProvider.
 */
package app.transaction;

public final class CardSemanticsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.constraintlayout.compose.Measurer $semanticsState;

    public CardSemanticsLambda(androidx.constraintlayout.compose.Measurer measureState) {
        super(1);
        this.$semanticsState = measureState;
    }

    /**
     * The argument must be an androidx.compose.ui.semantics.SemanticsPropertyReceiver, else ClassCastException; it goes with $semanticsState to
     * androidx.constraintlayout.compose.ToolingUtilsKt.a.
     */
    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsPropertyReceiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
        // The cast lets null through; this check then throws, so designInfoProvider only ever gets
        // a non-null receiver.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        androidx.constraintlayout.compose.ToolingUtilsKt.designInfoProvider(semanticsPropertyReceiver, this.$semanticsState);
        return kotlin.Unit.INSTANCE;
    }
}
