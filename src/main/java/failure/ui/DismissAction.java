/*
 * Zero-argument callback, handed to the failure screen as its dismiss action, that dismisses the
 * held dialog fragment and returns Unit.
 */
package failure.ui;

public final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FailureDialogFragment dialog;

    public DismissAction(FailureDialogFragment failureDialogFragment) {
        super(0);
        this.dialog = failureDialogFragment;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
