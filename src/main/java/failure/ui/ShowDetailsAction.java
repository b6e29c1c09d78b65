package failure.ui;

import androidx.fragment.app.FragmentActivity;

import navigation.AppNavigator;

public final class ShowDetailsAction extends eh.l_2 implements dh.a_2 {

    public final FailureDialogFragment dialog;

    public final FailureDialogFragment.FailureDialogLauncher.FailureDetails details;

    public ShowDetailsAction(FailureDialogFragment.FailureDialogLauncher.FailureDetails failureDetails, FailureDialogFragment failureDialogFragment) {
        super(0);
        this.dialog = failureDialogFragment;
        this.details = failureDetails;
    }

    @Override
    public final Object b() {
        AppNavigator appNavigator = this.dialog.navigator;
        if (appNavigator == null) {
            eh.j_2.m("navigator");
            throw null;
        }
        FragmentActivity requireActivity = this.dialog.requireActivity();
        eh.j_2.f(requireActivity, "requireActivity()");
        appNavigator.share(requireActivity, "Failure details", this.details.toString());
        return tg.o_2.a;
    }
}
