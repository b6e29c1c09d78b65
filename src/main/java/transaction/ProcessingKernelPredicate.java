/*
 * Decides whether a transaction is in kernel processing and matches a mode. The status must be
 * PROCESSING_KERNEL, the transaction must not be open, and its mode must equal 0 when the third
 * argument is REDUCE or 1 for any other mode. The second argument is ignored.
 */
package transaction;

import app.callback.PaymentState;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProcessingKernelPredicate extends Lambda implements Function3 {
    public static final ProcessingKernelPredicate INSTANCE = new ProcessingKernelPredicate();

    public ProcessingKernelPredicate() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Boolean.valueOf(((Transaction2) obj).snapshot.state == PaymentState.Status.PROCESSING_KERNEL && !((Transaction2) obj).isOpen() && ((Transaction2) obj).mode == (((Mode) obj3) == Mode.REDUCE ? 0 : 1));
    }
}
