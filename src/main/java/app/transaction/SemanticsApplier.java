/*
 * Semantics block that attaches the given Measurer to a node's semantics as its design info
 * provider, through the ConstraintLayout tooling utilities.
 */
package app.transaction;




public final class SemanticsApplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.constraintlayout.compose.Measurer semantics;

    public SemanticsApplier(androidx.constraintlayout.compose.Measurer semantics) {
        super(1);
        this.semantics = semantics;
    }

    @Override
    public final Object invoke(Object o) {
        invoke((androidx.compose.ui.semantics.SemanticsPropertyReceiver) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.ui.semantics.SemanticsPropertyReceiver x_2) {
        // The receiver must be non-null; a null receiver throws before anything is attached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x_2, "$this$semantics");
        androidx.constraintlayout.compose.ToolingUtilsKt.designInfoProvider(x_2, this.semantics);
    }
}
