package failure.ui;

public final class DismissAction extends eh.l_2 implements dh.a_2 {

    public final FailureDialogFragment dialog;

    public DismissAction(FailureDialogFragment failureDialogFragment) {
        super(0);
        this.dialog = failureDialogFragment;
    }

    /**
     * Dismissing leads to onDismiss, which reports false to resultCallback.
     */
    @Override
    public final Object b() {
        this.dialog.dismiss();
        return tg.o_2.a;
    }
}
