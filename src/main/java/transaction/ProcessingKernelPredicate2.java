/*
 * A three-argument predicate that ignores its second argument. It is true only while the snapshot
 * state is PROCESSING_KERNEL and either the mode is REDUCE or the next step exists with progress
 * 0.
 */
package transaction;

import app.callback.PaymentState;
import app.flow2.Mode;

public final class ProcessingKernelPredicate2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ProcessingKernelPredicate2 INSTANCE = new ProcessingKernelPredicate2();

    public ProcessingKernelPredicate2() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Transaction2 transaction = (Transaction2) o;
        Mode mode = (Mode) o2;
        PaymentState.Status status = transaction.snapshot.state;
        PaymentState.Status processingKernel = PaymentState.Status.PROCESSING_KERNEL;
        boolean flag = true;
        if (status == processingKernel) {
            if (mode != Mode.REDUCE) {
                PaymentState.Snapshot.Progressing.Step progress = transaction.nextStep;
                // Example: PRODUCE mode with no next step, or with progress 3, gives false;
                // progress 0 keeps it true.
                if ((progress != null && progress.getProgress() == 0 ? 1 : 0) == 0) {
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
