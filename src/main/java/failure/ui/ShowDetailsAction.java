/*
 * Share action for the failure dialog: when invoked it sends the multi-line toString text of the
 * details, titled "Failure details", through the dialog's navigator using the host activity, then
 * returns Unit.
 */
package failure.ui;

import androidx.fragment.app.FragmentActivity;

import navigation.AppNavigator;

public final class ShowDetailsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FailureDialogFragment dialog;

    public final FailureDialogFragment.FailureDialogLauncher.FailureDetails details;

    public ShowDetailsAction(FailureDialogFragment.FailureDialogLauncher.FailureDetails failureDetails, FailureDialogFragment failureDialogFragment) {
        super(0);
        this.dialog = failureDialogFragment;
        this.details = failureDetails;
    }

    @Override
    public final Object invoke() {
        AppNavigator appNavigator = this.dialog.navigator;
        // Throws UninitializedPropertyAccessException when the dialog's navigator was never set.
        if (appNavigator == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so sharing works only while the dialog is shown.
        FragmentActivity requireActivity = this.dialog.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        appNavigator.share(requireActivity, "Failure details", this.details.toString());
        return kotlin.Unit.INSTANCE;
    }
}
