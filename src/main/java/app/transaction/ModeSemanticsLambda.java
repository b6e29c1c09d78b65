/*
 * Semantics block that DrawContactless attaches on its unscaled path; it hands each receiver, with
 * the remembered Measurer captured at construction, to ToolingUtilsKt.designInfoProvider.
 */
package app.transaction;

public final class ModeSemanticsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.constraintlayout.compose.Measurer $semanticsState;

    public ModeSemanticsLambda(androidx.constraintlayout.compose.Measurer semanticsState) {
        super(1);
        this.$semanticsState = semanticsState;
    }

    /**
     * The argument must be an androidx.compose.ui.semantics.SemanticsPropertyReceiver, else ClassCastException; it goes with $semanticsState to
     * androidx.constraintlayout.compose.ToolingUtilsKt.a.
     */
    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsPropertyReceiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
        // Null receivers pass the cast but are stopped here, before designInfoProvider is called.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        androidx.constraintlayout.compose.ToolingUtilsKt.designInfoProvider(semanticsPropertyReceiver, this.$semanticsState);
        return kotlin.Unit.INSTANCE;
    }
}
