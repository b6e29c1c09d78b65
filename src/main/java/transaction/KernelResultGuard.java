package transaction;

import app.callback.PaymentState;
import app.flow2.Mode;

public final class KernelResultGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.RetryWithResult, Mode, Boolean> {
    public static final KernelResultGuard INSTANCE = new KernelResultGuard();
    public KernelResultGuard() { super(3); }

    /**
     * Guard for Event.RetryWithResult, the kernel's result: taken while the card is read
     * (PROCESSING_KERNEL); its effect goes on from the model the reducer (RejectedResultHandler)
     * classified the result into.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.RetryWithResult flowInput, Mode meta) {
        return meta == Mode.PRODUCE || txContext.snapshot.state == PaymentState.Status.PROCESSING_KERNEL;
    }
}
